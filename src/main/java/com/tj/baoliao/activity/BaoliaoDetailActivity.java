/*
 * Shows the detail of one post whose id comes from the launching intent. It fetches the post over
 * HTTP, parses it into newBaoLiaoDetailData, and fills the author row, text, address, a nine-cell
 * picture grid, an optional video, a reply block and a short comment list. initEventAndData binds
 * the views, reads the intent, sets up both picture grids and starts the first load.
 * Pull-to-refresh and every onResume repeat the load. The share dialog, the publish button and the
 * top widget all read the most recently parsed detail. The GSY video player is configured on each
 * successful load, and the pause, resume, back, configuration and destroy callbacks are passed on
 * to it.
 */
package com.tj.baoliao.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tj.baoliao.JumpRout;
import com.tj.baoliao.R;
import com.tj.baoliao.adapter.BaoLiaoDetialCommentAdapter;
import com.tj.baoliao.adapter.NineGridRvAdapter;
import com.tj.baoliao.bean.MediaReplayBean;
import com.tj.baoliao.bean.NewBaoLiaoDetail;
import com.tj.baoliao.bean.NineGridBean;
import com.tj.baoliao.bean.NineGridMultiItemEntity;
import com.tj.baoliao.bean.ReplyPictureList;
import com.tj.baoliao.http.BaoLiaoApi;
import com.tj.baoliao.http.BaoLiaoPaser;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.Top;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.top.TopLayout;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjbaoliao.bean.BLPicBean;
import com.tj.tjbase.route.tjbaoliao.bean.BLVideoBean;
import com.tj.tjbase.route.tjbaoliao.bean.CommentArrBean;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * Acts as the click listener for the comment-count view and the publish button. It also implements
 * ImageLoaderInterface, although none of that interface's methods are overridden here.
 */
public class BaoliaoDetailActivity extends JBaseActivity implements ImageLoaderInterface, View.OnClickListener {
    /**
     * Intent extra keys that callers use when launching this screen. init reads the id, the title
     * and the distance. The longitude and latitude keys are declared here but are not read in this
     * class.
     */
    public static final String EXTRA_BAO_LIAO_ID = "bao_liao_id";
    public static final String EXTRA_BAO_LIAO_TITLE = "bao_liao_title";
    public static final String DISTANCE = "distance";
    public static final String LONGITUDE = "longitude";
    public static final String LATITUDE = "latitude";
    private static final String POWER_LOCK = "POWER_LOCK";
    /**
     * Besides its use as a log tag, this value is also passed as the player's play tag, which ties
     * the GSY player instance to this screen.
     */
    private static final String TAG = BaoliaoDetailActivity.class.getSimpleName();
    private WrapToolbar wrapToolbar;
    private SmartRefreshLayout smartRefreshView;
    /**
     * Set to true only in the player's onPrepared callback. Until a video is actually prepared,
     * onConfigurationChanged does not forward rotation to the player.
     */
    private boolean isPlay;
    /**
     * Tracks the lifecycle. onPause sets it to true and onResume sets it to false, so
     * configuration changes are ignored while the activity is paused.
     */
    private boolean isPause;
    private int screenHeight;
    private JTextView msgText;
    private RecyclerView myshow_comment_list;
    private LinearLayoutManager linearLayoutManager;
    private ViewGroup videoLayout, msgLayout, imageLayout;
    private LinearLayout replayLayout;
    private TextView replayTv;
    private NineGridRvAdapter nineGridRvAdapter;
    private NineGridRvAdapter replayGridRvAdapter;
    private ImageView iv_baoliao_video_tag;
    private LinearLayout bottom_comment;
    private LinearLayout video_layout;
    private LinearLayout message_layout;
    private LinearLayout llIp;
    private TextView tvIp;
    private RelativeLayout mediaReplayLayout;
    private TopLayout tlTop;
    private ImageView mediaIconIv;
    private TextView mediaNameTv;
    private TextView mediaReplayTv;

    private NestedScrollView sv_myshow_head;
    private OrientationUtils orientationUtils;
    /**
     * Rebuilt on every successful load that has a stream URL, and then applied to gsyVideoPlayer
     * with build().
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    private boolean mFull = false;
    private RecyclerView rvNine;
    private RecyclerView replayImgRecycler;
    private LinearLayout reply_layout;

    @Override
    protected int getLayout() {
        return R.layout.tjbaoliao_activity_detail;
    }

    @Override
    protected void initEventAndData() {
        // The order matters. initView must find every view before init writes the distance label.
        // init assigns context before initNineAdapter creates its GridLayoutManagers with it. The
        // adapters must exist before loadDate's callback calls setNewData on them.
        initView();

        init();
        initNineAdapter();
        loadDate();
    }

    private void initView() {
        wrapToolbar = findViewById(R.id.wrapToolbar);
        // The left toolbar icon closes the screen. The right icon opens the share dialog, and that
        // icon is shown only when the loaded post has status 1.
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        wrapToolbar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter() {
            @Override
            public void rightImageclick() {
                showShareDialog();
            }
        });

        // Only pull-down refresh is enabled. A refresh re-fetches the whole detail, and onFinished
        // stops the spinner whether the request succeeded or failed.
        smartRefreshView = findViewById(R.id.smart_refresh_view);
        smartRefreshView.setEnableLoadMore(false);
        smartRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadDate();
            }
        });

        videoLayout = findViewById(R.id.video_layout);
        msgLayout = findViewById(R.id.message_layout);
        imageLayout = findViewById(R.id.image_layout);
        replayLayout = findViewById(R.id.reply_layout);
        replayTv = findViewById(R.id.reply_text);
        mediaReplayLayout = findViewById(R.id.media_reply_layout);
        mediaIconIv = findViewById(R.id.media_icon);
        mediaNameTv = findViewById(R.id.media_name);
        mediaReplayTv = findViewById(R.id.media_reply_text);
        tlTop = findViewById(R.id.tl_top);
        gsyVideoPlayer = (StandardGSYVideoPlayer) findViewById(R.id.video_player);
        btn_comment_publish = (TextView) findViewById(R.id.btn_comment_publish);
        baoliao_item_userphoto = (ImageView) findViewById(R.id.baoliao_item_userphoto);
        baoliao_item_username = (TextView) findViewById(R.id.baoliao_item_username);
        tv_baoliao_address = (TextView) findViewById(R.id.tv_baoliao_address);
        tv_baoliao_distance = (TextView) findViewById(R.id.tv_baoliao_distance);
        msgText = (JTextView) findViewById(R.id.msg_text_2); //博聊文字
        message_layout = (LinearLayout) findViewById(R.id.message_layout);
        video_layout = (LinearLayout) findViewById(R.id.video_layout);
        baoliao_item_time = (TextView) findViewById(R.id.baoliao_item_time);
        llIp = findViewById(R.id.ll_ip);
        tvIp = findViewById(R.id.tv_ip);
        tv_comment = findViewById(R.id.tv_comment);
        iv_baoliao_video_tag = (ImageView) findViewById(R.id.iv_baoliao_video_tag);
        reply_layout = findViewById(R.id.reply_layout);
        sv_myshow_head = (NestedScrollView) findViewById(R.id.sv_myshow_head);
        myshow_comment_list = (RecyclerView) findViewById(R.id.myshow_comment_list);
        ll_myshow_comment = (LinearLayout) findViewById(R.id.ll_myshow_comment);
        bottom_comment = (LinearLayout) findViewById(R.id.bottom_comment);
        tv_look_more = (TextView) findViewById(R.id.tv_look_more);
        // Both views route through onClick. The comment count opens the full list, and the publish
        // button opens the comment editor.
        tv_comment.setOnClickListener(this);
        btn_comment_publish.setOnClickListener(this);
        ll_address = findViewById(R.id.ll_address);

        ivImgList = findViewById(R.id.iv_img_list);
        ivTitleArrow = findViewById(R.id.iv_title_arrow);
        rvNine = findViewById(R.id.rv_nine);
        replayImgRecycler = findViewById(R.id.replay_img_nine);
    }

    private DialogShare dialogShare;

    /**
     * Builds the dialog lazily on the first tap and reuses it afterwards, with three share targets
     * and callbacks that do nothing. It returns without showing anything if no detail has been
     * loaded yet. Title, description and share URL are read fresh each time, so a refresh changes
     * what is shared.
     */
    private void showShareDialog() {
        if (dialogShare == null) {
            List<ShareEnum> platelist = new ArrayList<>();
            platelist.add(ShareEnum.QQ);
            platelist.add(ShareEnum.WECHAT);
            platelist.add(ShareEnum.WECHAT_CIRCLE);
            dialogShare = new DialogShare(BaoliaoDetailActivity.this, platelist, new ShareUtilCallBack() {
                @Override
                public void shareSuccess(SHARE_MEDIA share_media) {
                }

                @Override
                public void shareFailed() {
                }

                @Override
                public void shareCancel() {
                }
            });
        }

        if (newBaoLiaoDetailData == null) {
            return;
        }

        String shareUrl = newBaoLiaoDetailData.getShareUrl();
        String title = newBaoLiaoDetailData.getTitle();
        String description = newBaoLiaoDetailData.getDescription();
        String imgUrl = "";

        dialogShare.showDialog(title, description, imgUrl, shareUrl);
    }

    private void loadDate() {
        // Fetches the post by baoLiaoId. If the intent carried no id, init leaves it at 0. All
        // view updates happen in onSuccess, and each one overwrites the state left by the previous
        // load, so repeated loads stay consistent.
        BaoLiaoApi.getDiscloseMaterialInfo(baoLiaoId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                BaoLiaoPaser.getResult(result);
                // The parsed detail is stored in a field because the share dialog, the publish
                // click and initTop read it later, after this callback has returned.
                newBaoLiaoDetailData = BaoLiaoPaser.parseGetDiscloseMaterialInfo(result);
                //发布按钮设置可见
                btn_comment_publish.setVisibility(View.VISIBLE);
                //图文地址显示
                if (!TextUtils.isEmpty(newBaoLiaoDetailData.getAddress())) {
                    // The address row is hidden completely when the post has no address, so that
                    // it takes no space.
                    ll_address.setVisibility(View.VISIBLE);
                    tv_baoliao_address.setText(newBaoLiaoDetailData.getAddress());
                } else {
                    ll_address.setVisibility(View.GONE);
                }
                //昵称
                String memberId = newBaoLiaoDetailData.getMemberNickname();
                baoliao_item_username.setText(memberId);

                List<ReplyPictureList> replyPictureList = newBaoLiaoDetailData.getReplyPictureList();
                // Records whether the reply has any pictures. The reply block further down stays
                // visible for a reply that has images but no text.
                boolean hasImage = false;
                if (replyPictureList != null && replyPictureList.size() > 0) {
                    hasImage = true;

                    replayImgRecycler.setVisibility(View.VISIBLE);

                    // Several reply pictures each become an entry built with the same arguments as
                    // the post's multi-picture entries. A single picture becomes one entry built
                    // with the arguments used for a lone image. Null list elements are skipped, so
                    // three items with one null yield two cells.
                    if (replyPictureList.size() > 1) {
                        List<NineGridMultiItemEntity> list = new ArrayList<>();
                        for (int i = 0; i < replyPictureList.size(); i++) {
                            ReplyPictureList replyPictureList1 = replyPictureList.get(i);
                            if (replyPictureList1 != null) {
                                // Unlike the post pictures below, reply picture width and height
                                // are copied directly from the reply bean without string parsing.
                                NineGridMultiItemEntity nineGridMultiItemEntity = new NineGridMultiItemEntity(2000, 1);
                                NineGridBean nineGridBean = new NineGridBean();
                                nineGridBean.setPicUrl(replyPictureList1.getPicUrl());
                                nineGridBean.setOriginalUrl(replyPictureList1.getOriginalPicUrl());
                                nineGridBean.setPicHeight(replyPictureList1.getPicHeight());
                                nineGridBean.setPicWidth(replyPictureList1.getPicWidth());
                                nineGridMultiItemEntity.setNineGridBean(nineGridBean);
                                list.add(nineGridMultiItemEntity);
                            }
                        }
                        replayGridRvAdapter.setNewData(list);
                    } else {
                        List<NineGridMultiItemEntity> list = new ArrayList<>();
                        ReplyPictureList replyPictureList1 = replyPictureList.get(0);
                        if (replyPictureList1 != null) {

                            NineGridMultiItemEntity nineGridMultiItemEntity = new NineGridMultiItemEntity(1000, 3);
                            NineGridBean nineGridBean = new NineGridBean();
                            nineGridBean.setPicUrl(replyPictureList1.getPicUrl());
                            nineGridBean.setOriginalUrl(replyPictureList1.getOriginalPicUrl());
                            Log.e("TAG", "单张图图片===>" + replyPictureList1.getPicUrl());
                            nineGridBean.setPicHeight(replyPictureList1.getPicHeight());
                            nineGridBean.setPicWidth(replyPictureList1.getPicWidth());
                            nineGridMultiItemEntity.setNineGridBean(nineGridBean);
                            list.add(nineGridMultiItemEntity);
                            replayGridRvAdapter.setNewData(list);
                        }
                    }
                } else {
                    replayImgRecycler.setVisibility(View.GONE);
                }
                // The image-list icon is hidden on every load, whatever the post contains.
                ivImgList.setVisibility(View.GONE);

                String replyContent = newBaoLiaoDetailData.getReplyContent();
                MediaReplayBean selfMediaFre = newBaoLiaoDetailData.getSelfMediaFre();
                // Both reply layouts are hidden first, and then at most one is shown. The media
                // layout is used when the flag is true and the plain layout otherwise. If the
                // reply object itself is null, neither layout is touched and both keep their
                // earlier visibility.
                if(selfMediaFre != null){
                    boolean selfMediaFre1 = selfMediaFre.isIsSelfMediaFre();
                    String logoUrl = selfMediaFre.getLogoUrl();
                    String selfMediaFreChannelName = selfMediaFre.getSelfMediaFreChannelName();
                    mediaReplayLayout.setVisibility(View.GONE);
                    replayLayout.setVisibility(View.GONE);
                    if (selfMediaFre1) {
                        GlideUtils.loadImage(mediaIconIv,logoUrl);
                        mediaNameTv.setText(selfMediaFreChannelName+"");
                        mediaReplayTv.setText(replyContent+"");

                        // Example: flag true, empty reply text and one reply picture gives
                        // hasImage true, so the media layout is shown with only its icon, name and
                        // picture grid. Empty text with no pictures keeps it hidden.
                        if (TextUtils.isEmpty(replyContent)&&!hasImage){
                            mediaReplayLayout.setVisibility(View.GONE);
                        }else {
                            mediaReplayLayout.setVisibility(View.VISIBLE);
                        }

                    } else {
                        replayTv.setText(replyContent+"");
                        if (TextUtils.isEmpty(replyContent)&&!hasImage){
                            replayLayout.setVisibility(View.GONE);
                        }else {
                            replayLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }


                //状态为1时显示分享按钮
                if (newBaoLiaoDetailData.getStatus() == 1) {
                    wrapToolbar.setRightIconVisibility(true);
                } else {
                    wrapToolbar.setRightIconVisibility(false);
                }

                // Placed after the detail is assigned, because initTop reads its id and top count
                // from newBaoLiaoDetailData.
                initTop();

                // The bottom bar shows the number when there are comments. For example, 5 shows
                // "5", while 0 or a negative count falls back to the label text.
                int commentCount = newBaoLiaoDetailData.getCommentCount();
                if (commentCount > 0) {
                    tv_comment.setText(commentCount + "");
                } else {
                    tv_comment.setText("评论");
                }
                baoliao_item_time.setText(newBaoLiaoDetailData.getPublishTime());
                msgText.setText(newBaoLiaoDetailData.getDescription());
                // The inline comment list is rebuilt with a new adapter on every load, so comments
                // posted elsewhere appear after the next resume.
                if (newBaoLiaoDetailData.getCommentArr() != null) {
                    ArrayList<CommentArrBean> commentArr = newBaoLiaoDetailData.getCommentArr();
                    clickZan(commentArr, newBaoLiaoDetailData.getTitle(), newBaoLiaoDetailData.getId());
                }
                // When the avatar URL is empty the previous image is kept, because nothing is
                // loaded in that case.
                if (!TextUtils.isEmpty(newBaoLiaoDetailData.getMemberResourceUrl())) {
                    GlideUtils.loadCircleImage(baoliao_item_userphoto,newBaoLiaoDetailData.getMemberResourceUrl()
                    );
                }

                tv_look_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                //图片
                List<BLPicBean> pictureUrlList = newBaoLiaoDetailData.getPictureUrlList();
                // Follows the same single-or-multiple split as the reply pictures, but feeds the
                // post's own grid, rvNine, through nineGridRvAdapter.
                if (pictureUrlList.size() > 0) {
                    imageLayout.setVisibility(View.VISIBLE);
                    if (pictureUrlList.size() > 1) {
                        List<NineGridMultiItemEntity> list = new ArrayList<>();
                        for (int i = 0; i < pictureUrlList.size(); i++) {
                            BLPicBean blPicBean = pictureUrlList.get(i);
                            if (blPicBean != null) {
                                NineGridMultiItemEntity nineGridMultiItemEntity = new NineGridMultiItemEntity(2000, 1);
                                NineGridBean nineGridBean = new NineGridBean();
                                nineGridBean.setPicUrl(blPicBean.getPicUrl());
                                nineGridBean.setOriginalUrl(blPicBean.getOriginalPicUrl());
                                String picHeight = blPicBean.getPicHeight();

                                // Width and height arrive as strings. An empty string becomes 0,
                                // and otherwise the string is parsed as an int. For example, "480"
                                // becomes 480.
                                nineGridBean.setPicHeight(!TextUtils.isEmpty(picHeight) ? Integer.parseInt(picHeight) : 0);
                                String picWidth = blPicBean.getPicWidth();

                                nineGridBean.setPicWidth(!TextUtils.isEmpty(picWidth) ? Integer.parseInt(picWidth) : 0);
                                nineGridMultiItemEntity.setNineGridBean(nineGridBean);
                                list.add(nineGridMultiItemEntity);
                            }
                        }
                        nineGridRvAdapter.setNewData(list);
                    } else {
                        List<NineGridMultiItemEntity> list = new ArrayList<>();
                        BLPicBean blPicBean = pictureUrlList.get(0);
                        if (blPicBean != null) {

                            NineGridMultiItemEntity nineGridMultiItemEntity = new NineGridMultiItemEntity(1000, 3);
                            NineGridBean nineGridBean = new NineGridBean();
                            nineGridBean.setPicUrl(blPicBean.getPicUrl());
                            nineGridBean.setOriginalUrl(blPicBean.getOriginalPicUrl());
                            Log.e("TAG", "单张图图片===>" + blPicBean.getPicUrl());
                            String picHeight = blPicBean.getPicHeight();

                            nineGridBean.setPicHeight(!TextUtils.isEmpty(picHeight) ? Integer.parseInt(picHeight) : 0);
                            String picWidth = blPicBean.getPicWidth();

                            nineGridBean.setPicWidth(!TextUtils.isEmpty(picWidth) ? Integer.parseInt(picWidth) : 0);
                            nineGridMultiItemEntity.setNineGridBean(nineGridBean);
                            list.add(nineGridMultiItemEntity);
                            nineGridRvAdapter.setNewData(list);
                        }
                    }
                } else {
                    imageLayout.setVisibility(View.GONE);
                }
                //视频
                BLVideoBean streamInfo = newBaoLiaoDetailData.getStreamInfo();
                // The video block is shown only when a play URL exists. Otherwise the whole layout
                // is hidden and no OrientationUtils or builder is created.
                if (!TextUtils.isEmpty(streamInfo.getStreamPlayUrl())) {
                    videoLayout.setVisibility(View.VISIBLE);
                    String streamPlayUrl = streamInfo.getStreamPlayUrl();
                    String samplePicUrl = streamInfo.getSamplePicUrl();
                    // The cover image is a new ImageView, created in code on every load and handed
                    // to the builder as the player's thumbnail.
                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    GlideUtils.loadImage(imageView, samplePicUrl);

                    //外部辅助的旋转，帮助全屏
                    orientationUtils = new OrientationUtils(BaoliaoDetailActivity.this, gsyVideoPlayer);
                    //初始化不打开外部的旋转
                    orientationUtils.setEnable(false);

                    // Touch gestures on the small player are off, playback is not cached, and the
                    // full-screen animation is off. Full screen may lock, and a Wi-Fi tip is shown
                    // before play. The title and back button are hidden just below.
                    gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
                    gsyVideoOptionBuilder
                            .setIsTouchWiget(false)
                            .setThumbImageView(imageView)
                            .setUrl(streamPlayUrl)
                            .setVideoTitle(newBaoLiaoDetailData.getTitle())
                            .setCacheWithPlay(false)
                            .setPlayTag(TAG)
                            .setShowFullAnimation(false)
                            .setNeedLockFull(true)
                            .setNeedShowWifiTip(true)
                            .setVideoAllCallBack(new GSYSampleCallBack() {
                                // Marking the video as playing here is what allows later
                                // configuration changes to reach the player.
                                @Override
                                public void onPrepared(String url, Object... objects) {
                                    super.onPrepared(url, objects);
                                    //开始播放了才能旋转和全屏
                                    isPlay = true;
                                    gsyVideoPlayer.isIfCurrentIsFullscreen();
                                    showSoundBtn();
                                }

                                @Override
                                public void onQuitFullscreen(String url, Object... objects) {
                                    super.onQuitFullscreen(url, objects);
                                    showSoundBtn();
                                }

                                @Override
                                public void onEnterFullscreen(String url, Object... objects) {
                                    super.onEnterFullscreen(url, objects);
                                    showSoundBtn();
                                }
                            }).build(gsyVideoPlayer);


                    //标题
                    gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
                    //返回键
                    gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
                    //全屏按键功能处理
                    gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            resolveFullBtn(gsyVideoPlayer);
                        }
                    });
                } else {
                    // With no stream, orientationUtils keeps whatever value the last load gave it,
                    // or stays null if no video was ever loaded.
                    videoLayout.setVisibility(View.GONE);
                }

                // INVISIBLE rather than GONE keeps the row's space in the layout when there is no
                // territory text.
                String ipTerritory = newBaoLiaoDetailData.getIpTerritory();
                if (TextUtils.isEmpty(ipTerritory)) {
                    llIp.setVisibility(View.INVISIBLE);
                } else {
                    llIp.setVisibility(View.VISIBLE);
                    tvIp.setText(ipTerritory);
                }
            }
            // Failures are only printed. The views keep the last successful content, and
            // onFinished still ends the refresh.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            // xUtils calls this after success, error or cancel, so the refresh indicator always
            // stops.
            @Override
            public void onFinished() {
                smartRefreshView.finishRefresh();
            }
        });
    }

    /**
     * Feeds the top widget with the post id as a string, the fixed content type for this kind of
     * post, and the current top count. It does nothing before the first load.
     */
    private void initTop() {
            if(newBaoLiaoDetailData!=null){
                Top top = new Top();
                top.setContentId(newBaoLiaoDetailData.getId()+"");
                top.setContentType(TypeContent.BAOLIAO.value());
                top.setTopCount(newBaoLiaoDetailData.getTopCount());
                tlTop.setTopData(top);
            }
    }

    /**
     * Runs once, from initEventAndData. Besides reading the intent, it sets up the comment
     * RecyclerView with nested scrolling turned off, so that the outer NestedScrollView does the
     * scrolling.
     */
    protected void init() {
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        myshow_comment_list.setNestedScrollingEnabled(false);
        myshow_comment_list.setLayoutManager(linearLayoutManager);
        // Assigned here and not in a field initializer. Anything that uses context, such as
        // initNineAdapter and the thumbnail ImageView, must run after this line.
        context = this;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        Intent intent = getIntent();
        // A missing id extra leaves 0 and a missing title leaves null. These same values are later
        // passed to the all-comments screen and to page tracking.
        baoLiaoId = intent.getIntExtra(EXTRA_BAO_LIAO_ID, 0);
        baoLiaoTitle = intent.getStringExtra(EXTRA_BAO_LIAO_TITLE);

        distance = intent.getStringExtra(DISTANCE);
        // Null or exactly "0km" hides the label. Any other string, for example "1.2km", is shown
        // exactly as received.
        if (distance == null || distance.equals("0km")) {
            tv_baoliao_distance.setVisibility(View.GONE);
        } else {
            tv_baoliao_distance.setVisibility(View.VISIBLE);
            tv_baoliao_distance.setText(distance);
        }
    }

    /**
     * Attaches a fresh adapter for the given comments, title and id. The item click listener has
     * an empty body.
     */
    private void clickZan(ArrayList<CommentArrBean> commentArr, String bbLiaoTitle, int baoliaoId) {

        BaoLiaoDetialCommentAdapter baoLiaoDetialCommentAdapter = new BaoLiaoDetialCommentAdapter(this, commentArr, bbLiaoTitle, baoliaoId);
        myshow_comment_list.setAdapter(baoLiaoDetialCommentAdapter);
        // The "look more" link appears only when there are more than three comments. For example,
        // four comments show it and three hide it.
        if (commentArr.size() > 3) {
            tv_look_more.setVisibility(View.VISIBLE);
        } else {
            tv_look_more.setVisibility(View.GONE);
        }
        baoLiaoDetialCommentAdapter.setOnClickItem(new BaoLiaoDetialCommentAdapter.OnClickItem() {
            @Override
            public void OnClickListion(View v, int position) {

            }
        });
    }

    private void setVisibility(View view, boolean isShow) {
        if (isShow) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    //---------------页面-------------------
    private TextView baoliao_item_username;
    private TextView baoliao_item_time;
    private StandardGSYVideoPlayer gsyVideoPlayer;
    private TextView btn_comment_publish;
    private ImageView baoliao_item_userphoto;
    private TextView tv_baoliao_address;
    private TextView tv_baoliao_distance;
    private ImageView ivImgList;
    private TextView ivTitleArrow;
    private LinearLayout ll_myshow_comment;
    private LinearLayout ll_address;
    private ImageView ivUserHead;
    private ImageView zanBtn;


    //-------------评论----------------------
    private TextView tv_comment;
    private TextView tv_look_more;
    private String distance;
    private Page page = new Page();
    private int baoLiaoId;
    private String baoLiaoTitle;
    /**
     * Null until the first successful response, and replaced on each later one. Readers outside
     * onSuccess have to allow for the null state.
     */
    private NewBaoLiaoDetail newBaoLiaoDetailData;
    /**
     * The activity itself, set in init. It is used for the grid layout managers, the thumbnail
     * view, the image viewer and full-screen calls.
     */
    private Context context;


    /**
     * Holds the key returned by pageStartTrack in onResume, so that onPause can end that same
     * tracking session. It is cleared afterwards so the key is not reused.
     */
    private String endKey;

    /**
     * Only the publish branch reads the loaded detail. The publish button is made visible only in
     * onSuccess. The comment count view opens the full comment list with the id and title from the
     * intent, not the loaded ones.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_comment_publish) {
            String baoliaoTitle = newBaoLiaoDetailData.getTitle();
            int id = newBaoLiaoDetailData.getId();
             CommentBean commentBean = new CommentBean(0,id, TypeContent.BAOLIAO.value(), 0, 0, baoliaoTitle,"");
            commentBean.setSupportEmo(true);
            TJAppProviderImplWrap.getInstance().handleOpenCommentPublish(mContext, commentBean);
        } else if (view.getId() == R.id.tv_comment) {
            JumpRout.launchBaoLiaoAllCommentActivity(mContext, baoLiaoId, baoLiaoTitle);
        }
    }

    /**
     * 设置横屏
     *
     * @param gsyVideoPlayer
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer gsyVideoPlayer) {
        //直接横屏
        orientationUtils.resolveByClick();

        //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
        gsyVideoPlayer.startWindowFullscreen(BaoliaoDetailActivity.this.context, true, true);
    }

    /**
     * Rotation is forwarded to the player only after a video has prepared and while the activity
     * is not paused, with both the action bar and the status bar hidden.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isPlay && !isPause) {
            gsyVideoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }


    /**
     * If the player is in window full screen, back only leaves full screen and the activity stays
     * open.
     */
    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Pauses shared playback through the global GSYVideoManager and ends the page tracking started
     * in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        //埋点
        SensorsUtilDataAPP.pageEndTrack(endKey, SensorsUtilDataAPP.convertArticleId(TypeContent.BAOLIAO, baoLiaoId), getString(R.string.track_detail_baoliao));
        endKey = null;
        GSYVideoManager.onPause();
        isPause = true;
        Log.e("TAG", "onPause 执行");
    }

    /**
     * The detail is reloaded on every resume, so returning from the comment editor or the image
     * viewer refreshes counts, comments and media.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //埋点
        endKey = SensorsUtilDataAPP.pageStartTrack(SensorsUtilDataAPP.convertArticleId(TypeContent.BAOLIAO, baoLiaoId), getString(R.string.track_detail_baoliao));
        GSYVideoManager.onResume();
        isPause = false;
        Log.e("TAG", "onResume 执行");
        loadDate();
    }

    /**
     * Sets up two three-column grids, one for post pictures and one for reply pictures. They have
     * the same span rules and the same click behaviour, but each uses its own adapter.
     */
    private void initNineAdapter() {
        nineGridRvAdapter = new NineGridRvAdapter(null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        // Each cell takes the span size stored on its entry. If there is no data, or the entry is
        // null, it takes 3, the full row width.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                List<NineGridMultiItemEntity> data = nineGridRvAdapter.getData();
                if (data != null && data.size() > 0) {
                    NineGridMultiItemEntity item = data.get(position);
                    if (item != null) {
                        return item.getSpanSize();
                    }
                }
                return 3;
            }
        });
        rvNine.setLayoutManager(gridLayoutManager);
        rvNine.setHasFixedSize(false);
        rvNine.setAdapter(nineGridRvAdapter);

        nineGridRvAdapter.addChildClickViewIds(R.id.iv_bg, R.id.iv_bg_more);
        // Tapping either image view opens the full-screen viewer over every picture in this grid,
        // starting at the tapped position.
        nineGridRvAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_bg || view.getId() == R.id.iv_bg_more) {
                    List<NineGridMultiItemEntity> data = nineGridRvAdapter.getData();
                    if (data != null && data.size() > 0) {
                        // Prefers the original URL and falls back to the display URL. For example,
                        // entries [orig A, empty/B, orig C] give [A, B, C], and tapping index 1
                        // opens B. Null entries are skipped, and that shifts later indexes
                        // relative to the adapter positions.
                        ArrayList<String> imageList = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            NineGridMultiItemEntity item = data.get(i);
                            if (item != null) {
                                NineGridBean nineGridBean = item.getNineGridBean();
                                if (nineGridBean != null) {
                                    String originalUrl = nineGridBean.getOriginalUrl();
                                    String picUrl = nineGridBean.getPicUrl();
                                    if (!TextUtils.isEmpty(originalUrl)) {
                                        imageList.add(originalUrl);
                                    } else {
                                        imageList.add(picUrl);
                                    }
                                }
                            }
                        }
                        // The position is passed as a string, because that is the form the
                        // app-level image viewer accepts.
                        TJAppProviderImplWrap.getInstance().handleImagesActivity(context, imageList, String.valueOf(position));
                    }

                }
            }
        });

        // Same setup as the post grid. Here the span lookup also checks that the position is
        // within the data size before reading the entry.
        replayGridRvAdapter = new NineGridRvAdapter(null);
        GridLayoutManager replayGridLayoutManager = new GridLayoutManager(context, 3);
        replayGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                List<NineGridMultiItemEntity> data = replayGridRvAdapter.getData();
                if (data != null && data.size() > position) {
                    NineGridMultiItemEntity item = data.get(position);
                    if (item != null) {
                        return item.getSpanSize();
                    }
                }
                return 3;
            }
        });
        replayImgRecycler.setLayoutManager(replayGridLayoutManager);
        replayImgRecycler.setHasFixedSize(false);
        replayImgRecycler.setAdapter(replayGridRvAdapter);

        replayGridRvAdapter.addChildClickViewIds(R.id.iv_bg, R.id.iv_bg_more);
        replayGridRvAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_bg || view.getId() == R.id.iv_bg_more) {
                    List<NineGridMultiItemEntity> data = replayGridRvAdapter.getData();
                    if (data != null && data.size() > 0) {
                        ArrayList<String> imageList = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            NineGridMultiItemEntity item = data.get(i);
                            if (item != null) {
                                NineGridBean nineGridBean = item.getNineGridBean();
                                if (nineGridBean != null) {
                                    String originalUrl = nineGridBean.getOriginalUrl();
                                    String picUrl = nineGridBean.getPicUrl();
                                    if (!TextUtils.isEmpty(originalUrl)) {
                                        imageList.add(originalUrl);
                                    } else {
                                        imageList.add(picUrl);
                                    }
                                }
                            }
                        }
                        TJAppProviderImplWrap.getInstance().handleImagesActivity(context, imageList, String.valueOf(position));
                    }

                }
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Releases every player held by the global GSYVideoManager once this screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    private void showSoundBtn() {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
