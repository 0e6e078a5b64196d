/*
 * Runs the same loading, error, empty and detail flow as NewsSecondListFragment, but its detail
 * view adds a TabLayout of the fetched child columns. Selecting a tab chooses the content for that
 * column. If the column has subcolumns, the pager is hidden and a NewsSecondListFragment for the
 * column's id fills fl_container, which nests one more level. Otherwise the pager shows the page
 * at the same index. The recycler tag strip and the pager still stay in step through itemClick and
 * onPageSelected. Every successful fetch rebuilds the tabs and their listener from the new list.
 */
package com.ralralia.zaihezhou.ui.news;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.api.Api;
import com.ralralia.zaihezhou.api.JsonParser;
import com.ralralia.zaihezhou.bean.ColumnBean;
import com.ralralia.zaihezhou.ui.composite.adapter.ColumnPagerAdapter;
import com.ralralia.zaihezhou.ui.news.adapter.NewsTagMiddleAdapter;
import com.ralralia.zaihezhou.view.MyViewPager;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class NewsSecondMiddleListFragment extends JBaseFragment implements NewsTagMiddleAdapter.ItemClickListener {

    private RecyclerView recyclerView;
    private MyViewPager viewPager;
    private List<ColumnBean> tagList = new ArrayList<>();
    private NewsTagMiddleAdapter tagAdapter;
    private ColumnPagerAdapter tagPagerAdapter;
    private ViewGroup containerView;
    private View detailView;
    private View loadingView;
    private View emptyView;
    private View errorView;
    private View serverErrorView;
    /**
     * Parent column id used for the request; the tab handlers below declare locals with the same
     * name that hold a child column's id instead.
     */
    private int columnId;
    /**
     * Filled with one tab for each fetched column and rebuilt on every successful fetch.
     */
    private TabLayout columnTabLayout;
    /**
     * Hosts the nested NewsSecondListFragment while the selected column has subcolumns, and is
     * hidden otherwise.
     */
    private FrameLayout flContainer;

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    /**
     * 创建Fragment
     */
    public static NewsSecondMiddleListFragment newInstance(int channelId) {
        NewsSecondMiddleListFragment newsVideoListFragment = new NewsSecondMiddleListFragment();
        newsVideoListFragment.setColumnId(channelId);
        return newsVideoListFragment;
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_news_second_list;
    }

    @Override
    protected void initEventAndData() {
        // containerView must be assigned before updateLoadingView, because every update method
        // returns without acting while it is null.
        containerView = (ViewGroup) findViewById(R.id.container_view);
        updateLoadingView();
    }

    private void getTagData() {
        // Being offline shows the network error view; a failed request or a parse error shows the
        // server error view instead.
        if (!Utils.isNetworkConnected(mContext)) {//判断网络是否连接
            updateErrorView();//展示错误页面
            return;
        }
        Api.listChannelByParentId(columnId, new Callback.CommonCallback<String>() {//调用接口获取标签列表
            @Override
            public void onSuccess(String result) {//如果获取标签列表成功

                /*
                 * 根据结果是否为空来执行
                 */

                try {
                    // An exception from parsing, or from any of the view setup below, falls to the
                    // catch and shows the server error view.
                    List<ColumnBean> list = JsonParser.listChannelByParentId(result, ConfigKeep.getNodeCode());
                    // A null or empty list shows the empty view and keeps the old tags, tabs and
                    // listener.
                    if(list != null && list.size() > 0){
                        tagList.clear();

                        /*
                         * 获取数据列表成功后，展示列表
                         */
                        if(detailView == null){
                            // The detail view, adapters, tab layout and flContainer are created
                            // once, on the first non-empty result, so none of them is null below.
                            initDetailView();
                        }
                        containerView.removeAllViews();
                        containerView.addView(detailView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        //获取标签列表
                        tagList.addAll(list);
                        // The strip adapter and the pager adapter share tagList, so index i means
                        // the same column in both.
                        tagAdapter.setTagList(tagList);
                        tagAdapter.notifyDataSetChanged();

                        /*
                         * 给ViewPager添加内容
                         */
                        tagPagerAdapter.setTabColumns(tagList);
                        tagPagerAdapter.notifyDataSetChanged();


                        // The old listener is removed before the tabs are rebuilt. TabLayout
                        // selects the first tab added to an empty layout, and with no listener
                        // attached that selection does not reach onTabSelected. The initial
                        // content is therefore set by hand below.
                        columnTabLayout.clearOnTabSelectedListeners();
                        columnTabLayout.removeAllTabs();
                        // Adds one tab for each non-null column, in list order, with the column id
                        // stored as the tab's tag.
                        for(int i = 0; i < list.size(); i ++){
                            ColumnBean columnBean = list.get(i);
                            if(columnBean != null){
                                String columnName = columnBean.getColumnName();
                                int columnId = columnBean.getColumnId();
                                TabLayout.Tab tabRight = columnTabLayout.newTab();
                                tabRight.setText(columnName);
                                tabRight.setTag(columnId);
                                columnTabLayout.addTab(tabRight);
                            }
                        }


                        // The first column decides the initial content. For example, with [A
                        // without subcolumns, B with subcolumns] the pager shows page 0; with [B,
                        // A] a NewsSecondListFragment for B's id fills fl_container.
                        ColumnBean columnBean = list.get(0);

                        //有子栏目时嵌入二级列表，否则显示ViewPager
                        boolean b = columnBean.isExistSubcolumn();
                        if (b){
                            viewPager.setVisibility(View.GONE);
                            flContainer.setVisibility(View.VISIBLE);
                            // This local holds the child column's id, not the parent id held in
                            // the field, so the nested fragment lists B's own children.
                            int columnId = columnBean.getColumnId();
                            // replace removes any nested fragment already in fl_container; commit
                            // schedules the change rather than applying it at once.
                            getChildFragmentManager().beginTransaction()
                                    .replace(R.id.fl_container,NewsSecondListFragment.newInstance(columnId))
                                    .commit();
                        }else {
                            viewPager.setVisibility(View.VISIBLE);
                            // Page 0 matches the first tab because the pager adapter holds the
                            // same list that the tabs were built from.
                            viewPager.setCurrentItem(0);
                            flContainer.setVisibility(View.GONE);
                        }


                        // Attached after the tabs exist and the initial content is set, so it
                        // reacts only to later selections. It reads the list captured from this
                        // fetch.
                        columnTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                int position = tab.getPosition();
                                // The tab position is used as the index into list, and as the
                                // pager page in the else branch.
                                ColumnBean columnBean = list.get(position);
                                boolean b = columnBean.isExistSubcolumn();
                                if (b){
                                    viewPager.setVisibility(View.GONE);
                                    flContainer.setVisibility(View.VISIBLE);
                                    int columnId = columnBean.getColumnId();
                                    // Each selection of a column with subcolumns creates a new
                                    // nested fragment for that column's id.
                                    getChildFragmentManager().beginTransaction()
                                            .replace(R.id.fl_container,NewsSecondListFragment.newInstance(columnId))
                                            .commit();
                                }else {
                                    viewPager.setVisibility(View.VISIBLE);
                                    // Moving the pager fires onPageSelected, which also scrolls
                                    // and marks the recycler tag strip.
                                    viewPager.setCurrentItem(position);
                                    flContainer.setVisibility(View.GONE);
                                }

                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {

                            }

                            // Reselecting the current tab does nothing, so the nested fragment or
                            // the current page is kept.
                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {

                            }
                        });

                    }else{
                        updateEmptyView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    updateServerErrorView();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {//如果获取标签列表失败
                updateServerErrorView();//展示错误页面
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }


        });

    }

    private void initDetailView() {
        // This layout adds the TabLayout and fl_container next to the recycler strip and the
        // pager.
        detailView = LayoutInflater.from(mContext).inflate(R.layout.item_news_second_list_middle, null);
        recyclerView = detailView.findViewById(R.id.recyclerview);
        viewPager = detailView.findViewById(R.id.viewpager);
        viewPager.setCanScroll(false);
        columnTabLayout = detailView.findViewById(R.id.column_tab_layout);
        flContainer = detailView.findViewById(R.id.fl_container);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        tagAdapter = new NewsTagMiddleAdapter(this);
        recyclerView.setAdapter(tagAdapter);
        // The child fragment manager owns both the pager's column fragments and the nested
        // fragment placed in fl_container.
        tagPagerAdapter = new ColumnPagerAdapter(getChildFragmentManager(), mContext);
        viewPager.setAdapter(tagPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Scrolls the tag for the new page into view and marks it selected, keeping the
                // strip aligned with the pager.
                recyclerView.smoothScrollToPosition(position);
                tagAdapter.setSelectPotition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initLoadingView() {
        // Returns before inflating when the fragment state check fails, which leaves loadingView
        // null.
        if(!isFragmentStateAvailable()){
            return;
        }
        loadingView = LayoutInflater.from(mContext).inflate(R.layout.tjbase_paginglist_layout_loading_view, null);
        ImageView ivLoading = loadingView.findViewById(R.id.iv_loading);
        if(ivLoading != null){
            // Glide loads the loading image and caches the decoded resource on disk.
            Glide.with(mContext).load(R.mipmap.loading_high).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(ivLoading);
        }
    }

    private void initEmptyView() {
        if(!isFragmentStateAvailable()){
            return;
        }
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.tjbase_paginglist_layout_load_empty_view, null);
        // Tapping the empty view retries: updateLoadingView shows the spinner and requests the
        // channels again.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateLoadingView();
            }
        });
    }

    private void initErrorView() {
        if(!isFragmentStateAvailable()){
            return;
        }
        errorView = LayoutInflater.from(mContext).inflate(R.layout.tjbase_paginglist_layout_load_error_view, null);
        // Tapping the network error view retries, and getTagData checks the connection again
        // first.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateLoadingView();
            }
        });
    }

    private void initServerErrorView() {
        if(!isFragmentStateAvailable()){
            return;
        }
        // Inflated from the activity, which matches the getActivity check in
        // updateServerErrorView.
        serverErrorView = LayoutInflater.from(getActivity()).inflate(R.layout.tjbase_paginglist_layout_load_server_error_view, null);
        serverErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateLoadingView();
            }
        });
    }

    /**
     * 显示加载中界面
     */
    public void updateLoadingView(){
        // When the guard passes, each call swaps in the spinner and starts a new request; the
        // callback later replaces the spinner with the result view.
        if(mContext != null && containerView != null){
            if(loadingView == null){
                initLoadingView();
            }
            containerView.removeAllViews();
            containerView.addView(loadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The fetch starts only after the loading view is in place.
            getTagData();
        }
    }

    /**
     * 显示网络错误界面
     */
    public void updateErrorView(){
        if(mContext != null && containerView != null){
            if(errorView == null){
                initErrorView();
            }
            containerView.removeAllViews();
            containerView.addView(errorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * 显示服务器错误界面
     */
    public void updateServerErrorView(){
        if(getActivity() != null && containerView != null){
            if(serverErrorView == null){
                initServerErrorView();
            }
            containerView.removeAllViews();
            containerView.addView(serverErrorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * 显示空界面
     */
    public void updateEmptyView(){
        if(mContext != null && containerView != null){
            if(emptyView == null){
                initEmptyView();
            }
            // Needed because initEmptyView may return without inflating when the fragment state is
            // unavailable.
            if(emptyView == null){
                return;
            }
            containerView.removeAllViews();
            containerView.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void itemClick(int position) {
        // viewPager is null until the first non-empty result has built the detail view.
        if(viewPager != null){
            viewPager.setCurrentItem(position);
        }
    }
}
