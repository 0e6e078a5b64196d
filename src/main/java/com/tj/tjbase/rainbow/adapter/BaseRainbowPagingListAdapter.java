package com.tj.tjbase.rainbow.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.pagingList.PagingListViewInterface;

/**
 * Adapter of a paging list: the list, its pages and its holders belong to the paging view, to
 * which every call is handed on.
 */
public class BaseRainbowPagingListAdapter extends BaseRainbowAdapter {
    private PagingListViewInterface pagingListView;

    public BaseRainbowPagingListAdapter(PagingListViewInterface pagingListView) {
        this.pagingListView = pagingListView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return pagingListView.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        pagingListView.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return pagingListView.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return pagingListView.getItemCount();
    }
}
