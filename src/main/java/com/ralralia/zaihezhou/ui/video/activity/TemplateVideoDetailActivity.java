/*
 * Shows one video's detail page: it fetches the video by the ids from the launching Content, turns
 * the response into list rows, and plays it in a shared player container. Playback order is chosen
 * once per load: image pre-roll ads if any, otherwise video pre-roll ads played one after another,
 * otherwise the main video straight away. When a pre-roll finishes or is skipped, its view is
 * removed and the main player is set up in the same container. Pause-image ads, comments,
 * collection, share, history, analytics and a download of the first stream hang off the same
 * parsed response. A click on a related row swaps the ids and runs the whole load again, so every
 * step must work when repeated on one activity.
 */
package com.ralralia.zaihezhou.ui.video.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.api.Api;
import com.ralralia.zaihezhou.api.JsonParser;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.ui.handler.OpenHandler;
import com.ralralia.zaihezhou.ui.video.adapter.TemplateVideoDetailAdapter;
import com.ralralia.zaihezhou.ui.video.bean.AdType;
import com.ralralia.zaihezhou.ui.video.bean.GetVideoContentById;
import com.ralralia.zaihezhou.ui.video.bean.RelatedList;
import com.ralralia.zaihezhou.ui.video.bean.ResourceType;
import com.ralralia.zaihezhou.ui.video.bean.VideoDetailEntity;
import com.ralralia.zaihezhou.ui.video.listener.VideoClickListener;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.ctsdk.SensorsDataAPP;
import com.tj.tjbase.ctsdk.SensorsDataBean;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.function.collection.CollectionBean;
import com.tj.tjbase.function.collection.CollectionLayout;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.comment.CommentLayout;
import com.tj.tjbase.function.comment.CommentNumLayout;
import com.tj.tjbase.function.comment.CommentNumListener;
import com.tj.tjbase.function.history.HistoryDao;
import com.tj.tjbase.function.history.UserHistory;
import com.tj.tjbase.imgad.VideoImgAdBeans;
import com.tj.tjbase.imgad.VideoImgAdListener;
import com.tj.tjbase.imgad.VideoPlayerImgAd;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.ShareAddScore;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.permission.PermissionCallBack;
import com.tj.tjbase.utils.permission.PermissionManager;
import com.tj.tjplayer.video.ad.AdVideoModel;
import com.tj.tjplayer.video.ad.AdVideoPlayer;
import com.tj.tjplayer.video.vod.AdImg;
import com.tj.tjplayer.video.vod.AdImgDataListener;
import com.tj.tjplayer.video.vod.VerticalAdImgListener;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.tj.tjplayer.video.vod.noraml.adapter.VodVideoRateBean;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.xutils.common.Callback;

import zlc.season.rxdownload4.RxDownloadKt;
import zlc.season.rxdownload4.downloader.DefaultDispatcher;
import zlc.season.rxdownload4.manager.BasicTaskLimitation;
import zlc.season.rxdownload4.manager.Completed;
import zlc.season.rxdownload4.manager.EmptyRecorder;
import zlc.season.rxdownload4.manager.Failed;
import zlc.season.rxdownload4.manager.RxDownloadManagerKt;
import zlc.season.rxdownload4.manager.Started;
import zlc.season.rxdownload4.manager.Status;
import zlc.season.rxdownload4.manager.TaskManager;
import zlc.season.rxdownload4.notification.SimpleNotificationCreator;
import zlc.season.rxdownload4.request.RequestImpl;
import zlc.season.rxdownload4.storage.MemoryStorage;
import zlc.season.rxdownload4.task.Task;
import zlc.season.rxdownload4.utils.HttpUtilKt;
import zlc.season.rxdownload4.validator.SimpleValidator;
import zlc.season.rxdownload4.watcher.WatcherImpl;

/**
 * @des 视频详情
 */
public class TemplateVideoDetailActivity extends JBaseActivity implements VideoClickListener {
    /**
     * Tag for the lifecycle log lines in onResume, onPause and onStart.
     */
    private static final String TAG = TemplateVideoDetailActivity.class.getSimpleName();

    /**
     * Single host for whichever player is showing; every setup path calls removeAllViews before
     * addView, so only the image ad, the ad player or the main player is attached at a time.
     */
    private FrameLayout flPlayerContainer;
    private RecyclerView rvList;
    /**
     * Rows for the adapter, replaced by a new empty list at the start of each loadData; the number
     * passed to each VideoDetailEntity selects its row layout (1 summary, 2 section title, 3
     * header, 4 related item, 5 ad).
     */
    private List<MultiItemEntity> mData;
    private TemplateVideoDetailAdapter templateVideoDetailAdapter;

    /**
     * Data part of the detail response; the list, the player, comments, comment count, share and
     * download all read it, and it is only reassigned in a successful response.
     */
    private GetVideoContentById videoContent;

    /**
     * Created once in initVodVideoPlayer and reused across related-video reloads; only its model
     * and its parent container change.
     */
    private VodVideoPlayer vodVideoPlayer;
    /**
     * Plays the video pre-roll ads; its completion callback drives the move to the next ad or to
     * the main video.
     */
    private AdVideoPlayer adVideoPlayer;

    /**
     * Request keys for Api.getVideoContentById; first copied from the intent, then replaced by
     * onRelatedClickPosition before it reloads.
     */
    private int contentId;
    /**
     * Taken from getRealId of the launching Content; also the id used for page tracking and
     * collection.
     */
    private int cId;
    private int fromFlag;

    /**
     * Set to true only when loadVideoRelated finishes.
     */
    private boolean isRelatedClick = false;

    private ImageView ivShare;

    private CollectionLayout clCollection;
    private CommentLayout clComment;
    private CommentNumLayout cnlCommentNum;
    private DialogShare dialogShare;

    /**
     * Subscription and manager of the latest download; each is also appended to the lists below at
     * matching indices, so entry i of one list always belongs with entry i of the other.
     */
    private Object subscribe;
    private TaskManager taskManager;
    private final List<TaskManager> taskManagers = new ArrayList<>();
    private final List<Object> subscribes = new ArrayList<>();

    /**
     * Created only when image pre-roll ads exist; onDestroy stops its countdown if it was created.
     */
    private VideoPlayerImgAd videoPlayerImgAd;

    /*******************************大数据******************************/
    private String keyWord;
    /**
     * Analytics fields copied from the launching Content in initContent; a related-video reload
     * does not change them.
     */
    private String isOriginal;
    private String columnName;
    private String shareUrl;
    private String content_type;
    private String draftTitle;
    /**
     * Key returned by pageStartTrack in onResume, handed to pageEndTrack in onPause and then
     * cleared, so each start is paired with exactly one end.
     */
    private String endKey;

    /**
     * Main-video model built by initVodData; null means no play URL was found and
     * setVodPlayerModel does nothing.
     */
    private VodVideoModel vodVideoModel;
    /**
     * The same response parsed as a Content; used for history, the read event, collection and
     * share analytics.
     */
    private Content videoContentById;

    /**
     * 广告
     */
    List<AdVideoModel> adVideoModelList = new ArrayList<>();
    /**
     * Pre-roll ad currently playing and its 0-based index in adVideoModelList; the index is shown
     * 1-based in the ad label.
     */
    private AdVideoModel adVideoModel;
    private int adVideoModelPos = 0;
    /**
     * 暂停广告
     */
    List<AdImg> adImgList = new ArrayList<>();
    /**
     * Pause ad picked most recently at random; the ad-image click opens its URL, so the click
     * always matches the image on screen.
     */
    private AdImg adImg;

    /**
     * 广告图
     */
    private List<VideoImgAdBeans> videoImgAdBeansList = new ArrayList<>();

    /**
     * Binds the bottom bar; only the share button gets a listener here, while collection and
     * comment layouts are filled after the detail request finishes.
     */
    private void initBottomFunction() {
        ivShare = findViewById(R.id.iv_share);

        clCollection = findViewById(R.id.cl_collection);
        cnlCommentNum = findViewById(R.id.cnl_comment_num);
        clComment = findViewById(R.id.cl_comment);

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享
                initShare();
            }
        });
    }

    @Override
    protected boolean hasAudioFloat() {
        //隐藏语音悬浮球
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjvideo_activity_template_video_detail;
    }

    @Override
    protected void initStatusBar() {
        // Black status bar so the top of the screen matches the player area.
        ImmersionBar.with(this).statusBarColor(R.color.tjbase_black).init();
    }

    /**
     * initContent reads this extra back with getSerializableExtra under the same key, so a launch
     * without it leaves content null and initContent throws at getId.
     */
    public static void launchActivity(Context context, Content content) {
        Intent intent = new Intent(context, TemplateVideoDetailActivity.class);
        intent.putExtra("EXTRA_CONTENT", content);
        context.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        // Order matters: initView creates the adapter that initRelatedData fills,
        // initVodVideoPlayer creates the players that initVodModel uses, and initContent sets the
        // ids that loadData sends.
        initView();
        initVodVideoPlayer();
        initContent(getIntent());

        loadData();
    }


    private void initContent(Intent intent) {
        Content content = (Content) intent.getSerializableExtra("EXTRA_CONTENT");
        // contentId comes from getId and cId from getRealId; both are sent with fromFlag in every
        // detail and related request.
        contentId = content.getId();
        cId = content.getRealId();
        fromFlag = content.getFromFlag();

        /*******************************大数据******************************/
        columnName = content.getColumnName();
        content_type = content.getContent_type();
        shareUrl = content.getShareUrl();
        keyWord = content.getKeyword();
        isOriginal = content.getIs_original();
        draftTitle = content.getTitle();
    }

    /**
     * Issues the detail request; onSuccess builds rows and player state, and onFinished binds
     * comments, collection and comment count whether the request succeeded or not.
     */
    private void loadData() {
        // A new list per load, so rows from the previous video are dropped before any new row is
        // added.
        mData = new ArrayList<>();
        try {
            Api.getVideoContentById(contentId, cId, fromFlag, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {

                    // First of two parses of the same response; fromFlag, content_type and
                    // columnName are set from this activity's fields before the history entry and
                    // the read event are recorded.
                    videoContentById = JsonParser.getVideoContentById(result);
                    if (videoContentById != null) {
                        videoContentById.setFromFlag(fromFlag);
                        videoContentById.setContent_type(content_type);
                        videoContentById.setColumnName(columnName);

                        addHistory(videoContentById);

                        SensorsDataBean sensorsDataBean = new SensorsDataBean();
                        sensorsDataBean.setArticle_id(SensorsUtilDataAPP.convertArticleId(TypeContent.VIDEO, videoContentById.getRealId()));
                        sensorsDataBean.setTitle(videoContentById.getTitle());
                        sensorsDataBean.setColumnName(videoContentById.getSortName());
                        sensorsDataBean.setContent_type(videoContentById.getContent_type());
                        sensorsDataBean.setKeyword(keyWord);
                        sensorsDataBean.setIs_original(isOriginal);
                        sensorsDataBean.setPublish_date(videoContentById.getPublishTime());
                        sensorsDataBean.setThumbnail(videoContentById.getImgUrl());
                        SensorsDataAPP.readArticleAPP(sensorsDataBean);

                    }

                    // Second parse into the typed wrapper; the header row (type 3) is always
                    // first, and a summary row (type 1) follows only when the summary is
                    // non-empty.
                    BaseParseBean<GetVideoContentById> getVideoContentById = JsonParser.parseGetVideoContentById(result);
                    videoContent = getVideoContentById.getData();
                    if (videoContent != null) {

                        VideoDetailEntity videoDetailEntity = new VideoDetailEntity(3);
                        videoDetailEntity.setmGetVideoContentById(videoContent);
                        mData.add(videoDetailEntity);

                        if (!TextUtils.isEmpty(videoContent.getSummary())) { //一级title
                            VideoDetailEntity videoDetailEntity1 = new VideoDetailEntity(1);
                            videoDetailEntity1.setTitle(videoContent.getSummary());
                            mData.add(videoDetailEntity1);
                        }

                        // Both branches call initVodModel; for a null videoContent it returns at
                        // once, so no player is set up and the adapter keeps its previous rows.
                        initVodModel(videoContent);
                    } else {
                        initVodModel(videoContent);
                    }


                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }

                // The xUtils callback calls onFinished after success, error or cancel; each init
                // below checks its own field for null before binding.
                @Override
                public void onFinished() {
                    //加载评论
                    initComment();
                    //加载收藏
                    initCollection();
                    //评论数
                    initCommentNum();
                }
            });
        } catch (Throwable throwable) {
            // Only exceptions thrown while issuing the request land here; failures of the request
            // itself go to onError.
            throwable.printStackTrace();
        }
    }

    /**
     * initAdData must run first because the choice below reads the lists it fills; the priority is
     * image pre-roll, then video pre-roll, then the main video. Example: one image ad and two
     * video ads gives the image ad; when it finishes, onFinishImgAdListener calls
     * setVodPlayerModel directly, so the two video ads are not played.
     */
    private void initVodModel(GetVideoContentById videoContent) {
        if (videoContent != null) {
            initAdData(videoContent);
            initVodData(videoContent);

            initRelatedData(videoContent);

            if (videoImgAdBeansList != null && videoImgAdBeansList.size() > 0) {
                setImgAdModel(videoImgAdBeansList);
            } else {

                if (adVideoModelList != null && adVideoModelList.size() > 0) {
                    setAdPlayerModel();
                } else {
                    setVodPlayerModel();
                }
            }
        }
    }

    /**
     * Puts a new image-ad view in the container and hands it the total duration times 1000.
     * Example: durations 5 and 10 give total 15 and 15000 is passed; null entries add nothing to
     * the total but stay in the list. When the ads finish the main video is set up and started;
     * back from the ad view closes the activity.
     */
    private void setImgAdModel(List<VideoImgAdBeans> videoImgAdBeansList) {
        if (videoImgAdBeansList == null) {
            return;
        }
        if (videoImgAdBeansList.size() <= 0) {
            return;
        }

        videoPlayerImgAd = new VideoPlayerImgAd(mContext);
        if (flPlayerContainer != null) {
            flPlayerContainer.removeAllViews();
            flPlayerContainer.addView(videoPlayerImgAd);
        }
        int total = 0;
        for (int i = 0; i < videoImgAdBeansList.size(); i++) {
            VideoImgAdBeans imgAdBeans = videoImgAdBeansList.get(i);
            if (imgAdBeans != null) {
                int duration = imgAdBeans.getDuration();
                total = duration + total;
            }
        }
        videoPlayerImgAd.setVideoImgAdList(total * 1000, videoImgAdBeansList);
        videoPlayerImgAd.setVideoImgAdListener(new VideoImgAdListener() {
            @Override
            public void onFinishImgAdListener() {
                //结束播放
                if (flPlayerContainer != null) {
                    flPlayerContainer.removeAllViews();
                }
                setVodPlayerModel();
                if (vodVideoPlayer != null) {
                    vodVideoPlayer.startPlayLogic();
                }
            }

            @Override
            public void onBackListener() {
                finish();
            }
        });
    }

    /**
     * Clears all three ad lists so a reload does not pile up ads from the previous video, then
     * sorts each non-null entry: pre-roll video into adVideoModelList, pre-roll image into
     * videoImgAdBeansList, pause image into adImgList; any other type pairing is ignored.
     */
    private void initAdData(GetVideoContentById videoContent) {
        adVideoModelList.clear();
        videoImgAdBeansList.clear();
        adImgList.clear();
        List<GetVideoContentById.Ads> adsList = videoContent.getAds();
        if (adsList != null && adsList.size() > 0) {

            for (int i = 0; i < adsList.size(); i++) {
                GetVideoContentById.Ads ads = adsList.get(i);
                if (ads == null) {
                    continue;
                }

                int adsType = ads.getAdType();
                int resourceType = ads.getResourceType();
                if (adsType == AdType.BEFORE_AD.getValue()) {
                    //片前广告
                    if (resourceType == ResourceType.VIDEO.getValue()) {
                        //广告视频
                        String title = ads.getTitle();
                        String videoUrl = ads.getVideoUrl();
                        String imagePath = ads.getImagePath();
                        int duration = ads.getDuration();
                        String url = ads.getUrl();
                        AdVideoModel adVideoModel = new AdVideoModel(title, videoUrl, imagePath);
                        adVideoModel.setLinkUrl(url);
                        adVideoModel.setDuration(duration);
                        if (adVideoModelList != null) {
                            adVideoModelList.add(adVideoModel);
                        }
                    } else if (resourceType == ResourceType.IMG.getValue()) {
                        String imagePath = ads.getImagePath();
                        String url = ads.getUrl();
                        int duration = ads.getDuration();
                        VideoImgAdBeans videoImgAdBeans = new VideoImgAdBeans();
                        videoImgAdBeans.setImgUrl(imagePath);
                        videoImgAdBeans.setAdUrl(url);
                        videoImgAdBeans.setDuration(duration);
                        if (videoImgAdBeansList != null) {
                            videoImgAdBeansList.add(videoImgAdBeans);
                        }

                    }
                } else if (adsType == AdType.PAUSE_AD.getValue()) {
                    //暂停广告
                    if (resourceType == ResourceType.IMG.getValue()) {
                        String imagePath = ads.getImagePath();
                        int id = ads.getId();
                        String title = ads.getTitle();
                        String url = ads.getUrl();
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

    /**
     * Only the first entry of videoList is used. If it has no play URLs, vodVideoModel stays
     * null, and setVodPlayerModel then returns without doing
     * anything.
     */
    private void initVodData(GetVideoContentById videoContent) {
        // The existing model is cleared next, so content without play URLs cannot reuse the
        // previous video's model after a related reload.
        if (videoContent == null) {
            return;
        }
        vodVideoModel = null;
        String title = videoContent.getTitle();
        String imgUrl = videoContent.getImgUrl();
        List<GetVideoContentById.VideoListBean> videoList = videoContent.getVideoList();
        if (videoList != null && videoList.size() > 0) {

            GetVideoContentById.VideoListBean videoListBean = videoList.get(0);
            if (videoListBean != null) {
                List<GetVideoContentById.VideoListBean.PlayUrlsBean> playUrls = videoListBean.getPlayUrls();
                if (playUrls != null && playUrls.size() > 0) {
                    List<VodVideoRateBean> vodVideoRateBeans = new ArrayList<>();
                    // Each play URL with its bit-stream name becomes one rate option, and only the
                    // first is marked selected. Example: three streams give options 0, 1, 2 with
                    // only option 0 selected; entries must be non-null because getPlayUrl is
                    // called without a check.
                    for (int i = 0; i < playUrls.size(); i++) {

                        GetVideoContentById.VideoListBean.PlayUrlsBean playUrlsBean = playUrls.get(i);
                        String playUrl = playUrlsBean.getPlayUrl();
                        String bitStreamName = playUrlsBean.getBitStreamName();
                        VodVideoRateBean vodVideoRateBean = new VodVideoRateBean(playUrl, bitStreamName);
                        if (i == 0) {
                            vodVideoRateBean.setSelect(true);
                        } else {
                            vodVideoRateBean.setSelect(false);
                        }
                        vodVideoRateBeans.add(vodVideoRateBean);
                    }

                    vodVideoModel = new VodVideoModel(title, vodVideoRateBeans, imgUrl, false);

                }
            }
        }
    }

    /**
     * Appends an ad row (type 5) when getAd is non-empty, then a "相关视频" title row (type 2) and one
     * type 4 row per related item; these run after the header and summary rows, so the order on
     * screen is header, summary, ad, related.
     */
    private void initRelatedData(GetVideoContentById videoContent) {
        if (videoContent == null) {
            return;
        }

        List<GetVideoContentById.AD> ads = videoContent.getAd();
        if (ads != null && ads.size() > 0) {
            VideoDetailEntity videoDetailEntity5 = new VideoDetailEntity(5);
            videoDetailEntity5.setAd(ads);
            mData.add(videoDetailEntity5);
        }

        List<RelatedList> relatedLists = videoContent.getRelatedList();
        if (relatedLists != null && relatedLists.size() > 0) {
            VideoDetailEntity videoDetailEntity2 = new VideoDetailEntity(2);
            videoDetailEntity2.setTitle("相关视频");
            mData.add(videoDetailEntity2);

            for (int i = 0; i < relatedLists.size(); i++) {
                RelatedList relatedList = relatedLists.get(i);
                VideoDetailEntity videoDetailEntity4 = new VideoDetailEntity(4);
                videoDetailEntity4.setRelatedList(relatedList);
                mData.add(videoDetailEntity4);
            }
        }

        // In the detail load this is the only place mData is handed to the adapter, so rows added
        // in onSuccess become visible only when the content is non-null.
        templateVideoDetailAdapter.setNewInstance(mData);


    }

    /**
     * Starts the pre-roll sequence from index 0 each time; it returns without changing the
     * container if the ad player was never created.
     */
    private void setAdPlayerModel() {
        adVideoModelPos = 0;
        if (adVideoModelList != null && adVideoModelList.size() > 0) {
            if (adVideoPlayer == null) {
                return;
            }

            if (flPlayerContainer != null) {
                flPlayerContainer.removeAllViews();
                flPlayerContainer.addView(adVideoPlayer);
            }
            int size = adVideoModelList.size();
            try {
                adVideoModel = adVideoModelList.get(adVideoModelPos);
                setAdPlayerModelStart();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Labels the ad with its 1-based position, so the second ad (index 1) shows "广告2", then loads
     * and starts it.
     */
    private void setAdPlayerModelStart() {
        if (adVideoModel != null) {
            int i = adVideoModelPos + 1;
            String display = "广告" + i;
            adVideoPlayer.setAdTagTv(display);
            adVideoPlayer.setUp(adVideoModel);
            adVideoPlayer.startPlayLogic();
        }
    }

    /**
     * 开始正片播放
     */
    private void setVodPlayerModelStart() {

        // The ad player is released and reset before the container is cleared, so its sound stops
        // before the main video starts; this runs both after the last ad completes and on the skip
        // button.
        if (adVideoPlayer != null && flPlayerContainer != null) {
            adVideoPlayer.getCurrentPlayer().release();
            adVideoPlayer.onVideoReset();
            flPlayerContainer.removeAllViews();
        }

        setVodPlayerModel();
        if (vodVideoPlayer != null) {
            vodVideoPlayer.startPlayLogic();
        }
    }


    /**
     * 广告播放结束
     */
    private void getAdVideoModelListNext() {
        // Advances to the next pre-roll ad after one completes. Example with two ads: after the
        // first, the index becomes 1 < 2 and the second plays; after the second, the index equals
        // 2 and the main video starts. With no ad loaded (adVideoModel null) nothing happens.
        if (adVideoPlayer == null) {
            return;
        }
        if (adVideoModelList != null && adVideoModelList.size() > 0 && adVideoModel != null) {

            adVideoModelPos++;
            //播放完
            if (adVideoModelList.size() == adVideoModelPos) {
                setVodPlayerModelStart();
            } else if (adVideoModelList.size() > adVideoModelPos) {
                adVideoModel = adVideoModelList.get(adVideoModelPos);
                setAdPlayerModelStart();
            }
        }

    }

    /**
     * Attaches the main player with a newly loaded thumbnail and the current model; pause-ad
     * listeners are added only when pause ads exist, and they go to getCurPlay so a fullscreen
     * copy gets them when one is showing.
     */
    private void setVodPlayerModel() {
        if (vodVideoPlayer == null || vodVideoModel == null) {
            return;
        }

        if (flPlayerContainer != null) {
            flPlayerContainer.removeAllViews();
            flPlayerContainer.addView(vodVideoPlayer);
        }
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadImage(imageView, vodVideoModel.getThumb());
        vodVideoPlayer.setThumbImageView(imageView);
        vodVideoPlayer.setUp(vodVideoModel);

        if (adImgList != null && adImgList.size() > 0) {
            getCurPlay().setAdImgDataListener(new AdImgDataListener() {
                @Override
                public void onAdImgDataListener() {
                    //暂停广告逻辑
                    try {
                        int size = adImgList.size();
                        // Picks one pause ad uniformly at random on each pause; with three ads the
                        // index is 0, 1 or 2, and the image is loaded into the player's ad view.
                        int nextInt = new Random().nextInt(size);
                        adImg = adImgList.get(nextInt);
                        if (adImg != null) {
                            GlideUtils.loadImage(getCurPlay().getAdImageVIew(), adImg.getImgPath());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            getCurPlay().setOnClickAdImgListener(new VerticalAdImgListener() {
                @Override
                public void onClickAdImgListener() {
                    // Opens the URL of the ad chosen at the last pause; nothing happens if no
                    // pause ad has been picked yet.
                    if (adImg != null) {
                        OpenHandler.openWeb((Activity) mContext, adImg.getUrl());
                    }
                }
            });
        }

    }

    /**
     * Builds both players once. The main player gets touch gestures, no fullscreen animation and
     * the Wi-Fi tip setting; the ad player has touch gestures off and a callback that moves
     * through the ad queue on completion.
     */
    private void initVodVideoPlayer() {

        flPlayerContainer = findViewById(R.id.fl_player_container);
        vodVideoPlayer = new VodVideoPlayer(mContext);
        adVideoPlayer = new AdVideoPlayer(mContext);
        new GSYVideoOptionBuilder()
                .setNeedShowWifiTip(ConfigKeep.isAllowDownload(true))
                .setIsTouchWiget(true)
                .setShowFullAnimation(false)
                .build(vodVideoPlayer);
        // Fullscreen is started from getCurPlay, which is the inline player until a full-window
        // copy exists.
        getCurPlay().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //横竖屏切换
                getCurPlay().startWindowFullscreen(TemplateVideoDetailActivity.this, true, true);
            }
        });
        getCurPlay().getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the player's back button through onBackPressed, so fullscreen is left
                // before the activity closes.
                onBackPressed();
            }
        });

        adVideoPlayer.getJumpAdBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping drops all remaining pre-roll ads, not only the current one, and starts
                // the main video.
                setVodPlayerModelStart();
            }
        });
        new GSYVideoOptionBuilder()
                .setIsTouchWiget(false)
                .setShowFullAnimation(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        //广告播完
                        getAdVideoModelListNext();


                    }

                    // A tap on the ad's blank area opens the current ad's link in the web
                    // container, only when the link is non-empty.
                    @Override
                    public void onClickBlank(String url, Object... objects) {
                        super.onClickBlank(url, objects);
                        //广告链接
                        if (adVideoModel != null) {
                            String linkUrl = adVideoModel.getLinkUrl();
                            if (!TextUtils.isEmpty(linkUrl)) {
                                TJWebProviderImplWrap.getInstance().launchWeb(mContext, linkUrl);
                            }
                        }


                    }
                }).build(adVideoPlayer);
    }


    /**
     * Appends a "相关视频" title row and one type 4 row per returned Content to the current mData,
     * then pushes mData to the adapter in onFinished, so the adapter is refreshed even when the
     * request fails.
     */
    private void loadVideoRelated() {
        try {
            Api.listContentByEssenceChannel(contentId, cId, fromFlag, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    ArrayList<Content> homePageLists = (ArrayList<Content>) JsonParser.getColumnHomePageData2(result);
                    if (homePageLists != null && homePageLists.size() > 0) {
                        VideoDetailEntity videoDetailEntity1 = new VideoDetailEntity(2);
                        videoDetailEntity1.setTitle("相关视频");
                        mData.add(videoDetailEntity1);


                        for (int i = 0; i < homePageLists.size(); i++) {
                            Content content = homePageLists.get(i);
                            VideoDetailEntity videoDetailEntity3 = new VideoDetailEntity(4);
                            videoDetailEntity3.setmContent(content);
                            mData.add(videoDetailEntity3);
                        }

                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }

                @Override
                public void onFinished() {
                    isRelatedClick = true;
                    templateVideoDetailAdapter.setNewData(mData);

                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Sets up the list with one span per row and a click handler for the download button inside
     * rows.
     */
    private void initView() {
        initBottomFunction();
        rvList = findViewById(R.id.rv_list);
        templateVideoDetailAdapter = new TemplateVideoDetailAdapter(null, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        rvList.setLayoutManager(gridLayoutManager);
        templateVideoDetailAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                // The span comes from each row's entity; 0 is returned only when the adapter has
                // no data.
                List data = templateVideoDetailAdapter.getData();
                if (data != null && data.size() > 0) {
                    VideoDetailEntity videoDetailEntity = (VideoDetailEntity) data.get(position);
                    return videoDetailEntity.getSpanSize();
                }
                return 0;
            }
        });
        rvList.setAdapter(templateVideoDetailAdapter);
        templateVideoDetailAdapter.addChildClickViewIds(R.id.ll_download);
        templateVideoDetailAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The download always uses the first stream of the first video, not the bit rate
                // picked in the player, and starts only after the storage permissions are granted;
                // a denial does nothing.
                if (view.getId() == R.id.ll_download && videoContent != null) {

                    final String title = videoContent.getTitle();
                    List<GetVideoContentById.VideoListBean> videoList = videoContent.getVideoList();
                    if (videoList != null && videoList.size() > 0) {
                        GetVideoContentById.VideoListBean videoListBean = videoList.get(0);
                        if (videoListBean != null) {
                            List<GetVideoContentById.VideoListBean.PlayUrlsBean> playUrls = videoListBean.getPlayUrls();
                            if (playUrls != null && playUrls.size() > 0) {
                                GetVideoContentById.VideoListBean.PlayUrlsBean playUrlsBean = playUrls.get(0);
                                if (playUrlsBean != null) {
                                    PermissionManager.getInstance().requestEachCombined(TemplateVideoDetailActivity.this, new PermissionCallBack() {
                                        @Override
                                        public void onGranted(String permission) {
                                            final String playUrl = playUrlsBean.getPlayUrl();
                                            downloadVideos(title, playUrl);
                                        }

                                        @Override
                                        public void onDenied(String permission) {

                                        }

                                        @Override
                                        public void onDeniedWithNeverAsk(String permission) {

                                        }
                                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);


                                }
                            }
                        }
                    }

                }
            }
        });

    }

    /**
     * Saves into a "ZaiHeZhou" folder under the SD path. The file is named after the video title,
     * with "/" and "\" replaced by "_", plus ".mp4", so two videos with the same title map to the
     * same file.
     */
    private void downloadVideos(String videoName, String videoUrl) {
        // The folder is created if absent before the task is built; String.valueOf turns a null
        // title into "null", so such a video is saved as "null.mp4".
        String videoPath = Utils.getSDPath() + "/ZaiHeZhou/";
        File fileDirs = new File(videoPath);
        if (!fileDirs.exists()) {
            fileDirs.mkdirs();
        }
        String fileNameFromUrl = HttpUtilKt.getFileNameFromUrl(videoUrl);
        String fileName = String.valueOf(videoName).replace("/", "_").replace("\\", "_") + ".mp4";
        Task task = new Task(videoUrl, fileNameFromUrl, fileName, videoPath, "");

        taskManager = RxDownloadManagerKt.manager(task, RxDownloadKt.getRANGE_CHECK_HEADER(), 3, 5 * 1024 * 1024L, DefaultDispatcher.INSTANCE, SimpleValidator.INSTANCE,
                new MemoryStorage(), RequestImpl.INSTANCE, WatcherImpl.INSTANCE, new SimpleNotificationCreator(), EmptyRecorder.INSTANCE, BasicTaskLimitation.Companion.of(5));

        // Each download replaces taskManager and subscribe; every pair is also kept so that
        // onDestroy disposes all subscriptions.
        subscribe = RxDownloadManagerKt.subscribe(taskManager, new Function1<Status, Unit>() {
            @Override
            public Unit invoke(Status status) {
                // Status changes only produce toasts, except completion, which also resolves the
                // finished file from the task and passes it to updateGallery.
                if (status instanceof Started) {
                    ToastUtils.showToast("开始下载");
                } else if (status instanceof Completed) {
                    //下载完成
                    ToastUtils.showToast("下载完成");
                    File file = RxDownloadKt.file(task);
                    updateGallery(file);
                } else if (status instanceof Failed) {
                    ToastUtils.showToast("下载出错");
                }
                return null;
            }
        });
        taskManagers.add(taskManager);
        subscribes.add(subscribe);
        // The download starts only after the subscription is attached, so the Started status
        // reaches the callback.
        RxDownloadManagerKt.start(taskManager);
    }

    /**
     * Asks the media scanner to index the downloaded file so gallery apps can list it; a null MIME
     * type array lets the scanner infer the type from the ".mp4" name.
     */
    private void updateGallery(File mFileOut) {
        MediaScannerConnection.scanFile(mContext, new String[]{mFileOut.getAbsolutePath()}, null,
                (path, uri) -> Log.v("MediaScanWork", "file " + path + " was scanned seccessfully: " + uri));
    }

    @Override
    public void onBackPressed() {
        // In full screen, back only leaves full screen through GSYVideoManager; otherwise the
        // default back handling runs.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Starts page-duration tracking for this video and keeps the returned key for onPause, then
     * resumes the ad and main video managers.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String key = SensorsUtilDataAPP.pageStartTrack(SensorsUtilDataAPP.convertArticleId(TypeContent.VIDEO, cId), getString(R.string.track_detail_video), draftTitle, shareUrl, columnName, content_type, keyWord);
        endKey = key;
        Log.e(TAG, "onResume -->");
        GSYVideoADManager.onResume();
        GSYVideoManager.onResume();
    }

    /**
     * Ends the tracking that onResume started using the saved key, then pauses both video managers
     * before the base class pause runs.
     */
    @Override
    protected void onPause() {
        /*******************************大数据******************************/
        SensorsUtilDataAPP.pageEndTrack(endKey, SensorsUtilDataAPP.convertArticleId(TypeContent.VIDEO, cId), getString(R.string.track_detail_video), draftTitle, shareUrl, columnName, content_type, keyWord);
        endKey = null;

        Log.e(TAG, "onPause -->");
        GSYVideoADManager.onPause();
        GSYVideoManager.onPause();

        super.onPause();
    }

    /**
     * Releases every player held by both video managers and stops the image-ad countdown if one
     * was created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        GSYVideoADManager.releaseAllVideos();

        if (videoPlayerImgAd != null) {
            videoPlayerImgAd.stopCountDown();
        }

        // Every download's subscription is disposed, if any download was started.
        for (int i = 0; i < taskManagers.size(); i++) {
            RxDownloadManagerKt.dispose(taskManagers.get(i), subscribes.get(i));
        }
    }


    /**
     * Returns the full-window copy while fullscreen is active, so listeners and the pause-ad image
     * go to the player that is actually visible.
     */
    private VodVideoPlayer getCurPlay() {
        if (vodVideoPlayer.getFullWindowPlayer() != null) {
            return (VodVideoPlayer) vodVideoPlayer.getFullWindowPlayer();
        }
        return vodVideoPlayer;
    }

    /**
     * Same choice for the ad player: the full-window copy when present, otherwise the inline ad
     * player.
     */
    private GSYVideoPlayer getAdCurPlay() {
        if (adVideoPlayer.getFullWindowPlayer() != null) {
            return adVideoPlayer.getFullWindowPlayer();
        }
        return adVideoPlayer;
    }

    /**
     * 添加浏览记录
     *
     * @param detailBean
     */
    private void addHistory(Content detailBean) {
        // Null input is ignored; any exception while building or saving the entry is logged so a
        // history failure cannot break the detail load.
        if (detailBean == null) {
            return;
        }
        try {
            HistoryDao historyDao = new HistoryDao();
            UserHistory userHistory = new UserHistory(detailBean.getId(), detailBean.getContentId(), detailBean.getTypeContent().value(), detailBean.getTitle(), detailBean.getPublishTime(), detailBean.getImgUrl(), detailBean.getFromFlag());
            historyDao.saveData(true, userHistory);
        } catch (Exception throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Stops and resets the visible main player, takes contentId, fromFlag and cId from the clicked
     * item, and reruns loadData; the analytics fields and draftTitle keep their launch values.
     */
    @Override
    public void onRelatedClickPosition(RelatedList relatedList) {
        if (relatedList != null) {
            getCurPlay().release();
            getCurPlay().onVideoReset();
            contentId = relatedList.getContentId();
            fromFlag = relatedList.getFromFlag();
            cId = relatedList.getId();
            loadData();

        }
    }

    /**
     * Binds the comment layout to this activity and the current video; skipped when the detail
     * data is null.
     */
    private void initComment() {
        if (videoContent != null) {
            //加载评论
            clComment.setReference(this);
            CommentBean commentBean = new CommentBean(videoContent.getContentId(), videoContent.getId(), TypeContent.VIDEO.value(), fromFlag, 0, videoContent.getTitle(), "");
            commentBean.setColumnName(columnName);
            commentBean.setContent_type(content_type);
            commentBean.setShareUrl(shareUrl);

            clComment.setCommentBean(commentBean);
        }

    }

    /**
     * Built from cId and the Content parse, with the collected state taken from the server
     * response.
     */
    private void initCollection() {
        if (videoContentById != null) {
            CollectionBean collectionBean = new CollectionBean(cId, videoContentById.getContentId(), TypeContent.VIDEO.value(), fromFlag, videoContentById.isCollect());
            collectionBean.setTitle(videoContentById.getTitle());
            collectionBean.setImageUrl(videoContentById.getImgUrl());
            collectionBean.setPublishTime(videoContentById.getPublishTime());
            collectionBean.setShareUrl(videoContentById.getShareUrl());
            collectionBean.setColumnName(videoContentById.getColumnName());
            collectionBean.setContent_type(videoContentById.getContent_type());
            clCollection.setCollectionBean(collectionBean);
        }

    }

    /**
     * 查询评论数
     */
    private void initCommentNum() {


        if (videoContent != null) {
            cnlCommentNum.setCommentNumListener(new CommentNumListener() {
                @Override
                public void onClickCommentNumListener() {
                    CommentBean commentBean = new CommentBean(videoContent.getContentId(), videoContent.getId(), TypeContent.VIDEO.value(), fromFlag, 0, videoContent.getTitle(), "");
                    commentBean.setColumnName(columnName);
                    commentBean.setContent_type(content_type);
                    commentBean.setShareUrl(shareUrl);

                    TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(mContext, commentBean);
                }
            });
            cnlCommentNum.setCommentNum(videoContent.getCommentCount());
        }
    }

    /**
     * The dialog is created once and reused; its callbacks read videoContent when they fire, so
     * after a related reload they act on the video now shown, and the dialog opens only when
     * videoContent is non-null.
     */
    private void initShare() {
        if (dialogShare == null) {

            dialogShare = new DialogShare(this, new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareEnum) {
                    switch (shareEnum) {
                        case NEWS_CARD:
                            // Only the news-card menu entry is handled here; it opens a card built
                            // from the current video's title, subtitle, time, image and share
                            // link.
                            if (videoContent != null) {
                                TJShareProviderImplWrap.getInstance().launchNewsCardActivity(TemplateVideoDetailActivity.this, new ShareCardBean(videoContent.getTitle(), videoContent.getSubtitle(), videoContent.getPublishTime(), videoContent.getImgUrl(), videoContent.getShareUlr()));
                            }

                            break;
                    }
                }

                @Override
                public void shareSuccess(SHARE_MEDIA platform) {
                    ToastTools.showToast(mContext, "分享成功");

                    // After a successful share the analytics event is sent only when both parses
                    // exist, and share score is added for the current video.
                    if (videoContent != null) {
                        /*******************************大数据******************************/
                        if (videoContentById != null) {
                            SensorsUtilDataAPP.addAppShareLib(SensorsUtilDataAPP.convertArticleId(TypeContent.VIDEO, videoContentById.getRealId()),
                                    videoContentById.getTitle(), SensorsUtilDataAPP.covertSortName(videoContentById.getColumnName(), videoContentById.getContent_type()),
                                    videoContentById.getShareUrl(), platform);
                        }
                        ShareAddScore.addShareScore(videoContent.getContentId(), videoContent.getTitle(), videoContent.getContentType());
                    }
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(mContext, "分享失败");

                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(mContext, "分享取消");

                }
            });
        }

        if (videoContent != null) {
            dialogShare.showDialog(videoContent.getTitle(), videoContent.getSubtitle(), videoContent.getImgUrl(), videoContent.getShareUlr());
        }
    }

    /**
     * Mirrors onResume so both video managers resume when the activity becomes visible again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Log.e(TAG, "onStart -->");
        GSYVideoADManager.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onStop() {
        // Mirrors onPause so both video managers pause when the activity is no longer visible.
        super.onStop();
        GSYVideoADManager.onPause();
        GSYVideoManager.onPause();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes activity results to the share dialog first so that platform login results reach
        // the share flow, then to the base class.
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
