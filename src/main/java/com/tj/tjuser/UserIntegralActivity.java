/*
 * Shows the logged-in member's point total and a paged list of point records with pull-to-refresh
 * and load-more. One Page object tracks the page number: refresh resets it to 0, load-more
 * advances it, and a failed load-more rolls it back so the next attempt asks for the same page.
 * Each successful response updates the total, replaces or appends the list, then picks the
 * no-data, content or no-more-data state from the counts.
 */
package com.tj.tjuser;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjuser.adapter.UserIntegralListAdapter;
import com.tj.tjuser.bean.UserIntegralBean;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;

import java.util.List;

/**
 * 我的积分：积分总数与积分记录
 */
public class UserIntegralActivity extends JBaseActivity {
    private TextView tvTotalScore;
    private SmartRefreshView refreshView;
    private UserIntegralListAdapter adapter;
    /**
     * Shared by refresh and load-more; its number must stay in step with what the adapter shows,
     * which is why load-more failures call rollBackPage.
     */
    private final Page page = new Page();

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_user_integral;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        tvTotalScore = findViewById(R.id.tv_total_score);
        refreshView = findViewById(R.id.refreshView);
        adapter = new UserIntegralListAdapter(this);
        refreshView.setLayoutManager(new LinearLayoutManager(this));
        refreshView.setAdapter(adapter);
        refreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page numbers start at 0 here, so a refresh always asks for the first page again.
                page.setPageNo(0);
                loadData(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadData(true);
            }
        });
        // The first load goes through the refresh path with more false, so the adapter is cleared
        // before filling.
        refreshView.showLoading();
        loadData(false);
    }

    private void loadData(final boolean more) {
        UserApi.getIntegralData(User.getInstance().getUserId(), page, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Result object = BaseJsonParser.getResult(result);
                // An unsuccessful response is handled like a network error: undo the page step for
                // load-more, stop the indicators, and show the error view only if nothing is
                // displayed yet, so existing rows stay visible.
                if (!object.isSuccess()) {
                    ToastUtils.showToast(object.getMsg());
                    if (more) {
                        page.rollBackPage();
                    }
                    refreshView.finishRefreshAndLoadMore();
                    if (adapter.getItemCount() == 0) {
                        refreshView.showNetError();
                    }
                    return;
                }
                // The total is rewritten on every successful page, load-more pages included.
                tvTotalScore.setText(String.valueOf(UserJsonParser.getTotalScore(result)));
                List<UserIntegralBean> list = UserJsonParser.getIntegralData(result);
                // Refresh replaces the list; load-more appends to the rows already shown.
                if (!more) {
                    adapter.clear();
                }
                adapter.addContents(list);
                adapter.notifyDataSetChanged();
                if (adapter.getItemCount() == 0) {
                    refreshView.showNoData();
                } else {
                    refreshView.hideStatusView();
                }
                // A short page ends paging. For example, with a page size of 10, receiving 7
                // records marks no more data, while exactly 10 keeps load-more on even if the next
                // page turns out empty.
                if (list.size() < page.getPageSize()) {
                    refreshView.finishLoadMoreWithNoMoreData();
                } else {
                    refreshView.finishRefreshAndLoadMore();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Same recovery as for an unsuccessful response: the page counter goes back one
                // step only when a load-more failed.
                if (more) {
                    page.rollBackPage();
                }
                refreshView.finishRefreshAndLoadMore();
                if (adapter.getItemCount() == 0) {
                    refreshView.showNetError();
                }
            }
        });
    }
}
