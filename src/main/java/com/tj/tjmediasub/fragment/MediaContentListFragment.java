/*
 * Shows a paged, pull-to-refresh list of one media column's content and plays videos in it, with a
 * floating small-window player. initEventAndData builds the list, wires refresh and load-more,
 * then shows the loading state and requests the current page; each successful response is merged
 * into mContentList, which the adapter shares. One GSYVideoHelper is handed to the adapter, and a
 * scroll listener moves the playing video into a small window when its row leaves the screen and
 * back when it returns. onPause shrinks and releases the players.
 */
package com.tj.tjmediasub.fragment;

import android.graphics.Point;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder191;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.adapter.MediaContentListAdapter;
import com.tj.tjmediasub.http.MediaSubApi;
import com.tj.tjmediasub.http.MediaSubJsonParser;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class MediaContentListFragment extends JBaseFragment {

    private List<RainbowBean> mContentList = new ArrayList<>();
    private MediaContentListAdapter adapter;
    private SmartRefreshView mRefreshLayout;
    private Page page = new Page();
    private boolean pageFailed;
    private int columnId;
    private String mediaName;
    GSYVideoHelper smallVideoHelper;
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    public void setColumnId(int id) {
        this.columnId = id;
    }

    public void setMediaName(String name) {
        this.mediaName = name;
    }

    /**
     * The column id selects what getSelfContentList loads and the name goes to the parser with
     * each response; both must be set before the first request.
     */
    public static MediaContentListFragment newInstance(int id, String name) {
        MediaContentListFragment newFragment = new MediaContentListFragment();
        newFragment.setColumnId(id);
        newFragment.setMediaName(name);
        return newFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjmedia_fragment_news_list;
    }

    @Override
    protected void initEventAndData() {
        // initView has to run first, because initEvent uses mRefreshLayout and hands the video
        // helper to the adapter that initView creates.
        initView();
        initEvent();
        mRefreshLayout.showLoading();
        requestData();
    }

    private void initView() {
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.srv_refresh);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRefreshLayout.setLayoutManager(layoutManager);
        adapter = new MediaContentListAdapter(mContext, mContentList);
        mRefreshLayout.setAdapter(adapter);
    }

    private void initEvent() {
        initListSmallVideo();
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh restarts from the first page. Load-more advances the page
                // before requesting it, unless the last request failed; then that page is retried.
                page.setFirstPage();
                pageFailed = false;
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: a request for page 3 fails and sets pageFailed; the next load-more
                // skips nextPage, asks for page 3 again and clears the flag.
                if (!pageFailed) {
                    page.nextPage();
                }
                pageFailed = false;
                requestData();
            }
        });
    }

    private void requestData() {
        MediaSubApi.getSelfContentList(columnId, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // mediaName goes into the parser along with the raw JSON, and the parsed rows, the
                // page and the shared mContentList are handed on together to update the list.
                List<RainbowBean> list = MediaSubJsonParser.getSelfContentList(result, mediaName);
                SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, list, mContentList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Marks the failure so the next load-more retries the same page instead of
                // advancing.
                pageFailed = true;
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                pageFailed = true;
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after every outcome, so the loading view and refresh
                // indicators are cleared after a success as well.
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // A small-window player is first moved back into the list and then released; after that
        // every GSY player is released and the rows are rebound to redraw.
        if (smallVideoHelper != null) {
            if (smallVideoHelper.isSmall()) {
                smallVideoHelper.smallVideoToNormal();
            }
            smallVideoHelper.releaseVideoPlayer();
        }
        //释放其他的
        GSYVideoManager.releaseAllVideos();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Written by the scroll listener and read when the small window closes; both stay 0 until the
     * first scroll.
     */
    int firstVisibleItem, lastVisibleItem;

    /**
     * 初始化列表小窗口播放
     */
    private void initListSmallVideo() {
        // One player and one helper serve the whole list, and the builder's options (hidden bars,
        // locked full screen, the Wi-Fi tip flag from ConfigKeep.isAllowDownload(true)) apply to
        // each video the helper starts.
        BaseVideoPlayer videoPlayer = new BaseVideoPlayer(getActivity());
        smallVideoHelper = new GSYVideoHelper(getActivity(), videoPlayer);
        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        gsySmallVideoHelperBuilder
                .setHideActionBar(true)
                .setHideStatusBar(true)
                .setNeedLockFull(true)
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
                        //大于0说明有播放,//对应的播放列表TAG
                        if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
                            int position = smallVideoHelper.getPlayPosition();
                            if (position < firstVisibleItem || position > lastVisibleItem) {
                                //已划出可见区域，释放播放器
                                smallVideoHelper.releaseVideoPlayer();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);
        // Earlier scroll listeners are removed so only this one tracks visibility.
        mRefreshLayout.getRecyclerView().clearOnScrollListeners();
        mRefreshLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast relies on the LinearLayoutManager set in initView.
                firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                //大于0说明有播放,//对应的播放列表TAG
                if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
                    //当前播放的位置
                    int position = smallVideoHelper.getPlayPosition();
                    //不可视的时候小窗口 //如果是小窗口就不需要处理
                    if (position < firstVisibleItem || position > lastVisibleItem) {
                        if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
                            //小窗口
                            int width = CommonUtil.getScreenWidth(mContext) / 2;
                            int height = width * 9 / 16;
                            smallVideoHelper.showSmallVideo(new Point(width, height), true, true);
                        }
                    } else {
                        if (smallVideoHelper.isSmall()) {
                            smallVideoHelper.smallVideoToNormal();
                        }
                    }
                }
            }
        });
        if (adapter != null) {
            // The adapter gets the same helper and builder, so the videos it starts are the ones
            // this listener and onPause control.
            adapter.setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder);
        }
    }
}
