/*
 * Shows live rooms in a vertical swipe pager, starting with the room it was launched for and
 * adding more rooms from a paged server list. jumpTo packs the launch extras. initEventAndData
 * reads them, seeds mLiveBeanList with that room and sends the first page request. showListData
 * changes mLiveBeanList, the list handed to the adapter, in place and then notifies the adapter: a
 * first-page reply replaces the seeded room, and later pages append. Paging runs through
 * SmartRefreshLayout load-more, and mRetryCurrentPage makes the request after a failed later page
 * ask for that same page again.
 */
package com.ralralia.zaihezhou.ui.liveroom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.api.Api;
import com.ralralia.zaihezhou.api.JsonParser;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.ui.liveroom.adapter.LiveRoomVerticalAdapter;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class LiveRoomVerticalActivity extends JBaseActivity {
    /**
     * Id of the launch room, also sent with every page request.
     */
    private int mTopLiveRoomId;
    private SmartRefreshLayout smartRefreshLayout;
    private ViewPager2 viewPager;
    private String draftTitle;
    private String keyWord;
    private String isOriginal;
    private String columnName;
    private String content_type;
    private String shareUrl;

    private ArrayList<RainbowBean> mLiveBeanList = new ArrayList<>();
    private Page mPage = new Page();
    /**
     * Set when a later page fails, so the next load-more repeats that page instead of skipping it.
     * Each refresh and each load-more clears it.
     */
    private boolean mRetryCurrentPage;
    private LiveRoomVerticalAdapter liveRoomVerticalAdapter;

    /**
     * The extra keys here must match the ones initEventAndData reads; a missing id reads back as
     * 0.
     */
    public static void jumpTo(Context context, int liveRoomId,int liveRoomCountId, String liveRoomUrl, Content content) {
        Intent intent = new Intent(context, LiveRoomVerticalActivity.class);
        intent.putExtra("liveRoomId", liveRoomId);
        intent.putExtra("liveRoomCountId", liveRoomCountId);
        intent.putExtra("liveRoomUrl", liveRoomUrl);
        intent.putExtra("EXTRA_CONTENT_DATA", content);
        context.startActivity(intent);
        // overridePendingTransition exists only on Activity, so a context that is not an activity
        // starts the screen without the fade.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    @Override
    protected void initEventAndData() {
        // 关闭
        findViewById(R.id.btn_live_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        viewPager = findViewById(R.id.short_video_viewpager);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        liveRoomVerticalAdapter = new LiveRoomVerticalAdapter(this);
        liveRoomVerticalAdapter.setLiveBeanList(mLiveBeanList);
        viewPager.setAdapter(liveRoomVerticalAdapter);

        // Pull-to-refresh is turned off, so new pages arrive through load-more.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRetryCurrentPage = false;
                mPage.setFirstPage();
                loadLiveData(false);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: page 3 fails and the flag is set. The next load-more skips nextPage and
                // asks for page 3 again, and after that paging advances normally.
                if (!mRetryCurrentPage) {
                    mPage.nextPage();
                }
                mRetryCurrentPage = false;
                loadLiveData(false);
            }
        });

        mTopLiveRoomId = getIntent().getIntExtra("liveRoomId",0);
        int liveRoomCountId = getIntent().getIntExtra("liveRoomCountId",0);
        String liveRoomUrl = getIntent().getStringExtra("liveRoomUrl");
        // Seed item, so the launch room shows at once, before any server reply.
        RainbowBean rainbowBean = new RainbowBean(mTopLiveRoomId, liveRoomCountId,TypeContent.LIVEROOM.value(),0);
        rainbowBean.setLiveRoomUrl(liveRoomUrl);
        mLiveBeanList.add(rainbowBean);
        liveRoomVerticalAdapter.notifyDataSetChanged();
        // Each selected page resumes the live detail of the fragment at the pager's current item.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                resumeLiveVideo();
            }
        });
        // The initial request uses the first page of mPage, so its reply goes through the replace
        // branch of showListData.
        loadLiveData(false);
    }

    public void resumeLiveVideo(){
        // Nothing is resumed once the activity is finishing.
        if(isFinishing()){
            return;
        }
        // A null fragment for the current position is skipped, and any exception from the lookup
        // is dropped.
        try {
            int currentItem = viewPager.getCurrentItem();
            LiveRoomVerticalFragment itemFragment = liveRoomVerticalAdapter.getItemFragment(currentItem);
            if(itemFragment != null){
                itemFragment.resumeLiveDetail();
            }
        }catch (Exception e){

        }
    }

    @Override
    protected void initStatusBar() {
        // A transparent status bar with fitsSystemWindows off lets the pager draw beneath the
        // status bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .fitsSystemWindows(false)
                .init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_live_room_vertical_layout;
    }

    /**
     * 请求直播数据
     */
    private void loadLiveData(boolean isShowDialog) {
        try {
            Api.listLiveRoomVerticalList(mTopLiveRoomId, mPage,new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Both finish calls run on every success, so one handler serves both the
                    // initial or refresh request and load-more.
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                    List<RainbowBean> rainbowBeanList = JsonParser.listRainbowLiveRoom(result,"直播");
                    showListData(smartRefreshLayout, mPage, liveRoomVerticalAdapter, rainbowBeanList, mLiveBeanList);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Passing false marks the refresh or load-more attempt as failed.
                    smartRefreshLayout.finishRefresh(false);
                    smartRefreshLayout.finishLoadMore(false);
                    // Only later pages set the retry flag; a first-page failure leaves it unset.
                    if (!mPage.isFirstPage()) {
                        mRetryCurrentPage = true;
                    }
                    ToastUtils.showToast("加载失败");
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public void showListData(SmartRefreshLayout smartRefreshLayout, Page page, RecyclerView.Adapter adapter, List data, List arraylist) {
        // The first page replaces the whole list, including the seeded launch room. An empty reply
        // leaves the pager empty and shows a toast. setNoMoreData(false) reopens load-more after
        // an earlier end of data.
        if (page.isFirstPage()) {
            smartRefreshLayout.setNoMoreData(false);
            //首页
            if (data == null || data.size() == 0) {
                arraylist.clear();
                if (smartRefreshLayout != null) {
                    ToastUtils.showToast("暂无数据");
                }
            } else {
                //先清空旧数据
                arraylist.clear();

                //填充主数据
                arraylist.addAll(data);
            }
            adapter.notifyDataSetChanged();
            updateVideoDetailFragment();
        } else {
            int sizeBefortAdd = arraylist.size();
            if (data == null || data.size() == 0) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                // Example: with a page size of 10, a reply of 4 rooms is appended and load-more is
                // then closed, while a reply of exactly 10 keeps it open.
                if (data.size() < page.getPageSize()) {
                    //没有更多数据
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                arraylist.addAll(data);
            }
            updateVideoDetailFragment();
            adapter.notifyDataSetChanged();
        }
    }

    private void updateVideoDetailFragment() {
        if (mLiveBeanList == null || mLiveBeanList.size() == 0) {
            return;
        }
        for (int i = 0; i < mLiveBeanList.size(); i++) {
            LiveRoomVerticalFragment item = liveRoomVerticalAdapter.getItemFragment(i);
        }
    }



}
