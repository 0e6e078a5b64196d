/*
 * Shows one audio item's detail screen. It reads content ids and tracking fields from the
 * launching Intent, requests the item from the server, and once the request finishes it starts
 * playback of the first play URL through StarrySky, fills a local HTML page through a JavaScript
 * bridge, and sets up comments, collection, comment counts and history. Playback state from the
 * player drives the play button and a timer task that refreshes the seek bar and time labels. The
 * fields audioDetail and jsonData are written only by the request's success callback and read by
 * every later setup step and by sharing. onResume and onPause open and close a page-tracking
 * session through endKey.
 */
package com.tj.tjaudio;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.common.PlaybackStage;
import com.lzx.starrysky.provider.SongInfo;
import com.lzx.starrysky.utils.FormatUtil;
import com.lzx.starrysky.utils.TimerTaskManager;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjaudio.bean.AudioDetail;
import com.tj.tjaudio.bean.AudioDetailListBean;
import com.tj.tjaudio.bean.AudioDetailPlayUrlBean;
import com.tj.tjaudio.http.AudioApi;
import com.tj.tjaudio.http.AudioParse;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.ctsdk.SensorsDataAPP;
import com.tj.tjbase.ctsdk.SensorsDataBean;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.customview.audiofloat.FloatAudioManager3;
import com.tj.tjbase.function.collection.CollectionBean;
import com.tj.tjbase.function.collection.CollectionLayout;
import com.tj.tjbase.function.collection.CollectionListener;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.comment.CommentLayout;
import com.tj.tjbase.function.comment.CommentNumLayout;
import com.tj.tjbase.function.comment.CommentNumListener;
import com.tj.tjbase.function.handler.HistoryHandler;
import com.tj.tjbase.function.history.HistoryDao;
import com.tj.tjbase.function.history.UserHistory;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.utils.JSTool;
import com.tj.tjbase.utils.ShareAddScore;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * Implements CollectionListener so that both collection layouts report their state back here,
 * where collectionStatus keeps them in step.
 */
public class AudioDetailActivity extends JBaseActivity implements CollectionListener {

    public static final String EXTRA_CONTENT_DATA = "EXTRA_CONTENT_DATA";//基本数据
    public static final String CONTENT_ID = "CONTENT_ID";
    public static final String C_ID = "C_ID";
    /**
     * Holds the same text as the literal key used in launchAudioDetail, so the writer and the
     * reader of the extra stay matched only while both spell it the same way.
     */
    public static final String EXTRA_FROMFLAG = "fromFlag";

    private ImageView ivShare;
    private CollectionLayout clCollection, clCollection2;
    private CommentNumLayout cnlCommentNum, cnlCommentNum2;
    private CommentLayout clComment;
    private DialogShare dialogShare;
    /**
     * The local page shown in the WebView. Once it has loaded, it pulls the article body through
     * the bridge registered under the name "java".
     */
    public static final String web_box_uri = "file:///android_asset/video_description.html";
    private WebView web;
    private ConstraintLayout tjaudioConstraintlayout;
    private WrapToolbar llBaseBar;
    private WebSettings settings;
    /**
     * Created in initWebView and used by MyWebViewClient.onPageFinished to push jsonData into the
     * page.
     */
    private JSBridgeInterface bridge;
    /**
     * The filtered data section of the server response as a string. It stays null if the request
     * fails or parsing throws before it is assigned.
     */
    private String jsonData;
    private String shareUrl;
    private String draftTitle;
    private String content_type;
    private String columnName, keyWord, isOriginal;
    /**
     * Read from the Intent with a default of 0. cid feeds every tracking article id, and fromFlag
     * is copied into the comment, collection and history beans.
     */
    private int contentId, cid, fromFlag;

    private TextView tvAudioTitle;
    private ImageView ivAudioBg, ivAudioStart;
    private TextView tvCurrent, tvTotal;
    private SeekBar sbProgress;
    /**
     * Assigned in initEventAndData before initAudioListener and initProgress run, because both of
     * them dereference it.
     */
    private TimerTaskManager mTimerTask = null;
    /**
     * Created in initEventAndData.
     */
    private HistoryDao historyDao;

    /**
     * Packs the two ids, the source flag and a serializable BaseContent into the Intent.
     * initEventAndData reads the BaseContent only for the title and the tracking and sharing
     * fields, not for the ids.
     */
    public static void launchAudioDetail(Context context, int contentId, int ccid, int fromFlag, BaseContent baseContent) {
        Intent intent = new Intent(context, AudioDetailActivity.class);
        intent.putExtra(AudioDetailActivity.CONTENT_ID, contentId);
        intent.putExtra(AudioDetailActivity.C_ID, ccid);
        intent.putExtra("fromFlag", fromFlag);
        intent.putExtra(AudioDetailActivity.EXTRA_CONTENT_DATA, baseContent);
        context.startActivity(intent);
    }

    //初始化底部功能
    private void initBottomFunction() {
        // Only the share icon gets a click handler here. The collection and comment-count layouts
        // are filled later, from loadData's onFinished, once the server data is known.
        ivShare = findViewById(R.id.iv_share);
        clCollection = findViewById(R.id.cl_collection);
        clCollection2 = findViewById(R.id.cl_collection2);
        cnlCommentNum = findViewById(R.id.cnl_comment_num);
        clComment = findViewById(R.id.cl_comment);
        cnlCommentNum2 = findViewById(R.id.cnl_comment_num_2);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built on the first tap and reused after that.
                initShare();
            }
        });
    }

    //用于处理原生与webview的数据交互
    class JSBridgeInterface extends JSTool {

        private String jsonResult;

        /**
         * Stores the body before invoking setBody. When the page responds by calling getBody, it
         * then reads this new value and not an older one.
         */
        public void setContent(String jsonData) {
            jsonResult = jsonData;
            invokeJs("setBody");   //调用h5方法
        }

        public JSBridgeInterface(Activity activity, WebView webview) {
            super(activity, webview);
        }

        @JavascriptInterface
        public String getBody() {
            // Returns null until setContent has run, and also when jsonData was never assigned.
            return jsonResult;
        }

        @JavascriptInterface
        public void onClickContentLink(String url, String contentId, String cid) {
            if (!TextUtils.isEmpty(url)) {
                BaseContent baseContent = new BaseContent(Integer.valueOf(contentId), Integer.valueOf(url), Integer.valueOf(cid),0);
                TJAppProviderImplWrap.getInstance().handleOpenContent(AudioDetailActivity.this.mContext, baseContent);
            }
        }

        @JavascriptInterface
        public void onClickImage(String imgList, String item, String itemUrl) {
            //点击图片
            ArrayList<String> imgs = new ArrayList<>();
            if (!TextUtils.isEmpty(imgList)) {
                // Turns a JSON-like array string into a plain list. For example, ["a.jpg","b.jpg"]
                // loses its brackets and quotes, becomes a.jpg,b.jpg, and splits into a.jpg and
                // b.jpg. Any spaces after the commas stay in the entries.
                String str = imgList.replace("[", "").replace("]", "").replace("\"", "").replace("\"", "");
                String[] split = str.split(",");
                for (int i = 0; i < split.length; i++) {
                    imgs.add(split[i]);
                }
            } else {
                // With no list from the page, the viewer gets just the tapped image.
                imgs.add(item);
            }
            TJAppProviderImplWrap.getInstance().handleImagesActivity(AudioDetailActivity.this.mContext, imgs, itemUrl);
        }

        @JavascriptInterface
        public void onClickVideo(String url) {
            // Opens the native player with an empty title and the URL passed by the page.
            TJAppProviderImplWrap.getInstance().handleVideoPlayer(AudioDetailActivity.this.mContext, "", url);
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.tjaudio_activity_audio_detail;
    }

    @Override
    protected void initEventAndData() {
        Intent intent = getIntent();
        contentId = intent.getIntExtra(CONTENT_ID, 0);
        cid = intent.getIntExtra(C_ID, 0);
        fromFlag = intent.getIntExtra(EXTRA_FROMFLAG, 0);
        // Without this extra the column, type, share URL, keyword, original flag and title all
        // stay null, and those nulls then reach tracking, comments and sharing.
        if (intent.hasExtra(EXTRA_CONTENT_DATA)) {
            BaseContent baseContent = (BaseContent) intent.getSerializableExtra(EXTRA_CONTENT_DATA);
            columnName = baseContent.getColumnName();
            content_type = baseContent.getContent_type();
            shareUrl = baseContent.getShareUrl();
            keyWord = baseContent.getKeyword();
            isOriginal = baseContent.getIs_original();
            draftTitle = baseContent.getTitle();
        }
        historyDao = new HistoryDao();
        // Views must be bound before loadData, because its callbacks write into them.
        initView();
        loadData();
        initEvent();
        //初始化timer定时器
        mTimerTask = new TimerTaskManager();
        initAudioListener();
        initProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimerTask != null) {
            // Removes the progress task so the runnable stops touching this activity's views once
            // it is destroyed.
            mTimerTask.removeUpdateProgressTask();
        }
    }

    private void initProgress() {
        // Each tick reads position and duration from the player and shows both on the seek bar and
        // in the labels, with FormatUtil formatting each value as time text.
        mTimerTask.setUpdateProgressTask(new Runnable() {
            @Override
            public void run() {
                long currentPosition = StarrySky.Companion.with().getPlayingPosition();
                long duration = StarrySky.Companion.with().getDuration();
                // The max is reset only when the duration changes. For example, with a duration of
                // 185000, setMax(185000) runs on the first tick and the later ticks only move the
                // progress.
                if (sbProgress.getMax() != duration) {
                    sbProgress.setMax((int) duration);
                }
                sbProgress.setProgress((int) currentPosition);
                String total = FormatUtil.INSTANCE.formatTime(duration);
                String currentTime = FormatUtil.INSTANCE.formatTime(currentPosition);
                tvCurrent.setText(currentTime);
                tvTotal.setText(total);
            }
        });
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Seeks only when the user lets go of the thumb, so dragging does not send a seek on
            // every change. The progress is in the same units as getPlayingPosition.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                StarrySky.Companion.with().seekTo(seekBar.getProgress());
            }
        });
    }

    private void initAudioListener() {
        // Observing with this activity as the lifecycle owner stops the updates when the screen is
        // destroyed. Stage strings not listed in the switch are ignored.
        StarrySky.Companion.with().playbackState().observe(this, new Observer<PlaybackStage>() {
            @Override
            public void onChanged(PlaybackStage playbackStage) {
                String state = playbackStage.getStage();
                switch (state) {
                    case "COMPLETION":
                        ivAudioStart.setBackgroundResource(R.mipmap.icon_audio_detail_pause);
                        // On completion the display is reset to 00:00 with the bar at 0, and the
                        // total label keeps its last value.
                        mTimerTask.stopToUpdateProgress();
                        tvCurrent.setText("00:00");
                        sbProgress.setProgress(0);
                        break;
                    case "ERROR":
                        // On error playback is stopped and the timer halted, but the button image
                        // is left unchanged.
                        StarrySky.Companion.with().stopMusic();
                        mTimerTask.stopToUpdateProgress();
                        break;
                    case "PAUSE":
                        ivAudioStart.setBackgroundResource(R.mipmap.icon_audio_detail_pause);
                        mTimerTask.stopToUpdateProgress();
                        break;
                    case "STOP":
                        ivAudioStart.setBackgroundResource(R.mipmap.icon_audio_detail_pause);
                        mTimerTask.stopToUpdateProgress();
                        break;
                    case "START":
                        // Only START shows the play image and restarts the ticking. Every other
                        // handled stage stops the ticks.
                        ivAudioStart.setBackgroundResource(R.mipmap.icon_audio_detail_play);
                        mTimerTask.startToUpdateProgress();
                        break;
                }
            }
        });
    }

    private void initEvent() {
        ivAudioStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles playback: pauses if playing, otherwise asks the player to resume through
                // restoreMusic.
                if (StarrySky.Companion.with().isPlaying()) {
                    StarrySky.Companion.with().pauseMusic();
                } else {
                    StarrySky.Companion.with().restoreMusic();
                }
            }
        });
    }

    private void initView() {
        // Binds the bottom-bar views first, then the player views, the WebView and the toolbar.
        // The left toolbar image closes the screen.
        initBottomFunction();

        tvAudioTitle = findViewById(R.id.tv_audio_title);
        ivAudioBg = findViewById(R.id.iv_audio_bg);
        ivAudioStart = findViewById(R.id.iv_audio_start);
        tvCurrent = findViewById(R.id.tv_current);
        tvTotal = findViewById(R.id.tv_total);
        sbProgress = findViewById(R.id.sb_progress);

        web = findViewById(R.id.wv);
        tjaudioConstraintlayout = findViewById(R.id.tjaudio_constraintlayout);


        llBaseBar = findViewById(R.id.ll_base_bar);
        llBaseBar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

    }

    private void loadData() {
        try {
            // The request may throw while it is being started, and the outer catch only logs that.
            // Results arrive through the callback below.
            AudioApi.getAudionContentById(mContext, contentId, cid, fromFlag, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        // The page receives only the filtered data part, while AudioParse parses
                        // the full response into the bean that the other steps use.
                        jsonData = BaseJsonParser.filterData(result).toString();
                        audioDetail = AudioParse.getAudioDetail(result);
                        if (audioDetail != null) {
                            if (audioDetail.getData() != null) {
                                AudioDetail audioDetail1 = audioDetail.getData();
                                //设置数据采集基本参数
                                SensorsDataBean sensorsDataBean = new SensorsDataBean();
                                // The tracking id is built from the cid in the Intent, not from an
                                // id in the response.
                                String article_id = SensorsUtilDataAPP.convertArticleId(TypeContent.AUDIO, AudioDetailActivity.this.cid);
                                sensorsDataBean.setArticle_id(article_id);
                                sensorsDataBean.setTitle(audioDetail1.getTitle());
                                sensorsDataBean.setColumnName(columnName);
                                sensorsDataBean.setContent_type(content_type);
                                sensorsDataBean.setKeyword(keyWord);
                                sensorsDataBean.setIs_original(isOriginal);
                                sensorsDataBean.setPublish_date(audioDetail1.getPublishTime());
                                sensorsDataBean.setThumbnail(audioDetail1.getImgUrl());
                                SensorsDataAPP.readArticleAPP(sensorsDataBean);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // If parsing throws, the user sees a toast. Any field not yet assigned
                        // stays null, so the steps in onFinished skip their work.
                        ToastTools.showToast(mContext, "数据解析失败");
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
                    // Runs after the request ends, whatever the outcome. Each step below checks
                    // audioDetail and its data for null before using them, except initWebView,
                    // which always loads the page.
                    initAudioPlayer();
                    initWebView();
                    initComment();
                    initCollection();
                    initCommentNum();
                    initHisory();
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Null until a successful parse. It is read by every init step, by the share dialog and by its
     * callback.
     */
    private BaseParseBean<AudioDetail> audioDetail;

    /**
     * Plays only the first play URL of the first audio entry. For example, with two entries of
     * three URLs each, entry 0 and URL 0 are used. An empty or null list at either level plays
     * nothing.
     */
    private void initAudioPlayer() {
        if (audioDetail != null) {
            AudioDetail data = audioDetail.getData();
            if (data != null) {
                int id = data.getId();
                //设置头部title
                String title = data.getTitle();
                tvAudioTitle.setText(title);
                //设置背景图片
                String imgUrl = data.getImgUrl();
                GlideUtils.loadImage(ivAudioBg, imgUrl);

                List<AudioDetailListBean> audioList = data.getAudioList();
                if (audioList != null && audioList.size() > 0) {
                    AudioDetailListBean audioDetailListBean = audioList.get(0);
                    if (audioDetailListBean != null) {
                        List<AudioDetailPlayUrlBean> playUrls = audioDetailListBean.getPlayUrls();
                        if (playUrls != null && playUrls.size() > 0) {
                            AudioDetailPlayUrlBean audioDetailPlayUrlBean = playUrls.get(0);
                            if (audioDetailPlayUrlBean != null) {
                                //设置播放的url
                                String playUrl = audioDetailPlayUrlBean.getPlayUrl();
                                //创建SongInfo类，并传入相关数据
                                SongInfo songInfo = new SongInfo();
                                // The numeric item id becomes the string song id that StarrySky
                                // uses to identify this track.
                                songInfo.setSongId(String.valueOf(id));
                                songInfo.setSongName(title);
                                songInfo.setSongUrl(playUrl);
                                songInfo.setSongCover(imgUrl);
                                //移除悬浮窗
                                FloatAudioManager3.getInstance().dismissFloat(AudioDetailActivity.this);
                                //开始播放
                                StarrySky.Companion.with().playMusicByInfo(songInfo);
                            }
                        }
                    }
                }
            }
        }
    }

    private void initWebView() {
        // Fixed 100% scale, no zoom controls, and a wide viewport that starts in overview mode.
        web.setInitialScale(100);
        web.setWebChromeClient(new MyWebChromeClient());
        web.setWebViewClient(new MyWebViewClient());

        settings = web.getSettings();
        // JavaScript must be enabled because the page fetches its body through the bridge.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        bridge = new JSBridgeInterface(AudioDetailActivity.this, web);
        // Registered before loadUrl so the "java" object already exists when the page's scripts
        // run.
        web.addJavascriptInterface(bridge, "java");
        web.loadUrl(web_box_uri);
    }

    private void initComment() {
        if (audioDetail != null) {
            AudioDetail audioDetailData = audioDetail.getData();
            if (audioDetailData != null) {
                clComment.setReference(AudioDetailActivity.this);
                // The bean carries the item's content id and id, the audio type value, the source
                // flag and the title. The column, type and share URL from the Intent are added
                // after it.
                CommentBean commentBean = new CommentBean(audioDetailData.getContentId(), audioDetailData.getId(), TypeContent.AUDIO.value(), fromFlag, 0, audioDetailData.getTitle(), "");
                commentBean.setColumnName(columnName);
                commentBean.setContent_type(content_type);
                commentBean.setShareUrl(shareUrl);
                clComment.setCommentBean(commentBean);
            }
        }
    }

    private void initCollection() {
        if (audioDetail != null) {
            AudioDetail audioDetailData = audioDetail.getData();
            if (audioDetailData != null) {
                int id = audioDetailData.getId();
                int contentId = audioDetailData.getContentId();
                boolean collect = audioDetailData.isCollect();
                // A single bean is given to both collection layouts, starting from the collect
                // flag in the response.
                CollectionBean collectionBean = new CollectionBean(id, contentId, TypeContent.AUDIO.value(), fromFlag, collect);
                collectionBean.setTitle(audioDetailData.getTitle());
                collectionBean.setImageUrl(audioDetailData.getImgUrl());
                collectionBean.setPublishTime(audioDetailData.getPublishTime());
                collectionBean.setShareUrl(audioDetailData.getShareUlr());
                collectionBean.setColumnName(columnName);
                collectionBean.setContent_type(content_type);
                clCollection.setCollectionBean(collectionBean);
                clCollection2.setCollectionBean(collectionBean);
                clCollection.setCollectionListener(AudioDetailActivity.this);
                // Both layouts report back to this activity, which pushes the new state to the
                // pair.
                clCollection2.setCollectionListener(AudioDetailActivity.this);
            }
        }
    }

    @Override
    public void collectionStatus(boolean status) {
        // Sets the state on both layouts, so a toggle on one is reflected on the other.
        clCollection.setIsCollectionBean(status);
        clCollection2.setIsCollectionBean(status);
    }

    private void initCommentNum() {
        if (audioDetail != null) {
            AudioDetail audioDetailData = audioDetail.getData();
            if (audioDetailData != null) {
                cnlCommentNum.setCommentNumListener(new CommentNumListener() {
                    @Override
                    public void onClickCommentNumListener() {
                        // A fresh CommentBean is built on each tap from the loaded data and the
                        // Intent fields. It matches the one given to clComment in initComment.
                        CommentBean commentBean = new CommentBean(audioDetailData.getContentId(), audioDetailData.getId(), TypeContent.AUDIO.value(), fromFlag, 0, audioDetailData.getTitle(), "");
                        commentBean.setColumnName(columnName);
                        commentBean.setContent_type(content_type);
                        commentBean.setShareUrl(shareUrl);
                        TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(mContext, commentBean);
                    }
                });

                cnlCommentNum2.setCommentNumListener(new CommentNumListener() {
                    @Override
                    public void onClickCommentNumListener() {
                        CommentBean commentBean = new CommentBean(audioDetailData.getContentId(), audioDetailData.getId(), TypeContent.AUDIO.value(), fromFlag, 0, audioDetailData.getTitle(), "");
                        commentBean.setColumnName(columnName);
                        commentBean.setContent_type(content_type);
                        commentBean.setShareUrl(shareUrl);
                        TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(mContext, commentBean);
                    }
                });
                // Both counters show the comment count from the response.
                cnlCommentNum.setCommentNum(audioDetailData.getCommentCount());
                cnlCommentNum2.setCommentNum(audioDetailData.getCommentCount());
            }
        }
    }

    private void initShare() {
        if (dialogShare == null) {
            // The callback reads audioDetail at the time of sharing, not when the dialog was
            // built.
            dialogShare = new DialogShare(this, new ShareUtilCustomMeanCallBack() {
                @Override
                public void shareSuccess(SHARE_MEDIA media) {
                    ToastTools.showToast(mContext, "分享成功");
                    if (audioDetail != null) {
                        AudioDetail audioDetail1 = audioDetail.getData();
                        if (audioDetail1 != null) {
                            String article_id = SensorsUtilDataAPP.convertArticleId(TypeContent.AUDIO, cid);
                            String coverSortName = SensorsUtilDataAPP.covertSortName(columnName, content_type);
                            // Only a successful share reports the share to tracking and calls
                            // ShareAddScore with the item's content id, title and type.
                            SensorsUtilDataAPP.addAppShareLib(article_id, audioDetail1.getTitle(), coverSortName, audioDetail1.getShareUlr(), media);
                            ShareAddScore.addShareScore(audioDetail1.getContentId(), audioDetail1.getTitle(),audioDetail1.getContentType());
                        }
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

                @Override
                public void customMenu(ShareEnum shareType) {
                    switch (shareType) {
                        // NEWS_CARD is the only custom menu entry handled. It opens the news-card
                        // screen with the title, subtitle, publish time, image and share URL.
                        case NEWS_CARD:
                            if (audioDetail != null) {
                                AudioDetail audioDetailData = audioDetail.getData();
                                if (audioDetailData != null) {
                                    TJShareProviderImplWrap.getInstance().launchNewsCardActivity(AudioDetailActivity.this, new ShareCardBean(audioDetailData.getTitle(), audioDetailData.getSubtitle(), audioDetailData.getPublishTime(), audioDetailData.getImgUrl(), audioDetailData.getShareUlr()));
                                }
                            }
                            break;
                    }
                }
            });
        }
        // With no loaded data the tap does nothing visible, although the dialog object has already
        // been created.
        if (audioDetail != null) {
            AudioDetail audioDetailData = audioDetail.getData();
            if (audioDetailData != null) {
                dialogShare.showDialog(audioDetailData.getTitle(), audioDetailData.getSubtitle(), audioDetailData.getImgUrl(), audioDetailData.getShareUlr());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share dialog, which passes them on for single sign-on handling.
        // If the dialog was never opened, results are ignored.
        if (dialogShare != null)
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
    }

    @Override
    protected void initStatusBar() {
        // White status bar with dark icons, and content placed clear of the system bars.
        ImmersionBar.with(this)
                .statusBarColor(R.color.tjbase_white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected boolean hasAudioFloat() {
        // Answers false to the base class query. initAudioPlayer also dismisses the floating
        // player directly before playing.
        return false;
    }

    /**
     * Sends the page its data once loading finishes, and keeps navigation limited to local assets.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            AlphaAnimation alphaAni = new AlphaAnimation(0.0F, 1.0F);
            alphaAni.setDuration(300);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AlphaAnimation alphaAni2 = new AlphaAnimation(1f, 0.0f);
            alphaAni2.setDuration(500);
            // initWebView runs only from loadData's onFinished, so when the request succeeded,
            // jsonData is already set by the time the page finishes.
            bridge.setContent(jsonData);
        }

        /**
         * Returns true in every case, so the WebView never follows a link on its own.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // An empty URL is swallowed and nothing loads.
            if (TextUtils.isEmpty(url)) {
                return true;
            }
            // Only asset URLs whose text contains no ".." are loaded inside the WebView. Any other
            // URL is handed to another app.
            if (url.startsWith("file:///android_asset/") && !url.contains("..")) {
                view.loadUrl(url);
            } else {
                try {
                    // If no app can handle the URL, the exception is only logged.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
    }

    //空的WebChromeClient
    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Records the item in the user's history with its id, content id, audio type, title, publish
     * time, image and source flag.
     */
    private void initHisory() {
        if (audioDetail != null) {
            AudioDetail data = audioDetail.getData();
            if (data != null) {
                UserHistory history = new UserHistory(data.getId(), data.getContentId(), TypeContent.AUDIO.value(), data.getTitle(), data.getPublishTime(), data.getImgUrl(), fromFlag);
                HistoryHandler.addHistory(history);
            }
        }
    }

    /**
     * Written by pageStartTrack in onResume and handed to pageEndTrack in onPause, then cleared,
     * so each pause closes the session opened by the resume before it.
     */
    private String endKey;


    @Override
    protected void onResume() {
        super.onResume();
        // Asks the player to resume every time the screen comes back to the foreground.
        StarrySky.Companion.with().restoreMusic();

        String article_id = SensorsUtilDataAPP.convertArticleId(TypeContent.AUDIO, cid);
        // Tracking here uses the Intent's title and fields, because the server data may not have
        // arrived yet.
        endKey = SensorsUtilDataAPP.pageStartTrack(article_id, getString(R.string.track_detail_audio), draftTitle, shareUrl, columnName, content_type, keyWord);

    }

    @Override
    protected void onPause() {
        super.onPause();
        String article_id = SensorsUtilDataAPP.convertArticleId(TypeContent.AUDIO, cid);
        // Closes the tracking session with the same article id and fields that were used when it
        // was opened.
        SensorsUtilDataAPP.pageEndTrack(endKey, article_id, getString(R.string.track_detail_audio), draftTitle, shareUrl, columnName, content_type, keyWord);
        endKey = null;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
