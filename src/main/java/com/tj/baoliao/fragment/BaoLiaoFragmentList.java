/*
 * Shows a paged list of BaoLiaoListBean items in a SmartRefreshView, fed by one of two list
 * endpoints. The factory stores a tag id and a flag in the arguments. initView reads them, binds
 * an adapter over the shared mList and loads the first page. Pull-to-refresh resets the shared
 * Page and load-more advances it before each request. Both request paths move the page back with
 * rollBackPage when a request fails, and they hand successful data and the end of the refresh to
 * SmartRefreshHelp.
 */
package com.tj.baoliao.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.baoliao.R;
import com.tj.baoliao.adapter.BaoLiaoListAdapter;
import com.tj.baoliao.http.BaoLiaoApi;
import com.tj.baoliao.http.BaoLiaoPaser;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.route.tjbaoliao.bean.BaoLiaoListBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class BaoLiaoFragmentList extends JBaseFragment {
    SmartRefreshView mRefreshLayout;

    /**
     * Paging cursor shared by both request paths: setFirstPage or nextPage runs before each
     * request, and rollBackPage runs when the request fails.
     */
    private Page page = new Page();
    private int selectedTagsId;
    /**
     * Backing list that the adapter is built over. showListData receives it to merge results, and
     * its size decides whether a failure shows the network-error view.
     */
    private List<BaoLiaoListBean> mList = new ArrayList<>();
    /**
     * Passed with the longitude to the non-self endpoint only. Nothing in this class assigns
     * either value.
     */
    private double latitude;  //纬度
    private double longitude; //经度
    private BaoLiaoListAdapter baoLiaoAdapter;
    private boolean isFromSelf;

    /**
     * 栏目
     */
    public static BaoLiaoFragmentList setBaoLiaoListFragment(int selectedTagsId, boolean isFromSelf) {
        BaoLiaoFragmentList fragment = new BaoLiaoFragmentList();
        Bundle bundle = new Bundle();
        bundle.putInt("SELECTED_TAGS_ID", selectedTagsId);
        bundle.putBoolean("IS_FROMSELF", isFromSelf);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjbaoliao_fragment_bao_liao_list;
    }

    @Override
    protected void initEventAndData() {

        initView();
    }

    private void initView() {
        Bundle bundle = getArguments();
        // Without arguments the tag id stays 0 and isFromSelf stays false, so the fragment uses
        // the non-self endpoint.
        if (bundle != null) {
            selectedTagsId = bundle.getInt("SELECTED_TAGS_ID");
            isFromSelf = bundle.getBoolean("IS_FROMSELF");
        }
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.smartRefreshView);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is given mList itself, so the changes showListData makes to mList are what
        // the adapter displays.
        baoLiaoAdapter = new BaoLiaoListAdapter(mContext, BaoLiaoListAdapter.MAIN_LIST, mList);
        mRefreshLayout.setAdapter(baoLiaoAdapter);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The self branch passes true, so the loading view shows on every refresh and
                // load-more. The other branch passes false and shows it only on the initial load
                // further down.
                if (isFromSelf) {
                    page.setFirstPage();
                    requestDataSelf(true);
                } else {
                    page.setFirstPage();
                    requestData(false);
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (isFromSelf) {
                    page.nextPage();
                    requestDataSelf(true);
                } else {
                    page.nextPage();
                    requestData(false);
                }
            }
        });

        // Initial load: both paths start from the first page with the loading view shown.
        if (isFromSelf) {
            page.setFirstPage();
            requestDataSelf(true);
        } else {
            page.setFirstPage();
            requestData(true);
        }
    }

    /**
     * 爆料列表 全部
     */
    private void requestData(boolean isShowLoading) {
        if (isShowLoading) {
            mRefreshLayout.showLoading();
        }

        // The non-self endpoint takes coordinates, the tag id and the current page.
        BaoLiaoApi.listDiscloseMaterialByPublishAndmemberId(longitude, latitude, selectedTagsId, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A reply that parses as unsuccessful keeps the current items and only moves the
                // page back. onFinished still ends the refresh.
                if (BaoLiaoPaser.getResult(result).isSuccess()) {
                    List<BaoLiaoListBean> data = BaoLiaoPaser.getPublishBaoLiaoList(result);
                    SmartRefreshHelp.<BaoLiaoListBean>showListData(mRefreshLayout, page, baoLiaoAdapter, data, mList);
                } else {
                    page.rollBackPage();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Moving the page back lets the next load-more ask for the same page again. The
                // error view appears only when nothing has loaded yet, so a failed load-more keeps
                // the rows already shown.
                page.rollBackPage();
                if (mList.size() == 0) {
                    mRefreshLayout.showNetError();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel, so the refresh and
                // load-more indicators stop on every outcome.
                SmartRefreshHelp.finishRefresh(mRefreshLayout, mList);
            }
        });
    }

    /**
     * 爆料列表 自己
     */
    private void requestDataSelf(boolean isShowLoading) {
        if (isShowLoading) {
            mRefreshLayout.showLoading();
        }

        // The self endpoint takes only the tag id and the page, without coordinates.
        BaoLiaoApi.listDiscloseMaterialByFreChannelId(selectedTagsId, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (BaoLiaoPaser.getResult(result).isSuccess()) {
                    List<BaoLiaoListBean> data = BaoLiaoPaser.getPublishBaoLiaoList(result);
                    SmartRefreshHelp.<BaoLiaoListBean>showListData(mRefreshLayout, page, baoLiaoAdapter, data, mList);
                } else {
                    page.rollBackPage();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Same failure handling as the non-self path: move the page back, and show the
                // network error only while the list is empty.
                page.rollBackPage();
                if (mList.size() == 0) {
                    mRefreshLayout.showNetError();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                SmartRefreshHelp.finishRefresh(mRefreshLayout, mList);
            }
        });
    }
}
