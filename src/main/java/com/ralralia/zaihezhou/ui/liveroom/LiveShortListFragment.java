/*
 * A vertical, page-by-page list of live rooms: a ViewPager2 fed by LiveShortListAdapter shows
 * mLiveBeanList, and a SmartRefreshLayout drives pull-to-refresh and paging. loadLiveData requests
 * the page held in mPage. On success, showListData replaces or appends entries, notifies the
 * adapter, and pushes each bean into the detail fragments that already exist through
 * updateVideoDetailFragment. Selecting a page resumes playback in that page's detail fragment. The
 * flags isFirstSelect, isLoadMoreFailed and isFirstLoadData keep the first selection, paging
 * retries and autoplay in order.
 */
package com.ralralia.zaihezhou.ui.liveroom;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.api.Api;
import com.ralralia.zaihezhou.api.JsonParser;
import com.ralralia.zaihezhou.ui.liveroom.adapter.LiveShortListAdapter;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.rainbow.bean.RainbowBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 抖音式小视频直播
 */
public class LiveShortListFragment extends JBaseFragment {

    private SmartRefreshLayout smartRefreshLayout;
    private LiveShortListAdapter liveShortListAdapter;

    private ViewPager2 viewPager;

    /**
     * The adapter is given this list by reference and it is changed in place, so it must not be
     * reassigned.
     */
    private ArrayList<RainbowBean> mLiveBeanList = new ArrayList<>();

    private Page mPage = new Page();


    public static LiveShortListFragment newsInstance() {
        LiveShortListFragment newFragment = new LiveShortListFragment();
        return newFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_live_short_list_layout;
    }

    @Override
    protected void initEventAndData() {

        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);


        viewPager = findViewById(R.id.short_video_viewpager);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);


        liveShortListAdapter = new LiveShortListAdapter(LiveShortListFragment.this);
        liveShortListAdapter.setLiveBeanList(mLiveBeanList);
        viewPager.setAdapter(liveShortListAdapter);


        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from the first page and drops any pending load-more
                // retry.
                mPage.setFirstPage();
                isLoadMoreFailed = false;
                loadLiveData(false);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so the response is treated as a
                // follow-up page. After a failed load-more the same page is requested again.
                if (!isLoadMoreFailed) {
                    mPage.nextPage();
                }
                isLoadMoreFailed = false;
                loadLiveData(false);
            }
        });


        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // The first selection callback is skipped; every later one resumes playback in the
                // newly current page.
                if (!isFirstSelect) {
                    resumeLiveVideo();
                }
                isFirstSelect = false;

            }
        });

        loadLiveData(true);
    }


    private boolean isFirstSelect = true;

    /**
     * Set only when a page after the first fails, so the next load-more asks for the same page
     * again instead of skipping it.
     */
    private boolean isLoadMoreFailed = false;

    /**
     * Stays true until the first successful response, so the initial data never autoplays the
     * current page.
     */
    private boolean isFirstLoadData = true;

    private void loadLiveData(boolean isFirstLoadPage) {
        try {
            Api.listLiveroomsByTags(1, mPage, "",
                    new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            // Both indicators are closed because the same callback serves refresh
                            // and load-more.
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                            // Parsing the response and updating the list happen only on success.
                            List<RainbowBean> tempLiveList = JsonParser.listRainbowLiveRoom(result, "直播");
                            showListData(smartRefreshLayout, mPage, liveShortListAdapter, tempLiveList, mLiveBeanList);
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            smartRefreshLayout.finishRefresh(false);
                            smartRefreshLayout.finishLoadMore(false);
                            // A failed refresh keeps the first page and needs no retry flag.
                            if (!mPage.isFirstPage()) {
                                isLoadMoreFailed = true;
                            }
                        }

                        @Override
                        public void onCancelled(CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {

                        }
                    }
            );
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 显示数据
     */
    public void showListData(SmartRefreshLayout smartRefreshLayout, Page page, RecyclerView.Adapter adapter, List dstList, List srcList) {
        if (page.isFirstPage()) {//第一页
            smartRefreshLayout.setNoMoreData(false);
            if (dstList == null || dstList.size() == 0) {
                srcList.clear();
            } else {
                srcList.clear();
                srcList.addAll(dstList);
            }
            adapter.notifyDataSetChanged();
            // The fragments are updated after notifyDataSetChanged so that they receive beans from
            // the refreshed list.
            updateVideoDetailFragment();

        } else {
            int size = srcList.size();
            if (dstList == null || dstList.size() == 0) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                if (dstList.size() < page.getPageSize()) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                srcList.addAll(dstList);
            }
            updateVideoDetailFragment();

            adapter.notifyDataSetChanged();

        }
        isFirstLoadData = false;
    }

    private void updateVideoDetailFragment() {
        if (mLiveBeanList != null && mLiveBeanList.size() != 0) {
            for (int i = 0; i < mLiveBeanList.size(); i++) {
                // Only fragments the adapter already holds are updated; pages not created yet get
                // their bean when they are built.
                LiveShortListDetailFragment itemFragment = liveShortListAdapter.getItemFragment(i);
                if (itemFragment != null) {
                    // Only the current page may autoplay, and only after the first load. For
                    // example, after a refresh with item 2 current, fragment 2 gets true and the
                    // others get false; a fragment whose bean id has not changed ignores the call.
                    itemFragment.updateLiveDetailBean(mLiveBeanList.get(i), i == viewPager.getCurrentItem() ? (isFirstLoadData ? false : true) : false);
                }
            }
        }
    }

    /**
     * Resumes the detail fragment at the current position; any exception during the lookup or
     * resume is caught and ignored.
     */
    public void resumeLiveVideo() {

        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }

        try {
            int currentItem = viewPager.getCurrentItem();

            LiveShortListDetailFragment itemFragment = liveShortListAdapter.getItemFragment(currentItem);
            if (itemFragment != null) {
                itemFragment.resumeLiveDetail();
            }

        } catch (Exception e) {

        }

    }

}
