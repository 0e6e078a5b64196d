/*
 * Shows the paged activity list. One Page object holds the paging state: refresh resets it and
 * load-more advances it. load requests that page and merges the result into items, which the
 * adapter displays directly. Failures move the page back and show the network error view; a short
 * page ends load-more.
 */
package com.tj.tjhuodong.fragment;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralralia.zaihezhou.bean.Huodong;
import com.ralralia.zaihezhou.bean.HuodongListItem;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjhuodong.HuodongDetailActivity;
import com.tj.tjhuodong.R;
import com.tj.tjhuodong.http.HuodongApi;
import com.tj.tjhuodong.http.HuodongJsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表：下拉刷新、分页，点击打开活动详情
 */
public class HuodongHomeFragment extends JBaseFragment {
    private SmartRefreshView refreshView;
    /**
     * Backs the adapter directly, so changes here must be followed by a notify call.
     */
    private final List<HuodongListItem> items = new ArrayList<>();
    private BaseQuickAdapter<HuodongListItem, BaseViewHolder> adapter;
    /**
     * Shared by refresh, load-more and the response handlers; nextPage runs before a request and
     * rollBackPage after a failed one.
     */
    private final Page page = new Page();

    @Override
    protected int getLayout() {
        return R.layout.tjhuodong_fragment_home;
    }

    @Override
    protected void initEventAndData() {
        refreshView = findViewById(R.id.refreshView);
        adapter = new BaseQuickAdapter<HuodongListItem, BaseViewHolder>(R.layout.tjhuodong_item_home, items) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, HuodongListItem item) {
                helper.setText(R.id.tv_title, item.getActivityName());
                helper.setText(R.id.tv_time, item.getStartTime() + "-" + item.getEndTime());
                helper.setText(R.id.tv_count, "已有" + item.getParticipantsNumber() + "人参加");
                String status = item.getStatus();
                // Status 1, 2 and 3 map to running, upcoming and finished labels; any other value,
                // including null, leaves the label empty.
                helper.setText(R.id.tv_status, "1".equals(status) ? "正在进行" : "2".equals(status) ? "即将开始" : "3".equals(status) ? "已完结" : "");
                GlideUtils.loadImage((android.widget.ImageView) helper.getView(R.id.iv_img), item.getPictureUrl());
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(mContext, HuodongDetailActivity.class);
            // position indexes items, the same list the adapter shows.
            intent.putExtra("activityId", items.get(position).getId());
            startActivity(intent);
        });
        refreshView.setLayoutManager(new LinearLayoutManager(mContext));
        refreshView.setAdapter(adapter);
        refreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                load();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; load rolls it back if the request
                // fails.
                page.nextPage();
                load();
            }
        });
        // The first load shows the loading view and starts at the first page, the same path as a
        // pull-down refresh.
        refreshView.showLoading();
        page.setFirstPage();
        load();
    }

    private void load() {
        HuodongApi.getHuodongListData(page.getPageNo(), page.getPageSize(), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Huodong huodong = HuodongJsonParser.getHuodongData(result);
                // Stops when the fragment is no longer usable, so views are not touched after
                // detach.
                if (!isFragmentStateAvailable()) {
                    return;
                }
                // An unparsable body or missing list is treated like a failure: the page goes
                // back, the error view shows and both the refresh and load-more indicators stop.
                if (huodong == null || huodong.getActivityList() == null) {
                    page.rollBackPage();
                    refreshView.showNetError();
                    refreshView.finishRefreshAndLoadMore();
                    return;
                }
                // A first-page result replaces the list; later pages are appended.
                if (page.isFirstPage()) {
                    items.clear();
                }
                items.addAll(huodong.getActivityList());
                adapter.notifyDataSetChanged();
                // The empty view appears only when the whole accumulated list is empty, not when a
                // later page brings nothing.
                if (items.isEmpty()) {
                    refreshView.showNoData();
                } else {
                    refreshView.hideStatusView();
                }
                // Fewer rows than the page size mark the last page: 7 rows with size 10 disables
                // further load-more, while a full page keeps it enabled.
                if (huodong.getActivityList().size() < page.getPageSize()) {
                    refreshView.finishLoadMoreWithNoMoreData();
                } else {
                    refreshView.finishRefreshAndLoadMore();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The page rolls back even when the fragment is gone; only the view updates are
                // skipped in that case.
                page.rollBackPage();
                if (isFragmentStateAvailable()) {
                    refreshView.showNetError();
                    refreshView.finishRefreshAndLoadMore();
                }
            }
        });
    }
}
