/*
 * Shows search results for one keyword split into three tabs, each page supplied by
 * SearchTypeAdapter to a ViewPager, with the keyword taken from the "key_word" intent extra.
 * initEventAndData builds the tab list in a fixed order, gives it and the word to the adapter, and
 * links the TabLayout to the ViewPager. A new search from the commit button or the keyboard search
 * action goes through handlerSearch, which saves the word to history, gives it to the adapter and
 * notifies it. The initial word and each accepted word schedule a delayed analytics report, and a
 * newer one within the delay replaces the pending report.
 */
package com.ralralia.zaihezhou.ui.search.activity;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.bean.KeyWord;
import com.ralralia.zaihezhou.db.SearchHistoryDao;
import com.ralralia.zaihezhou.ui.search.adapter.SearchTypeAdapter;
import com.ralralia.zaihezhou.ui.search.bean.SearchTypeBean;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.ctsdk.SensorsDataAPP;
import com.tj.tjbase.ctsdk.SensorsDataBean;

import java.util.ArrayList;
import java.util.List;

public class SearchResultPagingListActivity extends JBaseActivity{
    private EditText et_search;
    private TextView search_close;
    private TextView search_commit;
    private ImageView searchClearIv;
    private TabLayout columnTabLayout;
    private ViewPager vpSearch;
    private SearchHistoryDao dao;
    private String search_word;
    private SearchTypeAdapter searchTypeAdapter;
    /**
     * Filled once in initEventAndData; list order is tab order.
     */
    private List<SearchTypeBean> searchTypeBeanList=new ArrayList<>();
    private static final long SEARCH_REPORT_TIME= 1200L;

    @Override
    protected int getLayout() {
        return R.layout.activity_search_result_paging_list;
    }

    @Override
    protected void initEventAndData() {
        // The word is read first so the later setText and setSearchWord calls receive it.
        search_word = getIntent().getStringExtra("key_word");
        et_search =  findViewById(R.id.et_search);
        search_close = findViewById(R.id.search_close);
        columnTabLayout = findViewById(R.id.column_tab_layout);
        vpSearch = findViewById(R.id.vp_search);
        search_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchClearIv=  findViewById(R.id.iv_search_clear);
        searchClearIv. setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_search.setText("");
            }
        });
        search_commit = findViewById(R.id.search_commit);
        search_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    ToastTools.showToast(mContext, "搜索内容不能为空");
                    return;
                }
                closeInputSort();
                handlerSearch(et_search.getText().toString().trim());
            }
        });


        et_search = findViewById(R.id.et_search);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled, and false is returned in every case
                // so default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                        ToastTools.showToast(mContext, "搜索内容不能为空");
                        return false;
                    }
                    closeInputSort();
                    handlerSearch(et_search.getText().toString().trim());
                }
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly one of commit and close is visible: close while the trimmed text is
                // empty, commit otherwise, with the clear icon following commit.
                if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    search_commit.setVisibility(View.GONE);
                    search_close.setVisibility(View.VISIBLE);
                    searchClearIv.setVisibility(View.GONE);
                } else {
                    search_commit.setVisibility(View.VISIBLE);
                    search_close.setVisibility(View.GONE);
                    searchClearIv.setVisibility(View.VISIBLE);
                }
            }
        });
        // Called after the watcher is attached, so the buttons reflect the initial word.
        et_search.setText(search_word);
        dao = new SearchHistoryDao();
        SearchTypeBean  searchTypeBean=new SearchTypeBean();
        // Type codes do not follow tab position: the tabs carry "1", "3" and "2" in that order.
        searchTypeBean.setType("1");
        searchTypeBean.setTitle("资讯");
        SearchTypeBean  searchTypeBean2=new SearchTypeBean();
        searchTypeBean2.setType("3");
        searchTypeBean2.setTitle("地方号");
        SearchTypeBean  searchTypeBean3=new SearchTypeBean();
        searchTypeBean3.setType("2");
        searchTypeBean3.setTitle("专题");
        searchTypeBeanList.add(searchTypeBean);
        searchTypeBeanList.add(searchTypeBean2);
        searchTypeBeanList.add(searchTypeBean3);
        searchTypeAdapter=new SearchTypeAdapter(getSupportFragmentManager());

        searchTypeAdapter.setSearchTypeList(searchTypeBeanList);
        searchTypeAdapter.setSearchWord(search_word);
        // setupWithViewPager is called before setAdapter; TabLayout listens for the adapter being
        // set and builds the tabs from its titles then.
        columnTabLayout.setupWithViewPager(vpSearch);
        vpSearch.setAdapter(searchTypeAdapter);
        // The initial word is reported without an emptiness check, unlike words entered through
        // handlerSearch.
        handleSearchReport();
    }

    private void handlerSearch(String search_word) {
        try {
           closeInputSort();
            if (TextUtils.isEmpty(search_word)) {
                ToastTools.showToast(mContext, "输入关键词不能为空");
                return;
            }
            // The field is updated before handleSearchReport because searchReport reads it when it
            // runs.
            this.search_word = search_word;
            handleSearchReport();
            KeyWord keyWord = new KeyWord();
            keyWord.setWord(search_word);
            keyWord.setTime(System.currentTimeMillis());
            dao.addKeyWord(keyWord);
            // The adapter gets the new word, and notifyDataSetChanged makes the ViewPager query
            // its pages again.
            searchTypeAdapter.setSearchWord(this.search_word);
            searchTypeAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 隐藏键盘
     */
    private void closeInputSort() {
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Set to null in onDestroy, and handleSearchReport skips scheduling when it is null.
     */
    Handler mReportHandler=new  Handler();

    /**
     * Each call cancels the pending report and restarts the 1200 ms delay.
     */
    private void  handleSearchReport(){
        if(mReportHandler!=null){
            mReportHandler.removeCallbacks(searchReport);
            mReportHandler.postDelayed(searchReport, SEARCH_REPORT_TIME);
        }
    }
    private Runnable searchReport=new Runnable() {
        @Override
        public void run() {
            SensorsDataBean sensorsDataBean = new SensorsDataBean();
            sensorsDataBean.setKeyword(search_word);
            SensorsDataAPP.searchAPP(sensorsDataBean);
        }
    };
    @Override
    protected void onDestroy() {
        // The pending report is removed before the handler is dropped, so none fires after
        // destroy.
        mReportHandler.removeCallbacks(searchReport);
        mReportHandler=null;
        super.onDestroy();
    }
}
