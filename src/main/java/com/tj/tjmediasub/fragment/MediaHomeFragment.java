/*
 * Two-pane media home, with a category list on the left and a paged, refreshable list of that
 * category's accounts on the right. Categories load first. Selecting a category, which happens to
 * the first one automatically, resets paging and loads its accounts. A selection counter tags each
 * account request so replies for a category the user has already left are dropped. Subscribe taps
 * go through MediaSubUtils and update the tapped row in place.
 */
package com.tj.tjmediasub.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.function.handler.CallbackInterfaceMediaSub;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjmediasub.MediaSubUtils;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.adapter.MediaCategoryItemAdapter;
import com.tj.tjmediasub.adapter.MediaSelfChannelListAdapter;
import com.tj.tjmediasub.bean.MediaSelfCategoryBean;
import com.tj.tjmediasub.bean.MediaSelfFreChannelBean;
import com.tj.tjmediasub.http.MediaSubApi;
import com.tj.tjmediasub.http.MediaSubJsonParser;
import com.tj.tjmediasub.listeners.MyOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 媒体号首页：左侧分类，右侧分类下的媒体号及订阅按钮
 */
public class MediaHomeFragment extends JBaseFragment {

    private RecyclerView rvCategory;
    private SmartRefreshView srvChannel;
    private List<MediaSelfCategoryBean> categoryList = new ArrayList<>();
    private List<MediaSelfFreChannelBean> channelList = new ArrayList<>();
    private MediaCategoryItemAdapter categoryAdapter;
    private MediaSelfChannelListAdapter channelAdapter;
    private Page page = new Page();
    /**
     * The category whose accounts are requested. It is set only in selectCategory and read by
     * loadChannels.
     */
    private int categoryId;
    /**
     * Increases on each selection. loadChannels copies it before a request and compares it on
     * reply to spot stale replies.
     */
    private int categorySelection;

    @Override
    protected int getLayout() {
        return R.layout.tjmedia_fragment_media_home;
    }

    @Override
    protected void initEventAndData() {
        rvCategory = findViewById(R.id.rv_category);
        srvChannel = findViewById(R.id.srv_channel);
        rvCategory.setLayoutManager(new LinearLayoutManager(mContext));
        categoryAdapter = new MediaCategoryItemAdapter(mContext, categoryList);
        categoryAdapter.setmOnItemClickListener(new MyOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectCategory(position);
            }
        });
        rvCategory.setAdapter(categoryAdapter);

        srvChannel.setLayoutManager(new LinearLayoutManager(mContext));
        channelAdapter = new MediaSelfChannelListAdapter(mContext, channelList);
        channelAdapter.setListener(new MyOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TJMediaSubProviderImplWrap.getInstance().launchMediaDetailActivity(mContext, channelAdapter.getItem(position).getId());
            }
        });
        channelAdapter.setSubClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's tag is cast to MediaSelfFreChannelBean, so the channel adapter must
                // tag each button with its row's bean.
                final MediaSelfFreChannelBean bean = (MediaSelfFreChannelBean) v.getTag();
                MediaSubUtils.subscribe(mContext, bean.getId(), new CallbackInterfaceMediaSub() {
                    @Override
                    public void onComplete(boolean isSuccess, int subState) {
                        if (isSuccess) {
                            // When the callback arrives, the row is found by looking the bean up
                            // in channelList, then updated with the returned state.
                            channelAdapter.notifyDataSubscribe(channelList.indexOf(bean), subState);
                        }
                    }
                });
            }
        });
        srvChannel.setAdapter(channelAdapter);
        srvChannel.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page.setFirstPage();
                loadChannels();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // nextPage moves ahead before the request, and onError rolls it back if the load
                // fails.
                page.nextPage();
                loadChannels();
            }
        });
        // hideLoading is called only from loadChannels' onFinished.
        srvChannel.showLoading();
        loadCategories();
    }

    private void selectCategory(int position) {
        // Exactly one category ends up checked, the one at position, and all others are cleared.
        // The position must lie within categoryList.
        for (int i = 0; i < categoryList.size(); i++) {
            categoryList.get(i).setCheck(i == position);
        }
        categoryAdapter.notifyDataSetChanged();
        categoryId = categoryList.get(position).getId();
        // Raising the counter before loading marks any request still in flight for the previous
        // category as stale.
        categorySelection++;
        page.setFirstPage();
        loadChannels();
    }

    private void loadCategories() {
        MediaSubApi.getSelfCategoryList(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                categoryList.clear();
                categoryList.addAll(MediaSubJsonParser.getSelfCategoryList(result));
                // With no categories, no account request is made, so the refresh view is closed
                // against the still-empty channel list.
                if (categoryList.isEmpty()) {
                    categoryAdapter.notifyDataSetChanged();
                    SmartRefreshHelp.finishRefresh(srvChannel, channelList);
                } else {
                    // Selecting the first category both marks it checked and starts loading its
                    // first account page.
                    selectCategory(0);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                srvChannel.showNetError();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void loadChannels() {
        // Example: the user picks category A (counter 1), then B (counter 2) before A replies. A's
        // reply carries 1, fails the check and is ignored, so it cannot overwrite B's list.
        final int requestSelection = categorySelection;
        MediaSubApi.getSelfFreChannelList(categoryId, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (requestSelection != categorySelection) {
                    return;
                }
                // The parser returns an empty list rather than null on failure, so this call
                // always receives a list.
                SmartRefreshHelp.showListData(srvChannel, page, channelAdapter, MediaSubJsonParser.getSelfFreChannelList(result), channelList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (requestSelection != categorySelection) {
                    return;
                }
                // Rollback happens only for current replies, so a stale failure leaves the page of
                // the newer selection alone.
                page.rollBackPage();
                srvChannel.finishRefreshAndLoadMore();
                srvChannel.showNetError();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // This runs for stale replies too, since it has no selection check.
                srvChannel.hideLoading();
            }
        });
    }
}
