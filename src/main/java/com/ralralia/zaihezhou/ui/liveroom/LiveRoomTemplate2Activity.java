/*
 * Runs one live-room detail screen: it reads the room id, style and article metadata from the
 * launching intent, fetches the room info, and builds the screen from that response. The response
 * decides which of three players fills the 16:9 video box, which tabs exist, which floating items
 * (flowers, raffle, vote) appear, and whether ads and a barrage socket are used. A main-thread
 * Handler re-fetches the reward, flower, like and view counters every 30 seconds, and the first
 * successful fetch creates the Top record that both like buttons share. Barrage and gift messages
 * come from WebSocketService2 through a local "WEBSOCKET_ACTION" broadcast and go out through its
 * static sendMsg. Rewards and flowers are posted through Api or BaseApi, then handed to PayHandler
 * or echoed to the socket.
 */
package com.ralralia.zaihezhou.ui.liveroom;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.kaisengao.likeview.like.KsgLikeView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.api.Api;
import com.ralralia.zaihezhou.api.JsonParser;
import com.ralralia.zaihezhou.bean.Ad;
import com.ralralia.zaihezhou.bean.Comment;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.listener.CallBack;
import com.ralralia.zaihezhou.ui.base.BaseActivity;
import com.ralralia.zaihezhou.ui.basic.EmptyFragment;
import com.ralralia.zaihezhou.ui.handler.OpenHandler;
import com.ralralia.zaihezhou.ui.liveroom.adapter.BindLiveBinder;
import com.ralralia.zaihezhou.ui.liveroom.adapter.CameraItemBinder;
import com.ralralia.zaihezhou.ui.liveroom.adapter.CameraListener;
import com.ralralia.zaihezhou.ui.liveroom.bean.BindLiveBean;
import com.ralralia.zaihezhou.ui.liveroom.bean.CameraPositionContent;
import com.ralralia.zaihezhou.ui.liveroom.bean.LiveTabBean;
import com.ralralia.zaihezhou.ui.liveroom.bean.Reward;
import com.ralralia.zaihezhou.ui.liveroom.dialog.RewardDialog;
import com.ralralia.zaihezhou.ui.liveroom.dialog.RewardPayDialog;
import com.ralralia.zaihezhou.ui.liveroom.dialogflower.FlowerData;
import com.ralralia.zaihezhou.ui.liveroom.dialogflower.FlowerInfo;
import com.ralralia.zaihezhou.ui.liveroom.dialogflower.TjFlowerDialogBase;
import com.ralralia.zaihezhou.ui.liveroom.handler.PayHandler;
import com.ralralia.zaihezhou.ui.liveroom.listener.BindLiveListener;
import com.ralralia.zaihezhou.ui.liveroom.listener.CommentListener;
import com.ralralia.zaihezhou.ui.liveroom.listener.OnClickImage;
import com.ralralia.zaihezhou.utils.JSONObject;
import com.ralralia.zaihezhou.utils.ViewUtils;
import com.ralralia.zaihezhou.wxapi.WXPayEntryActivity;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.Top;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.ctsdk.SensorsDataAPP;
import com.tj.tjbase.ctsdk.SensorsDataBean;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.customview.dialog.BaseDialog;
import com.tj.tjbase.customview.dialog.JDialog;
import com.tj.tjbase.customview.dialog.ViewHandlerListener;
import com.tj.tjbase.customview.dialog.ViewHolder;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.comment.CommentLayout;
import com.tj.tjbase.function.top.TopCallbackInterface;
import com.tj.tjbase.function.top.TopHandler;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.rainbow.bean.RainbowAdBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder184;
import com.tj.tjbase.route.tjreport.wrap.TJReportProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.ShareAddScore;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.rewardgift.AnimMessage;
import com.tj.tjplayer.rewardgift.LPAnimationManager;
import com.tj.tjplayer.video.base.BaseVideoPlayer;
import com.tj.tjplayer.video.live.LiveVideoModel;
import com.tj.tjplayer.video.live.LiveVideoPlayer;
import com.tj.tjplayer.video.live.listener.LiveVideoDanmaku;
import com.tj.tjplayer.video.live.listener.LiveVideoLandShare;
import com.tj.tjplayer.video.live.listener.LiveVideoMultiCamera;
import com.tj.tjplayer.video.live.listener.LiveVideoTop;
import com.tj.tjplayer.video.livepic.LivePicVideoPlayer;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.tj.tjplayer.video.vod.noraml.adapter.VodVideoRateBean;
import com.tj.websocket.BarrageNode;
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
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 *  直播详情页
 */
@ContentView(R.layout.activity_live_room_template2)
public class LiveRoomTemplate2Activity extends BaseActivity implements CommentListener {
    /**
     * Payment type strings sent to Api.addDonationLog and compared again in the success callbacks
     * of addDonationLog and addFlowersLog to choose between PayHandler mode 1, mode 2 and the
     * plain success path. showRewardDialog passes only WXPAY.
     */
    private static final String ZFBPAY = "Alipay";
    private static final String WXPAY = "WeChat";
    /**
     * Handed to WXPayEntryActivity.setPayType just before payHandler.parserData(result, 1), so the
     * reward flow and the flower flow each record their own type.
     */
    public static final String WXPAY_TYPE_REWARD = "reward";
    public static final String WXPAY_TYPE_FLOWER = "flower";

    /**
     * Intent extra keys read by initInetnt: EXTRA_COUNTID is an int defaulting to 0 and is sent
     * with the room-info request; EXTRA_CONTENT_DATA carries a serialized Content whose column,
     * type, share URL, keyword, original flag and title are copied into fields.
     */
    public static final String EXTRA_COUNTID = "countID";
    public static final String EXTRA_CONTENT_DATA = "EXTRA_CONTENT_DATA";//内容数据类

    /**
     * liveBindAdapter feeds the floating rv_float_list; multiCameraAdapter is a single shared
     * adapter that initMultiCameraData attaches to whichever RecyclerView the live player exposes
     * for camera switching.
     */
    private BaseBinderAdapter liveBindAdapter;
    private BaseBinderAdapter multiCameraAdapter;
    private CameraItemBinder cameraItemBinder;

    @ViewInject(R.id.live_room_tab_layout)
    private TabLayout tabLayoutLiveRoom;

    @ViewInject(R.id.live_room_view_pager)
    private ViewPager viewPager;

    @ViewInject(R.id.fl_video_container)
    private FrameLayout flVideoContainer;

    @ViewInject(R.id.cl_comment)
    private CommentLayout clComment;

    @ViewInject(R.id.iv_loading)
    private ImageView ivLoading;

    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading_layout;

    @ViewInject(R.id.ll_report)
    private LinearLayout llReport;

    @ViewInject(R.id.show_liveroom_layout)//直播间详情UI
    private RelativeLayout showLayoutLiveRoom;

    @ViewInject(R.id.show_backers_layout)
    private LinearLayout showLayoutBackers;

    /**
     * Bound to the same view id as tv_in_liveroom further down; onClick compares the clicked view
     * against this field.
     */
    @ViewInject(R.id.tv_in_liveroom)//进入直播间
    private TextView tvInLiveRoom;

    @ViewInject(R.id.iv_top)//点赞按钮
    private ImageView ivTop;

    @ViewInject(R.id.btn_comment)//评论按钮
    private View btnComment;

    @ViewInject(R.id.base_iv_back)//直播间返回按钮
    private ImageView ivBack;

    @ViewInject(R.id.base_title)
    private TextView tvTitle;//直播间标题

    @ViewInject(R.id.rl_ad)
    private RelativeLayout rlAd;

    @ViewInject(R.id.tv_in_liveroom)
    private TextView tv_in_liveroom;

    @ViewInject(R.id.tv_tab_join_num)
    private TextView tvTabJoinNum;//观看人数

    /**
     * Three alternative header blocks, each with its own reward, flower, like and viewer counters;
     * btnVisiableStyle shows the one matching styleType, while getRewardLogByliveroomId writes all
     * three sets so whichever is visible stays current.
     */
    @ViewInject(R.id.top_style1)
    private RelativeLayout top_style1;

    @ViewInject(R.id.top_style2)
    private RelativeLayout top_style2;

    @ViewInject(R.id.top_style3)
    private RelativeLayout top_style3;

    @ViewInject(R.id.money_style1)
    private TextView money_style1;

    @ViewInject(R.id.flowler_style1)
    private TextView flowler_style1;

    @ViewInject(R.id.money_style2)
    private TextView money_style2;

    @ViewInject(R.id.flowler_style2)
    private TextView flowler_style2;

    @ViewInject(R.id.money_style3)
    private TextView money_style3;

    @ViewInject(R.id.flowler_style3)
    private TextView flowler_style3;

    @ViewInject(R.id.zan_style1)
    private TextView zan_style1;


    @ViewInject(R.id.zan_style2)
    private TextView zan_style2;

    @ViewInject(R.id.zan_style3)
    private TextView zan_style3;

    @ViewInject(R.id.join_num1)//观看人数
    private TextView join_num1;

    @ViewInject(R.id.join_num2)//观看人数
    private TextView join_num2;

    @ViewInject(R.id.join_num3)//观看人数
    private TextView join_num3;

    @ViewInject(R.id.btn_add_voice)
    private ImageView btn_add_voice;//语音按钮

    @ViewInject(R.id.btn_gif)
    private View btnGif;

    @ViewInject(R.id.btn_parse)
    private ImageView imgBtnParse;

    @ViewInject(R.id.iv_live_backerb_bg)
    private ImageView ivBackersBg;

    @ViewInject(R.id.live_room_bottom_layout)
    public LinearLayout live_room_bottom_layout;  //底部输入框布局

    @ViewInject(R.id.btn_comment_publish)
    private TextView btn_comment_publish;

    @ViewInject(R.id.btn_voice)
    private TextView btn_voice;// 语音按钮

    @ViewInject(R.id.tv_top_count)
    private TextView tvTopCount;

    @ViewInject(R.id.klv_view)
    private KsgLikeView ksgLikeView;


    @ViewInject(R.id.rv_camera_list)
    private RecyclerView rvCameraList;
    /**
     * All three players are created once in onCreate; initLiveVodPlayer later clears
     * flVideoContainer and adds exactly one of them, chosen by the room status and play URL.
     */
    private LiveVideoPlayer liveVideoPlayer;//直播
    private VodVideoPlayer vodVideoPlayer;//点播
    private LivePicVideoPlayer livePicVideoPlayer;//直播图片

    @ViewInject(R.id.btn_more)
    private View btnMore;//更多按钮

    @ViewInject(R.id.bind_lottery)
    private ImageView bind_lottery;

    @ViewInject(R.id.bind_vote)
    private ImageView bind_vote;

    @ViewInject(R.id.time_text)
    private TextView time_text;//倒计时

    /**
     * Holds the LiveRoomTabTemplate2Fragment most recently created by TabLivePagerAdapter for a
     * tab of type 1; each getItem call for that tab replaces it with a new instance.
     */
    LiveRoomTabTemplate2Fragment liveRoomTabFragment;
    /**
     * Interval in milliseconds for the counter refresh posted by onCreate and re-posted by
     * runnable. The no-argument Handler is bound to the looper of the thread that builds the
     * activity, so runnable runs on the UI thread and may touch views.
     */
    private int REFRESH_TIME = 30000;//每30秒刷新一次打赏记录
    Handler handler = new Handler();//打赏记录刷新

    private AudioManager mAudioManager;//音量管理器
    private Animation myAnimationIn;

    /**
     * Copied from content in liveBind and read by openShake when bind_lottery is tapped; both stay
     * 0 until a room has loaded.
     */
    int bindRaffleId;//摇奖
    int bindRaffleForm;//摇奖版本

    private Resources res;//颜色

    private String shareUrl;//分享链接
    private String liveRoomName;//直播间名字
    private int liveroomId;//直播ID
    private int countId;
    private String columnName;//模块名
    private String content_type;//内容模块

    private String keyWord;//关键字
    private String isOriginal;//是否原创
    private Content content;//直播详情实体类

    private int styleType;//样式
    private String title = "";//标题

    private float y1 = 0;
    private float y2 = 0;

    /**
     * Latest server counters from getRewardLogByliveroomId; topTimes also seeds the Top record on
     * the first refresh.
     */
    private int donationTimes;//用户打赏次数
    private int viewTimes;//观看次数
    private int flowerTimes;//送花次数
    private int topTimes;//点赞次数

    /**
     * Non-null only after initDanmu started WebSocketService2; onDestroy uses that to decide
     * whether to close the socket and stop the service.
     */
    private Intent danMaIntent;//websocket弹幕发送消息intent

    /**
     * Receives "WEBSOCKET_ACTION" broadcasts, takes the "message" string extra and passes any
     * non-empty one to getMessage; registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver imReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("WEBSOCKET_ACTION".equals(action)) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    String message = bundle.getString("message");
                    if (!TextUtils.isEmpty(message)) {
                        getMessage(message);
                    }
                }
            }
        }
    };

    /**
     * The reward picked in the reward dialog; the dialog instances are kept in fields so later
     * callbacks such as addRewardShow and addFlowersLog can dismiss them.
     */
    private Reward addReward;
    private RewardDialog rewardDialog;
    private RewardPayDialog rewardPayDialog;
    private TjFlowerDialogBase flowerDialog;

    private DialogShare dialogShare;//分享框

    private CommentBean commentBean;//评论实体类

    private String filePath;//图片文件地址
    /**
     * Key returned by pageStartTrack in onResume and handed to pageEndTrack in onPause, which then
     * clears it so each visible period is closed once.
     */
    private String endKey;//页面浏览统计的key

    private PayHandler payHandler;
    /**
     * Like record for this room; null until the first successful counter refresh builds it, and
     * reset together with isFristZanStatus in onNewIntent so the next refresh rebuilds it for the
     * new room id.
     */
    private Top top;
    private boolean isFristZanStatus = false;//判断点赞状态
    private FrameLayout flTopLike;
    private String topic = "live_";
    /**
     * Starts as true (collapsed) in initLiveBind and is flipped by each tap on ivApplicationClose.
     */
    private boolean isOpenClose;//吸开吸关状态 true关  false  开
    private LinearLayout llLiveBind;
    private ImageView ivApplicationClose;
    private FlowerData addFlower;//送花传递
    private TabLivePagerAdapter mTabLiveAddapter;
    private String draftTitle;//文章标题(用于记录操作)

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first: the player setup, loadDate, initviewBackers and the refresh all read
        // liveroomId, countId, title and styleType set here.
        initInetnt(getIntent());//初始化当前Intent
        // From API 33 the flagged overload is used, with RECEIVER_NOT_EXPORTED so only broadcasts
        // sent from inside this app reach imReceiver; older versions use the plain overload.
        IntentFilter filter = new IntentFilter();
        filter.addAction("WEBSOCKET_ACTION");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(imReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(imReceiver, filter);
        }

        // Forces a 16:9 video box from the screen width with integer arithmetic; for a 1080 px
        // wide screen the height is 1080 * 9 / 16 = 607 px.
        if (flVideoContainer != null) {
            ViewGroup.LayoutParams localLayoutParams = flVideoContainer
                    .getLayoutParams();
            localLayoutParams.height = (CommonUtil.getScreenWidth(context) * 9 / 16);
            flVideoContainer.setLayoutParams(localLayoutParams);
        }
        //初始化礼物动画
        LPAnimationManager.init(context);

        //初始化播放器
        initVodPlayer();
        // The players are built before loadDate because its success callback places one of them in
        // the container and wires its listeners; initBaseVideoPlayer has already set their
        // fullscreen and back buttons.
        initLivePlayer();
        initLivePicPlayer();

        // Sets res and payHandler, which btnVisiableStyle and the payment callbacks dereference
        // later.
        findview();
        initLiveBind();

        // Starts the asynchronous room-info request; the screen content is filled in its callback,
        // while the calls below only prepare adapters, the title bar and the like animation.
        loadDate();

        intiMultiAdapter();

        initviewBackers();

        initTopView();

        // The first periodic refresh comes 30 s later; an immediate one is started from loadDate's
        // onFinished instead. runnable re-posts itself, so refreshing continues until onDestroy
        // removes it.
        handler.postDelayed(runnable, REFRESH_TIME);
        //举报
        llReport.setOnClickListener(new View.OnClickListener() {
            // Does nothing until the room info has loaded, because the report needs the content
            // title and real id.
            @Override
            public void onClick(View v) {
                if (content!=null){
                    String title = content.getTitle();
                    int realId = content.getRealId();

                    TJReportProviderImplWrap.getInstance().launchReportActivity(context,title,realId,
                            TypeContent.LIVEROOM.value());
                }
            }
        });

        // Caches the loading animation as a decoded resource on disk so later opens of the screen
        // avoid decoding it again.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(R.mipmap.loading_high).apply(options)
                .into(ivLoading);

    }

    /**
     * 初始化直播图片
     */
    private void initLivePicPlayer() {
        livePicVideoPlayer = new LivePicVideoPlayer(context);
    }

    //初始化评论
    private void initComment() {
        // Builds the CommentBean from the loaded room plus the column, type and share URL taken
        // from the intent. Until this runs commentBean is null, so the comment buttons and
        // commentListener return early.
        if (content != null) {
            clComment.setReference(this);
            commentBean = new CommentBean(content.getId(), content.getRealId(), TypeContent.LIVEROOM.value()
                    , content.getFromFlag(), content.getRelatedRaffleId(), content.getTitle(), content.getCode());//获取内容类型

            commentBean.setColumnName(columnName); //专栏名称
            commentBean.setContent_type(content_type);//类型
            commentBean.setShareUrl(shareUrl);//分享地址
            clComment.setCommentBean(commentBean);
        }
    }

    @Override
    protected void initStatusBar() {
        // Black status bar with light icons; the keyboard settings use SOFT_INPUT_ADJUST_RESIZE so
        // the bottom input area is pushed above the soft keyboard.
        ImmersionBar.with(this)
                .statusBarColor(R.color.tjbase_black)
                .statusBarDarkFont(false)
                .statusBarView(R.id.view)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The activity is reused for another room: the intent is re-read and the like state is
        // cleared, so the next counter refresh creates a new Top for the new liveroomId. The
        // receiver and the refresh timer are not set up again; the running timer simply uses the
        // new id.
        super.onNewIntent(intent);
        initInetnt(intent);
        isFristZanStatus = false;
        top = null;
        loadDate();
    }

    public void initInetnt(Intent intent) {
        // Missing extras fall back to 0, and a liveroomId of 0 makes loadDate, the counter refresh
        // and both like handlers return early. When EXTRA_CONTENT_DATA is absent, the metadata
        // fields keep whatever values they already had.
        liveroomId = intent.getIntExtra("roomId", 0);
        countId = intent.getIntExtra(LiveRoomTemplate2Activity.EXTRA_COUNTID, 0);
        title = intent.getStringExtra("title");
        styleType = intent.getIntExtra("theme_style", 0);
        // The serialized Content is read only for its metadata; the displayed room comes from the
        // network response.
        if (intent.hasExtra(EXTRA_CONTENT_DATA)) {
            Content content = (Content) intent.getSerializableExtra(EXTRA_CONTENT_DATA);
            columnName = content.getColumnName();
            content_type = content.getContent_type();
            shareUrl = content.getShareUrl();
            keyWord = content.getKeyword();
            isOriginal = content.getIs_original();
            draftTitle = content.getTitle();
        }
    }

    private void findview() {
        // res is read by btnVisiableStyle for every colour; payHandler receives this activity so
        // it can run payments from the callbacks.
        res = getResources();

        payHandler = new PayHandler(this);
        payHandler.setActivity(this);
    }

    private void loadDate() {

        // Audio focus is requested with AUDIOFOCUS_GAIN on every call, including from onNewIntent
        // and before the room id check, and is given up in onDestroy or on a permanent
        // AUDIOFOCUS_LOSS.
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        //请求 永久 获取焦点
        mAudioManager.requestAudioFocus(mAudioFocusChange, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);

        try {
        // Leaves before any request when the intent gave no positive room id; the loading layout
        // then stays visible because only onFinished hides it.
        if (liveroomId<=0) return;
            //获取直播间信息详情
            Api.getLiveroomInfo(liveroomId, countId, new Callback.CommonCallback<String>() {
                @Override
                public void onError(Throwable throwable, boolean b) {
                    ToastUtils.showToast("加载失败，请稍后重试");
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {
                    // The xUtils callback runs onFinished after success or error, so the loading
                    // layer is removed either way and the first counter refresh runs at once
                    // instead of after 30 s. The points toast reads the response that onSuccess
                    // stored in json.
                    loading_layout.setVisibility(View.GONE);
                    getRewardLogByliveroomId();//获取直播间日志
                    //打开页面给积分
                    ToastUtils.showToastCustom(context.getString(R.string.look_content),
                            JsonParser.getPoints(json));
                }

                @Override
                public void onSuccess(String result) {
                    // The raw response is kept in json for the points toast in onFinished and for
                    // the tab list parsed below.
                    json = result;
                    //解析json并初始化页面
                    content = JsonParser.getLiveroomInfo(result);
                    // Every later step depends on content; when parsing yields null, the screen
                    // keeps its loading-state views and no player is attached.
                    if (content != null) {
                        liveRoomName = content.getTitle();
                        //神策 阅读上报
                        SensorsDataBean sensorsDataBean = new SensorsDataBean();
                        sensorsDataBean.setArticle_id(SensorsUtilDataAPP.convertArticleId(TypeContent.LIVEROOM, liveroomId));
                        sensorsDataBean.setTitle(content.getTitle());
                        sensorsDataBean.setColumnName(columnName);
                        sensorsDataBean.setContent_type(content_type);
                        sensorsDataBean.setKeyword(keyWord);
                        sensorsDataBean.setIs_original(isOriginal);
                        sensorsDataBean.setPublish_date(content.getPublishTime());
                        sensorsDataBean.setThumbnail(content.getImgUrl());
                        SensorsDataAPP.readArticleAPP(sensorsDataBean);


                        //根据直播状态 初始化播放器
                        initLiveVodPlayer();
                        showLayoutLiveRoom.setVisibility(View.VISIBLE);
                        showLayoutBackers.setVisibility(View.GONE);
                        initComment();

                        //初始化tab布局
                        ArrayList<LiveTabBean> liveTabBeans = JsonParser.getTabsFromLiveroomInfo(result);
                        // Tabs are only rebuilt when the response lists some; otherwise the pager
                        // keeps any adapter it already has.
                        if (liveTabBeans != null && liveTabBeans.size() > 0) {
                            mTabLiveAddapter = new TabLivePagerAdapter(getSupportFragmentManager(), liveTabBeans);
                            viewPager.setAdapter(mTabLiveAddapter);
                            tabLayoutLiveRoom.setupWithViewPager(viewPager);
                            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    // getItem builds a fresh fragment here only to test its type;
                                    // the bottom comment button is shown just on a comment tab and
                                    // kept INVISIBLE elsewhere so the layout does not shift.
                                    Fragment item = mTabLiveAddapter.getItem(position);
                                    if (btnComment != null) {
                                        if (item instanceof LiveRoomCommentFragment) {
                                            btnComment.setVisibility(View.VISIBLE);
                                        } else {
                                            btnComment.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });
                            // onPageSelected is not fired for the page shown at first, so the
                            // first tab's type is checked directly to set the initial button
                            // visibility.
                            Fragment item = mTabLiveAddapter.getItem(0);
                            if (btnComment != null) {
                                if (item instanceof LiveRoomCommentFragment) {
                                    btnComment.setVisibility(View.VISIBLE);
                                } else {
                                    btnComment.setVisibility(View.INVISIBLE);
                                }
                            }
                        }

                        // Shows the room's partCount in all viewer counters until the next refresh
                        // replaces it with viewTimes.
                        initview();//头布局数据UI
                        liveBind();
                        btnVisiableStyle();

                        //广告
                        List<Ad> ad = content.getAds();
                        if (ad != null && ad.size() > 0) {
                            initAdsData(ad);
                        }

                        // Last step because the danmaku listener goes on the live player that
                        // initLiveVodPlayer has already set up.
                        initDanmu();//初始化弹幕&websocket

                    }

                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹幕初始化
     */
    private void initDanmu() {
        // The socket is started only when the room supports barrage, gives a server URL and has a
        // positive id; otherwise danMaIntent stays null and nothing is sent or received.
        if (content != null) {
            boolean supportBarrage = content.isSupportBarrage();
            String barrageServerUrl = content.getBarrageServerUrl();
            if (supportBarrage && !TextUtils.isEmpty(barrageServerUrl) && liveroomId > 0) {//判断是否需要弹幕
                danMaIntent = new Intent(this, WebSocketService2.class);
                // The host is passed unformatted; it contains two positional placeholders, and the
                // room id and barrage server URL travel as separate extras.
                danMaIntent.putExtra("web_socket_host", "%1$s/websocket/server/00000000-0000-0000-0000-000000000000/1/%2$s");
                danMaIntent.putExtra("anchor_live_id", liveroomId);//主播ID
                danMaIntent.putExtra("barrage_node_url", barrageServerUrl);
                startService(danMaIntent);

                // Tapping the danmaku control opens a bottom input dialog; non-empty text is
                // wrapped as a type 1 node and sent through the socket, and the dialog closes only
                // when a node could be built, which needs a logged-in User.
                getCurLivePlay().setLiveVideoListener(new LiveVideoDanmaku() {
                    @Override
                    public void onClickDanmakuListener() {
                        JDialog.Companion.init(getSupportFragmentManager()).setLayoutRes(R.layout.tjanchorshow_dialog_comment).setGravity(Gravity.BOTTOM).setWidthScale(1.0f).setKeepHeightScale(true).setKeepWidthScale(true)
                                .setViewHandlerListener_2(new ViewHandlerListener() {
                                    @Override
                                    public void convertView(ViewHolder holder, final BaseDialog<?> dialog) {
                                        final EditText edtInputComment = holder.getView(R.id.edt_input_comment);
                                        TextView tvSendComment = holder.getView(R.id.tv_send_comment);
                                        tvSendComment.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                String inputComment = edtInputComment.getText().toString();
                                                if(!TextUtils.isEmpty(inputComment)){
                                                    BarrageNodeContentContent barrageNodeContentContent = new BarrageNodeContentContent(inputComment, "", "", "");
                                                    BarrageNodeContent barrageNodeContent = groupBarrageNodeContent(1,barrageNodeContentContent);
                                                    if(barrageNodeContent != null){
                                                        String content = new Gson().toJson(barrageNodeContent);
                                                        WebSocketService2.sendMsg(content);
                                                        dialog.dismiss();
                                                    }
                                                }
                                            }
                                        });
                                    }
                                }).setNeedKeyboardEditTextId(R.id.edt_input_comment).show();
                    }
                });
            }
        }

    }


    /**
     * Handles one socket message: only messages whose check status is set are shown. Types 1 and 2
     * are plain text pushed to the live player's danmaku; type 3 becomes a gift animation with
     * sender name, avatar, count, picture and text.
     */
    protected void getMessage(String message) {
        Gson gson = new Gson();
        BarrageNode barrageNode = gson.fromJson(message, BarrageNode.class);
        if (barrageNode.isCheckStatus()) {
            //显示sendContent类
            if (barrageNode.getContent().getType() == 1 || barrageNode.getContent().getType() == 2) {//弹幕
                if(getCurLivePlay() != null){
                    String textContent = barrageNode.getContent().getContent().getTextContent();
                    getCurLivePlay().sendDanmu(textContent);
                }
            } else if (barrageNode.getContent().getType() == 3) {//礼物 飞入屏幕
                BarrageNodeContent content = barrageNode.getContent();
                BarrageNodeContentContent barrageNodeContentContent = content.getContent();
                String number = barrageNodeContentContent.getNumber();
                // The gift count arrives as a string; an empty or null value counts as 0, and "5"
                // becomes 5.
                int danmuNumber = TextUtils.isEmpty(number) ? 0 : Integer.parseInt(number);
                AnimMessage animMessage = new AnimMessage(content.getMemberNickname(), content.getMemberImageUrl(), danmuNumber,
                        barrageNodeContentContent.getPicUrl(), barrageNodeContentContent.getTextContent(), content.getType());
                getCurLivePlay().addGiftView(animMessage);
            }
        }
    }

    /**
     * 封装BarrageNodeContent
     *
     * @param barrageNodeContentContent
     * @return
     */
    private BarrageNodeContent groupBarrageNodeContent(int type,BarrageNodeContentContent barrageNodeContentContent) {
        // Builds an outgoing socket node or returns null when the payload or User instance is
        // missing. The sender's id, avatar and name come from User, the node name is liveRoomName
        // set when the room loaded, and type is 1 for typed danmaku or 3 for a flower from
        // addFlowersLog.
        User user = User.getInstance();
        if (barrageNodeContentContent == null || user == null) {
            return null;
        }
        BarrageNodeContent barrageNodeContent = new BarrageNodeContent();
        String name = liveRoomName;
        int memberId = user.getUserId();
        String memberImageUrl = user.getPhotoUrl();
        String memberName = user.getUsername();

        barrageNodeContent.setName(name);
        barrageNodeContent.setMemberId(memberId);
        barrageNodeContent.setMemberImageUrl(memberImageUrl);
        barrageNodeContent.setMemberNickname(memberName);
        barrageNodeContent.setType(type);
        barrageNodeContent.setContent(barrageNodeContentContent);
        return barrageNodeContent;
    }

    /**
     * 显示列表
     *
     * @param adList 数据源
     */
    private void initAdsData(List<Ad> adList) {
        // The ad view is inflated and attached only while rlAd is empty, so a reload reuses the
        // same RainbowViewHolder184. Each Ad becomes a RainbowBean with its id as both ids, the
        // intent title and a single image, grouped under one RainbowAdBean with zero ids.
        View adView;
        if (rlAd.getChildCount() <= 0) {
            adView = LayoutInflater.from(context).inflate(R.layout.tjlive_item_rainbow_1_8_4_layout, rlAd, false);

            rainbowViewHolder184 = new RainbowViewHolder184(adView);
            rlAd.addView(adView);
            rlAd.setVisibility(View.VISIBLE);
        }

        if (adList != null && adList.size() > 0) {

            RainbowAdBean ad = new RainbowAdBean(0, 0, TypeContent.AD.value(), 0);

            List<RainbowBean> list = new ArrayList<>();
            for (int i = 0; i < adList.size(); i++) {
                Ad ad1 = adList.get(i);
                RainbowBean rainbow = new RainbowBean(ad1.getId(), ad1.getId(), TypeContent.AD.value(), 0);
                rainbow.setTitle(title);
                List<String> listStr = new ArrayList<>();
                listStr.add(ad1.getImgUrl());
                rainbow.setImgList(listStr);

                list.add(rainbow);
            }

            ad.setAdList(list);

            rainbowViewHolder184.setItemData(ad);
        } else {
            rlAd.setVisibility(View.GONE);
        }
    }

    //初始化视频
    private void initLiveVodPlayer() {
        // Picks the player from the loaded room: status 3 with a play URL gives on-demand playback
        // with one standard-definition rate, status 2 with a URL gives live playback started at
        // once, and anything else, for example status 2 with an empty URL, shows the cover picture
        // with share and back buttons.
        if (content == null) {
            return;
        }
        final String url = content.getRelatedVideoPlayUrl();
        if (content.getStatus() == 3 && !TextUtils.isEmpty(url)) {//vod
            initVodContainer();
            final String title = content.getTitle();
            final String thumail = content.getImgUrl();
            List<VodVideoRateBean> rateList = new ArrayList<>();
            rateList.add(new VodVideoRateBean(url, "标清"));
            VodVideoModel videoModel = new VodVideoModel(title, rateList, thumail, false);
            initVodPlayerModel(videoModel);
        } else if (content.getStatus() == 2 && !TextUtils.isEmpty(url)) {//直播
            initLiveContainer();
            final String title = content.getTitle();
            final String thumail = content.getImgUrl();
            LiveVideoModel liveVideoModel = new LiveVideoModel(title, url, thumail);
            // The live model's danmaku flag follows the room's barrage support, matching the
            // condition initDanmu uses to open the socket.
            liveVideoModel.setNeedDanma(content.isSupportBarrage());
            initLivePlayerModel(liveVideoModel);
            getCurLivePlay().startPlayLogic();
        } else {//图片
            initPicLiveContainer();
            final String title = content.getTitle();
            livePicVideoPlayer.setTitleLayout(title);
            final String thumail = content.getImgUrl();
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImage(imageView, thumail);
            livePicVideoPlayer.setThumbImageView(imageView);
            livePicVideoPlayer.getShareLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initShare(false);
                }
            });
            //回退按钮
            livePicVideoPlayer.getBackLayout().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /*****************************************初始化视频播放器**********************************************************/
    /**
     * 点播
     */
    private void initVodPlayer() {
        // Built in onCreate and only attached to the container when a room with status 3 loads.
        vodVideoPlayer = new VodVideoPlayer(context);
        initBaseVideoPlayer(vodVideoPlayer);
    }


    /**
     * 初始化视频的view
     */
    private void initVodContainer() {
        // Clears the container first so only one player is ever attached, even when onNewIntent
        // loads a room of another kind.
        if (flVideoContainer != null) {
            flVideoContainer.removeAllViews();
            flVideoContainer.addView(vodVideoPlayer);
        }
    }

    /**
     * 获取当前的视频
     */
    private VodVideoPlayer getCurVodPlay() {
        // While the player is in full-window mode the library shows a separate full-window
        // instance, so calls are routed to that instance to reach the visible one.
        if (vodVideoPlayer.getFullWindowPlayer() != null) {
            return (VodVideoPlayer) vodVideoPlayer.getFullWindowPlayer();

        }
        return vodVideoPlayer;
    }


    /**
     * 初始化视频
     *
     * @param videoModel
     */
    private void initVodPlayerModel(VodVideoModel videoModel) {

        // A null model leaves the player unchanged; otherwise the cover image is loaded into a new
        // ImageView, the model is set up and the share button is made visible and tied to the
        // plain share dialog.
        if (videoModel != null) {
            String thumail = videoModel.getThumb();
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImage(imageView, thumail);
            getCurVodPlay().setThumbImageView(imageView);

            getCurVodPlay().setUp(videoModel);

            //显示分享按钮
            getCurVodPlay().getShareView().setVisibility(View.VISIBLE);
            getCurVodPlay().getShareView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initShare(false);
                }
            });

        }
    }

    /**
     * 直播
     */
    private void initLivePlayer() {
        // Created in onCreate so getCurLivePlay never returns null, even for rooms that use
        // another player.
        liveVideoPlayer = new LiveVideoPlayer(context);
        initBaseVideoPlayer(liveVideoPlayer);
    }


    /**
     * 初始化视频的view
     */
    private void initLiveContainer() {
        // Same swap as initVodContainer, for the live player.
        if (flVideoContainer != null) {
            flVideoContainer.removeAllViews();
            flVideoContainer.addView(liveVideoPlayer);

        }
    }

    /**
     * 初始化图片
     */
    private void initPicLiveContainer(){
        if (flVideoContainer != null) {
            flVideoContainer.removeAllViews();
            flVideoContainer.addView(livePicVideoPlayer);

        }
    }

    /**
     * 获取当前的视频
     */
    private LiveVideoPlayer getCurLivePlay() {
        // Live counterpart of getCurVodPlay, used by every live-player call so danmaku, gifts and
        // setup reach the full-window instance when one is showing.
        if (liveVideoPlayer.getFullWindowPlayer() != null) {
            return (LiveVideoPlayer) liveVideoPlayer.getFullWindowPlayer();

        }
        return liveVideoPlayer;
    }


    /**
     * 初始化视频
     *
     * @param videoModel
     */
    private void initLivePlayerModel(LiveVideoModel videoModel) {

        // Called at room load and again on each camera switch, so listeners are re-registered each
        // time; the danmaku listener from initDanmu is not touched here.
        if (videoModel != null) {
            String thumail = videoModel.getThumb();
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImage(imageView, thumail);
            getCurLivePlay().setThumbImageView(imageView);

            getCurLivePlay().setUp(videoModel);

            getCurLivePlay().setOnLandShareListener(new LiveVideoLandShare() {
                @Override
                public void onClickLandShareListener() {
                    initShare(false);
                }
            });


        }

        // This first listener reads the stream list from content at tap time; when content is
        // present it is replaced below either by one using the captured list or by hiding the
        // multi-camera control.
        getCurLivePlay().setOnMultiCameraListener(new LiveVideoMultiCamera() {
            @Override
            public void onClickMultiCameraListener() {
                RecyclerView rv = getCurLivePlay().getRvMultiCamera();

                if (content != null) {
                    List<CameraPositionContent> positionContentList = content.getPlayStreamInfo();
                    if (positionContentList != null && positionContentList.size() > 0) {
                        initMultiCameraData(positionContentList, rv);
                    }
                }
            }
        });

        //是否显示多机位
        if (content != null) {
            // A non-empty stream list enables the camera button and binds its list to the shared
            // multiCameraAdapter on tap; an empty or missing list hides the button.
            final List<CameraPositionContent> positionContentList = content.getPlayStreamInfo();
            if (positionContentList != null && positionContentList.size() > 0) {
                getCurLivePlay().setClickMultiCameraShow();

                getCurLivePlay().setOnMultiCameraListener(new LiveVideoMultiCamera() {
                    @Override
                    public void onClickMultiCameraListener() {
                        RecyclerView rv = getCurLivePlay().getRvMultiCamera();

                        initMultiCameraData(positionContentList, rv);
                    }
                });
            } else {
                getCurLivePlay().setClickMultiCameraHide();
            }
        }

        //点赞支持
        getCurLivePlay().setOnLiveTopListener(new LiveVideoTop() {
            @Override
            public void onClickLiveTopListener(boolean isLand) {
                zanClick();
            }
        });
    }

    /**
     * 对视频播放器的基础初始化
     *
     * @param currentPlayer
     */
    private void initBaseVideoPlayer(final BaseVideoPlayer currentPlayer) {
        // Shared setup for both video players: fullscreen via startWindowFullscreen, no fullscreen
        // animation, automatic adaptation, a non-WiFi warning when
        // ConfigKeep.isAllowDownload(true) allows it, and the back button routed through
        // onBackPressed so fullscreen is exited before the activity closes.
        if (currentPlayer != null) {
            //设置全屏按键功能
            if (currentPlayer.getFullscreenButton() != null) {
                currentPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentPlayer.startWindowFullscreen(LiveRoomTemplate2Activity.this, true, true);
                    }
                });
            }

            //关闭全屏动画
            currentPlayer.setShowFullAnimation(false);
            //防止错位设置
            currentPlayer.setNeedAutoAdaptation(true);
            //非wifi 提醒
            currentPlayer.setNeedShowWifiTip(ConfigKeep.isAllowDownload(true));

            //返回按键功能监听
            currentPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // The library returns true when it has just left a full-window player; the back press is
        // then consumed and the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }


    //点赞事件监听
    private void zanClick() {
        // Needs a positive room id and the Top built by the first counter refresh; until then taps
        // do nothing. On a successful like the local count is raised, for example 12 to 13, shown
        // in tvTopCount, and the header icon is re-read from TopHandler.exist.
        if (liveroomId <= 0) return;
        if (top == null) return;
        TopHandler.handleAlwaysTop(top, new TopCallbackInterface() {
            @Override
            public void onComplete(boolean isLike) {
                if (isLike) {
                    top.setTopCount(top.getTopCount() + 1);
                }
                if (tvTopCount != null) {
                    tvTopCount.setText("" + top.getTopCount());
                }
                initZanState(top);
            }
        });
    }

    /**
     * 初始化动图数据
     */
    private void initTopView() {
        // The like burst picks among these four drawables; ivTop's click runs zanClick and the
        // animation together, so the animation also plays when zanClick returns early.
        List<Integer> likeImages = new ArrayList<>();
        likeImages.add(R.drawable.btn_zan_press_ballon);
        likeImages.add(R.drawable.btn_zan_press_cake);
        likeImages.add(R.drawable.btn_zan_press_diamond);
        likeImages.add(R.drawable.btn_zan_press_heart);

        ksgLikeView.addLikeImages(likeImages);

        ivTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zanClick();
                ksgLikeView.addFavor();
            }
        });
    }

    /**
     * Selected state mirrors whether TopHandler finds the like stored; a DbException is treated as
     * not liked, leaving the icon unselected.
     */
    private void initZanState(Top top) {
        if (top == null) return;

        boolean isPais;
        try {
            isPais = TopHandler.exist(top);
        } catch (DbException e) {
            e.printStackTrace();
            isPais = false;
        }

        if (isPais) {
            ivTop.setSelected(true);
        } else {
            ivTop.setSelected(false);
        }
    }

    /**
     * Same check as initZanState, applied to the bottom bar like button instead of the header one.
     */
    private void initBottomZanState(Top top) {
        if (top == null) return;

        boolean isPais;
        try {
            isPais = TopHandler.exist(top);
        } catch (DbException e) {
            e.printStackTrace();
            isPais = false;
        }

        if (isPais) {
            imgBtnParse.setSelected(true);
        } else {
            imgBtnParse.setSelected(false);
        }
    }

    private void initviewBackers() {
        // Shows the intent title right away, before the room info arrives.
        tvTitle.setText(title);
        ivBack.setVisibility(View.VISIBLE);

    }

    /**
     * The floating list starts collapsed: isOpenClose is true and both toggle views are selected.
     * Item taps dispatch by kind: a lottery needs OpenHandler.openUserVoteZan to return true and
     * opens with lottery_type 3, a vote opens its detail page, and typeOther -1 opens the flower
     * dialog.
     */
    private void initLiveBind() {
        isOpenClose = true;
        llLiveBind = findViewById(R.id.ll_live_bind);
        ivApplicationClose = findViewById(R.id.iv_application_close);
        ivApplicationClose.setSelected(true);
        llLiveBind.setSelected(true);
        RecyclerView rvFloatList = findViewById(R.id.rv_float_list);
        liveBindAdapter = new BaseBinderAdapter();
        liveBindAdapter.addItemBinder(BindLiveBean.class, new BindLiveBinder(new BindLiveListener() {
            @Override
            public void onClickItemBindLiveListener(BindLiveBean bindLiveBean) {
                if (bindLiveBean != null) {
                    TypeContent typeContent = bindLiveBean.getTypeContent();
                    int typeOther = bindLiveBean.getTypeOther();
                    if (typeContent == TypeContent.LOTTERY) {
                        if (!OpenHandler.openUserVoteZan(context)) {
                            return;
                        }
                        Content content = new Content();
                        content.setTypeContent(bindLiveBean.getTypeContent());
                        content.setId(bindLiveBean.getId());
                        content.setRaffleForm(bindLiveBean.getBindRaffleForm());
                        content.setLottery_type(3);
                        OpenHandler.openContent(context, content);
                    } else if (typeContent == TypeContent.VOTE) {
                        OpenHandler.openBindVoteDetailActivity(context, bindLiveBean.getId(), bindLiveBean.getBindRelatedVoteRaffleId());
                    } else if (typeOther == -1) {
                        showFlowerDialogBase();
                    }
                }
            }
        }));
        rvFloatList.setLayoutManager(new LinearLayoutManager(context));
        rvFloatList.setAdapter(liveBindAdapter);
        ivApplicationClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches between collapsed (INVISIBLE list, selected toggle) and expanded
                // (VISIBLE list, unselected toggle), keeping isOpenClose in step.
                if (!isOpenClose) {
                    rvFloatList.setVisibility(View.INVISIBLE);
                    ivApplicationClose.setSelected(true);
                    llLiveBind.setSelected(true);
                    isOpenClose = true;
                } else {
                    rvFloatList.setVisibility(View.VISIBLE);
                    ivApplicationClose.setSelected(false);
                    llLiveBind.setSelected(false);
                    isOpenClose = false;
                }

            }
        });
    }

    /**
     * Builds the floating items in a fixed order: flowers when supported, the raffle when its id
     * is positive, then the vote when its id is non-zero. A room with flowers and vote id 8 but no
     * raffle gets two items; with none the container is hidden.
     */
    private void liveBind() {
        List<BindLiveBean> bindLiveBeans = new ArrayList<>();
        if (content != null) {
            if (content.isSupportFlowers()){//显示送花 否则不显示
                BindLiveBean bindLiveBean = new BindLiveBean();
                bindLiveBean.setImgUrl(R.mipmap.icon_gift);
                bindLiveBean.setTypeOther(-1);
                bindLiveBeans.add(bindLiveBean);
            }
            bindRaffleId = content.getBindRaffleId();
            bindRaffleForm = content.getBindRaffleForm();
            if (bindRaffleId > 0) {
                BindLiveBean bindLiveBean = new BindLiveBean();
                bindLiveBean.setId(bindRaffleId);
                bindLiveBean.setBindRaffleForm(bindRaffleForm);
                bindLiveBean.setImgUrl(R.mipmap.icon_raffle);
                bindLiveBean.setTypeContent(TypeContent.LOTTERY);
                bindLiveBeans.add(bindLiveBean);
            }
            if (content.getRelatedVoteId() != 0) {
                BindLiveBean bindLiveBean = new BindLiveBean();
                bindLiveBean.setImgUrl(R.mipmap.icon_vote);
                bindLiveBean.setTypeContent(TypeContent.VOTE);
                bindLiveBean.setId(content.getRelatedVoteId());
                bindLiveBean.setBindRelatedVoteRaffleId(content.getRelatedVoteRaffleId());
                bindLiveBeans.add(bindLiveBean);
            }
            if (liveBindAdapter != null && llLiveBind!=null) {
                if (bindLiveBeans.size()>0) {
                    llLiveBind.setVisibility(View.VISIBLE);
                    liveBindAdapter.setList(bindLiveBeans);
                }else {
                    llLiveBind.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Binds the shared camera adapter horizontally to the RecyclerView the player supplies; null
     * or empty lists, or a missing adapter, leave it untouched.
     */
    private void initMultiCameraData(List<CameraPositionContent> positionContentList, RecyclerView recyclerView) {
        if (positionContentList != null && positionContentList.size() > 0 && multiCameraAdapter != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(multiCameraAdapter);
            multiCameraAdapter.setList(positionContentList);
        }
    }

    /**
     * 多机位
     */
    private void intiMultiAdapter() {
        // Selecting a camera refreshes the list, rebuilds a live model from the label, stream URL
        // and cover, re-runs initLivePlayerModel, which also re-binds its listeners, starts
        // playback and closes the camera panel.
        multiCameraAdapter = new BaseBinderAdapter();
        cameraItemBinder = new CameraItemBinder(new CameraListener() {
            @Override
            public void onClickCameraListener(CameraPositionContent cameraPositionContent) {
                if (multiCameraAdapter != null) {
                    multiCameraAdapter.notifyDataSetChanged();
                }
                if (cameraPositionContent != null) {
                    LiveVideoModel liveVideoModel = new LiveVideoModel(cameraPositionContent.getLabel(), cameraPositionContent.getUrl(), cameraPositionContent.getCoverResourceUrl());
                    initLivePlayerModel(liveVideoModel);
                    getCurLivePlay().startPlayLogic();
                    getCurLivePlay().setMultiCameraHide();
                }
            }
        });
        multiCameraAdapter.addItemBinder(CameraPositionContent.class, cameraItemBinder);
    }

    //根据直播Id 获取打赏记录
    private void getRewardLogByliveroomId() {
        // Fetches the room counters; the request is skipped without a positive room id, and
        // failures are ignored, leaving the previous numbers on screen.
        if (liveroomId<=0)return;
        Api.getRewardLogByliveroomId(liveroomId, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                try {
                    if (!TextUtils.isEmpty(result)) {
                        // Any exception while reading the four counters or updating views is
                        // caught below, so one bad response leaves earlier values displayed and
                        // the periodic refresh continues.
                        JSONObject jsonObject = JsonParser.filterData(result);
                        flowerTimes = jsonObject.getInt("flowerTimes");//送花次数
                        donationTimes = jsonObject.getInt("donationTimes");//打赏次数
                        topTimes = jsonObject.getInt("topTimes");//点赞次数
                        viewTimes = jsonObject.getInt("viewTimes");//观看次数

                        // All three style sets are written because only one is visible and this
                        // method does not check which.
                        money_style1.setText("" + donationTimes);
                        money_style2.setText("" + donationTimes);
                        money_style3.setText("" + donationTimes);

                        flowler_style1.setText("" + flowerTimes);
                        flowler_style2.setText("" + flowerTimes);
                        flowler_style3.setText("" + flowerTimes);

                        zan_style1.setText(topTimes + "");
                        zan_style2.setText(topTimes + "");
                        zan_style3.setText(topTimes + "");

                        if (tvTopCount != null) {
                            tvTopCount.setText("" + topTimes);
                        }

                        // Top is built only once per room, from the first successful
                        // refresh. Later refreshes only update the visible counters. Because of
                        // that, the count kept inside top (which zanClick increments locally) is
                        // never reset to the server value.
                        if (!isFristZanStatus) {
                            isFristZanStatus = true;
                            top = new Top(TypeContent.LIVEROOM.value(), String.valueOf(liveroomId), topTimes, 0);
                            top.setColumnName(SensorsUtilDataAPP.covertSortName(columnName,content_type));
                            top.setContentTitle(draftTitle);
                            top.setLink(shareUrl);
                            initZanState(top);
                            initBottomZanState(top);
                        }


                        // Replaces the partCount shown by initview with the refreshed view count,
                        // formatted by Utils.format for every viewer counter.
                        join_num1.setText(Utils.format(viewTimes));
                        join_num2.setText(Utils.format(viewTimes));
                        join_num3.setText(Utils.format(viewTimes));
                        if (tvTabJoinNum != null) {
                            tvTabJoinNum.setText(Utils.format(viewTimes));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * xUtils binds clicks on all three reward counters to the reward dialog.
     */
    @Event({R.id.money_style1, R.id.money_style2, R.id.money_style3})
    private void moneyClick(View view) {
        showRewardDialog();
    }

    private RainbowViewHolder184 rainbowViewHolder184;
    /*******************************
     * 打赏
     ******************************/
    private void showRewardDialog() {
        // Requires a login, a loaded room and donation support. On confirm, the room's pay type
        // decides: empty or Alipay-only show a toast, WeChat-only or both post the donation with
        // WXPAY.
        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(LiveRoomTemplate2Activity.this);
            return ;
        }
        if (content != null) {
            if (!content.isSupportDonation()) {
                showToast("不支持打赏！");
                return;
            }

            rewardDialog = new RewardDialog(LiveRoomTemplate2Activity.this, content, styleType, new RewardDialog.RewardClickListener() {

                @Override
                public void onClick(View view, Reward reward) {
                    switch (view.getId()) {
                        case R.id.reward_sure:
                            //确定打赏
                            addReward = reward;
                            if (!TextUtils.isEmpty(content.getPayType())) {
                                if (content.isAlipay()) {
                                    showToast("尚未配置打赏支付方式!");
                                } else if (content.isWeChatPay()) {
                                    addDonationLog(reward, WXPAY);
                                } else if (content.isBothPay()) {
                                    addDonationLog(reward, WXPAY);
                                }
                            } else {
                                showToast("尚未配置打赏支付方式");
                            }
                            break;
                    }
                }
            });
            setDialogSize(rewardDialog);
        }
    }

    /**
     * The dialog is shown before its window is read, then the window is centred and its current
     * attributes are written back.
     */
    private void setDialogSize(Dialog dialog) {
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        WindowManager m = this.getWindowManager();
        Window window = dialog.getWindow();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值

        window.setGravity(Gravity.CENTER);
        window.setAttributes(p);
    }

    /**
     * 增加新的积分打赏支付接口（给直播Id打赏）
     */
    private void addDonationLog(final Reward reward, final String payType) {
        //直播Id, 赏金名称, 赏金金额, 支付类型
        Api.addDonationLog(liveroomId, reward.getName(), reward.getAmount(), payType,
                new CallBack<String>() {

                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        if (JsonParser.getResult(result).isSuccess()) {
                            if (payType.equals(WXPAY)) { //微信支付
                                WXPayEntryActivity.setPayType(WXPAY_TYPE_REWARD);//设置支付类型
                                payHandler.parserData(result, 1); //微信支付
                            } else if (payType.equals(ZFBPAY)) { //支付宝
                                payHandler.parserData(result, 2); //支付宝支付
                            } else {
                                addRewardShow();
                            }
                        } else {
                            showToast("打赏失败");
                        }
                    }
                });
    }

    /**
     * Shows the success toast and closes the reward dialog if it is still open.
     */
    public void addRewardShow() {
        showToast("打赏成功");
        if (rewardDialog != null && rewardDialog.isShowing()) {
            rewardDialog.dismiss();
        }
    }

    @Event(type = View.OnClickListener.class, value = {
            R.id.base_iv_back,
            R.id.tv_in_liveroom, R.id.iv_live_backerb_bg, R.id.bind_vote,
            R.id.btn_add_voice, R.id.btn_comment_publish, R.id.btn_comment,
            R.id.bind_lottery, R.id.btn_gif, R.id.btn_parse,
            R.id.btn_more
    })
    private void onClick(View view) {
        // One handler for all views listed in @Event, dispatched by comparing the clicked view
        // with each injected field.
        if (view == ivBack) {
            finish();
        } else if (view == tvInLiveRoom) {
            showLayoutLiveRoom.setVisibility(View.VISIBLE);
            showLayoutBackers.setVisibility(View.GONE);
            myAnimationIn = AnimationUtils.loadAnimation(LiveRoomTemplate2Activity.this, R.anim.base_slide_right_in);
            showLayoutLiveRoom.startAnimation(myAnimationIn);
        } else if (view == ivBackersBg) {
            // Opens the URL of the first entry in the room's backers list.
            OpenHandler.openWeb(LiveRoomTemplate2Activity.this, ((Content) content.getmBackersList().get(0)).getBackerURL());
        } else if (view == bind_vote) {//打开关联投票详情页
            OpenHandler.openBindVoteDetailActivity(context, content.getRelatedVoteId(), content.getRelatedVoteRaffleId());
        } else if (view == btn_add_voice) {//图标切换
            // Toggles between text and voice input by whether the publish button is currently
            // shown; style 3 uses its own blue keyboard and voice icons.
            if (btn_comment_publish.isShown()) {
                btn_voice.setText("按住 说话");
                btn_voice.setVisibility(View.VISIBLE);
                if (styleType == 3) {
                    btn_add_voice.setImageResource(R.drawable.live_blue_btn_keyb);
                } else {
                    btn_add_voice.setImageResource(R.mipmap.live_pop_keyboard);
                }
                btn_comment_publish.setVisibility(View.GONE);
            } else {
                if (styleType == 3) {
                    btn_add_voice.setImageResource(R.drawable.live_blue_btn_voicce);
                } else {
                    btn_add_voice.setImageResource(R.mipmap.live_pop_button_voice_jy);
                }
                btn_voice.setVisibility(View.GONE);
                btn_comment_publish.setVisibility(View.VISIBLE);
            }

        } else if (view == btn_comment_publish || view == btnComment) {//评论按钮
            // Nothing happens before the room has loaded and commentBean exists; emoji support is
            // switched on each time before the publish screen opens.
            if (commentBean == null) return;
            commentBean.setSupportEmo(true);
            OpenHandler.openCommentPublish(this, commentBean);
        } else if (view == bind_lottery) {
            // The raffle opens only when openUserVoteZan returns true, using the raffle id and
            // form stored by liveBind.
            if (!OpenHandler.openUserVoteZan(context)) {
                return;
            }
            openShake();
        } else if (view == btnGif) {
            if (content != null) {
                if (!content.isSupportFlowers()){
                    ToastUtils.showToast("暂无可打赏礼物");
                    return;
                }
                showFlowerDialogBase();
            }
        } else if (view == imgBtnParse) {//点赞
            // The bottom like button only refreshes its own icon; unlike zanClick it does not
            // change the displayed count.
            if (liveroomId <= 0) return;
            if (top != null) {
                TopHandler.handleAlwaysTop(top, new TopCallbackInterface() {
                    @Override
                    public void onComplete(boolean isLike) {
                        initBottomZanState(top);
                    }
                });
            }

        } else if (view == btnMore) {
            initShare(true);
        }
    }

    /**
     * 摇赏
     */
    private void openShake() {
        Content mContent = new Content();
        mContent.setTypeContent(TypeContent.LOTTERY);
        mContent.setId(bindRaffleId);
        mContent.setRaffleForm(bindRaffleForm);
        mContent.setLottery_type(3);
        OpenHandler.openContent(context, mContent);
    }

    private void initview() {
    if (content!=null){

        // Uses the partCount from the room response until getRewardLogByliveroomId writes
        // viewTimes.
        join_num1.setText(Utils.format(content.getPartCount()));//初始化实际参与人数
        join_num2.setText(Utils.format(content.getPartCount()));//初始化实际参与人数
        join_num3.setText(Utils.format(content.getPartCount()));//初始化实际参与人数
        tvTabJoinNum.setText(Utils.format(content.getPartCount()));//初始化实际参与人数

    }

    }


    /**
     * Applies one of three colour schemes by styleType from the intent: 1 for the light layout, 2
     * for the dark one, 3 for the purple one; any other value leaves the layout's default look.
     * Each branch also sets flower and reward counter visibility for its header.
     */
    private void btnVisiableStyle() {
        if (styleType == 1) {//活动图文直播
            top_style1.setVisibility(View.VISIBLE);
            top_style2.setVisibility(View.GONE);
            top_style3.setVisibility(View.GONE);
            btnIsVisiable(flowler_style1, money_style1);

            viewPager.setBackgroundColor(res.getColor(R.color.white));//内容背景

            live_room_bottom_layout.setBackgroundColor(res.getColor(R.color.color_theme_divider));
            btn_comment_publish.setBackgroundResource(R.drawable.live_buttom_bg_eidt_jy);//发布框
            btn_voice.setBackgroundResource(R.drawable.live_buttom_eidt_speak_bg_jy);//语音框

            ViewUtils.setTabRelColor(tabLayoutLiveRoom, res.getColor(R.color.tab_selected_text_wt)
                    , res.getColor(R.color.main_tab_text_color_normal), res.getColor(R.color.tab_selected_text_wt));
        } else if (styleType == 2) {//计划外直播
            top_style1.setVisibility(View.GONE);
            top_style2.setVisibility(View.VISIBLE);
            top_style3.setVisibility(View.GONE);
            btn_comment_publish.setBackgroundResource(R.drawable.live_room_shape_edit_black);
            btn_voice.setBackgroundResource(R.drawable.live_room_shape_edit_black);
            btn_comment_publish.setTextColor(res.getColor(R.color.white));//输入框字体颜色
            btn_voice.setTextColor(res.getColor(R.color.white));//语音输入框

            top_style2.setBackgroundResource(R.mipmap.live_pop_bg_tabconnent_black_jy);//tab背景
            tabLayoutLiveRoom.setBackgroundResource(R.mipmap.live_pop_bg_tab_black_jy);//tab背景

            viewPager.setBackgroundColor(res.getColor(R.color.live_black));//内容背景

            btnIsVisiable(flowler_style2, money_style2);
            live_room_bottom_layout.setBackgroundResource(R.drawable.live_room_shape_edit_2);

            ViewUtils.setTabRelColor(tabLayoutLiveRoom, res.getColor(R.color.transparent)
                    , res.getColor(R.color.main_tab_text_color_normal), res.getColor(R.color.live_orange));
        } else if (styleType == 3) {//计划内直播
            top_style1.setVisibility(View.GONE);
            top_style2.setVisibility(View.GONE);
            top_style3.setVisibility(View.VISIBLE);

            top_style3.setBackgroundResource(R.mipmap.live_content_tab_bg_select_blue_top_jy);
            tabLayoutLiveRoom.setBackgroundResource(R.mipmap.live_content_tab_bg_select_blue_tab_jy);
            viewPager.setBackgroundColor(res.getColor(R.color.live_purple_light));//内容背景

            live_room_bottom_layout.setBackgroundResource(R.drawable.live_room_bottom_bg_style3);
            btn_comment_publish.setBackgroundResource(R.drawable.live_buttom_bg_eidt_jy);//发布框
            btn_add_voice.setImageResource(R.drawable.live_blue_btn_voicce);
            btn_voice.setBackgroundResource(R.drawable.live_buttom_eidt_speak_bg_jy);//语音框

            btnIsVisiable(flowler_style3, money_style3);
            ViewUtils.setTabRelColor(tabLayoutLiveRoom, res.getColor(R.color.live_purple_light)
                    , res.getColor(R.color.tab_normal_text_wp), res.getColor(R.color.tab_selected_text_wp));
        }

    }

    /**
     * view1 is the flower counter, shown only with flower support; view2 is the reward counter,
     * shown only with donation support. Nothing changes before content loads.
     */
    private void btnIsVisiable(View view1, View view2) {
        if (content != null) {
            view1.setVisibility(content.isSupportFlowers()?View.VISIBLE:View.GONE);
            view2.setVisibility(content.isSupportDonation()?View.VISIBLE:View.GONE);
        }
    }

    /**
     * Called by the live tab fragment to reply at a list position; ignored until commentBean
     * exists.
     */
    @Override
    public void commentListener(int position) {
        if (commentBean == null) return;
        OpenHandler.openCommentPublish(context, commentBean, "0", 2, position);
    }

    @Override
    protected void onDestroy() {
        // Releases all GSY players, gives up audio focus, unregisters imReceiver, closes the
        // socket and stops the service only when initDanmu started it, stops the refresh loop and
        // releases the gift animation manager.
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(mAudioFocusChange);
        }
        if (imReceiver != null) {
            unregisterReceiver(imReceiver);
        }
        if (danMaIntent != null) {
            WebSocketService2.closeWebsocket(true);
            stopService(danMaIntent);
        }

        if(handler != null && runnable != null){
            handler.removeCallbacks(runnable);
        }
        LPAnimationManager.release();
    }

    //打开分享
    private void initShare(boolean isMenuMore) {
        // The "more" menu variant lists news card, QQ, WeChat, moments and report and shows no
        // toasts; the plain variant uses DialogShare's default targets and toasts the outcome.
        // Both report the share and add share points on success, and the dialog only appears once
        // content has loaded.
        if (isMenuMore) {
            List<ShareEnum> shareEnumList = new ArrayList<>();
            shareEnumList.add(ShareEnum.NEWS_CARD);
            shareEnumList.add(ShareEnum.QQ);
            shareEnumList.add(ShareEnum.WECHAT);
            shareEnumList.add(ShareEnum.WECHAT_CIRCLE);
            shareEnumList.add(ShareEnum.REPORT);
            dialogShare = new DialogShare(this, shareEnumList, new ShareUtilCustomMeanCallBack() {
                @Override
                public void shareSuccess(SHARE_MEDIA media) {
                    if (content != null) {
                        //分享统计 神策
                        SensorsUtilDataAPP.addAppShareLib(SensorsUtilDataAPP.convertArticleId(TypeContent.LIVEROOM, liveroomId) ,
                                content.getTitle(),SensorsUtilDataAPP.covertSortName(content.getColumnName(),content.getContent_type()), content.getShareUrl(), media);
                        ShareAddScore.addShareScore(content.getContentId(), content.getTitle(), content.getContentType());
                    }
                }

                @Override
                public void shareFailed() {
                }

                @Override
                public void shareCancel() {
                }

                @Override
                public void customMenu(ShareEnum shareEnum) {
                    switch (shareEnum) {
                        // The news card is built from the room's share title, subtitle, publish
                        // time, image and URL.
                        case NEWS_CARD:
                            //分享名片
                            if (content != null) {
                                TJShareProviderImplWrap.getInstance().launchNewsCardActivity(LiveRoomTemplate2Activity.this
                                , new ShareCardBean(content.getShareTitle(),content.getShareSubTitle(),content.getPublishTime(),content.getShareImg(),
                                content.getShareUrl()));
                            }
                            break;
                        case REPORT:
                            if (content!=null){
                                String title = content.getTitle();
                                int realId = content.getRealId();
                                TJReportProviderImplWrap.getInstance().launchReportActivity(LiveRoomTemplate2Activity.this,title,realId,
                                        TypeContent.LIVEROOM.value());
                            }
                            break;
                    }
                }
            });
        } else {
            dialogShare = new DialogShare(this, new ShareUtilCustomMeanCallBack() {
                @Override
                public void shareSuccess(SHARE_MEDIA media) {
                    ToastTools.showToast(context,"分享成功");
                    if (content != null) {
                        //分享统计 神策
                        SensorsUtilDataAPP.addAppShareLib(SensorsUtilDataAPP.convertArticleId(TypeContent.LIVEROOM, liveroomId) ,
                                content.getTitle(),SensorsUtilDataAPP.covertSortName(content.getColumnName(),content.getContent_type()), content.getShareUrl(), media);
                        ShareAddScore.addShareScore(content.getContentId(), content.getTitle(), content.getContentType());
                    }
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(context,"分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(context,"分享取消");
                }

                @Override
                public void customMenu(ShareEnum shareEnum) {
                    switch (shareEnum) {
                        case NEWS_CARD:
                            //分享名片
                            if (content != null) {
                                TJShareProviderImplWrap.getInstance().launchNewsCardActivity(LiveRoomTemplate2Activity.this
                                        , new ShareCardBean(content.getShareTitle(),content.getShareSubTitle(),content.getPublishTime(),content.getShareImg(),
                                                content.getShareUrl()));
                            }
                            break;
                    }
                }
            });
        }


        if (content != null)
            dialogShare.showDialog(content.getTitle(), content.getSubtitle(),
                    content.getImgUrl(), content.getShareUrl());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes activity results to the share dialog so the share SDK can finish its login or
        // authorisation round trip.
        super.onActivityResult(requestCode, resultCode, data);
        if (dialogShare != null)
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
    }

    //监听音频焦点
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChange = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Only a permanent focus loss acts, by abandoning focus; gain and transient losses are
            // just logged.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    // 你已经得到了音频焦点。
                    Log.d("AAA", "AUDIOFOCUS_GAIN");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    // 您已经失去了音频焦点很长一段时间。这必须申请停止播放音频
                    Log.d("AAA", "AUDIOFOCUS_LOSS");
                    mAudioManager.abandonAudioFocus(mAudioFocusChange);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // 你暂时失去了焦点。你可以静音，继续播放音频(这是可以的)，可是请注意，一个普通的电话暂时失去音频焦点发生在一个电话应用程序请求音频焦点。在本例中，使用暂停运行而不是停止，并获得通知当
                    // AUDIOFOCUS_GAIN以最后一点已经停止的地方继续播放。
                    Log.d("AAA", "AUDIOFOCUS_LOSS_TRANSIENT");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    // 请求短期失去音频焦点，但是你可以降低音量继续播放
                    Log.d("AAA", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                    break;
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // Opens a page-view span each time the screen is shown; onPause closes it with the same
        // metadata.
        endKey = SensorsUtilDataAPP.pageStartTrack(SensorsUtilDataAPP.convertArticleId(TypeContent.LIVEROOM,liveroomId),
                 getString(R.string.track_detail_live), draftTitle, shareUrl, columnName, content_type, keyWord);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SensorsUtilDataAPP.pageEndTrack(endKey, SensorsUtilDataAPP.convertArticleId(TypeContent.LIVEROOM,liveroomId),
                getString(R.string.track_detail_live), draftTitle, shareUrl, columnName, content_type, keyWord);
        endKey = null;
    }

    @Override
    protected void onStart() {
        super.onStart();

        Log.e(TAG, "onStart -->");
        // Resumes and pauses playback in GSYVideoManager with the activity's visibility, so video
        // stops when the screen is hidden.
        GSYVideoManager.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();

        GSYVideoManager.onPause();
    }

    /**
     * 显示花费弹窗简易版
     */
    private void showFlowerDialogBase(){
        // Requires a login (opening the login screen and a toast), a loaded room and flower
        // support. Money flowers are refused, points flowers check the balance first, and others
        // are logged directly with an empty pay type.
        if (!User.isAlreadyLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(context);
            ToastUtils.showToast("请先登录");
            return;
        }
        if (content == null) return;
        if (!content.isSupportFlowers()){
            ToastUtils.showToast("不支持送花！");
            return;
        }
        flowerDialog = new TjFlowerDialogBase(getSupportFragmentManager(), content.getFlowerDataList(), new TjFlowerDialogBase.FlowerClickListener() {
            @Override
            public void onFlowerClick(FlowerData flower) {
                try {
                    if (flower.isMoney()) {
                        ToastUtils.showToast("暂不支持该方式");
                    } else if (flower.isIntegral()) {
                        // The points price comes as a string; empty or null counts as 0, and "20"
                        // becomes 20.
                        int integral = (flower.getAmount() != null && !flower.getAmount().isEmpty()) ? Integer.parseInt(flower.getAmount()) : 0;
                        compareIntegral(integral,flower);
                    }else {
                        addFlowersLog(flower,"");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAgreementClick() {

            }

            @Override
            public void onRecordClick() {

            }
        });
        // Shown at the bottom at full width and 46% of the screen height.
        flowerDialog.setGravity(Gravity.BOTTOM).setWidthScale(1f).setHeightScale(0.46f).show();
    }

    /*******************************
     * 积分积分判断
     ******************************/
    private void compareIntegral(int integral, FlowerData flower) {
        // Passes straight to scoreDetails.
        scoreDetails(integral,flower);
    }

    /*******************************
     * 获取用户积分,然后打赏
     ******************************/
    private void scoreDetails(final int integral, final FlowerData flower) {
        try {
            // Fetches the user's points total and sends the flower only when the total is positive
            // and at least the price: a total of 15 against a price of 20 shows the shortage
            // toast, and a total of 0 shows the earn-points toast even for a free flower.
            Api.getIntegralData(User.getInstance().getUserId(), new Page(), new Callback.CommonCallback<String>() {
                @Override
                public void onError(Throwable throwable, boolean b) {

                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onSuccess(String data) {
                    try {
                        JSONObject jsonObject = JsonParser.filterData(data);
                        int totalScore = jsonObject.getInt("totalScore");//总积分
                        if (totalScore > 0) {
                            if (totalScore < integral) {// 总积分小于花费积分
                                ToastUtils.showToast("积分不充足哦~");
                            } else {
                                addFlowersLog(flower,"");
                            }
                        } else {
                            ToastUtils.showToast("去赚取积分吧");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 送花记录
     */
    private void addFlowersLog(final FlowerData flower, final String payType){
        // Request body for one flower: its JSON, charge type, a count of 1, the pay type only when
        // non-empty, terminal type 1 and the room id.
        HashMap<String, Object> map = new HashMap<>();
        map.put("flowerJson", FlowerInfo.getFlowerJson(flower));
        map.put("chargeType", flower.getChargeType());
        map.put("number", 1);
        if (!TextUtils.isEmpty(payType)) {
            map.put("payType", payType);//支付方式
        }
        map.put("terminalType", 1);
        map.put("liveroomId", liveroomId);
        BaseApi.addFlowersLog(map ,new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // With an empty pay type the last branch runs: a type 3 socket node with the
                // flower name, a count of "1" and its picture is sent, which getMessage on other
                // clients shows as a gift animation, then the dialog is dismissed with a success
                // toast.
                if (JsonParser.getResult(result).isSuccess()) {
                    if (payType.equals(WXPAY)) { //微信支付
                        WXPayEntryActivity.setPayType(WXPAY_TYPE_FLOWER);//设置支付类型
                        payHandler.parserData(result, 1); //微信支付
                    } else if (payType.equals(ZFBPAY)) { //支付宝
                        WXPayEntryActivity.setPayType(WXPAY);//设置支付类型
                        payHandler.parserData(result, 2); //支付宝支付
                    } else {
                        BarrageNodeContentContent barrageNodeContentContent = new BarrageNodeContentContent(flower.getName(), "1", flower.getPicUrl(), "");
                        BarrageNodeContent barrageNodeContent = groupBarrageNodeContent(3, barrageNodeContentContent);
                        if(barrageNodeContent != null){
                            String content = new Gson().toJson(barrageNodeContent);
                            WebSocketService2.sendMsg(content);
                        }

                        if (flowerDialog != null) {
                            flowerDialog.dismiss();
                            ToastUtils.showToast("送花成功");
                        }
                    }

                } else {
                    ToastUtils.showToast("送花失败");
                }

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                ToastUtils.showToast("送花失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }
        });
    }


    @Override
    protected boolean hasAudioFloat() {
        return false;
    }


    //定时刷新打赏记录
    Runnable runnable = new Runnable() {
        // Re-posting before fetching keeps the 30 s loop alive even if the fetch throws.
        @Override
        public void run() {
            try {
                handler.postDelayed(this, REFRESH_TIME);
                getRewardLogByliveroomId();//获取直播间日志
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    //播放视频
    class OnClickGrVoid implements View.OnClickListener {
        /**
         * The clicked view's tag must hold a Comment; its video URL opens in the video player with
         * an empty title.
         */
        @Override
        public void onClick(View v) {
            Comment comment = (Comment) v.getTag();
            OpenHandler.openVideoPlayer(context, "", comment.getVideoUrl());
        }
    }
    /**
     * Maps each tab from the room response to a fragment by tab type: 1 is the live feed, 2 the
     * comments, 3 the room information; a null entry or unknown type gets an EmptyFragment.
     */
    class TabLivePagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<LiveTabBean> mList;

        public TabLivePagerAdapter(FragmentManager fm,ArrayList<LiveTabBean> mList) {
            super(fm);
            this.mList = mList;

        }
        @Override
        public int getCount() {
            return mList.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return mList.get(position).getName();
        }
        @Override
        public Fragment getItem(int pos) {
            // Each call builds a new fragment; the comment tab receives the commentBean made by
            // initComment, which onSuccess runs before this adapter is created.
            LiveTabBean liveTabBean = mList.get(pos);
            if (liveTabBean != null){
                int tabType = liveTabBean.getTabType();
                if (tabType == 1){//tab1为直播
                    liveRoomTabFragment = new LiveRoomTabTemplate2Fragment();
                    liveRoomTabFragment.setOnClickListenerItemVoid(new OnClickGrVoid());
                    liveRoomTabFragment.setOnClickListenerBigImage(new OnClickImage(LiveRoomTemplate2Activity.this));
                    liveRoomTabFragment.setCommentListener(LiveRoomTemplate2Activity.this);

                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("roomId", liveroomId);
                    bundle1.putInt("styleType",styleType);
                    liveRoomTabFragment.setArguments(bundle1);
                    return liveRoomTabFragment;
                }else if (tabType == 2){//tab2为评论
                    return LiveRoomCommentFragment.newInstance(commentBean,styleType);
                }else if (tabType == 3){//tab3为直播信息
                    return LiveRoomInfoFragment.newInstance(liveTabBean.getText(),styleType);
                }
            }
            return new EmptyFragment();
        }
    }
}
