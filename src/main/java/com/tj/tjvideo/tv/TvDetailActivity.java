/*
 * Shows one TV item's detail screen: a player area that can show a pre-roll ad before the main
 * video, plus share, collect, comment-count and top controls and a list of related videos. The
 * BaseContent passed in through the intent supplies contentId, cId and fromFlag, which key two
 * network requests: loadData for the item and loadVideoRelated for the related list. loadData
 * parses the reply into videoContentBeanBaseParseBeanData, then initVodModel fills the ad lists
 * and vodVideoModel and picks what goes into flPlayerContainer first: image pre-roll ads, then one
 * video pre-roll ad, otherwise the main player. When an ad ends, the container is cleared and the
 * main player is set up and started. Tapping a related video replaces the three key fields and
 * runs loadData again on this same screen.
 */
package com.tj.tjvideo.tv;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.bean.Top;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.function.collection.CollectionBean;
import com.tj.tjbase.function.collection.CollectionLayout;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.comment.CommentNumLayout;
import com.tj.tjbase.function.comment.CommentNumListener;
import com.tj.tjbase.function.top.TopLayout;
import com.tj.tjbase.imgad.VideoImgAdBeans;
import com.tj.tjbase.imgad.VideoImgAdListener;
import com.tj.tjbase.imgad.VideoPlayerImgAd;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.ShareAddScore;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.ad.AdVideoModel;
import com.tj.tjplayer.video.ad.AdVideoPlayer;
import com.tj.tjplayer.video.vod.AdImg;
import com.tj.tjplayer.video.vod.AdImgDataListener;
import com.tj.tjplayer.video.vod.VerticalAdImgListener;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.tj.tjplayer.video.vod.noraml.adapter.VodVideoRateBean;
import com.tj.tjvideo.R;
import com.ralralia.zaihezhou.ui.video.bean.AdType;
import com.ralralia.zaihezhou.ui.video.bean.ListContentByEssenceChannel;
import com.ralralia.zaihezhou.ui.video.bean.ListContentByEssenceChannelContentList;
import com.ralralia.zaihezhou.ui.video.bean.ResourceType;
import com.ralralia.zaihezhou.ui.video.bean.GetVideoContentById;
import com.tj.tjvideo.bean.VideoSectionBean;
import com.tj.tjvideo.binders.VerticalRelatedVideoBean;
import com.tj.tjvideo.binders.VerticalRelatedVideoBinder;
import com.tj.tjvideo.binders.VideoSectionBinder;
import com.tj.tjvideo.http.VideoApi;
import com.tj.tjvideo.http.VideoParse;
import com.tj.tjvideo.listens.VideoVerticalRelatedClickListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.xutils.common.Callback;

/**
 * 电视详情
 * <br/>
 * 步骤：1，解析广告视频是一个集合；2，解析广告图片和跳转地址；3. 解析正常视频
 */
public class TvDetailActivity extends JBaseActivity {
    /**
     * Request keys sent to both VideoApi calls. They are first read from the intent and are
     * replaced whenever a related video is tapped.
     */
    private int contentId;
    private int cId;
    private int fromFlag;
    private RecyclerView rvList;
    private TopLayout tlTop;
    private FrameLayout flPlayerContainer;
    private ImageView ivShare;
    private DialogShare dialogShare;
    private CollectionLayout clCollection;
    private BaseBinderAdapter binderAdapter;
    private CommentNumLayout cnlCommentNum;

    /**
     * Starts this screen with the content passed as a Serializable extra; initEventAndData reads
     * it back under the same "BASE_CONTENT" key.
     */
    public static void newInstance(Context context, BaseContent baseContent){
        Intent intent = new Intent(context,TvDetailActivity.class);
        intent.putExtra("BASE_CONTENT",baseContent);
        context.startActivity(intent);
    }

    /**
     * The last parsed item. The share, collection, comment and top controls all read it, and it
     * stays null until a reply parses.
     */
    private GetVideoContentById videoContentBeanBaseParseBeanData;

    //【视频播放】
    private VodVideoPlayer vodVideoPlayer;
    /**
     * Only one of the ad player, the image-ad view or the main player is in flPlayerContainer at a
     * time. Each setter clears the container before adding its own view.
     */
    private AdVideoPlayer adVideoPlayer;
    private VideoPlayerImgAd videoPlayerImgAd;
    private VodVideoModel vodVideoModel;
    /**
     * The video ad currently playing. The ad player's blank-tap handler reads its link.
     */
    private AdVideoModel adVideoModel;
    /**
     * The pause ad picked most recently. Tapping the ad image opens this one's url.
     */
    private AdImg adImg;

    /**
     * Rebuilt from each reply by initAdData. Pause ads go to adImgList, video pre-rolls to
     * adVideoModelList and image pre-rolls to videoImgAdBeansList.
     */
    List<AdVideoModel> adVideoModelList = new ArrayList<>();
    List<AdImg> adImgList = new ArrayList<>();
    private List<VideoImgAdBeans> videoImgAdBeansList = new ArrayList<>();


    @Override
    protected void initStatusBar() {
        // Paints the status bar black to match the dark player area.
        ImmersionBar.with(this).statusBarColor(R.color.tjbase_black).init();
    }

    @Override
    protected int getLayout() {
        return R.layout.tjvideo_activity_tv_detail;
    }

    @Override
    protected boolean hasAudioFloat() {
        return false;
    }

    @Override
    protected void initEventAndData() {
        // The bottom controls are looked up first so the share click is wired before any data
        // arrives.
        initBottomFunction();

        // Assumes the extra is present and carries a type flag; otherwise the calls below throw.
        BaseContent baseContent = (BaseContent) getIntent().getSerializableExtra("BASE_CONTENT");
        contentId = baseContent.getContentId();
        cId = baseContent.getId();
        fromFlag = baseContent.getTypeFlag().getmFromFlag();

        rvList = (RecyclerView) findViewById(R.id.rv_list);
        tlTop = (TopLayout) findViewById(R.id.tl_top);

        // The adapter and players must exist before loadData, because its callback writes into
        // them. Both requests run asynchronously and in parallel.
        initRvAdapter();
        initTvVideoPlayer();
        loadData();

        loadVideoRelated();
    }

    /**
     * One adapter serves a section header type and a related-video row type. The related list is
     * built only once, in loadVideoRelated.
     */
    private void initRvAdapter() {
        binderAdapter = new BaseBinderAdapter();
        binderAdapter
                .addItemBinder(VideoSectionBean.class,new VideoSectionBinder())
                .addItemBinder(VerticalRelatedVideoBean.class, new VerticalRelatedVideoBinder(new VideoVerticalRelatedClickListener() {
                    @Override
                    public void onClickVideoVerticalRelated(VerticalRelatedVideoBean videoBean) {
                        // Tapping a related row swaps the keys and reloads only the detail, so the
                        // related list itself stays as it is.
                        contentId = videoBean.getContentId();
                        cId = videoBean.getId();
                        fromFlag = videoBean.getTypeFlag().getmFromFlag();
                        loadData();
                    }
                }));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAdapter(binderAdapter);
    }

    /**
     * 初始化电视剧播放器
     */
    private void initTvVideoPlayer() {
        // Both players are created once here and reused for every item loaded on this screen.
        flPlayerContainer = (FrameLayout) findViewById(R.id.fl_tv_player);
        //正片播放器
        vodVideoPlayer = new VodVideoPlayer(mContext);
        //广告视频
        adVideoPlayer = new AdVideoPlayer(mContext);
        // Main player options: touch gestures on, no fullscreen animation, and a wifi prompt
        // depending on ConfigKeep.isAllowDownload.
        new GSYVideoOptionBuilder()
                .setIsTouchWiget(true)
                .setShowFullAnimation(false)
                .setNeedShowWifiTip(ConfigKeep.isAllowDownload(true))
                .setVideoAllCallBack(new GSYSampleCallBack(){
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }
                })
                .build(vodVideoPlayer);

        vodVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens GSY window fullscreen and hides the action bar and the status bar.
                vodVideoPlayer.startWindowFullscreen(mContext, true, true);
            }
        });

        vodVideoPlayer.getBackButton().setVisibility(View.VISIBLE);
        vodVideoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player's back button goes through onBackPressed, which leaves window
                // fullscreen when it is on and otherwise closes the screen.
                onBackPressed();
            }
        });

        // Ad player options: no gestures, so the viewer cannot seek through the ad, and no
        // automatic rotation to fullscreen.
        new GSYVideoOptionBuilder()
                .setAutoFullWithSize(false)//竖屏全屏旋转
                .setIsTouchWiget(false)//滑动手势
                .setShowFullAnimation(false)//动画效果
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        //广告播放完成后，切换到正片
                        if(adVideoPlayer != null&&flPlayerContainer!=null){
                            // Releases the ad's playback and clears the container before the main
                            // player is added, so only one player is attached.
                            adVideoPlayer.getCurrentPlayer().release();
                            adVideoPlayer.onVideoReset();
                            flPlayerContainer.removeAllViews();
                        }
                        // After the ad, the main video is set up and started automatically. With
                        // no ads, initVodModel only sets it up and waits for the user to press
                        // start.
                        setVodPlayerModel();
                        if(vodVideoPlayer!=null){
                            vodVideoPlayer.startPlayLogic();
                        }
                    }

                    @Override
                    public void onClickBlank(String url, Object... objects) {
                        super.onClickBlank(url, objects);
                        // A tap on an empty part of the ad opens the ad's link page, but only when
                        // the link is non-empty.
                        if(adVideoModel!=null){
                            String linkUrl = adVideoModel.getLinkUrl();
                            if(!TextUtils.isEmpty(linkUrl)){
                                TJWebProviderImplWrap.getInstance().launchWeb(mContext,linkUrl);
                            }
                        }
                    }
                })
                .build(adVideoPlayer);

    }

    /*获取当前可用的播放器，全屏时返回全屏播放器*/
    private VodVideoPlayer getCurPlay() {
        // In window fullscreen GSY plays in a separate player instance, so listeners meant for the
        // visible player have to go to that one.
        if (vodVideoPlayer.getFullWindowPlayer() != null) {
            return  (VodVideoPlayer) vodVideoPlayer.getFullWindowPlayer();
        }
        return vodVideoPlayer;
    }

    /**
     * Parses ads before the main video, then picks the first stage. Image pre-rolls win over video
     * pre-rolls. For example, one image ad and two video ads show only the image ad, and the video
     * ads are never played.
     */
    private void initVodModel(GetVideoContentById videoContentBean) {
        if(videoContentBean!=null){
            initAdData(videoContentBean);
            initVodData(videoContentBean);

            if(videoImgAdBeansList!=null&&videoImgAdBeansList.size()>0){
                setImgAdModel(videoImgAdBeansList);
            }else if(adVideoModelList!=null&&adVideoModelList.size()>0){
                setAdPlayerModel();
            }else{
                setVodPlayerModel();
            }
        }
    }

    //前贴图片广告
    private void setImgAdModel(List<VideoImgAdBeans> videoImgAdBeansList) {
        // Builds a fresh image-ad view for every load and puts it alone in the container.
        if(videoImgAdBeansList!=null&& videoImgAdBeansList.size()>0){
            videoPlayerImgAd = new VideoPlayerImgAd(mContext);
            if(flPlayerContainer!=null){
                flPlayerContainer.removeAllViews();
                flPlayerContainer.addView(videoPlayerImgAd);
            }
            // The total display time is the sum of the entries' durations, with null entries
            // skipped. Durations of 5 and 10 give 15, passed on as 15000 because the view gets
            // milliseconds.
            int duration = 0;//显示时长
            for (int i = 0; i < videoImgAdBeansList.size(); i++) {
                VideoImgAdBeans videoImgAdBeans = videoImgAdBeansList.get(i);
                if(videoImgAdBeans!=null){
                    duration += videoImgAdBeans.getDuration();
                }
            }
            videoPlayerImgAd.setVideoImgAdList(duration*1000,videoImgAdBeansList);

            // When the countdown finishes, the container is emptied and the main video is set up
            // and started.
            videoPlayerImgAd.setVideoImgAdListener(new VideoImgAdListener() {
                @Override
                public void onFinishImgAdListener() {
                    if(flPlayerContainer!=null){
                        flPlayerContainer.removeAllViews();
                    }
                    setVodPlayerModel();
                    if(vodVideoPlayer!=null){
                        vodVideoPlayer.startPlayLogic();
                    }
                }

                @Override
                public void onBackListener() {
                    // The image-ad view's back action closes the whole screen, not just the ad.
                    finish();
                }
            });
        }
    }

    /**
     * 初始化广告数据
     * @param videoContentBean
     */
    private void initAdData(GetVideoContentById videoContentBean) {
        // Only before-roll ads of video or image type and pause ads of image type are collected.
        // Any other combination is skipped. Null entries in ads are skipped as well.
        // 相关节目在本页重新加载，每个节目从空的广告列表开始
        videoImgAdBeansList = new ArrayList<>();
        adVideoModelList = new ArrayList<>();
        adImgList = new ArrayList<>();
        // No ads, or an empty list, leaves all three lists empty, so initVodModel goes straight to
        // the main video.
        List<GetVideoContentById.Ads> ads = videoContentBean.getAds();
        if(ads!=null&&ads.size()>0){
            for (int i = 0; i < ads.size(); i++) {
                GetVideoContentById.Ads adsBean = ads.get(i);
                if(adsBean!=null){
                    int adType = adsBean.getAdType();
                    int resourceType = adsBean.getResourceType();
                    //前贴
                    if(adType == AdType.BEFORE_AD.getValue()){
                        //广告视频
                        if(resourceType == ResourceType.VIDEO.getValue()){
                            String title = adsBean.getTitle();
                            String videoUrl = adsBean.getVideoUrl();
                            String imagePath = adsBean.getImagePath();
                            int duration = adsBean.getDuration();
                            String url = adsBean.getUrl();
                            // Each video pre-roll keeps its landing url and duration.
                            // setAdPlayerModel later plays just one of them.
                            AdVideoModel adVideoModel = new AdVideoModel(title,videoUrl,imagePath);
                            adVideoModel.setLinkUrl(url);
                            adVideoModel.setDuration(duration);
                            if (adVideoModelList != null) {
                                adVideoModelList.add(adVideoModel);
                            }
                        }else if(resourceType == ResourceType.IMG.getValue()){
                            //广告图片
                            String imagePath = adsBean.getImagePath();
                            String url = adsBean.getUrl();
                            int duration = adsBean.getDuration();
                            // Image pre-roll entries carry a per-image duration in seconds, which
                            // setImgAdModel sums.
                            VideoImgAdBeans videoImgAdBeans = new VideoImgAdBeans();
                            videoImgAdBeans.setImgUrl(imagePath);
                            videoImgAdBeans.setAdUrl(url);
                            videoImgAdBeans.setDuration(duration);
                            if (videoImgAdBeansList != null) {
                                videoImgAdBeansList.add(videoImgAdBeans);
                            }
                        }
                    }else if(adType == AdType.PAUSE_AD.getValue()){
                        //暂停
                        if(resourceType == ResourceType.IMG.getValue()){
                            String imagePath = adsBean.getImagePath();
                            int id = adsBean.getId();
                            String title = adsBean.getTitle();
                            String url = adsBean.getUrl();
                            // Pause ads keep id, image, title and landing url. They are only shown
                            // through the main player's ad-image callback.
                            AdImg adImg = new AdImg();
                            adImg.setId(id);
                            adImg.setImgPath(imagePath);
                            adImg.setTitle(title);
                            adImg.setUrl(url);
                            if (adImgList != null) {
                                adImgList.add(adImg);
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * 解析普通视频
     * @param videoContentBean
     */
    private void initVodData(GetVideoContentById videoContentBean) {
        // Only the first entry of videoList and its first play URL are used. Any further episodes
        // or URLs in the reply are ignored.
        if(videoContentBean==null){
            return;
        }
        String title = videoContentBean.getTitle();
        String imgUrl = videoContentBean.getImgUrl();
        List<GetVideoContentById.VideoListBean> videoList = videoContentBean.getVideoList();
        if(videoList!=null&&videoList.size()>0){
            // When there is no usable URL, vodVideoModel is not assigned here, so
            // setVodPlayerModel works from whatever it already held, or does nothing if it is
            // still null.
            GetVideoContentById.VideoListBean videoContentVideoListBean = videoList.get(0);
            if(videoContentVideoListBean!=null){
                List<GetVideoContentById.VideoListBean.PlayUrlsBean> playUrls = videoContentVideoListBean.getPlayUrls();
                if(playUrls!=null&&playUrls.size()>0){
                    String playUrl = playUrls.get(0).getPlayUrl();
                    List<VodVideoRateBean> vodVideoRateBeans = new ArrayList<>();
                    // One quality option is offered, labelled standard definition, which holds the
                    // single URL.
                    VodVideoRateBean vodVideoRateBean = new VodVideoRateBean(playUrl, "标清");
                    vodVideoRateBeans.add(vodVideoRateBean);

                    // The trailing false is passed through to VodVideoModel as given.
                    vodVideoModel = new VodVideoModel(title,vodVideoRateBeans,imgUrl,false);
                }
            }
        }

    }


    private void setAdPlayerModel() {
        // Plays one randomly chosen video ad. nextInt(size) for three ads returns 0, 1 or 2, and
        // each is equally likely.
        if(adVideoModelList!=null&&adVideoModelList.size()>0&&adVideoPlayer!=null){
            if(flPlayerContainer!=null){
                flPlayerContainer.removeAllViews();
                flPlayerContainer.addView(adVideoPlayer);
            }
            int size = adVideoModelList.size();
            Random random = new Random();
            try {
                int nextInt = random.nextInt(size);
                adVideoModel = adVideoModelList.get(nextInt);

                if(adVideoModel!=null){
                    adVideoPlayer.setUp(adVideoModel);
                    adVideoPlayer.startPlayLogic();
                }
            } catch (Exception e) {
                // A failure while picking or starting the ad is only printed. The container then
                // holds the ad player with nothing playing.
                e.printStackTrace();
            }
        }
    }

    private void setVodPlayerModel() {
        // Needs both the player and a parsed model. Without a model the container is left
        // untouched.
        if (vodVideoPlayer != null&&vodVideoModel!=null) {
            if (flPlayerContainer != null) {
                flPlayerContainer.removeAllViews();
                flPlayerContainer.addView(vodVideoPlayer);
            }
            // A new cover image is made on each setup, centre-cropped and loaded through Glide
            // from the model's thumbnail.
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImage(imageView,vodVideoModel.getThumb());
            vodVideoPlayer.setThumbImageView(imageView);
            // The wifi prompt setting is read again on each setup, so it follows the current
            // ConfigKeep value.
            vodVideoPlayer.setNeedShowWifiTip(ConfigKeep.isAllowDownload(true));
            vodVideoPlayer.setUp(vodVideoModel);
            //设置广告数据图
            if(adImgList!=null&&adImgList.size()>0){
                // The pause-ad listeners are attached only when pause ads exist. The image is
                // chosen at random each time the player asks for it.
                getCurPlay().setAdImgDataListener(new AdImgDataListener() {
                    @Override
                    public void onAdImgDataListener() {
                        try {
                            // adImgList is read when the callback fires, not when it is
                            // registered, so it reflects the list of the most recent load.
                            int size = adImgList.size();
                            Random random = new Random();
                            int nextInt = random.nextInt(size);
                            adImg = adImgList.get(nextInt);
                            if(adImg!=null){
                                GlideUtils.loadImage(getCurPlay().getAdImageVIew(),adImg.getImgPath());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // Opens the landing url of the pause ad last loaded into the ad image view.
                getCurPlay().setOnClickAdImgListener(new VerticalAdImgListener() {
                    @Override
                    public void onClickAdImgListener() {
                        if(adImg!=null){
                            TJWebProviderImplWrap.getInstance().launchWeb(mContext,adImg.getUrl());
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        // backFromWindowFull returns true when it closed window fullscreen, and only then is the
        // back press consumed.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    private void initBottomFunction() {
        ivShare = (ImageView) findViewById(R.id.iv_share);
        clCollection = (CollectionLayout) findViewById(R.id.cl_collection);
        cnlCommentNum = (CommentNumLayout) findViewById(R.id.cnl_comment_num);

        // Share is the only bottom control wired here. Collection and comments are set up after
        // each load.
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initShare();
            }
        });
    }

    /**
     * 初始化分享
     */
    private void initShare() {
        // The dialog and its callback are made once and reused. The callback reads the current
        // item only when a share succeeds, so it credits whatever was loaded last.
        if(dialogShare==null){
            List<ShareEnum> shareEnums = new ArrayList<>();
            shareEnums.add(ShareEnum.QQ);
            shareEnums.add(ShareEnum.WECHAT);
            shareEnums.add(ShareEnum.WECHAT_CIRCLE);
            dialogShare = new DialogShare(this, shareEnums, new ShareUtilCallBack() {
                @Override
                public void shareSuccess(SHARE_MEDIA share_media) {
                    ToastTools.showToast(mContext,"分享成功");
                    // A successful share is recorded under the TV content type, and share points
                    // are requested for the item's content id.
                    if(videoContentBeanBaseParseBeanData!=null){
                        SensorsUtilDataAPP.addAppShareLib(SensorsUtilDataAPP.convertArticleId(TypeContent.TV,videoContentBeanBaseParseBeanData.getId()),videoContentBeanBaseParseBeanData.getTitle(),share_media);
                        ShareAddScore.addShareScore(videoContentBeanBaseParseBeanData.getContentId(),videoContentBeanBaseParseBeanData.getTitle(),videoContentBeanBaseParseBeanData.getContentType());
                    }
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(mContext,"分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(mContext,"分享取消");
                }
            });
        }

        // Before the first successful load, tapping share creates the dialog but shows nothing.
        if(videoContentBeanBaseParseBeanData!=null){
            dialogShare.showDialog(videoContentBeanBaseParseBeanData.getTitle(),videoContentBeanBaseParseBeanData.getSubtitle(),videoContentBeanBaseParseBeanData.getImgUrl(),videoContentBeanBaseParseBeanData.getShareUlr());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share dialog so share SDK logins that return through
        // this screen can finish.
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    private void loadData(){
        try {
            // Errors and cancels are ignored in the callback, and a synchronous throw from
            // building the request is only printed.
            VideoApi.getVideoContentById(contentId, cId, fromFlag, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    BaseParseBean<GetVideoContentById> parseVideoContentBean = VideoParse.parseVideoContentBean(s);
                    // An unparsable reply returns here and keeps the earlier item and player
                    // state.
                    if(parseVideoContentBean==null){
                        return;
                    }
                    // The field is replaced before initVodModel so that share, collection and top
                    // use the same item that is about to play.
                    videoContentBeanBaseParseBeanData = parseVideoContentBean.getData();

                    initVodModel(videoContentBeanBaseParseBeanData);

                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {
                    // onFinished runs after success and after failure alike, so these controls are
                    // rebuilt from whatever item is held. Each one skips itself while it is null.
                    initCollection();
                    initCommentNum();
                    initTop();
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private void initTop() {
        if(videoContentBeanBaseParseBeanData!=null){
            Top top = new Top();
            // The top control takes the id as a string, built by appending an empty string.
            top.setContentId(videoContentBeanBaseParseBeanData.getId() + "");
            top.setContentType(videoContentBeanBaseParseBeanData.getContentType());
            top.setTopCount(videoContentBeanBaseParseBeanData.getTopCount());

            tlTop.setTopData(top);

        }
    }

    /**
     * 初始化收藏
     */
    private void initCollection() {
        if (videoContentBeanBaseParseBeanData != null) {
            // Builds the collection state, including the current isCollect flag from the reply,
            // tagged with the video content type.
            CollectionBean collectionBean = new CollectionBean(videoContentBeanBaseParseBeanData.getId(), videoContentBeanBaseParseBeanData.getContentId(),
                    TypeContent.VIDEO.value(), fromFlag, videoContentBeanBaseParseBeanData.isCollect());
            collectionBean.setTitle(videoContentBeanBaseParseBeanData.getTitle());
            collectionBean.setImageUrl(videoContentBeanBaseParseBeanData.getImgUrl());
            collectionBean.setPublishTime(videoContentBeanBaseParseBeanData.getPublishTime());
            collectionBean.setShareUrl(videoContentBeanBaseParseBeanData.getShareUlr());

            clCollection.setCollectionBean(collectionBean);
        }
    }

    /**
     * 初始化评论
     */
    private void initCommentNum() {
        if (videoContentBeanBaseParseBeanData != null) {
            // The listener builds the comment bean when tapped, from the item held at that moment.
            cnlCommentNum.setCommentNumListener(new CommentNumListener() {
                @Override
                public void onClickCommentNumListener() {
                    final CommentBean commentBean = new CommentBean(videoContentBeanBaseParseBeanData.getContentId(), videoContentBeanBaseParseBeanData.getId(), TypeContent.VIDEO.value(), fromFlag,0, videoContentBeanBaseParseBeanData.getTitle(),"");
                    TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(mContext, commentBean);
                }
            });
            // Shows the comment count from the reply. It is refreshed on every load.
            cnlCommentNum.setCommentNum(videoContentBeanBaseParseBeanData.getCommentCount());

        }
    }

    private void loadVideoRelated() {
        // The list is local to this request. When the reply has no items the adapter keeps its
        // earlier contents.
        List<Object> binderBeanList = new ArrayList<>();
        // Uses the keys from the initial intent. It is not called again when a related video is
        // tapped.
        VideoApi.listContentByEssenceChannel(contentId, cId,fromFlag, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                BaseParseBean<ListContentByEssenceChannel> parseListContentByEssenceChannelBean = VideoParse.parseListContentByEssenceChannelBean(s);
                if (parseListContentByEssenceChannelBean != null) {
                    ListContentByEssenceChannel listContentByEssenceChannelBean = parseListContentByEssenceChannelBean.getData();
                    if (listContentByEssenceChannelBean != null) {
                        List<ListContentByEssenceChannelContentList> contentList = listContentByEssenceChannelBean.getContentList();
                        // A "相关视频" header is added only when there is at least one related item,
                        // so an empty reply leaves the list blank.
                        if (contentList != null && contentList.size() > 0) {
                            VideoSectionBean sectionBean = new VideoSectionBean();
                            sectionBean.setSectionName("相关视频");

                            // The header comes first so the section binder renders above the rows
                            // that follow.
                            binderBeanList.add(sectionBean);

                            for (int i = 0; i < contentList.size(); i++) {
                                ListContentByEssenceChannelContentList contentListBean = contentList.get(i);
                                int id = contentListBean.getId();
                                int contentId = contentListBean.getContentId();
                                int fromFlag = contentListBean.getFromFlag();
                                String title = contentListBean.getTitle();
                                String imgUrl = contentListBean.getImgUrl();
                                String publishTime = contentListBean.getPublishTime();
                                String duration = contentListBean.getDuration();

                                // Each row is tagged with the video content type and keeps its own
                                // fromFlag. Both are handed back when the row is tapped.
                                VerticalRelatedVideoBean verticalRelatedVideoBean = new VerticalRelatedVideoBean(id,contentId,TypeContent.VIDEO.value(), fromFlag);
                                verticalRelatedVideoBean.setTitle(title);
                                verticalRelatedVideoBean.setImgUrl(imgUrl);
                                verticalRelatedVideoBean.setPublishTime(publishTime);
                                verticalRelatedVideoBean.setDuration(duration);

                                binderBeanList.add(verticalRelatedVideoBean);
                            }

                            // Replaces the adapter's data in one step once all the rows are built.
                            binderAdapter.setList(binderBeanList);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Both the main-video manager and the ad manager are paused, because either player may be
        // active.
        GSYVideoManager.onPause();
        GSYVideoADManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
        GSYVideoADManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every GSY player, main and ad, after the base class teardown.
        GSYVideoManager.releaseAllVideos();
        GSYVideoADManager.releaseAllVideos();

        // Stops the image-ad countdown so its finish callback does not start the main player after
        // the screen is gone.
        if(videoPlayerImgAd!=null){
            videoPlayerImgAd.stopCountDown();
        }
    }

}
