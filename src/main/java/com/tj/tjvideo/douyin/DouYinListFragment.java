/*
 * Lists one column's feed as a two-column staggered grid with pull-to-refresh and load-more, both
 * sharing one Page cursor. Refresh resets the cursor to the first page and load-more advances it
 * before each request. Results replace the list on the first page and are appended after that.
 * Tapping an item opens the full-screen vertical player for the same column, passing the page size
 * and the tapped position.
 */
package com.tj.tjvideo.douyin;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjvideo.R;
import com.tj.tjvideo.http.VideoApi;
import com.tj.tjvideo.http.VideoParse;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class DouYinListFragment extends JBaseFragment {
    private DouYinListAdapter douYinListAdapter;
    private int column;
    private SmartRefreshView mSrvRefresh;
    /**
     * This one cursor is shared by refresh, load-more and the item click, which reads its page
     * size.
     */
    private Page page = new Page();

    public static Fragment newInstance(int column) {
        Bundle bundle = new Bundle();
        bundle.putInt("COLUMN", column);

        DouYinListFragment fragment = new DouYinListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjvideo_fragment_douyin_list;
    }

    @Override
    protected void initEventAndData() {
        mSrvRefresh = findViewById(R.id.srv_refresh);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments the column stays 0, and loadData then sends no request at all.
            column = bundle.getInt("COLUMN", 0);
        }
        douYinListAdapter = new DouYinListAdapter(null);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mSrvRefresh.setLayoutManager(staggeredGridLayoutManager);
        mSrvRefresh.setAdapter(douYinListAdapter);
        mSrvRefresh.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets to the first page, so the successful result replaces the list
                // rather than appending to it.
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The cursor is advanced before the request, and onError rolls it back if the
                // request fails.
                page.nextPage();
                loadData();
            }
        });
        douYinListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The cast assumes the adapter's backing list is an ArrayList.
                ArrayList<RainbowBean> dataList = (ArrayList<RainbowBean>) adapter.getData();
                if ((dataList != null) && (dataList.size() > 0)) {
                    RainbowBean bean = dataList.get(position);
                    if (bean == null) {
                        return;
                    }
                    // The absolute position is sent along with the page size, and the detail
                    // screen splits it into a page number and an offset. For example, position 25
                    // with size 10 becomes page 2 and offset 5.
                    DouYinVideoVerticalDetail.launchActivity(mContext, column, page.getPageSize(), position);
                }
            }
        });
        mSrvRefresh.showLoading();
        loadData();
    }

    private void loadData() {
        if (column > 0) {
            VideoApi.getColumnHomePageDataV1(column, page, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    List<RainbowBean> rainbowVideoBeans = VideoParse.getColumnRainbowData(s);
                    // An empty or unparsable response leaves the current list unchanged.
                    if (rainbowVideoBeans != null && rainbowVideoBeans.size() > 0) {
                        if (page.isFirstPage()) {
                            douYinListAdapter.setList(rainbowVideoBeans);
                        } else {
                            douYinListAdapter.addData(rainbowVideoBeans);
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // Rolls the cursor back after a failure, balancing the nextPage call made
                    // before a load-more request.
                    page.rollBackPage();
                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {
                    // This runs after both success and error, so the refresh and load-more
                    // indicators always stop and reflect the current data.
                    SmartRefreshHelp.finishRefresh(mSrvRefresh, douYinListAdapter.getData());
                }
            });
        }
    }

}
