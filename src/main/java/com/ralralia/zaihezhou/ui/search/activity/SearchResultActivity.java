/*
 * Shows paged search results for one keyword in a pull-to-refresh, load-more list, and lets the
 * user run a new search from the same screen. The keyword comes from the "key_word" intent extra
 * and is copied into the search box, and initEventAndData then fetches the first results. Later
 * searches go through handlerSearch, which saves the word to history, clears the list, resets the
 * shared page object and fetches again. getSearchResultData passes the word and that page object
 * to Api.searchContent and rolls the page back on failure. A video helper floats the playing item
 * into a small window when it scrolls off screen and restores it when it returns, and each fetch
 * with a non-empty word schedules a delayed search-analytics report.
 */
package com.ralralia.zaihezhou.ui.search.activity;

import android.content.Context;
import android.graphics.Point;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.api.Api;
import com.ralralia.zaihezhou.api.JsonParser;
import com.ralralia.zaihezhou.bean.KeyWord;
import com.ralralia.zaihezhou.db.SearchHistoryDao;
import com.ralralia.zaihezhou.ui.o2o.bean.PageOne;
import com.ralralia.zaihezhou.ui.search.adapter.SearchRainbowListAdapter;
import com.ralralia.zaihezhou.view.LoadMoreRecyclerView;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.ctsdk.SensorsDataAPP;
import com.tj.tjbase.ctsdk.SensorsDataBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder191;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

import java.util.List;

import org.xutils.common.Callback;

public class SearchResultActivity extends JBaseActivity {
    /**
     * The page is advanced before the request; if the request or parsing fails, onError rolls it
     * back, so the next load-more asks for the same page again.
     */
    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            page.nextPage();
            getSearchResultData();
        }
    };
    /**
     * The page is reset to the first one, but items are only cleared in onSuccess when
     * page.isFirstPage(), so the old results stay visible until the reply arrives.
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            rainbowListAdapter.notifyDataSetChanged();
            page.setFirstPage();
            getSearchResultData();
        }
    };
    private EditText et_search;
    private TextView search_close;
    private TextView search_commit;
    private PageOne page;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreRecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private SearchHistoryDao dao;
    private String search_word;
    /**
     * Both visible positions are updated on every scroll and read by onQuitSmallWidget to tell
     * whether the playing item is off screen.
     */
    int lastVisibleItem;
    int firstVisibleItem;
    /**
     * The helper and its builder are shared with the adapter through setVideoHelper, so rows and
     * the activity drive the same player.
     */
    GSYVideoHelper smallVideoHelper;
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private SearchRainbowListAdapter rainbowListAdapter;
    private List<RainbowBean> rainbowBeanList;
    private ImageView searchClearIv;
    /**
     * Delay in milliseconds before the analytics report; a fetch within 1200 ms of the last one
     * replaces the pending report, so only the last word in a burst is sent.
     */
    private static final long SEARCH_REPORT_TIME= 1200L;

    @Override
    protected int getLayout() {
        return R.layout.activity_search_result;
    }



    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColorInt(getResources().getColor(R.color.white))
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * 隐藏键盘
     */
    private void closeInputSort() {
        // With no focused view or no window token there is no keyboard to hide, and the call is
        // skipped.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    protected void initEventAndData() {
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.loadmore_recycler_view);
        searchClearIv=  findViewById(R.id.iv_search_clear);
        searchClearIv. setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the box fires afterTextChanged, which hides this icon and the commit
                // button and shows the close button.
                et_search.setText("");
            }
        });
        search_close = findViewById(R.id.search_close);
        search_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        search_commit = findViewById(R.id.search_commit);
        search_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty, and the trimmed text is what gets
                // searched.
                if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    ToastTools.showToast(mContext, "搜索内容不能为空");
                    return;
                }
                closeInputSort();
                handlerSearch(et_search.getText().toString().trim());
            }
        });


        // et_search is assigned after the clear and commit listeners are set; they only read it
        // when clicked, by which point it is set.
        et_search = findViewById(R.id.et_search);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled; false is returned in every case, so
                // the default editor handling still runs.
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
                // On non-empty text the clear icon is shown; on empty text it is hidden.
                if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    // Exactly one of commit and close is visible: close while the trimmed text is
                    // empty, commit otherwise.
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
        // dao and page must exist before the getSearchResultData call at the end of this method
        // and before any search.
        dao = new SearchHistoryDao();
        page = new PageOne();
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);
        recyclerView.setHasFixedSize(false);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is created before initListSmallVideo, which hands it the video helper only
        // when it is non-null.
        rainbowListAdapter = new SearchRainbowListAdapter(mContext);
        recyclerView.setAdapter(rainbowListAdapter);
        // This runs before initListSmallVideo, so the video scroll listener added there is kept.
        recyclerView.clearOnScrollListeners();
        search_word = getIntent().getStringExtra("key_word");
        // setText fires the watcher, so the buttons match the initial word.
        et_search.setText(search_word);
        initListSmallVideo();
        getSearchResultData();
    }

    private void getSearchResultData() {
        // Empty words still fetch but are not reported.
        if(!TextUtils.isEmpty(search_word)){
            handleSearchReport();
        }
        try {
            Api.searchContent(search_word, page, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        // Only the first page clears the adapter; later pages append, so load-more
                        // extends the list.
                        if (page.isFirstPage()) {
                            rainbowListAdapter.clear();
                        }
                        rainbowBeanList=JsonParser.searchRainbowContent(s,"");
                        rainbowListAdapter.addContents(rainbowBeanList);
                        rainbowListAdapter.notifyDataSetChanged();
                        if (recyclerView != null) {
                            recyclerView.notifyMoreFinish(rainbowBeanList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Parse failures go through the same path as network errors, rolling the
                        // page back and marking the load failed.
                        onError(e, false);
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    if (page != null) {
                        // Undoes the advance that onLoadMore made before the request.
                        page.rollBackPage();
                    }

                    if (recyclerView != null) {
                        recyclerView.notifyLoadFaild();
                    }
                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {
                    if (page == null) {
                        return;
                    }
                    if (swipeRefreshLayout == null) {
                        return;
                    }
                    // onFinished stops the refresh spinner after success and failure alike.
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private void initListSmallVideo() {
        smallVideoHelper = new GSYVideoHelper(mContext, new BaseVideoPlayer(mContext));
        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        gsySmallVideoHelperBuilder
                .setHideActionBar(true)
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setShowFullAnimation(false)
                .setNeedShowWifiTip(ConfigKeep.isAllowDownload(true))
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }

                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        super.onQuitSmallWidget(url, objects);
                        // Reacts only when the helper has a playing position (at least 0) that
                        // belongs to RainbowViewHolder191 rows.
                        if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
                            //大小屏切换，重新设置下
                            int position = smallVideoHelper.getPlayPosition();
                            // If the item is still outside the visible range after leaving the
                            // small window, the player is released and the list rebound.
                            if (position < firstVisibleItem || position > lastVisibleItem) {
                                smallVideoHelper.releaseVideoPlayer();
                                rainbowListAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
                    int position = smallVideoHelper.getPlayPosition();
                    if (position >= firstVisibleItem &&position <= lastVisibleItem) {
                        //播放项回到可见范围，小窗口恢复为正常
                        if (smallVideoHelper.isSmall()) {
                            smallVideoHelper.smallVideoToNormal();
                        }
                    } else {
                        // Shrinking happens only from normal mode, so full-screen playback is not
                        // pushed into the small window.
                        if(!smallVideoHelper.isSmall()&&!smallVideoHelper.isFull()){
                            int screenWidth = CommonUtil.getScreenWidth(mContext) / 2;
                            // Example: a 1080 px wide screen gives a width of 540 and a height of
                            // 540 * 9 / 16 = 303 after integer division.
                            int screenHeight = screenWidth * 9 / 16;
                            smallVideoHelper.showSmallVideo(new Point(screenWidth, screenHeight), true, true);
                        }
                    }
                }
            }
        });
        if (rainbowListAdapter != null) {
            rainbowListAdapter.setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder);
        }
    }
    /**
     * A small window is first returned to normal, then the helper and all GSY players are
     * released, and the list is rebound so rows drop their player state.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (smallVideoHelper != null) {
            if (smallVideoHelper.isSmall()) {
                smallVideoHelper.smallVideoToNormal();
            }
            smallVideoHelper.releaseVideoPlayer();
        }
        GSYVideoManager.releaseAllVideos();
        if (rainbowListAdapter != null) {
            rainbowListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Callers already check for blank text, and this check repeats it. Storing the word in the
     * field matters because getSearchResultData and searchReport both read this.search_word.
     */
    private void handlerSearch(String search_word) {
        try {
            closeInputSort();
            if (TextUtils.isEmpty(search_word)) {
                ToastTools.showToast(mContext, "输入关键词不能为空");
                return;
            }
            this.search_word = search_word;
            KeyWord keyWord = new KeyWord();
            keyWord.setWord(search_word);
            keyWord.setTime(System.currentTimeMillis());
            dao.addKeyWord(keyWord);
            // The list is emptied at once so old results do not show while the new request is
            // pending.
            rainbowListAdapter.clear();
            rainbowListAdapter.notifyDataSetChanged();
            page.setFirstPage();
            getSearchResultData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Set to null in onDestroy; handleSearchReport checks for null, so a fetch finishing after
     * destroy schedules nothing.
     */
    Handler mReportHandler=new  Handler();

    private void  handleSearchReport(){
        if(mReportHandler!=null){
            mReportHandler.removeCallbacks(searchReport);
            mReportHandler.postDelayed(searchReport, SEARCH_REPORT_TIME);
        }
    }
    /**
     * Reads search_word when it runs, not when posted, so it reports the word current at the end
     * of the delay.
     */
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
