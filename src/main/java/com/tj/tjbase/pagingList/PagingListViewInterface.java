/*
 * Contract between a paging list page and PagingListViewWrap. The page supplies the container,
 * adapter, column count, refresh switches and optional header, and answers reloadData and
 * loadMoreData. Its item-count, view-type, create and bind methods are the adapter calls that
 * BaseRainbowPagingListAdapter hands on to it.
 */
package com.tj.tjbase.pagingList;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 分页列表页：提供容器、列表适配与分页加载，PagingListViewWrap据此切换加载中/空/错误/列表状态
 */
public interface PagingListViewInterface {

    /** 状态页与列表所在的容器 */
    ViewGroup getContainerView();

    int getItemSpanCount();

    RecyclerView.Adapter getAdapter();

    boolean isCanRefresh();

    boolean isCanLoadMore();

    /** 从第一页重新加载 */
    void reloadData();

    void loadMoreData();

    /** 自定义下拉头，为null时使用默认下拉头 */
    PagingRefreshHeader getPagingRefreshHeader();

    int getItemCount();

    int getItemViewType(int position);

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void onBindViewHolder(RecyclerView.ViewHolder holder, int position);
}
