/*
 * Search screen: the user types a word or taps a saved history word or a hot word. handlerSearch
 * saves it through SearchHistoryDao, reloads the history and opens SearchResultPagingListActivity
 * with the word as the key_word extra. keyWords and hotWords are given to the adapters by
 * reference, so they are refilled in place and then notified. Each section is hidden while its
 * list is empty. Database and parsing errors are caught and printed rather than shown to the user.
 */
package com.ralralia.zaihezhou.ui.search.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.api.Api;
import com.ralralia.zaihezhou.api.JsonParser;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.bean.KeyWord;
import com.ralralia.zaihezhou.db.SearchHistoryDao;
import com.ralralia.zaihezhou.ui.search.adapter.SearchGridAdapter;
import com.ralralia.zaihezhou.ui.search.adapter.SearchListAdapter;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 搜索：输入关键词或点击搜索历史、热搜词，打开分类的搜索结果
 */
public class SearchActivity extends JBaseActivity {
    private EditText et_search;
    private TextView search_close;
    private TextView search_commit;
    private ImageView searchClearIv;
    /**
     * Containers of the history and hot word sections, hidden when their list is empty.
     */
    private View llHistory;
    private View llHot;
    private SearchHistoryDao dao;
    private List<KeyWord> keyWords = new ArrayList<>();
    private List<Content> hotWords = new ArrayList<>();
    private SearchListAdapter historyAdapter;
    private SearchGridAdapter hotAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initEventAndData() {
        dao = new SearchHistoryDao();
        et_search = findViewById(R.id.et_search);
        search_close = findViewById(R.id.search_close);
        search_commit = findViewById(R.id.search_commit);
        searchClearIv = findViewById(R.id.iv_search_clear);
        llHistory = findViewById(R.id.ll_history);
        llHot = findViewById(R.id.ll_hot);
        search_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchClearIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_search.setText("");
            }
        });
        search_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlerSearch(et_search.getText().toString().trim());
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action runs a search; returning false lets the editor go on with
                // its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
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
                // With empty or whitespace-only text only the close button shows; otherwise the
                // search and clear buttons replace it.
                boolean empty = TextUtils.isEmpty(s.toString().trim());
                search_commit.setVisibility(empty ? View.GONE : View.VISIBLE);
                search_close.setVisibility(empty ? View.VISIBLE : View.GONE);
                searchClearIv.setVisibility(empty ? View.GONE : View.VISIBLE);
            }
        });
        findViewById(R.id.iv_clear_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen list is cleared even if the database delete fails.
                try {
                    dao.deleteAll();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                historyAdapter.clearList();
                historyAdapter.notifyDataSetChanged();
                llHistory.setVisibility(View.GONE);
            }
        });

        // One listener serves both lists and tells them apart by the type of the clicked view's
        // tag.
        ListClickListener listClickListener = new ListClickListener();
        RecyclerView rvHistory = findViewById(R.id.rv_history);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new SearchListAdapter(this);
        historyAdapter.setOnClistener(listClickListener);
        historyAdapter.setKeyWordlist(keyWords);
        rvHistory.setAdapter(historyAdapter);

        RecyclerView rvHot = findViewById(R.id.rv_hot);
        // Hot words are laid out in two columns.
        rvHot.setLayoutManager(new GridLayoutManager(this, 2));
        hotAdapter = new SearchGridAdapter(this);
        hotAdapter.setOnClistener(listClickListener);
        hotAdapter.setKeywords(hotWords);
        rvHot.setAdapter(hotAdapter);

        // This must run after the adapters are created, since both methods notify them.
        loadHistory();
        getHotWords();
    }

    /**
     * Replaces the list contents with everything the DAO returns. If the query fails, the list
     * stays empty and the section is hidden.
     */
    private void loadHistory() {
        keyWords.clear();
        try {
            keyWords.addAll(dao.listKeyWords());
        } catch (Exception e) {
            e.printStackTrace();
        }
        historyAdapter.notifyDataSetChanged();
        llHistory.setVisibility(keyWords.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void getHotWords() {
        Api.listHotSearchWord(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The list is cleared before parsing, so a parse error leaves it empty and the
                    // section hidden.
                    hotWords.clear();
                    hotWords.addAll(JsonParser.listHotSearchWord(result));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                hotAdapter.notifyDataSetChanged();
                llHot.setVisibility(hotWords.isEmpty() ? View.GONE : View.VISIBLE);
            }

            // Network errors, cancellation and completion are ignored, and the hot word section
            // keeps its current visibility.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 保存到搜索历史，打开搜索结果
     */
    private void handlerSearch(String word) {
        // Covers both empty input and a null word from the click listener, and stops before
        // anything is saved.
        if (TextUtils.isEmpty(word)) {
            ToastTools.showToast(mContext, "搜索内容不能为空");
            return;
        }
        KeyWord keyWord = new KeyWord();
        keyWord.setWord(word);
        keyWord.setTime(System.currentTimeMillis());
        try {
            dao.addKeyWord(keyWord);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The history is reloaded before the results open, so the new word is already in the list
        // when the user returns.
        loadHistory();
        Intent intent = new Intent(mContext, SearchResultPagingListActivity.class);
        intent.putExtra("key_word", word);
        startActivity(intent);
    }

    /**
     * 搜索历史（标签为KeyWord）和热搜词（标签为Content）的点击
     */
    public class ListClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            // A tag of any other type leaves word null, so setText clears the box and
            // handlerSearch shows the empty-input toast.
            String word = null;
            if (tag instanceof KeyWord) {
                word = ((KeyWord) tag).getWord();
            } else if (tag instanceof Content) {
                word = ((Content) tag).getTitle();
            }
            // Setting the text also runs afterTextChanged, which switches the buttons as it does
            // for typed input.
            et_search.setText(word);
            handlerSearch(word);
        }
    }
}
