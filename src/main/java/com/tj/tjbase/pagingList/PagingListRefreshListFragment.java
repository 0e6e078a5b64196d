/*
 * Base fragment for a pull-to-refresh list that loads fixed-size pages over POST. initEventAndData
 * resets the page number and builds PagingListViewWrap before the subclass's initView runs.
 * reloadData cancels the tracked request and restarts at the first page, while loadMoreData
 * advances pageNo before requesting. Each reply goes to handleResult, which merges rows into the
 * subclass's list and switches the wrap between empty, error, list and no-more-data views. A
 * failed load-more steps pageNo back, so the same page is asked for again on the next load-more.
 */
package com.tj.tjbase.pagingList;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.R;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.utils.ToastUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.List;
import java.util.Map;

/**
 * 分页刷新列表：向getRequestServerUrl()提交getRequestBodyMap()及页码pageNo、每页条数pageSize，
 * 由getCommonResultBody()解析本页数据，追加到getViewListData()后刷新列表
 */
public abstract class PagingListRefreshListFragment extends JBaseFragment implements PagingListViewInterface {
    /** 每页条数 */
    public static final int PAGE_SIZE = 20;

    protected RecyclerView.Adapter adapter;
    /**
     * Built in initEventAndData and used by every reply handler, so no request may start before
     * that method has run.
     */
    private PagingListViewWrap pagingListViewWrap;
    /**
     * Page being requested. It is set to getFirstPageNo() on reload, raised before a load-more
     * request, and lowered back when that request fails.
     */
    private int pageNo;
    /**
     * Handle of the latest request only; each new request overwrites it.
     */
    private Callback.Cancelable cancelable;

    /** 页面布局，其中需含id为paginglist_container的容器 */
    protected abstract int getContentViewId();

    /** 视图创建后调用，子类在此调用reloadData()开始加载 */
    protected abstract void initView();

    /**
     * Extra form fields for every page request. The map may be null, and entries with null values
     * are left out.
     */
    public abstract Map<String, String> getRequestBodyMap();

    public abstract String getRequestServerUrl();

    /** 列表显示的数据，每页结果追加到其中 */
    public abstract List getViewListData();

    /**
     * Parses a raw reply. It may return null or throw, and handleResult treats both as a failed
     * load.
     */
    public abstract CommonResultBody<CommomResultList> getCommonResultBody(String result);

    /**
     * Receives this fragment so the adapter can hand its item calls back to it, as
     * BaseRainbowPagingListAdapter does.
     */
    public abstract RecyclerView.Adapter getAdapter(PagingListViewInterface pagingListViewInterface);

    @Override
    protected int getLayout() {
        return getContentViewId();
    }

    @Override
    protected void initEventAndData() {
        // Set before the wrap and initView exist, so a first reloadData or getPageNo call from
        // initView sees the first page.
        pageNo = getFirstPageNo();
        pagingListViewWrap = new PagingListViewWrap(mContext, this);
        initView();
    }

    @Override
    public void onDestroyView() {
        // Stops a pending reply once the view is gone. The callbacks also check isAdded.
        if (cancelable != null) {
            cancelable.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public ViewGroup getContainerView() {
        return findViewById(R.id.paginglist_container);
    }

    @Override
    public int getItemSpanCount() {
        // Defaults are one column, refresh and load-more both on, the default header and a single
        // view type. Subclasses override whichever they need.
        return 1;
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return getAdapter(this);
    }

    @Override
    public boolean isCanRefresh() {
        return true;
    }

    @Override
    public boolean isCanLoadMore() {
        return true;
    }

    @Override
    public PagingRefreshHeader getPagingRefreshHeader() {
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /** 第一页的页码 */
    public int getFirstPageNo() {
        // Override this when the server counts pages from 1. Both creation and reload start from
        // this value.
        return 0;
    }

    /** 当前请求的页码 */
    public int getPageNo() {
        return pageNo;
    }

    public RecyclerView getRecyclerView() {
        // Null before initEventAndData has built the wrap.
        return pagingListViewWrap == null ? null : pagingListViewWrap.getRecyclerView();
    }

    @Override
    public void reloadData() {
        // Cancelling first keeps an older reply, for example a slower load-more of page 3, from
        // being merged into the freshly reloaded list.
        if (cancelable != null) {
            cancelable.cancel();
        }
        pageNo = getFirstPageNo();
        requestData(false);
    }

    @Override
    public void loadMoreData() {
        // Raised before the request so requestData sends the next page. For example, pageNo 2
        // becomes 3, and a network error returns it to 2 so the next load-more asks for page 3
        // again.
        pageNo++;
        requestData(true);
    }

    /** 每次加载结束(列表已刷新)后调用 */
    public void notifyLoadListEnd() {
    }

    private void requestData(final boolean isLoadMore) {
        // A new RequestParams is built for each call, so fields from an earlier page never carry
        // over.
        RequestParams params = new RequestParams(getRequestServerUrl());
        Map<String, String> body = getRequestBodyMap();
        if (body != null) {
            for (Map.Entry<String, String> entry : body.entrySet()) {
                // Entries with a null value are left out of the request.
                if (entry.getValue() != null) {
                    params.addBodyParameter(entry.getKey(), entry.getValue());
                }
            }
        }
        // The paging fields go after the subclass's fields, both as strings, with pageSize fixed
        // at PAGE_SIZE.
        params.addBodyParameter("pageNo", String.valueOf(pageNo));
        params.addBodyParameter("pageSize", String.valueOf(PAGE_SIZE));
        // The handle is kept so reloadData and onDestroyView can cancel this request.
        cancelable = x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A reply may arrive after the fragment is detached. In that case its views and
                // list are not touched.
                if (!isAdded()) {
                    return;
                }
                handleResult(result, isLoadMore);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (!isAdded()) {
                    return;
                }
                // A failed load-more steps the page back and finishes the foot (true). A failed
                // reload shows the full error view only when nothing is on screen yet. Otherwise
                // it keeps the old rows and finishes the head (false).
                if (isLoadMore) {
                    pageNo--;
                    pagingListViewWrap.updateListHeadOrFootView(true);
                } else if (getViewListData().isEmpty()) {
                    pagingListViewWrap.updateErrorView();
                } else {
                    pagingListViewWrap.updateListHeadOrFootView(false);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // A cancelled load-more still finishes the foot so it does not stay in its loading
                // state. A cancelled reload leaves the views as they are.
                if (isAdded() && isLoadMore) {
                    pagingListViewWrap.updateListHeadOrFootView(true);
                }
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void handleResult(String result, boolean isLoadMore) {
        // A parse exception is caught and leaves body null, so a malformed reply takes the same
        // path as a suc other than "1".
        CommonResultBody<CommomResultList> body = null;
        try {
            body = getCommonResultBody(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same fallbacks as onError, except that an empty list shows the server-error view
        // instead. The server's message, when present, is shown as a toast.
        if (body == null || !"1".equals(body.getSuc())) {
            if (isLoadMore) {
                pageNo--;
                pagingListViewWrap.updateListHeadOrFootView(true);
            } else if (getViewListData().isEmpty()) {
                pagingListViewWrap.updateServerErrorView();
            } else {
                pagingListViewWrap.updateListHeadOrFootView(false);
            }
            if (body != null && !TextUtils.isEmpty(body.getMessage())) {
                ToastUtils.showToast(body.getMessage());
            }
            return;
        }
        // Null data or a null list counts as an empty page. The list is still cleared on reload,
        // so a reload that returns nothing ends in the empty view.
        List pageList = body.getData() == null ? null : body.getData().getList();
        List viewList = getViewListData();
        if (!isLoadMore) {
            viewList.clear();
        }
        if (pageList != null) {
            viewList.addAll(pageList);
        }
        int total = 0;
        if (body.getData() != null) {
            try {
                // total arrives as a string. Null or non-numeric text throws NumberFormatException
                // and is treated as unknown (0).
                total = Integer.parseInt(body.getData().getTotal());
            } catch (NumberFormatException e) {
                total = 0;
            }
        }
        // More pages exist when this page had rows and either total is unknown or the list is
        // still short of it. With total 45, two pages of 20 give 40, which is below 45, so paging
        // continues. A third page of 5 gives 45, which is not below 45, so paging ends. With total
        // 0, only an empty page ends it.
        boolean hasMore = pageList != null && !pageList.isEmpty() && (total <= 0 || viewList.size() < total);

        // An empty merged list shows the empty view and skips the no-more-data foot.
        if (viewList.isEmpty()) {
            pagingListViewWrap.updateEmptyView();
        } else {
            pagingListViewWrap.updatelistView();
            pagingListViewWrap.updateListHeadOrFootView(isLoadMore);
            if (!hasMore) {
                pagingListViewWrap.updateListFootViewWithNoMoreData();
            }
        }
        // Runs only after a successful reply, once the views are updated. Failures return earlier
        // without calling it.
        notifyLoadListEnd();
    }
}
