/*
 * A pull-to-refresh list that wraps a SmartRefreshLayout around a RecyclerView and overlays three
 * status views: loading, no data and network error. Callers fill the list through setLayoutManager
 * and setAdapter or the getters. Each refresh or load-more ends through the finish methods.
 * showStatus leaves at most one status view visible by comparing each with the one passed. Only
 * the network error view takes taps, which go to the retry listener.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.R;

/**
 * 下拉刷新/上拉加载的列表，带加载中、无数据、网络错误三种状态页
 */
public class SmartRefreshView extends FrameLayout {
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private View loadingView;
    private View noDataView;
    private View netErrorView;
    private OnReTryListener reTryListener;

    public SmartRefreshView(Context context) {
        this(context, null);
    }

    public SmartRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tjbase_layout_smart_refresh_view, this, true);
        smartRefreshLayout = findViewById(R.id.srl_smart_refresh);
        recyclerView = findViewById(R.id.rv_smart_refresh);
        loadingView = findViewById(R.id.ll_status_loading);
        noDataView = findViewById(R.id.tv_status_no_data);
        netErrorView = findViewById(R.id.tv_status_net_error);
        // The listener field is read at tap time, so setOnReTryListener can be called before or
        // after the error view is shown.
        netErrorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reTryListener != null) {
                    reTryListener.onRetry();
                }
            }
        });
    }

    /**
     * One listener serves both gestures, and both of its methods receive the library's
     * RefreshLayout so they can end it themselves. Calling this again replaces both library
     * listeners. A null listener gives wrappers that do nothing.
     */
    public void setOnRefreshListener(final RefreshListener listener) {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (listener != null) {
                    listener.onRefresh(refreshLayout);
                }
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (listener != null) {
                    listener.onLoadMore(refreshLayout);
                }
            }
        });
    }

    public void setOnReTryListener(OnReTryListener listener) {
        this.reTryListener = listener;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * Gives direct access for settings this wrapper doesn't cover.
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Changes made through the returned layout bypass the enable and finish methods here.
     */
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    public void setRefreshEnabled(boolean enabled) {
        smartRefreshLayout.setEnableRefresh(enabled);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        smartRefreshLayout.setEnableLoadMore(enabled);
    }

    public void showLoading() {
        showStatus(loadingView);
    }

    /**
     * Only the loading view is hidden. No-data or error views stay as they were, unlike with
     * hideStatusView.
     */
    public void hideLoading() {
        loadingView.setVisibility(GONE);
    }

    public void showNoData() {
        showStatus(noDataView);
    }

    /** 显示网络错误页，点击后回调OnReTryListener */
    public void showNetError() {
        showStatus(netErrorView);
    }

    public void hideStatusView() {
        // Null matches none of the three views, so all are hidden.
        showStatus(null);
    }

    /**
     * Compares by identity: showStatus(noDataView) shows no-data and hides loading and network
     * error.
     */
    private void showStatus(View statusView) {
        loadingView.setVisibility(statusView == loadingView ? VISIBLE : GONE);
        noDataView.setVisibility(statusView == noDataView ? VISIBLE : GONE);
        netErrorView.setVisibility(statusView == netErrorView ? VISIBLE : GONE);
    }

    public void finishRefresh() {
        smartRefreshLayout.finishRefresh();
    }

    /**
     * Stops both the refresh and the load-more indicator, whichever gesture started the load.
     */
    public void finishRefreshAndLoadMore() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    public void finishLoadMoreWithNoMoreData() {
        // Ends the current load-more and sets the library's no-more-data state. Later load-mores
        // stay off until that state is reset through getSmartRefreshLayout.
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    public interface RefreshListener {
        void onRefresh(RefreshLayout refreshLayout);

        void onLoadMore(RefreshLayout refreshLayout);
    }

    public interface OnReTryListener {
        void onRetry();
    }
}
