/*
 * Closes a SmartRefreshView's refresh and load-more after a page arrives, and keeps the caller's
 * full list in step with it. showListData merges the page into the caller's list, notifies the
 * adapter, then calls finishRefresh, which picks the no-data view or hides the status view based
 * on the merged list. Last, it decides from the page size whether load-more stays open.
 */
package com.tj.tjbase.helper;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;

import java.util.List;

/**
 * SmartRefreshView分页列表的公共处理
 */
public class SmartRefreshHelp {

    /**
     * 结束刷新与加载；列表为空时显示无数据页，否则隐藏状态页
     */
    public static void finishRefresh(SmartRefreshView refreshView, List<?> list) {
        // With no view there is nothing to finish or show.
        if (refreshView == null) {
            return;
        }
        refreshView.finishRefreshAndLoadMore();
        if (list == null || list.isEmpty()) {
            refreshView.showNoData();
        } else {
            refreshView.hideStatusView();
        }
    }

    /**
     * 首页数据替换列表，其余页追加；返回条数少于每页条数时不再加载更多
     */
    public static <T> void showListData(SmartRefreshView refreshView, Page page, RecyclerView.Adapter adapter,
                                        List<T> pageList, List<T> allList) {
        // The first page replaces the old rows, so a pull-to-refresh does not append to what was
        // already shown.
        if (page.isFirstPage()) {
            allList.clear();
        }
        if (pageList != null) {
            allList.addAll(pageList);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        finishRefresh(refreshView, allList);
        // A short page ends paging. With pageSize 20, a page of 7 rows turns load-more off. A full
        // page of 20 turns it back on, which is needed after an earlier page had ended it.
        if (pageList == null || pageList.size() < page.getPageSize()) {
            refreshView.finishLoadMoreWithNoMoreData();
        } else {
            refreshView.getSmartRefreshLayout().setNoMoreData(false);
        }
    }
}
