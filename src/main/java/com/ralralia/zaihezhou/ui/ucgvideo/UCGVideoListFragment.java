/*
 * Pages vertically through a recommended-video list, one UCGVideoDetailFragment per page, with
 * pull-to-refresh and load-more. mPage holds the page to request: refresh resets it to the first
 * page and load-more advances it before Api.getVideoRecommendList runs, and a failed request
 * restores it from mLoadedPageCount. Results are merged into mUcgVideoBeans, the list shared with
 * the adapter, and every detail fragment that already exists gets its bean, with the current page
 * autoplaying once the first load is done. Each page selection after the first resumes the
 * selected video.
 */
package com.ralralia.zaihezhou.ui.ucgvideo;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.api.Api;
import com.ralralia.zaihezhou.api.JsonParser;
import com.ralralia.zaihezhou.ui.ucgvideo.adapter.UCGVideoListAdapter;
import com.ralralia.zaihezhou.ui.ucgvideo.bean.UCGVideoBean;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class UCGVideoListFragment extends JBaseFragment {
    private ViewPager2 viewPager;
    private UCGVideoListAdapter ucgVideoListAdapter;
    /**
     * Handed to the adapter by reference, so clearing or appending here followed by
     * notifyDataSetChanged changes the pages.
     */
    private ArrayList<UCGVideoBean> mUcgVideoBeans = new ArrayList<>();
    private Page mPage = new Page();
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Stays true until the first showListData, which keeps updateVideoDetailFragment from
     * autoplaying on the first load.
     */
    private boolean isFirstLoadData = true;
    /**
     * Lets onPageChangeCallback skip its first onPageSelected call.
     */
    private boolean  isFirstSelect = true;
    /**
     * Number of pages after the first that have loaded, used to restore mPage when a load fails.
     */
    private int mLoadedPageCount = 0;

    public static UCGVideoListFragment newsInstance() {
        return new UCGVideoListFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_ucg_video_list_layout;
    }

    @Override
    protected void initEventAndData() {
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        viewPager = findViewById(R.id.short_video_viewpager);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);// 设置滚动方向 纵向

        ucgVideoListAdapter = new UCGVideoListAdapter(this);
        ucgVideoListAdapter.setUCGVideoList(mUcgVideoBeans);

        viewPager.setAdapter(ucgVideoListAdapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The page is changed before the request is sent; load-more advances first, so an
                // error must step it back.
                mPage.setFirstPage();
                loadUcgData(false);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPage.nextPage();
                loadUcgData(false);
            }
        });
        viewPager.registerOnPageChangeCallback(onPageChangeCallback);
        loadUcgData(true);
    }

    private void loadUcgData(boolean loading) {
        Api.getVideoRecommendList(mPage, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                List<UCGVideoBean> videoBeans = JsonParser.getUCGVideoList(result);
                // Counts pages after the first that loaded successfully. Example: first page ok
                // gives 0, two load-mores give 2; if the next load fails, onError resets to the
                // first page and calls nextPage twice, back to the last loaded page, so the next
                // load-more asks for the failed page again. A failed refresh is likewise put back
                // to that page, not the first.
                mLoadedPageCount = mPage.isFirstPage() ? 0 : mLoadedPageCount + 1;
                showListData(smartRefreshLayout, mPage, ucgVideoListAdapter, videoBeans, mUcgVideoBeans);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                mPage.setFirstPage();
                for (int i = 0; i < mLoadedPageCount; i++) {
                    mPage.nextPage();
                }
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
     * 显示列表数据
     */
    public void showListData(SmartRefreshLayout smartRefreshLayout, Page mPage, RecyclerView.Adapter adapter, List newList, List dataList) {
        // A first page replaces the whole list (an empty response clears it) and clears the
        // no-more-data flag; a later page is appended. Example: with a page size of 10, 7 results
        // are appended and load-more is closed with no more data, and 0 results close it without
        // appending.
        if (mPage.isFirstPage()) {

            // 处理刷新状态
            smartRefreshLayout.setNoMoreData(false);
            if (newList == null || newList.size() == 0) {
                dataList.clear();
            } else {
                dataList.clear();
                dataList.addAll(newList);
            }
            adapter.notifyDataSetChanged();
            updateVideoDetailFragment();

            // 处理加载更多状态
        } else {
            if (newList != null && newList.size() != 0) {
                if (newList.size() < mPage.getPageSize()) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                dataList.addAll(newList);
            } else {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            updateVideoDetailFragment();
            adapter.notifyDataSetChanged();
        }
        isFirstLoadData = false;
    }

    /**
     * Pushes each bean to the detail fragment at its position, where one exists; only the current
     * item may autoplay, and never during the first load.
     */
    private void updateVideoDetailFragment() {
        if (mUcgVideoBeans == null || mUcgVideoBeans.size() == 0) {
            return;
        }

        for (int i = 0; i < mUcgVideoBeans.size(); i++) {
            UCGVideoDetailFragment itemFragment = ucgVideoListAdapter.getItemFragment(i);
            if (itemFragment != null) {
                itemFragment.updateVideoDetailBean(mUcgVideoBeans.get(i), !isFirstLoadData && i == viewPager.getCurrentItem());
            }
        }
    }

    /**
     * Does nothing while the fragment is detached or its activity is finishing; any exception from
     * the lookup is caught and ignored.
     */
    public void resumeUCGVideo() {
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        try {
            int currenPosition = viewPager.getCurrentItem();
            UCGVideoDetailFragment itemFragment = ucgVideoListAdapter.getItemFragment(currenPosition);
            if (itemFragment != null) {
                itemFragment.resumeVideoDetail();
            }
        } catch (Exception e) {
        }


    }

    /**
     * Starts or asks to start the newly selected video, except on the first selection.
     */
    private ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            if(!isFirstSelect){
                resumeUCGVideo();
            }
            isFirstSelect = false;
        }
    };
}
