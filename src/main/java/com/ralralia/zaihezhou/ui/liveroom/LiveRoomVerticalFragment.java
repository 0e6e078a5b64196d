/*
 * Shows a live room in a vertical layout. It loads the room's details from the server, fills the
 * header with source, title, status and viewer count, and plays either the notification URL given
 * at creation or the room's related video URL. initEventAndData fixes the startup order: bind
 * views, configure the player, schedule the notification URL, then request details. The end of the
 * detail request starts a second request for like and view counts. Bottom buttons lead to
 * commenting, liking, flower gifts and sharing, and most do nothing until liveRoomContent is
 * filled; a successful gift also posts a barrage message over the websocket.
 */
package com.ralralia.zaihezhou.ui.liveroom;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.api.Api;
import com.ralralia.zaihezhou.api.JsonParser;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.ui.handler.OpenHandler;
import com.ralralia.zaihezhou.ui.liveroom.dialogflower.FlowerData;
import com.ralralia.zaihezhou.ui.liveroom.dialogflower.FlowerInfo;
import com.ralralia.zaihezhou.ui.liveroom.dialogflower.TjFlowerDialogBase;
import com.ralralia.zaihezhou.ui.liveroom.widget.LiveVerticalCommentView;
import com.ralralia.zaihezhou.utils.JSONObject;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.Top;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.top.TopCallbackInterface;
import com.tj.tjbase.function.top.TopHandler;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjreport.wrap.TJReportProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.NetworkType;
import com.tj.tjbase.utils.ShareAddScore;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.base.BaseVideoModel;
import com.tj.tjplayer.video.vod.vertical.VerticalVideoPlayer;
import com.tj.websocket.BarrageNodeContent;
import com.tj.websocket.BarrageNodeContentContent;
import com.tj.websocket.WebSocketService2;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;

/**
 * @description：直播详情竖版视频播放
 */
public class LiveRoomVerticalFragment extends JBaseFragment implements View.OnClickListener {

    /**
     * Pay type names compared with the payType given to addFlowersLog; a match skips the websocket
     * barrage push after a successful gift.
     */
    private static final String WXPAY = "WeChat";
    private static final String ZFBPAY = "Alipay";
    public static final String WXPAY_TYPE_REWARD  = "reward";//打赏
    public static final String WXPAY_TYPE_FLOWER   = "flower";//送花
    /**
     * 播放器
     */
    private RelativeLayout showLayoutLiveRoom;
    private RelativeLayout loading_layout;
    private ImageView ivLoading;
    /**
     * Model most recently handed to the player; resumeLiveDetail treats null here as no playable
     * source set up yet.
     */
    private BaseVideoModel vodVideoModel;
    private ImageView liveCover;
    private VerticalVideoPlayer livePlayer;
    //视频topView开始
    private View detailTopView;
    //头像
    private ImageView liveAvatarView;
    //来源
    private TextView liveSourceView;
    //直播game状态
    private TextView liveStateView;
    //标题
    private TextView liveTitleView;
    //参与人数
    private TextView liveCountView;
    //视频bottomView
    private View detailBottomView;

    /**
     * Room and count ids stored by newsInstance; a room id of zero or below makes the detail
     * request, the count request and liking return early.
     */
    private int liveRoomId;
    private int liveCountId;
    private LiveVerticalCommentView liveVerticalCommentView;
    private ImageView btnPraise;
    private View btnComment;
    private View btnGift;
    private View btnIntroduce;
    private View btnBottomShare;

    /**
     * Dialog from the latest gift tap, kept so a successful gift can dismiss it.
     */
    private TjFlowerDialogBase flowerDialog;
    /**
     * Parsed room details, null until the detail request succeeds; most button handlers check it
     * before acting.
     */
    private Content liveRoomContent;

    //直播间通知的url
    private String liveRoomUrl;
    //赞的bean
    private Top zanTop;
    //是否是第一次赞状态
    private boolean isFirstZanStatus = false;
    /**
     * Built by the first share tap and reused afterwards; onActivityResult also forwards
     * third-party results to it.
     */
    private DialogShare dialogShare;
    /**
     * Raw JSON of the last successful detail response, stored next to the parsed content.
     */
    private String liveRoomContentJson;
    /**
     * Room title copied from the details and used as the barrage name in flower messages, so it is
     * null until details arrive.
     */
    private String liveRoomName;

    /**
     * Creates the fragment and writes the ids and optional notification URL straight into fields,
     * which initEventAndData reads when the view is set up.
     */
    public static LiveRoomVerticalFragment newsInstance(int liveRoomId, int liveCountId, String liveRoomUrl) {
        LiveRoomVerticalFragment liveRoomVerticalFragment = new LiveRoomVerticalFragment();
        liveRoomVerticalFragment.setLiveRoomId(liveRoomId);
        liveRoomVerticalFragment.setLiveCountId(liveCountId);
        liveRoomVerticalFragment.setLiveRoomUrl(liveRoomUrl);
        return liveRoomVerticalFragment;
    }

    private void setLiveRoomId(int liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    private void setLiveCountId(int liveCountId) {
        this.liveCountId = liveCountId;
    }

    private void setLiveRoomUrl(String url) {
        this.liveRoomUrl = url;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_live_room_vertical_layout;
    }

    @Override
    protected void initEventAndData() {
        // Views must be bound first, because the player setup and the delayed URL play both act on
        // livePlayer and other fields found here.
        initView();
        initVideoPlayer();//初始化播放器
        initLiveRoomUrlPlay();
        // Runs asynchronously; its callbacks fill the header, may replace the player source, and
        // then fetch like and view counts.
        loadLiveRoomDetail();//获取直播详情信息

    }

    /**
     * 视图单独赋值
     */
    private void initView() {
        showLayoutLiveRoom = (RelativeLayout) findViewById(R.id.show_liveroom_layout);
        loading_layout = (RelativeLayout) findViewById(R.id.loading_layout);
        ivLoading = (ImageView) findViewById(R.id.iv_loading);
        livePlayer = (VerticalVideoPlayer) findViewById(R.id.live_player);
        liveCover = (ImageView) findViewById(R.id.live_cover);
        //视频topView开始
        detailTopView = findViewById(R.id.live_info_top_view);
        //头像
        liveAvatarView = (ImageView) findViewById(R.id.live_info_avatar);
        //来源
        liveSourceView = (TextView) findViewById(R.id.live_info_source);
        //直播game状态
        liveStateView = (TextView) findViewById(R.id.tv_state);
        //标题
        liveTitleView = (TextView) findViewById(R.id.live_title);
        //参与人数
        liveCountView = (TextView) findViewById(R.id.live_join_count);
        //视频bottomView
        detailBottomView = findViewById(R.id.live_info_bottom_view);

        liveVerticalCommentView = (LiveVerticalCommentView) findViewById(R.id.live_comment_view);//评论
        btnComment = findViewById(R.id.btn_publish_comment);//发表评论按钮
        btnComment.setOnClickListener(this);
        btnPraise = (ImageView) findViewById(R.id.btn_praise);//赞按钮
        btnPraise.setOnClickListener(this);
        btnGift = findViewById(R.id.btn_gift);//打赏
        btnGift.setOnClickListener(this);
        btnIntroduce = findViewById(R.id.btn_introduce);//简介
        btnIntroduce.setOnClickListener(this);
        btnBottomShare = findViewById(R.id.btn_bottom_share);//底部分享
        btnBottomShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The switch keys on the view id of the bound buttons; taps on the introduce button reach
        // the default branch and do nothing.
        switch (v.getId()) {
            case R.id.btn_bottom_share://分享
                initShare();
                break;
            case R.id.btn_gift://礼物
                showFlowerDialogBase();
                break;
            case R.id.btn_praise://赞
                zanClick();
                break;
            case R.id.btn_publish_comment://发表评论
                // Publishing requires login; a logged-in user gets no response while details are
                // missing, since the bean is built only from liveRoomContent.
                if (User.isAlreadyLogined()) {
                    CommentBean commentBean;
                    if (liveRoomContent != null){
                        commentBean = new CommentBean(liveRoomContent.getId(),
                                liveRoomContent.getRealId(),
                                TypeContent.LIVEROOM.value(),
                                liveRoomContent.getFromFlag(),
                                liveRoomContent.getRelatedRaffleId(),
                                liveRoomContent.getTitle(),
                                liveRoomContent.getCode());
                        commentBean.setSupportEmo(true);
                        OpenHandler.openCommentPublish(getContext(), commentBean);
                    }
                } else {
                    TJUserProviderImplWrap.getInstance().launchUserLogin(getContext());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the comment view's running task before the view hierarchy is torn down.
        if (liveVerticalCommentView != null) {
            liveVerticalCommentView.stopLiveCommentTask();
        }
        super.onDestroyView();
    }

    /*************************************直播间网络调用开始*****************************************/
    private void loadLiveRoomDetail() {

        try {
            if (liveRoomId <= 0) {
                return;
            }

            // The request carries both the room id and the count id.
            Api.getLiveroomInfo(liveRoomId, liveCountId, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // A null parse result leaves the header and player as they were and keeps the
                    // earlier JSON and name.
                    liveRoomContent = JsonParser.getLiveroomInfo(result);

                    if (liveRoomContent != null) {
                        liveRoomContentJson = result;
                        liveRoomName = liveRoomContent.getTitle();
                        // Header and player are filled here, before onFinished runs, so the "0人"
                        // placeholder set there is later replaced by the count request.
                        updateLiveVodPlayer();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // onFinished runs after both success and failure, so the loading overlay is
                    // hidden and counts are requested even when details failed to load.
                    loading_layout.setVisibility(View.GONE);
                    getRewardLogByLiveRoomId();
                }
            });

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取直播赞和观看人数
     */
    private void getRewardLogByLiveRoomId() {
        if (liveRoomId <= 0) {
            return;
        }

        // Called from the detail request's onFinished, so counts are fetched only after the detail
        // attempt ends.
        Api.getRewardLogByliveroomId(liveRoomId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String string) {

                try {
                    if (!TextUtils.isEmpty(string)) {

                        // Reads the counts from the response data; any exception while reading is
                        // caught below and leaves the views unchanged.
                        JSONObject jsonObject = JsonParser.filterData(string);
                        jsonObject.getInt("flowerTimes");
                        jsonObject.getInt("donationTimes");
                        int topTimes = jsonObject.getInt("topTimes");
                        int viewTimes = jsonObject.getInt("viewTimes");

                        // For example, viewTimes 128 shows "128人".
                        liveCountView.setText(viewTimes + "人");

                        // The Top bean for liking is built only once per fragment, from the first
                        // like count received; a repeated call only refreshes the viewer text.
                        if (!isFirstZanStatus) {
                            isFirstZanStatus = true;
                            // The Top is keyed by the live room content type and the room id as
                            // text, with its count seeded from topTimes.
                            zanTop = new Top(TypeContent.LIVEROOM.value(), String.valueOf(liveRoomId), topTimes, 0);
                            initZanState(zanTop);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /*************************************直播间网络调用结束*****************************************/

    /*****************************************播放器生命周期开始*************************************************/

    /**
     * 恢复直播间播放
     */
    public void resumeLiveDetail() {
        // Acts only while the fragment is attached and its activity is not finishing.
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            // With no model yet, it reapplies the loaded details to the views and player and then
            // releases all GSY players instead of starting playback.
            if (vodVideoModel == null) {
                updateLiveVodPlayer();
                GSYVideoManager.releaseAllVideos();
            } else {
                // On mobile data without stored permission the user is asked first; otherwise
                // playback starts directly.
                if (isCanMobileNetPlay()) {
                    if (livePlayer != null) {
                        livePlayer.startPlayLogic();
                    }
                } else {
                    confirmStartPlay();
                }
            }
        }
    }

    /**
     * @description: 是否允许移动网络播放
     */
    public boolean isCanMobileNetPlay() {
        // True when the stored allow flag is set, otherwise true for any network type except
        // MOBILE. For example, flag false on MOBILE gives false and leads to the confirm dialog,
        // while flag false on Wi-Fi gives true.
        boolean isAllowPlay = ConfigKeep.isAllowPlay(false);
        boolean isTrue;
        NetworkType netType = Utils.getNetworkType(getContext());
        if (isAllowPlay) {
            isTrue = true;
        } else {
            isTrue = netType != NetworkType.MOBILE;
        }
        return isTrue;
    }

    /**
     * 确定开启播放
     */
    private void confirmStartPlay() {
        //非Wifi状态询问是否继续观看
        DialogUtils.showConfirmDialog(mContext, "温馨提示", "当前为非WIFI状态，继续观看会使用您的移动流量", "继续观看", "取消",
                new DialogSingleCallBack() {

                    @Override
                    public void confirm(int position) {
                        if (livePlayer != null) {
                            //点击继续观看恢复播放
                            livePlayer.startPlayLogic();
                        }
                        // Confirming stores the permission, so later resumes on mobile data start
                        // without asking.
                        ConfigKeep.setAllowPlay(true);
                        ConfigKeep.isAllowPlay(false);
                    }

                    @Override
                    public void cancle() {
                        // Cancelling releases the player rather than leaving it idle with a
                        // source.
                        if (livePlayer != null) {
                            livePlayer.release();
                        }
                    }
                });
    }
    /*************************************播放器生命周期结束*****************************************/


    /**
     * 通知版视频播放
     */
    private void initLiveRoomUrlPlay() {
        // A non-empty notification URL is played without waiting for details; the work runs on the
        // UI thread half a second later and passes no cover, so no thumbnail is built.
        if (!TextUtils.isEmpty(liveRoomUrl)) {
            livePlayer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    livePlayer.setVisibility(View.VISIBLE);
                    liveCover.setVisibility(View.GONE);
                    loading_layout.setVisibility(View.GONE);
                    // For example, a URL containing "m3u8" is set up with isLive false, while a
                    // plain ".mp4" URL gets true.
                    setPlayerModel(liveRoomUrl, "", isPlayUrlLive(liveRoomUrl));
                    livePlayer.startPlayLogic();
                }
            }, 500);
        }
    }

    /**
     * Selects the like button when TopHandler finds a stored record for this Top; a database error
     * is logged and treated as not liked.
     */
    private void initZanState(Top zanTop) {
        if (zanTop == null) {
            return;
        }
        boolean result = false;
        try {
            result = TopHandler.exist(zanTop);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (result) {
            btnPraise.setSelected(true);
        } else {
            btnPraise.setSelected(false);
        }
    }

    private void zanClick() {
        if (liveRoomId <= 0) {
            return;
        }

        // zanTop exists only after the count request has succeeded, so taps before that are
        // ignored.
        if (zanTop == null) {
            return;
        }

        TopHandler.handleAlwaysTop(zanTop, new TopCallbackInterface() {
            @Override
            public void onComplete(boolean topSuccess) {
                // The local count rises only on success, and the button state is reread either
                // way.
                if (topSuccess) {
                    zanTop.setTopCount(zanTop.getTopCount() + 1);
                }
                initZanState(zanTop);
            }
        });
    }

    /*************************************视频播放器开始*****************************************/
    private void updateLiveVodPlayer() {
        if (liveRoomContent == null) {
            return;
        }
        detailTopView.setVisibility(View.VISIBLE);
        //头像
        GlideUtils.loadUserPhotoCircleImage(liveAvatarView, liveRoomContent.getInitiatingUnitImgUrl());
        //来源
        liveSourceView.setText(liveRoomContent.getInitiatingUnit());
        //标题
        liveTitleView.setText(liveRoomContent.getTitle());
        //直播game状态
        if (1 == liveRoomContent.getStatus()) {
            // Statuses 1 to 4 each map to a label and background; any other status leaves the
            // label as it was.
            liveStateView.setText("即将开始");
            liveStateView.setBackgroundResource(R.drawable.shape_r3_ccebbe0b);
        } else if (2 == liveRoomContent.getStatus()) {
            liveStateView.setText("正在进行");
            liveStateView.setBackgroundResource(R.drawable.shape_r3_ccd22d26);
        } else if (3 == liveRoomContent.getStatus()) {
            liveStateView.setText("已结束");
            liveStateView.setBackgroundResource(R.drawable.shape_r3_cc333333);
        } else if (4 == liveRoomContent.getStatus()) {
            liveStateView.setText("回顾");
            liveStateView.setBackgroundResource(R.drawable.shape_r3_cc397ef5);
        }
        //观看人数
        liveCountView.setText("0人");

        detailBottomView.setVisibility(View.VISIBLE);// 评论内容
        // The comment view receives the room id only once details have loaded.
        liveVerticalCommentView.setLiveRoomId(liveRoomId);

        //视频的url相同时不需要修改

        String relatedVideoPlayUrl = liveRoomContent.getRelatedVideoPlayUrl();
        // When the notification URL equals the room's related video URL, the player already set up
        // by initLiveRoomUrlPlay is not set up again.
        if (!TextUtils.isEmpty(liveRoomUrl) && liveRoomUrl.equals(relatedVideoPlayUrl)) {
            return;
        }

        // Only status 3, 4 and status 2 with a non-empty URL get a player. Every other case,
        // including an empty URL, hides the player and shows the cover image instead.
        if ((liveRoomContent.getStatus() == 3 || liveRoomContent.getStatus() == 4) && !TextUtils.isEmpty(relatedVideoPlayUrl)) {//回顾
            livePlayer.setVisibility(View.VISIBLE);
            liveCover.setVisibility(View.GONE);
            setPlayerModel(relatedVideoPlayUrl, liveRoomContent.getImgUrl(), isPlayUrlLive(relatedVideoPlayUrl));
        } else if (liveRoomContent.getStatus() == 2 && !TextUtils.isEmpty(relatedVideoPlayUrl)) {//直播
            livePlayer.setVisibility(View.VISIBLE);
            liveCover.setVisibility(View.GONE);
            setPlayerModel(relatedVideoPlayUrl, liveRoomContent.getImgUrl(), isPlayUrlLive(relatedVideoPlayUrl));
        } else {
            // Falls back to the room's image on the cover view, loaded with fitCenter and no
            // animation.
            livePlayer.setVisibility(View.GONE);
            liveCover.setVisibility(View.VISIBLE);
            String imgUrl = liveRoomContent.getImgUrl();
            RequestOptions requestOptions = new RequestOptions().fitCenter().dontAnimate();
            if (liveCover != null) {
                Glide.with(liveCover.getContext()).load(imgUrl).apply(requestOptions).into(liveCover);
            }
        }
    }

    private void initVideoPlayer() {

        // Configures livePlayer once: looping playback, no touch gestures, controls hidden after
        // 1000 ms, no thumbnail-tap play and no full-screen animation; the Wi-Fi tip follows the
        // stored download setting, defaulting to true.
        GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        gsyVideoOptionBuilder
                .setLooping(true)
                .setAutoFullWithSize(true)
                .setIsTouchWiget(false)
                .setDismissControlTime(1000)
                .setThumbPlay(false)
                .setNeedShowWifiTip(ConfigKeep.isAllowDownload(true))
                .setShowFullAnimation(false)
                .build(livePlayer);
        livePlayer.setHideBottomProgressView(true);

    }

    /**
     * 设置播放数据,加载封面
     */
    private void setPlayerModel(String playUrl, String coverUrl, boolean isLive) {

        // Replaces the model on each call; resumeLiveDetail checks it to decide whether to start
        // playback.
        vodVideoModel = new BaseVideoModel("", playUrl, coverUrl);
        if (livePlayer != null) {
            livePlayer.setVisibility(View.VISIBLE);
            // A new thumbnail view is built only for a non-empty cover URL, loaded with fitCenter
            // and no animation.
            if (!TextUtils.isEmpty(coverUrl)) {
                JImageView contentImageView = new JImageView(mContext);
                contentImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                RequestOptions requestOptions = new RequestOptions().fitCenter().dontAnimate();
                Glide.with(contentImageView.getContext()).load(coverUrl).apply(requestOptions).into(contentImageView);
                livePlayer.setThumbImageView(contentImageView);
            }
            livePlayer.setUp(vodVideoModel, isLive);
        }

    }
    /*************************************视频播放器结束*****************************************/


    /*************************************送花开始*****************************************/
    private void showFlowerDialogBase() {
        // Gifts require login; the login screen opens and a prompt toast is shown.
        if (!User.isAlreadyLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(getContext());
            ToastUtils.showToast("请先登录");
            return;
        }

        if (liveRoomContent == null) {
            return;
        }

        // Rooms that do not support flowers show a toast instead of the dialog.
        if (!liveRoomContent.isSupportFlowers()) {
            ToastUtils.showToast("暂无可打赏礼物");
            return;
        }

        // A new dialog is built on every tap from the room's flower list, replacing the earlier
        // reference.
        flowerDialog = new TjFlowerDialogBase(getChildFragmentManager(), liveRoomContent.getFlowerDataList(), new TjFlowerDialogBase.FlowerClickListener() {
            @Override
            public void onRecordClick() {
            }

            @Override
            public void onAgreementClick() {
            }

            @Override
            public void onFlowerClick(FlowerData clickFlower) {
                try {
                    // Money gifts are refused, point gifts check the balance first, and any other
                    // kind is sent straight away.
                    if (clickFlower.isMoney()) {
                        ToastUtils.showToast("暂不支持该方式");
                    } else if (clickFlower.isIntegral()) {
                        //积分送花 检查积分、先请求积分
                        int needIntegral = 0;
                        // A null or empty amount counts as zero points; a non-numeric amount
                        // throws and is caught below, so nothing is sent.
                        if (clickFlower.getAmount() != null && !clickFlower.getAmount().isEmpty()) {
                            needIntegral = Integer.parseInt(clickFlower.getAmount());
                        }

                        compareIntegral(needIntegral, clickFlower);
                    } else {
                        addFlowersLog(clickFlower, "");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });

        // Shown at the bottom, full width and 46% of the height.
        flowerDialog.setGravity(Gravity.BOTTOM).setWidthScale(1.0f).setHeightScale(0.46f).show();
    }


    /**
     * 检查积分
     */
    private void compareIntegral(int needIntegral, final FlowerData clickFlower) {
        scoreDetails(needIntegral, clickFlower);
    }

    private void scoreDetails(final int needIntegral, final FlowerData clickFlower) {
        try {
            // Fetches the user's point data with a default Page; the gift is sent only from this
            // reply.
            Api.getIntegralData(User.getInstance().getUserId(), new Page(), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = JsonParser.filterData(result);
                        int totalScore = jsonObject.getInt("totalScore");
                        // Balance rules, for example needing 50: a total of 0 asks the user to
                        // earn points, 30 reports too few, and 50 or more sends the gift, as an
                        // equal balance passes.
                        if (totalScore > 0) {
                            if (totalScore < needIntegral) {
                                ToastUtils.showToast("积分不充足哦~");
                            } else {
                                //走送花流程
                                addFlowersLog(clickFlower, "");
                            }
                        } else {
                            ToastUtils.showToast("去赚取积分吧");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    private void addFlowersLog( final FlowerData flower, final String payType) {
        //调用增加送花接口
        HashMap<String, Object> params = new HashMap<>();
        // Request body: the flower as JSON, its charge type, a fixed count and terminal type of 1,
        // the room id, and payType only when non-empty.
        String flowerGson = FlowerInfo.getFlowerJson(flower);
        params.put("flowerJson", flowerGson);
        params.put("chargeType", flower.getChargeType());
        params.put("number", 1);
        if (!TextUtils.isEmpty(payType)) {
            params.put("payType", payType);
        }
        params.put("terminalType", 1);
        params.put("liveroomId", liveRoomId);

        BaseApi.addFlowersLog(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                boolean success = JsonParser.getResult(result).isSuccess();

                if (success){
                    //筛选 微信、支付宝则不推
                    if (!payType.equals(WXPAY) && !payType.equals(ZFBPAY)) {
                        //推送socket信息
                        BarrageNodeContentContent barrageNodeContentContent = new BarrageNodeContentContent(flower.getName(), "1", flower.getPicUrl(), "");
                        BarrageNodeContent barrageNodeContent = groupBarrageNodeContent(3, barrageNodeContentContent);

                        if (barrageNodeContent != null){
                            //推送websocket消息
                            Gson gson = new Gson();
                            // Serialised with Gson and sent through the shared websocket service.
                            WebSocketService2.sendMsg(gson.toJson(barrageNodeContent));
                        }
                        // The success toast and dismissal happen only when a flower dialog exists.
                        if (flowerDialog != null) {
                            ToastUtils.showToast("送花成功");
                            flowerDialog.dismiss();
                        }
                    }

                } else {
                    // A server-side failure and a network error show the same toast.
                    ToastUtils.showToast("送花失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("送花失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private BarrageNodeContent groupBarrageNodeContent(int barrageType, BarrageNodeContentContent barrageNodeContentContent){
        User user = User.getInstance();
        // Returns null when there is no content or no current user, and addFlowersLog then skips
        // the push.
        if (barrageNodeContentContent == null){
            return null;
        }
        if (user == null){
            return null;
        }

        BarrageNodeContent barrageNodeContent = new BarrageNodeContent();

        // The barrage carries the room title plus the current user's id, photo URL and username as
        // nickname.
        String name = liveRoomName;
        int memberId       = user.getUserId();
        String memberImageUrl      = user.getPhotoUrl();
        String memberName = user.getUsername();
        int type = barrageType;//弹幕类型(3送花)
        BarrageNodeContentContent barrageNodeContentContent1 = barrageNodeContentContent;
        barrageNodeContent.setName(name);
        barrageNodeContent.setMemberId(memberId);
        barrageNodeContent.setMemberImageUrl(memberImageUrl);
        barrageNodeContent.setMemberNickname(memberName);
        barrageNodeContent.setType(type);
        barrageNodeContent.setContent(barrageNodeContentContent1);

        return barrageNodeContent;
    }

    /*************************************送花结束*****************************************/


    /*************************************分享开始*****************************************/
    private void initShare() {
        // The dialog is built only on the first tap; its callbacks read liveRoomContent when they
        // fire, so details loaded later are still used.
        if (dialogShare == null) {
            List<ShareEnum> list = new ArrayList<>();
            //添加自定义的分享方式集合
            list.add(ShareEnum.NEWS_CARD);//分享名片
            //添加默认的三方分享
            list.add(ShareEnum.QQ);
            list.add(ShareEnum.WECHAT);
            list.add(ShareEnum.WECHAT_CIRCLE);
            list.add(ShareEnum.REPORT);//举报
            dialogShare = new DialogShare(getActivity(), list, new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareEnum) {
                    //自定义分享方式
                    switch (shareEnum) {
                        case NEWS_CARD:
                            //名片分享
                            if (liveRoomContent != null) {
                                // The card uses the share title, subtitle, publish time, image and
                                // URL from the details.
                                ShareCardBean newsCardBean = new ShareCardBean(liveRoomContent.getShareTitle(), liveRoomContent.getShareSubTitle(), liveRoomContent.getPublishTime(), liveRoomContent.getShareImg(), liveRoomContent.getShareUrl());
                                TJShareProviderImplWrap.getInstance().launchNewsCardActivity(getContext(), newsCardBean);
                            }
                            break;
                        case REPORT:
                            //举报
                            if (liveRoomContent != null) {
                                String articleTitle = liveRoomContent.getTitle();
                                int articleRealId = liveRoomContent.getRealId();
                                TJReportProviderImplWrap.getInstance().launchReportActivity(getContext(), articleTitle, articleRealId, TypeContent.LIVEROOM.value());
                            }
                            break;
                    }
                }

                @Override
                public void shareSuccess(SHARE_MEDIA platform) {
                    ToastTools.showToast(getContext(), "分享成功");
                    // A successful share is recorded for analytics and share points are requested,
                    // but only when details are loaded.
                    if (liveRoomContent != null) {
                        SensorsUtilDataAPP.addAppShareLib(SensorsUtilDataAPP.convertArticleId(TypeContent.LIVEROOM, liveRoomContent.getId()), liveRoomContent.getTitle(), platform);
                        ShareAddScore.addShareScore(liveRoomContent.getContentId(), liveRoomContent.getTitle(), liveRoomContent.getContentType());
                    }
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(getContext(), "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(getContext(), "分享取消");
                }
            });
        }
        // Without loaded details the dialog is created but not shown.
        if (liveRoomContent != null) {
            dialogShare.showDialog(liveRoomContent.getTitle(), liveRoomContent.getSubtitle(), liveRoomContent.getImgUrl(), liveRoomContent.getShareUrl());
        }
    }

    /**
     * 第三方分享的回调处理
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded only when the share dialog has been created, and before the fragment's own
        // handling.
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 链接不是m3u8/rtmp流时返回true
     */
    private boolean isPlayUrlLive(String playUrl) {
        if (TextUtils.isEmpty(playUrl)) {
            return true;
        }

        if (playUrl.contains("m3u8") || playUrl.contains("rtmp") || playUrl.contains("M3U8") || playUrl.contains("RTMP")) {
            return false;
        } else {
            return true;
        }
    }
}
