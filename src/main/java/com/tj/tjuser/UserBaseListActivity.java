/*
 * Provides a reusable paged list screen: subclasses supply the title, the endpoint name, row
 * binding and click handling, and this class drives loading. Refresh and retry reset the page to 0
 * and load-more advances it. Each response replaces or appends to items, the same list the adapter
 * renders, and a failed load-more rolls the page back so the next attempt asks for the same page.
 */
package com.tj.tjuser;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * "我的"分页列表页：标题栏与下拉刷新列表。默认按页请求getListPath()，列表项为返回的data.list各项
 */
public abstract class UserBaseListActivity<T> extends JBaseActivity {
    protected SmartRefreshView refreshView;
    /**
     * The adapter is built on this same list, so changes made here appear after
     * adapter.notifyDataSetChanged.
     */
    protected final List<T> items = new ArrayList<>();
    protected BaseQuickAdapter<T, BaseViewHolder> adapter;
    /**
     * The only paging state; load reads it when building the request, so it has to be moved before
     * load is called.
     */
    protected final Page page = new Page();

    protected abstract String getTitleText();

    protected abstract void bindItem(BaseViewHolder helper, T item);

    /**
     * Empty by default; a subclass using the default load needs to return an endpoint name, as the
     * survey, collection and comment lists do.
     */
    protected String getListPath() {
        return "";
    }

    protected void onItemClick(T item) {
    }

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_user_list;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle(getTitleText());
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        refreshView = findViewById(R.id.refreshView);
        adapter = new BaseQuickAdapter<T, BaseViewHolder>(R.layout.tjuser_item_user_list, items) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, T item) {
                bindItem(helper, item);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> onItemClick(items.get(position)));
        refreshView.setLayoutManager(new LinearLayoutManager(this));
        refreshView.setAdapter(adapter);
        refreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setPageNo(0);
                load(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                load(true);
            }
        });
        refreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                refreshView.showLoading();
                page.setPageNo(0);
                load(false);
            }
        });
        refreshView.showLoading();
        load(false);
    }

    /**
     * 请求当前页
     */
    protected void load(final boolean more) {
        UserApi.getMemberList(getListPath(), page, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Result object = BaseJsonParser.getResult(result);
                if (object.isSuccess()) {
                    // A successful response replaces or appends rows via showPage; a
                    // server-reported failure is toasted and then handled like a network error.
                    showPage(parse(result), more);
                } else {
                    ToastUtils.showToast(object.getMsg());
                    loadFailed(more);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loadFailed(more);
            }
        });
    }

    @SuppressWarnings("unchecked")
    protected List<T> parse(String result) {
        // The cast is unchecked, so Java does not verify the elements; a subclass whose T differs
        // from getList's elements would fail only when a row is used as T, and needs its own
        // parse.
        return (List<T>) UserJsonParser.getList(result);
    }

    protected void showPage(List<T> list, boolean more) {
        // A response that arrives after the activity started finishing is dropped, so no views are
        // touched.
        if (isFinishing()) {
            return;
        }
        if (!more) {
            items.clear();
        }
        items.addAll(list);
        adapter.notifyDataSetChanged();
        if (items.isEmpty()) {
            refreshView.showNoData();
        } else {
            refreshView.hideStatusView();
        }
        // A short page means the end: with a page size of 10, 7 rows turn load-more off while 10
        // keep it on, so a full final page costs one more request that returns 0 rows.
        if (list.size() < page.getPageSize()) {
            refreshView.finishLoadMoreWithNoMoreData();
        } else {
            refreshView.finishRefreshAndLoadMore();
        }
    }

    private void loadFailed(boolean more) {
        if (isFinishing()) {
            return;
        }
        // Only load-more moves the page forward before requesting, so only it needs the rollback;
        // refresh and retry already sit at 0.
        if (more) {
            page.rollBackPage();
        }
        refreshView.finishRefreshAndLoadMore();
        // Rows already on screen stay; the error view appears only when there is nothing to show.
        if (items.isEmpty()) {
            refreshView.showNetError();
        }
    }

    /**
     * 内容类列表项：标题、时间、图片
     */
    protected void bindContent(BaseViewHolder helper, String title, String time, String imgUrl) {
        helper.setText(R.id.tv_title, title);
        helper.setText(R.id.tv_time, time);
        // The image view is hidden for a null or empty URL, yet loadImage is still called with
        // that URL.
        helper.setGone(R.id.iv_img, imgUrl == null || imgUrl.isEmpty());
        GlideUtils.loadImage(helper.getView(R.id.iv_img), imgUrl);
    }

    /**
     * 打开列表项对应的内容
     */
    protected void openContent(JSONObject item) {
        // optInt gives 0 for any missing key, so a row without, for example, contentType still
        // opens with 0 in that slot.
        TJAppProviderImplWrap.getInstance().handleOpenContent(this, new BaseContent(item.optInt("id"),
                item.optInt("contentId"), item.optInt("contentType"), item.optInt("fromFlag")));
    }
}
