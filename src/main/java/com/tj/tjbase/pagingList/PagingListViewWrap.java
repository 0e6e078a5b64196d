/*
 * Swaps the content of one container view between a loading view, an empty view, an error view, a
 * server error view and a pull-to-refresh grid list. The container comes once from a
 * PagingListViewInterface. Each of those views is inflated on first use and then reused, and every
 * switch clears the container before adding the chosen view at full size. The interface supplies
 * the adapter, span count, refresh and load-more flags and an optional custom header, and is
 * called back through reloadData and loadMoreData. After a load, the caller picks the next state
 * with an update method and ends the header or footer animation with updateListHeadOrFootView or
 * updateListFootViewWithNoMoreData.
 */
package com.tj.tjbase.pagingList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.R;

public class PagingListViewWrap {
    private Context mContext;
    private ViewGroup containerView;
    private LayoutInflater mInflater;
    /**
     * Tag put on the refresh layout so updatelistView can tell whether the list is already the
     * container's child.
     */
    private final String LIST_VIEW_TAG = "list_view_tag";

    private RecyclerView.Adapter listBaseAdapter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private View loadingView;
    private View emptyView;
    private View errorView;
    private View serverErrorView;

    private PagingListViewInterface mPagingLvInterface;

    public PagingListViewWrap(Context context, PagingListViewInterface pagingLvInterface) {
        this.mContext = context;
        this.mPagingLvInterface = pagingLvInterface;
        // The container is read only once, here; if it is null, every method that swaps views does
        // nothing.
        containerView = mPagingLvInterface.getContainerView();
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * updatelistView calls this only while refreshLayout is still null, so the adapter, span count
     * and flags are read from the interface at that point and not again.
     */
    private void initListView() {
        // Inflated with no parent, so its size comes from the MATCH_PARENT params given when it is
        // added to the container.
        View tView = mInflater.inflate(R.layout.tjbase_paginglist_layout_refresh_list, null);
        refreshLayout = tView.findViewById(R.id.smart_refresh_layout);
        recyclerView = tView.findViewById(R.id.recyclerview);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, mPagingLvInterface.getItemSpanCount());
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);

        //Adapter
        listBaseAdapter = mPagingLvInterface.getAdapter();
        recyclerView.setAdapter(listBaseAdapter);

        refreshLayout.setEnableRefresh(mPagingLvInterface.isCanRefresh());
        refreshLayout.setEnableLoadMore(mPagingLvInterface.isCanLoadMore());
        // Keeps the list scrollable and tappable while a refresh or load-more is running.
        refreshLayout.setDisableContentWhenRefresh(false);
        refreshLayout.setDisableContentWhenLoading(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The flag is checked again when the gesture fires; when it is off the refresh is
                // finished at once instead of calling the interface.
                if (mPagingLvInterface.isCanRefresh()) {
                    mPagingLvInterface.reloadData();
                } else {
                    refreshLayout.finishRefresh();
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (mPagingLvInterface.isCanLoadMore()) {
                    mPagingLvInterface.loadMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        PagingRefreshHeader tPagingRefreshHeader = mPagingLvInterface.getPagingRefreshHeader();
        if (tPagingRefreshHeader != null) {
            RefreshHeader tRefreshHeaderView = tPagingRefreshHeader.getRefreshHeader();
            float tHeaderHeight = tPagingRefreshHeader.getHeaderHeight();
            float tHeaderMaxDragRate = tPagingRefreshHeader.getHeaderMaxDragRate();
            float tHeaderTriggerRate = tPagingRefreshHeader.getHeaderTriggerRate();

            refreshLayout.setRefreshHeader(tRefreshHeaderView);
            // A zero from the custom header counts as unset and is replaced by a default: 2.0 for
            // max drag rate, -2.0 for height and 1.0 for trigger rate. For example, a header
            // returning 0, 80 and 0 gets drag rate 2.0, height 80 and trigger rate 1.0.
            refreshLayout.setHeaderMaxDragRate(tHeaderMaxDragRate == 0 ? 2.0f : tHeaderMaxDragRate);
            refreshLayout.setHeaderHeight(tHeaderHeight == 0 ? -2.0f : tHeaderHeight);
            refreshLayout.setHeaderTriggerRate(tHeaderTriggerRate == 0 ? 1.0f : tHeaderTriggerRate);
        } else {
            refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        }

        // The classic footer is used whether or not a custom header was given.
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
    }

    private void initLoadingView() {
        loadingView = mInflater.inflate(R.layout.tjbase_paginglist_layout_loading_view, null);
        ImageView mImageView = loadingView.findViewById(R.id.iv_loading);
        // The animated image is loaded only if the layout has that view; Glide caches the decoded
        // resource on disk.
        if (mImageView != null) {
            Glide.with(mContext)
                    .load(R.mipmap.loading_high)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(mImageView);
        }
    }

    private void initEmptyView() {
        emptyView = mInflater.inflate(R.layout.tjbase_paginglist_layout_load_empty_view, null);
        // Tapping the empty view retries: it shows the loading view and asks the interface to
        // reload.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateLoadingView();
            }
        });
    }

    private void initErrorView() {
        errorView = mInflater.inflate(R.layout.tjbase_paginglist_layout_load_error_view, null);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateLoadingView();
            }
        });
    }

    private void initServerErrorView() {
        serverErrorView = mInflater.inflate(R.layout.tjbase_paginglist_layout_load_server_error_view, null);
        serverErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateLoadingView();
            }
        });
    }

    /**
     * Shows the loading view and then calls reloadData, so the first load and every retry tap from
     * the empty, error and server error views all go through here.
     */
    public void updateLoadingView() {
        if (containerView != null) {
            if (loadingView == null) {
                initLoadingView();
            }
            containerView.removeAllViews();
            containerView.addView(loadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // 执行加载数据
            mPagingLvInterface.reloadData();
        }
    }

    public void updateErrorView() {
        if (containerView != null) {
            if (errorView == null) {
                initErrorView();
            }
            containerView.removeAllViews();
            containerView.addView(errorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void updateServerErrorView() {
        if (containerView != null) {
            if (serverErrorView == null) {
                initServerErrorView();
            }
            containerView.removeAllViews();
            containerView.addView(serverErrorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void updateEmptyView() {
        if (containerView != null) {
            if (emptyView == null) {
                initEmptyView();
            }
            containerView.removeAllViews();
            containerView.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Ends the footer animation when the load was for more data and the header animation
     * otherwise; before the list has been built this does nothing.
     */
    public void updateListHeadOrFootView(boolean isForLoadMore) {
        if (refreshLayout != null) {
            if (isForLoadMore) {
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishRefresh();
            }
        }
    }

    public void updateListFootViewWithNoMoreData() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * If the list is not yet in the container, the refresh layout is built on first use (or the
     * adapter is notified on later calls) and replaces whatever view was showing; if it is already
     * there, only notifyDataSetChanged runs.
     */
    public void updatelistView() {
        if (containerView != null) {
            View tListView = containerView.findViewWithTag(LIST_VIEW_TAG);
            if (tListView == null) {
                if (refreshLayout == null) {
                    initListView();
                } else if (listBaseAdapter != null) {
                    listBaseAdapter.notifyDataSetChanged();
                }
                containerView.removeAllViews();
                // Set before adding so a later call finds the list through findViewWithTag and
                // skips removing and re-adding it.
                refreshLayout.setTag(LIST_VIEW_TAG);
                containerView.addView(refreshLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                if (listBaseAdapter != null) {
                    listBaseAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Returns null until updatelistView has built the list the first time; the same holds for
     * getRecyclerView.
     */
    public RecyclerView.Adapter getAdapter() {
        return listBaseAdapter;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
