/*
 * Shared xUtils callback for paged list requests that undoes the page step and marks load-more as
 * failed on error, and stops the pull-to-refresh spinner when the request ends. Each of the three
 * collaborators may be null, and the step that uses a null one is skipped. Success and cancel do
 * nothing here.
 */
package com.ralralia.zaihezhou.ui.handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralralia.zaihezhou.view.LoadMoreRecyclerView;
import com.tj.tjbase.bean.Page;

import org.xutils.common.Callback;

/**
 * 分页列表请求的公共回调: 失败时退回页码并结束加载更多, 结束时停止下拉刷新
 */
public class CallbackHandle implements Callback.CommonCallback<String> {
    private final SwipeRefreshLayout swipeRefreshLayout;
    private final LoadMoreRecyclerView recyclerView;
    private final Page page;

    public CallbackHandle(SwipeRefreshLayout swipeRefreshLayout, LoadMoreRecyclerView recyclerView, Page page) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.page = page;
    }

    @Override
    public void onSuccess(String result) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // The failed page was never loaded, so the shared page counter steps back before the list
        // view is told the load failed.
        if (page != null) {
            page.rollBackPage();
        }
        if (recyclerView != null) {
            recyclerView.notifyLoadFaild();
        }
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
        // xUtils calls onFinished after success, error or cancel, so the spinner stops in every
        // case.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
