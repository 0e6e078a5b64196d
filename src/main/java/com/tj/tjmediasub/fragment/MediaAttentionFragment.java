/*
 * Lists the current user's subscribed media accounts in a pull-to-refresh view with paging. Every
 * resume and every pull reloads from page one; load-more advances the page, and a failure rolls it
 * back. Tapping a row opens the account. Tapping its button goes through MediaSubUtils and removes
 * the row when the returned state is 0. A logged-out user gets an empty list and no request is
 * made.
 */
package com.tj.tjmediasub.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.function.handler.CallbackInterfaceMediaSub;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjmediasub.MediaSubUtils;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.adapter.MediaMySubListAdapter;
import com.tj.tjmediasub.bean.MediaFollowSubBean;
import com.tj.tjmediasub.http.MediaSubApi;
import com.tj.tjmediasub.http.MediaSubJsonParser;
import com.tj.tjmediasub.listeners.MyOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 我订阅的媒体号，点击已关注取消订阅；未登录时为空
 */
public class MediaAttentionFragment extends JBaseFragment {

    private SmartRefreshView mRefreshLayout;
    /**
     * Shared with the adapter, which reads this same list; SmartRefreshHelp fills it from
     * responses.
     */
    private List<MediaFollowSubBean> list = new ArrayList<>();
    private MediaMySubListAdapter adapter;
    private Page page = new Page();

    @Override
    protected int getLayout() {
        return R.layout.tjmedia_fragment_news_list;
    }

    @Override
    protected void initEventAndData() {
        mRefreshLayout = findViewById(R.id.srv_refresh);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MediaMySubListAdapter(mContext, list);
        adapter.setListener(new MyOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TJMediaSubProviderImplWrap.getInstance().launchMediaDetailActivity(mContext, adapter.getItem(position).getId());
            }
        });
        adapter.setSubClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked button's tag is cast to MediaFollowSubBean, so the adapter must tag
                // each button with its row's bean.
                final MediaFollowSubBean bean = (MediaFollowSubBean) v.getTag();
                MediaSubUtils.subscribe(mContext, bean.getId(), new CallbackInterfaceMediaSub() {
                    @Override
                    public void onComplete(boolean isSuccess, int subState) {
                        // A success with any state other than 0 leaves the row in place; only a
                        // state of 0 removes it.
                        if (isSuccess && subState == 0) {
                            adapter.notifyDataSetRemove(bean);
                            // Passing the shortened list lets the refresh helper settle the view
                            // now that a row is gone.
                            SmartRefreshHelp.finishRefresh(mRefreshLayout, list);
                        }
                    }
                });
            }
        });
        mRefreshLayout.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page.nextPage();
                requestData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up subscriptions changed on other screens.
        page.setFirstPage();
        requestData();
    }

    private void requestData() {
        // When the user is logged out, the list is emptied and the refresh is closed, so rows from
        // an earlier session are not left on screen.
        if (!User.getInstance().isLogined()) {
            list.clear();
            adapter.notifyDataSetChanged();
            SmartRefreshHelp.finishRefresh(mRefreshLayout, list);
            return;
        }
        MediaSubApi.getMemberSubscribeList(page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, MediaSubJsonParser.getMemberSubscribeList(result), list);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Undoes the nextPage from load-more, so the next attempt asks for the same page
                // again.
                page.rollBackPage();
                mRefreshLayout.finishRefreshAndLoadMore();
                mRefreshLayout.showNetError();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
