/*
 * Shows a paged, pull-to-refresh list of guest comments for one live room, with inline video
 * playback and a popup of guest details. onViewCreated sets up the video helper, views, adapter
 * and popups, then loads the first page. Refresh, load-more, a change of list order and a
 * 30-second timer all go through the shared Page and loadDate, which replaces or extends the
 * adapter's contents. The timer is posted in onResume and removed in onPause and onDestroy.
 * Scrolling releases a playing video once its row leaves the visible range, unless the player is
 * full screen.
 */
package com.ralralia.zaihezhou.ui.liveroom;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.api.Api;
import com.ralralia.zaihezhou.api.JsonParser;
import com.ralralia.zaihezhou.bean.Comment;
import com.ralralia.zaihezhou.ui.base.BaseFragment;
import com.ralralia.zaihezhou.ui.liveroom.adapter.LiveRoomListAdapter;
import com.ralralia.zaihezhou.ui.liveroom.bean.LiveComment;
import com.ralralia.zaihezhou.ui.liveroom.listener.CommentListener;
import com.ralralia.zaihezhou.ui.liveroom.listener.OnClickImage;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Depends on BaseFragment for the context field. Callers should set the listeners before the view
 * is created, because initview passes their current values to the adapter.
 */
public class LiveRoomTabTemplate2Fragment extends BaseFragment {

    /**
     * Both keep these defaults only when there are no arguments. If a Bundle is present but lacks
     * a key, getInt returns 0 instead.
     */
    private int liveroomid = 0 ;
    private int styleType = 1 ;
    public LiveRoomListAdapter mAdapter;
    private Resources res;
    private PopupWindow pop , popbg;
    private View contentPopView;
    private LayoutInflater mInflater;
    private ViewPopHodlerTemplate viewPopHodler;
    /**
     * Refresh, load-more, order change and the timer all share this paging state, so whichever ran
     * last decides whether loadDate replaces or appends.
     */
    private Page page = new Page();
    /**
     * Sent as a cursor so the server returns comments after this id. "0" means the request starts
     * from the beginning.
     */
    private String speechId = "0";
    private OnClickImage onClickListenerBigImage;
    private CommentListener commentListener ;

    private LinearLayoutManager linearLayoutManager;
    private SmartRefreshView mRefreshLayout;

    /* 支持视频 */
    private GSYVideoHelper mGsyListVideoHelper;
    /* 视频配置 */
    private GSYVideoHelper.GSYVideoHelperBuilder mGsyListVideoHelperBuilder;

    /**
     * Polling interval in milliseconds, here 30 000, used both for the first post in onResume and
     * for each repost.
     */
    private int livePresenterTime = 30 * 1000;
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // The task reposts itself before it loads, so polling continues even if loadDate
                // throws. Only removeCallbacks in onPause or onDestroy stops it.
                handler.postDelayed(this, livePresenterTime);// 间隔livePresenterTime毫秒

                // Each tick reloads the first page, so the list is replaced rather than extended.
                page.setFirstPage();
                loadDate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * These three listeners only reach the adapter through initview, so setting them afterwards
     * has no effect on it.
     */
    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }
    private View.OnClickListener onClickListenerItemVoid;
    public void setOnClickListenerItemVoid(View.OnClickListener onClickListenerItemVoid) {
        this.onClickListenerItemVoid = onClickListenerItemVoid;
    }

    public void setOnClickListenerBigImage(OnClickImage onClickListenerBigImage) {
        this.onClickListenerBigImage = onClickListenerBigImage;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Kept for findview, which needs it for the inflater and the layout manager.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.tjlive_fragment_refesh, container, false);

        mRefreshLayout = (SmartRefreshView) rootView.findViewById(R.id.srv_refresh);

        return rootView;
    }

    /**
     * Order matters: the video helper must exist before findview hands it to the adapter, and
     * findview must create mAdapter and read roomId before loadDate and initview use them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initListSmallVideo();
        findview();
        loadDate();
        initview();
    }

    private void findview() {

        Bundle args = getArguments();
        if (args != null) {
            // Arguments are read here rather than in onCreate, so liveroomid is only valid from
            // this point on.
            liveroomid = args.getInt("roomId");
            styleType = args.getInt("styleType");
        }

        res = this.getResources();

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentPopView = mInflater.inflate(R.layout.live_room_detail_dialog_template_layout, null);
        pop = new PopupWindow(contentPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Popups are full screen, focusable and dismissed by an outside touch. A background
        // drawable is set so the outside-touch setting applies.
        pop.setBackgroundDrawable(new BitmapDrawable());
        // 使其聚焦
        pop.setFocusable(true);
        // 设置允许在外点击消失
        pop.setOutsideTouchable(true);
        // xUtils fills the holder's fields from the views in contentPopView that have matching
        // ids.
        viewPopHodler = new ViewPopHodlerTemplate();
        x.view().inject(viewPopHodler, contentPopView);

        // 创建背景蒙版
        View menuView = mInflater.inflate(R.layout.live_room_detail_dialog_bg_layout, null);
        // A second full-screen popup acting as a backdrop behind the detail popup. Both are shown
        // and dismissed together.
        popbg = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popbg.setBackgroundDrawable(new BitmapDrawable());
        // 使其聚焦
        popbg.setFocusable(true);
        // 设置允许在外点击消失
        popbg.setOutsideTouchable(true);


        linearLayoutManager = new LinearLayoutManager(context);

        //初始化RecyclerView
        mRefreshLayout.setLayoutManager(linearLayoutManager);

        //初始化适配器
        mAdapter = new LiveRoomListAdapter();

        // 为适配器设置GSY的视频辅助类及其配置
        mAdapter.setGsyListVideoHelper(mGsyListVideoHelper);
        // The adapter receives the same helper and builder created in initListSmallVideo, so all
        // rows share one player configuration.
        mAdapter.setGsyListVideoHelperBuilder(mGsyListVideoHelperBuilder);
        mAdapter.setStyleType(styleType);
        // Enables ordering in the adapter. A change of order is handled by the listener registered
        // in initview.
        mAdapter.setSupportOrder(true);
        mRefreshLayout.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadDate();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more only advances the page. loadDate then builds the cursor from the last
                // loaded item.
                page.nextPage();
                loadDate();
            }
        });

        // Tracks the visible range so the shared GSY player can be released when its row scrolls
        // away.
        mRefreshLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // For example, with rows 3 to 7 visible and a video playing at position 9, the
                // video is released if this list's tag owns it and the player is not full screen.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                //大于等于0说明有播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("LiveRoomViewGuestTemplateListHolder")
                            && (position < firstVisibleItem || position > lastVisibleItem)) {

                        //播放项滑出屏幕且不是全屏时释放视频
                        if (!GSYVideoManager.isFullState(getActivity())) {
                            // Rebinding every row after the release resets their player views to
                            // the idle state.
                            GSYVideoManager.releaseAllVideos();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops polling while the fragment is not visible.
        if (handler != null && runnable != null){
            //每次暂停时，取消 定时获取最新数据的  定时器
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling restarts on each resume. The first refresh comes one interval later, not at
        // once.
        if (handler != null && runnable != null){
            //重新开启定时获取最新数据的  定时器
            handler.postDelayed(runnable, livePresenterTime);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null && runnable != null){
            //销毁时，取消 定时获取最新数据的  定时器
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Builds the speechId cursor, calls the guest-review API and merges the result into the
     * adapter.
     */
    private void loadDate() {
        if (page.isFirstPage()) {
            speechId = "0";
        } else {
            List<LiveComment> mList = mAdapter.getmList();
            if (mList != null && mList.size() > 0) {
                // For example, if the last loaded comment has speechId 812, the next page asks for
                // comments after "812". If the list is empty, the previous cursor is kept.
                speechId = mList.get(mList.size() - 1).getSpeechId()+"";
            }
        }
        // Captured before the asynchronous call so the callback uses the page state of this
        // request, even if the Page changes before the reply arrives.
        final boolean firstPage = page.isFirstPage();
        try {
            // Passes the adapter's current list order, or 1 when there is no adapter.
            Api.listGuestReviewByLiveroomidAndSpeechId(liveroomid,speechId,page,mAdapter != null ? mAdapter.getListOrder() : 1, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    List<LiveComment> comments = JsonParser.listGuestReviewByLiveroomid(result);
                    // A first-page reply replaces the list. Any later page is appended after the
                    // current items.
                    if (firstPage) {
                        mAdapter.clear();
                    }
                    mAdapter.addContents(comments);
                    mAdapter.notifyDataSetChanged();
                }

                // Only the error view is shown. The data already in the adapter stays in place.
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    //数据加载失败的相关操作
                    mRefreshLayout.showNetError();
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                // Runs after both success and error, so the loading view and the refresh and
                // load-more spinners are always ended.
                @Override
                public void onFinished() {
                    //数据加载完成的相关操作
                    mRefreshLayout.hideLoading();
                    mRefreshLayout.finishRefreshAndLoadMore();
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Fills the guest popup asynchronously. The popup is already showing, so until onSuccess it
     * shows the previous guest's data. On error it clears that data.
     */
    private void loadDateGrDetail(int guestId) {

        try {
            Api.getGuestInfoByGuestid(guestId, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    Comment authenticationInfo = JsonParser.getGuestInfoByGuestid(result);

                    viewPopHodler.tv_guestName.setText(authenticationInfo.getMemberName());

                    // The role label is shown only when the role name is not empty, so rows for
                    // guests without a role take no space.
                    if (!TextUtils.isEmpty(authenticationInfo.getRoleName())) {
                        viewPopHodler.tv_roleName.setText(authenticationInfo.getRoleName());
                        viewPopHodler.tv_roleName.setVisibility(View.VISIBLE);
                    } else {
                        viewPopHodler.tv_roleName.setVisibility(View.GONE);
                    }
                    viewPopHodler.tv_description.setText(authenticationInfo.getText());

                    ImageLoaderInterface.imageLoader.displayImage(authenticationInfo.getMemberImg(),
                            viewPopHodler.photo_url, ImageLoaderInterface.optionsPhoto);

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    viewPopHodler.tv_guestName.setText("");
                    viewPopHodler.tv_roleName.setVisibility(View.GONE);
                    viewPopHodler.tv_description.setText("");
                    viewPopHodler.photo_url.setImageDrawable(null);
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

    /**
     * Registered as the touch interceptor of both popups.
     */
    private class OnTuch implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            pop.dismiss();
            popbg.dismiss();
            // Returning true consumes every touch, so a touch anywhere, including inside the
            // detail popup, only closes both popups.
            return true;
        }
    }

    /**
     * Must run after findview, because it uses mAdapter, pop and popbg.
     */
    private void initview() {
        mAdapter.setOnClickListener(new OnClickGrDetail(), onClickListenerItemVoid, onClickListenerBigImage, commentListener);
        // When the order changes, the list restarts from the first page with the new order.
        mAdapter.setOnOrderChangeListener(new LiveRoomListAdapter.OnOrderChangeListener() {
            @Override
            public void onOrderChange() {
                page.setFirstPage();
                loadDate();
            }
        });

        // 触摸弹窗时关闭弹窗及背景蒙版
        popbg.setTouchInterceptor(new OnTuch());
        pop.setTouchInterceptor(new OnTuch());
    }

    /**
     * 一些回调的处理
     */
    private void initListSmallVideo() {
        // 使用GSYVideoHelperBuilder统一设置视频播放和特性
        mGsyListVideoHelper = new GSYVideoHelper(getContext(), new BaseVideoPlayer(getContext()));
        // One builder holds the settings for every inline video: hidden action and status bars,
        // lock in full screen, caching while playing, no full-screen animation, and a tip when not
        // on Wi-Fi.
        mGsyListVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder()
                .setHideActionBar(true) // 默认false，是否隐藏ActionBar
                .setHideStatusBar(true) // 默认false，是否隐藏StatusBar
                .setNeedLockFull(true) // 默认false，全屏时是否锁屏
                .setCacheWithPlay(true) // 默认false，边播放边缓存
                .setShowFullAnimation(false) // 默认false，全屏是否有动画效果
                .setNeedShowWifiTip(true) // 默认false，非WIFI环境是否显示提示
                .setVideoAllCallBack(new GSYSampleCallBack() { // 默认null，播放行为所有事件回调
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }
                    // 小部件退出回调
                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        super.onQuitSmallWidget(url, objects);
                        if (mGsyListVideoHelper.getPlayPosition() >= 0) {
                            //当前播放的位置
                            int position = mGsyListVideoHelper.getPlayPosition();
                        }
                    }
                });
        // Links the builder to the helper. The adapter receives both in findview.
        mGsyListVideoHelper.setGsyVideoOptionBuilder(mGsyListVideoHelperBuilder);
    }


    /**
     * Click handler given to the adapter. It opens or closes the guest detail popup.
     */
    class OnClickGrDetail implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // A second click while the popup is open closes it and the backdrop instead of
            // reopening.
            if (pop.isShowing()) {
                pop.dismiss();
                popbg.dismiss();
            } else {
                // The clicked view's tag must hold the guest id as an Integer. Otherwise the cast
                // throws.
                int levelId = (int) view.getTag();
                loadDateGrDetail(levelId);
                // The backdrop is shown first so the detail popup, shown next, sits above it.
                popbg.showAtLocation(view, Gravity.TOP, 0, 0);
                // On API 24 and later the popup's height is limited to the space below the anchor.
                if (Build.VERSION.SDK_INT >= 24) {
                    Rect r = new Rect();
                    view.getGlobalVisibleRect(r);
                    // For example, a screen height of 1920 pixels with the anchor's visible bottom
                    // at 600 gives a popup height of 1320.
                    int h = view.getResources().getDisplayMetrics().heightPixels - r.bottom;
                    pop.setHeight(h);
                    pop.showAsDropDown(view, 0, 0);
                } else {
                    pop.showAsDropDown(view, 0, 0);
                }
            }

        }
    }

    /**
     * Holds the detail popup's views. The fields are set by injection in findview and updated by
     * loadDateGrDetail.
     */
    class ViewPopHodlerTemplate {

        @ViewInject(R.id.tv_guestName)
        private TextView tv_guestName;

        @ViewInject(R.id.tv_roleName)
        private TextView tv_roleName;

        @ViewInject(R.id.tv_description)
        private TextView tv_description;

        @ViewInject(R.id.photo_url)
        private ImageView photo_url;

    }

}
