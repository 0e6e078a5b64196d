/*
 * Fetches the child channels of one parent column and shows them as a horizontal tag strip above a
 * pager of column pages. containerView holds one state view at a time: loading, network error,
 * server error, empty, or the detail view. Each state is shown by clearing the container and
 * adding that state's view. Showing the loading view starts the request, and tapping the error or
 * empty views goes back through loading, which retries. Tag taps move the pager through itemClick,
 * and page changes scroll and mark the matching tag, so the strip and the pager stay in step.
 * Every state view is inflated on first use and reused after that.
 */
package com.ralralia.zaihezhou.ui.news;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.api.Api;
import com.ralralia.zaihezhou.api.JsonParser;
import com.ralralia.zaihezhou.bean.ColumnBean;
import com.ralralia.zaihezhou.ui.composite.adapter.ColumnPagerAdapter;
import com.ralralia.zaihezhou.ui.news.adapter.NewsTagAdapter;
import com.ralralia.zaihezhou.view.MyViewPager;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class NewsSecondListFragment extends JBaseFragment implements NewsTagAdapter.ItemClickListener {

    private RecyclerView recyclerView;
    private MyViewPager viewPager;
    private List<ColumnBean> tagList = new ArrayList<>();
    private NewsTagAdapter tagAdapter;
    private ColumnPagerAdapter tagPagerAdapter;
    private ViewGroup containerView;
    private View detailView;
    private View loadingView;
    private View emptyView;
    private View errorView;
    private View serverErrorView;
    /**
     * Parent column id sent to the channel request; it must be set before the views are built,
     * because initEventAndData starts the fetch at once.
     */
    private int columnId;

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    /**
     * 创建Fragment
     */
    public static NewsSecondListFragment newInstance(int channelId) {
        NewsSecondListFragment newsVideoListFragment = new NewsSecondListFragment();
        newsVideoListFragment.setColumnId(channelId);
        return newsVideoListFragment;
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_news_second_list;
    }

    @Override
    protected void initEventAndData() {
        // containerView must be assigned before updateLoadingView, since every update method does
        // nothing while it is null.
        containerView = (ViewGroup) findViewById(R.id.container_view);
        updateLoadingView();
    }

    private void getTagData() {
        // The offline case shows the network error view, which is separate from the server error
        // view used for request and parse failures.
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
                    // Any exception thrown while parsing, or while building and filling the detail
                    // view below, is caught and shows the server error view.
                    List<ColumnBean> list = JsonParser.listChannelByParentId(result, ConfigKeep.getNodeCode());
                    // A null or empty result shows the empty view and leaves the previous tagList
                    // and adapters as they were.
                    if(list != null && list.size() > 0){
                        // The list is cleared only once a non-empty result has arrived, so the old
                        // tags stay until new ones replace them.
                        tagList.clear();

                        /*
                         * 获取数据列表成功后，展示列表
                         */
                        if(detailView == null){
                            // The detail view and both adapters are built on the first non-empty
                            // result only; later refreshes reuse them, so tagAdapter and
                            // tagPagerAdapter are never null below.
                            initDetailView();
                        }
                        containerView.removeAllViews();
                        containerView.addView(detailView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        //获取标签列表
                        tagList.addAll(list);
                        // Both adapters receive the same tagList, so tag i in the strip and page i
                        // in the pager refer to the same column.
                        tagAdapter.setTagList(tagList);
                        tagAdapter.notifyDataSetChanged();

                        /*
                         * 给ViewPager添加内容
                         */
                        tagPagerAdapter.setTabColumns(tagList);
                        tagPagerAdapter.notifyDataSetChanged();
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
        // Inflated without a parent so that its size comes from the MATCH_PARENT params given to
        // addView in getTagData.
        detailView = LayoutInflater.from(mContext).inflate(R.layout.item_news_second_list, null);
        recyclerView = detailView.findViewById(R.id.recyclerview);
        viewPager = detailView.findViewById(R.id.viewpager);
        viewPager.setCanScroll(false);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        tagAdapter = new NewsTagAdapter(getActivity(),this);
        recyclerView.setAdapter(tagAdapter);
        // The child fragment manager ties the column page fragments to this fragment's lifecycle.
        tagPagerAdapter = new ColumnPagerAdapter(getChildFragmentManager(), mContext);
        viewPager.setAdapter(tagPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the strip in step with the pager: it scrolls the tag for the new page into
                // view and marks it selected.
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
        // Tapping the empty view retries through updateLoadingView, which shows the spinner and
        // fetches again.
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
        // Each call that passes this guard shows the spinner and starts a new request; this is the
        // retry path shared by the three fallback views.
        if(mContext != null && containerView != null){
            if(loadingView == null){
                initLoadingView();
            }
            containerView.removeAllViews();
            containerView.addView(loadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The request starts after the loading view is on screen, and its callback later
            // replaces that view.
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
            // A second check is needed because initEmptyView returns early when the fragment state
            // is unavailable.
            if(emptyView == null){
                return;
            }
            containerView.removeAllViews();
            containerView.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void itemClick(int position) {
        // viewPager exists only after the first non-empty result has built the detail view.
        if(viewPager != null){
            // The tag position is used directly as the page index, which holds because both
            // adapters share tagList.
            viewPager.setCurrentItem(position);
        }
    }
}
