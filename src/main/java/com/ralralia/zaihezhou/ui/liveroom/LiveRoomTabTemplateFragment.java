/*
 * Shows a live room's guest review list in a swipe-to-refresh, load-more list, and opens a guest
 * detail popup when a guest view in an item is tapped. Setup runs in a fixed order. findview reads
 * the arguments and builds the popups and the adapter, loadDate sends the first request, and
 * initview hands the listeners to the adapter. Paging state lives in page: refresh resets it,
 * load-more advances it, and loadDate turns it into a speech-id cursor taken from the adapter's
 * last item. The detail flow uses two full-screen popups, a background layer and the detail
 * window, and every path that closes one also closes the other.
 */
package com.ralralia.zaihezhou.ui.liveroom;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.api.Api;
import com.ralralia.zaihezhou.api.JsonParser;
import com.ralralia.zaihezhou.bean.Comment;
import com.ralralia.zaihezhou.ui.base.BaseFragment;
import com.ralralia.zaihezhou.ui.handler.CallbackHandle;
import com.ralralia.zaihezhou.ui.liveroom.adapter.LiveRoomListAdapter;
import com.ralralia.zaihezhou.ui.liveroom.bean.LiveComment;
import com.ralralia.zaihezhou.ui.liveroom.listener.CommentListener;
import com.ralralia.zaihezhou.ui.liveroom.listener.OnClickImage;
import com.ralralia.zaihezhou.view.LoadMoreRecyclerView;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 *定制化模版展示
 */
public class LiveRoomTabTemplateFragment extends BaseFragment {
    //直播间id
    private int liveroomid = 0;
    /**
     * Replaced by the "styleType" argument when arguments exist. Bundle.getInt returns 0 for a
     * missing key, so a bundle without that key gives 0, not this default of 1.
     */
    private int styleType = 1;
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.live_fragment_listView)
    private LoadMoreRecyclerView recyclerView;
    public LiveRoomListAdapter mAdapter;
    /**
     * Shared paging state. The refresh and load-more listeners change it before calling loadDate,
     * and loadDate reads it to choose the cursor and to decide whether to clear the list.
     */
    private Page page = new Page();
    //详情弹窗
    private PopupWindow pop;
    /**
     * Detail popup content, inflated without a parent in findview. Its subviews are bound into
     * viewPopHodler.
     */
    private View contentPopView;
    private Resources res;
    /**
     * Full-screen layer shown behind the detail popup. OnClickGrDetail opens it first, and it is
     * always closed together with pop.
     */
    private PopupWindow popbg;
    private LayoutInflater mInflater;
    private ViewPopHodlerTemplate viewPopHodler;
    private CommentListener commentListener;
    /**
     * Cursor sent with each request: "0" for the first page, otherwise the speech id of the last
     * item already in the adapter.
     */
    private String speechId = "0";

    /**
     * Must be called before the view is created, because initview passes the listener held at that
     * moment to the adapter, and later calls do not reach it.
     */
    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    private View.OnClickListener onClickListenerItemVoid;

    /**
     * Same timing rule as setCommentListener: only the value set before initview reaches the
     * adapter.
     */
    public void setOnClickListenerItemVoid(View.OnClickListener onClickListenerItemVoid) {
        this.onClickListenerItemVoid = onClickListenerItemVoid;
    }

    private OnClickImage onClickListenerBigImage;

    /**
     * Same timing rule as setCommentListener: only the value set before initview reaches the
     * adapter.
     */
    public void setOnClickListenerBigImage(OnClickImage onClickListenerBigImage) {
        this.onClickListenerBigImage = onClickListenerBigImage;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored before onViewCreated, where findview uses it to get the layout inflater.
        this.context = activity;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_resh, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters. findview creates mAdapter and reads the room id that loadDate needs, and
        // initview needs the adapter and the popups built by findview.
        findview();
        loadDate();
        initview();
    }

    private void findview() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key reads as 0, so a bundle without "roomId" requests room 0.
            liveroomid = bundle.getInt("roomId");
            styleType = bundle.getInt("styleType");
        }
        res = getResources();
        //主页面弹窗
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentPopView = mInflater.inflate(R.layout.live_room_detail_dialog_template_layout, null);
        pop = new PopupWindow(contentPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        viewPopHodler = new ViewPopHodlerTemplate();
        // xUtils fills the holder's @ViewInject fields by looking up their ids inside
        // contentPopView, which is how loadDateGrDetail reaches the popup views.
        x.view().inject(viewPopHodler, contentPopView);
        //弹窗背景
        View bgView = mInflater.inflate(R.layout.live_room_detail_dialog_bg_layout, null);
        popbg = new PopupWindow(bgView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popbg.setBackgroundDrawable(new BitmapDrawable());
        popbg.setFocusable(true);
        popbg.setOutsideTouchable(true);

        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLoadingComplatelable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new LiveRoomListAdapter();
        mAdapter.setStyleType(styleType);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 数据交互
     */
    private void loadDate() {
        // The first page restarts from "0" and later pages continue from the last loaded item. For
        // example, if the last loaded item has speech id 57, the next load-more sends "57". If a
        // later page finds the adapter empty, the previous cursor is kept.
        if (page.isFirstPage()) {
            speechId = "0";
        } else {
            List<LiveComment> lists = mAdapter.getmList();
            if (lists != null && lists.size() > 0) {
                speechId = String.valueOf(lists.get(lists.size() - 1).getSpeechId());
            }
        }
        final boolean firstPage = page.isFirstPage();
        try {
            Callback.CommonCallback<String> callback = new CallbackHandle(swipeRefreshLayout, recyclerView, page) {
                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    List<LiveComment> list = JsonParser.listGuestReviewByLiveroomid(s);
                    // The page is the one the request was sent for. A refresh resets the page
                    // before loading, so its result clears old items instead of appending.
                    if (firstPage) {
                        //首页
                        mAdapter.clear();
                    }
                    mAdapter.addContents(list);
                    mAdapter.notifyDataSetChanged();
                    if (null != LiveRoomTabTemplateFragment.this.recyclerView) {
                        LiveRoomTabTemplateFragment.this.recyclerView.notifyMoreFinish(list);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    super.onCancelled(cex);
                }

                @Override
                public void onFinished() {
                    // xUtils calls onFinished after success, error and cancel alike, so the
                    // refresh spinner stops whatever the outcome.
                    super.onFinished();
                    LiveRoomTabTemplateFragment.this.swipeRefreshLayout.setRefreshing(false);
                }
            };
            Api.listGuestReviewByLiveroomidAndSpeechId(liveroomid, speechId, page, 1, callback);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 蒙层弹窗详情
     */
    private void loadDateGrDetail(int id) {
        try {
            // The request is asynchronous, so the popup is already showing when the reply arrives.
            // Its fields keep the previous guest's values until onSuccess overwrites them.
            Api.getGuestInfoByGuestid(id, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    Comment comment = JsonParser.getGuestInfoByGuestid(s);
                    viewPopHodler.tv_guestName.setText(comment.getMemberName());
                    // The role line is set to GONE when the role is empty, so it takes no space in
                    // the popup.
                    if (!TextUtils.isEmpty(comment.getRoleName())) {
                        viewPopHodler.tv_roleName.setText(comment.getRoleName());
                        viewPopHodler.tv_roleName.setVisibility(View.VISIBLE);
                    } else {
                        viewPopHodler.tv_roleName.setVisibility(View.GONE);
                    }
                    viewPopHodler.tv_description.setText(comment.getText());
                    ImageLoaderInterface.imageLoader.displayImage(comment.getMemberImg(), viewPopHodler
                            .photo_url, ImageLoaderInterface.optionsPhoto);

                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // On failure both popups close, so no stale detail stays on screen.
                    pop.dismiss();
                    popbg.dismiss();

                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private void initview() {
        OnClickGrDetail onClickGrDetail = new OnClickGrDetail();
        // Passes the listener values current at this point, which is why the setters must be
        // called before the view is created.
        mAdapter.setOnClickListener(onClickGrDetail, onClickListenerItemVoid, onClickListenerBigImage, commentListener);
        // Both windows get the same interceptor, so a touch on either one closes both.
        popbg.setTouchInterceptor(new OnTuch());
        pop.setTouchInterceptor(new OnTuch());
    }


    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Reset before loadDate so the request sends cursor "0" and the reply replaces the
            // list instead of appending.
            page.setFirstPage();
            loadDate();
        }
    };

    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Advanced before loadDate so the reply is appended and the cursor comes from the last
            // loaded item.
            page.nextPage();
            loadDate();
        }
    };

    /**
     * 监听
     */
    private class OnTuch implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The interceptor runs before touches reach the popup content and returns true. Every
            // touch, inside or outside the detail, therefore closes both windows and is consumed.
            pop.dismiss();
            popbg.dismiss();
            return true;
        }
    }

    /**
     * 嘉宾详细点击事件
     */
    class OnClickGrDetail implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Tapping again while the detail is open closes it instead of reopening it.
            if (pop.isShowing()) {
                pop.dismiss();
                popbg.dismiss();
            } else {
                // The tapped view's tag must hold an Integer guest id. A null tag or a tag of
                // another type throws before any popup opens.
                loadDateGrDetail((Integer) v.getTag());
                // The background is shown first, so the detail window added after it sits above
                // it.
                popbg.showAtLocation(v, Gravity.TOP, 0, 0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Rect rect = new Rect();
                    v.getGlobalVisibleRect(rect);
                    // Example: a screen height of 1920 px and a tapped view whose bottom is at 600
                    // px give a popup 1320 px tall, filling the space from under the view to the
                    // bottom of the screen.
                    int h = v.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                    pop.setHeight(h);
                    pop.showAsDropDown(v, 0, 0);
                } else {
                    // Before N, the popup keeps the MATCH_PARENT height set in findview.
                    pop.showAsDropDown(v, 0, 0);
                }
            }
        }
    }

    /**
     * 详情弹窗相关
     */
    class ViewPopHodlerTemplate {
        /**
         * Filled by the injection in findview and null until then.
         */
        @ViewInject(R.id.photo_url)
        private ImageView photo_url;
        @ViewInject(R.id.tv_guestName)
        private TextView tv_guestName;
        @ViewInject(R.id.tv_roleName)
        private TextView tv_roleName;
        @ViewInject(R.id.tv_description)
        private TextView tv_description;
    }
}
