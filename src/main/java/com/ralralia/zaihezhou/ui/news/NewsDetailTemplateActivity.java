/*
 * Shows one news article in a WebView-based detail screen. requestData fetches the article JSON by
 * id and picks one of two bundled HTML templates from the style the response reports. It then
 * builds the collection and comment beans, creates the WebView on first use and loads the
 * template. When the page finishes loading, the JSBridgeInterface registered as "java" pushes data
 * into the page and handles the page's callbacks: votes, images, likes, shares, comments,
 * subscriptions and links. The ll_content container switches between loading, empty, error and
 * server-error views and the WebView, and isFinished makes the page setup run once per reset.
 * Around this sit text-to-speech reading, two share dialogs, favourites, the comment bar and
 * page-view timing in onResume and onPause.
 */
package com.ralralia.zaihezhou.ui.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.iflytek.cloud.SpeechError;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.api.Api;
import com.ralralia.zaihezhou.api.JsonParser;
import com.ralralia.zaihezhou.bean.Ad;
import com.ralralia.zaihezhou.bean.Comment;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.bean.TopComment;
import com.ralralia.zaihezhou.listener.CallBack;
import com.ralralia.zaihezhou.styletype.StyleType;
import com.ralralia.zaihezhou.ui.base.ZanCallbackInterface;
import com.ralralia.zaihezhou.ui.handler.OpenHandler;
import com.ralralia.zaihezhou.ui.handler.TopCommentHandler;
import com.ralralia.zaihezhou.ui.seepch.GetSynthesizerLister;
import com.ralralia.zaihezhou.ui.seepch.MTtsLisenterSpeechUtility;
import com.ralralia.zaihezhou.ui.setting.TextSizeSetupDialog;
import com.ralralia.zaihezhou.utils.JSONArray;
import com.ralralia.zaihezhou.utils.JSONObject;
import com.ralralia.zaihezhou.utils.L;
import com.ralralia.zaihezhou.utils.ToastTools;
import com.ralralia.zaihezhou.view.NewsDetailRefreshView;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.DialogShareAndFontSize;
import com.tj.basesharelibrary.ShareAndFontSizeUtilCallBack;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.UMShareUtil;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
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
import com.tj.tjbase.function.handler.CallbackInterfaceMediaSub;
import com.tj.tjbase.function.handler.HistoryHandler;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.tj.tjbase.function.history.UserHistory;
import com.tj.tjbase.function.shakes.ShakeChanceHandler;
import com.tj.tjbase.function.top.TopCallbackInterface;
import com.tj.tjbase.function.top.TopDao;
import com.tj.tjbase.function.top.TopHandler;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.route.tjreport.wrap.TJReportProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.JSTool;
import com.tj.tjbase.utils.ShareAddScore;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;

/**
 * Launched with EXTRA_CID greater than 0. With cid 0 or missing, requestData returns at once and
 * the loading view stays on screen with nothing fetched.
 */
public class NewsDetailTemplateActivity extends JBaseActivity {

    private static final String TAG = "NewsDetailTemplateActivity";

    /**
     * Intent extra keys read by initContent. EXTRA_CONTENT holds a serialized Content from the
     * caller. Its metadata feeds analytics and the comment bean, and its column name and type
     * overwrite the fetched article's values in requestData and getRefreshComment.
     */
    public static final String EXTRA_CID = "Id";
    public static final String EXTRA_COUNTID = "countID";
    public static final String EXTRA_FROMFLAG = "fromFlag";
    public static final String EXTRA_CONTENT = "EXTRA_CONTENT";
    /**
     * Folder of the bundled templates. requestData sets news_template_uri to this folder plus
     * "001.html" when the style is 1, and plus "002.html" for any other style.
     */
    public String base_template_uri = "file:///android_asset/detail_news/";
    public String news_template_uri = "";

    /**
     * All three default to 0 when the extra is missing; they are sent unchanged to every content
     * request, and fromFlag is also copied onto the fetched content and onto links opened from the
     * page.
     */
    private int fromFlag;//获取来源标识
    private int cid;//获取内容id
    private int countId;//获取真实id
    private LinearLayout llTopView;//顶部导航栏
    private ImageView mIvBack;//返回
    private NewsDetailRefreshView mIvRefresh;//刷新
    private ImageView mIvAudio;//语音
    private ImageView mIvMore;//更多
    private FrameLayout mLayout;//全屏布局
    //控件
    private LinearLayout ll_content;
    private WebView web;
    private WebSettings settings;
    private View loadingView;
    private View emptyView;
    private View errorView;
    private View serverErrorView;

    private String columnName;
    private String content_type;
    private String shareUrl;
    private String keyWord;
    private String isOriginal;

    private CommentLayout comment_layout;
    private CommentNumLayout comment_num;
    private CollectionLayout collect_layout;
    private ImageView gallery_detail_share_btn;
    private DialogShare dialogShare;
    private DialogShareAndFontSize dialogShareAndFontSize;

    private String voteResultJson;
    private String commentMoreJson;

    private MTtsLisenterSpeechUtility mTtsLisenterSpeechUtility;

    /**
     * Skips the comment refresh on the first onResume, because initEventAndData has just started a
     * full fetch through updateLoadingView. Every later resume refetches the comment data through
     * getRefreshComment.
     */
    private boolean isFirstResume = true;

    /**
     * The refresh button accepts a tap only if at least 1500 ms have passed since the last
     * accepted tap. For example, taps at 0 ms and 1600 ms both reload, and a tap at 1000 ms is
     * ignored.
     */
    private long lastClickTime = 0;
    private static final int FAST_CLICK_DELAY_TIME = 500 * 3;  // 快速点击间隔


    /**
     * Built by initComment after each successful fetch and read by the comment-count listener and
     * by the bridge's onClickMoreComment; it is null until the first article has loaded.
     */
    private CommentBean commentBean;

    /**
     * Latest parsed article, replaced by each successful requestData or getRefreshComment. Methods
     * of JSBridgeInterface that write a bare "content" use the bridge's own field of the same
     * name, not this one.
     */
    private Content content;
    /**
     * Read only by getBody to mark liked comments; while it is null or empty every comment gets
     * isToped 0.
     */
    private List<TopComment> topComments;

    /**
     * Reads the ids with default 0. Metadata is copied only when EXTRA_CONTENT is present, so on a
     * new intent without it the fields keep the values from the previous article.
     */
    private void initContent(Intent intent) {
        cid = intent.getIntExtra(EXTRA_CID, 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
        fromFlag = intent.getIntExtra(EXTRA_FROMFLAG, 0);
        // getSerializableExtra returns the object the caller put in the intent; its getters are
        // read right away, so this path needs the extra to be non-null when the key exists.
        if (intent.hasExtra(EXTRA_CONTENT)) {
            Content content = (Content) intent.getSerializableExtra(EXTRA_CONTENT);
            columnName = content.getColumnName();
            content_type = content.getContent_type();
            shareUrl = content.getShareUrl();
            keyWord = content.getKeyword();
            isOriginal = content.getIs_original();
            draftTitle = content.getTitle();
        }
    }

    /**
     * False means the next onPageFinished runs page setup: it swaps in the WebView, pushes the
     * content, sets the text size and restores the like state. onPageFinished sets it true
     * afterwards. It is reset by onNewIntent, by a login or logout event and by the refresh
     * button.
     */
    private boolean isFinished;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isFinished = false;
        initContent(intent);
        updateLoadingView();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // On later resumes only the comment data is refetched, for example after returning from
        // the comment list or publish screen, so the page keeps its state while the counts update.
        if (!isFirstResume) {
            getRefreshComment();
        }
        isFirstResume = false;

        if (web != null) {
            web.postDelayed(new Runnable() {
                @Override
                public void run() {
                    endKey = SensorsUtilDataAPP.pageStartTrack(SensorsUtilDataAPP.convertArticleId(TypeContent.NEWS, countId),
                            getString(R.string.track_detail_news),
                            draftTitle,
                            shareUrl,
                            columnName,
                            content_type,
                            keyWord);
                }
            }, 100);
        } else {
            endKey = SensorsUtilDataAPP.pageStartTrack(SensorsUtilDataAPP.convertArticleId(TypeContent.NEWS, countId),
                    getString(R.string.track_detail_news),
                    draftTitle,
                    shareUrl,
                    columnName,
                    content_type,
                    keyWord);
        }

    }

    private String endKey;
    private String draftTitle;

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

        SensorsUtilDataAPP.pageEndTrack(endKey,
                SensorsUtilDataAPP.convertArticleId(TypeContent.NEWS, countId),
                getString(R.string.track_detail_news),
                draftTitle,
                shareUrl,
                columnName,
                content_type,
                keyWord);
        // Cleared so that a second pause with no resume in between passes a null key instead of
        // reusing a finished one.
        endKey = null;
    }

    /**
     * Both observers are registered with this activity as lifecycle owner, so they stop when it is
     * destroyed.
     */
    private void eventBuse() {
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, new Observer<UserMessageEvent>() {
            @Override
            public void onChanged(UserMessageEvent event) {
                if (event != null) {
                    int loginState = event.getLoginState();
                    // Login and logout both reload the whole article, because per-user data in the
                    // response can differ. isFinished is cleared so that the page setup runs again
                    // for the new data.
                    if (loginState == UserMessageEvent.REFRESH_USER_LOGIN_SUC || loginState == UserMessageEvent.REFRESH_USER_OUT_LOGIN) {
                        isFinished = false;
                        requestData();
                    }
                }
            }
        });
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class).observe(this, new Observer<MediaSubMessageEvent>() {
            @Override
            public void onChanged(MediaSubMessageEvent event) {
                // A subscription change made elsewhere reaches the page only when its subId is
                // non-zero, equals this article's self-media channel id, and the bridge exists.
                if (event != null && event.getSubId() != 0) {
                    if (content != null && content.getSelfMediaFre() != null && content.getSelfMediaFre().getSelfMediaFreChannelId() == event.getSubId() && bridge != null) {
                        bridge.changeWeMediaSubscribeStatus(event.getSubState());
                    }
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bridge != null) {
            bridge.stopMedia();
        }
        if (mTtsLisenterSpeechUtility != null) {
            mTtsLisenterSpeechUtility.stopSpeaking();
        }
        if (web != null) {
            ll_content.removeView(web);
            web.getSettings().setJavaScriptEnabled(false);
            web.clearHistory();
            web.removeAllViews();
            web.destroy();
            web = null;
        }

    }

    /**
     * The WebView loads its template while detached. This call, made from the first onPageFinished
     * after a reset, replaces whatever state view is shown with the page.
     */
    private void updateDetailView() {
        ll_content.removeAllViews();
        ll_content.addView(web, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * Inflated lazily with no parent and cached in loadingView. Glide plays the loading animation
     * and keeps the decoded resource in its disk cache.
     */
    private void initLoadingView() {
        loadingView = LayoutInflater.from(mContext).inflate(R.layout.tjbase_paginglist_layout_loading_view, null);
        ImageView ivLoading = loadingView.findViewById(R.id.iv_loading);
        if (ivLoading != null) {
            Glide.with(mContext).load(R.mipmap.loading_high).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(ivLoading);
        }
    }

    /**
     * Tapping the empty view retries through updateLoadingView, which shows the loading view and
     * fetches again.
     */
    private void initEmptyView() {
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.tjbase_paginglist_layout_load_empty_view, null);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateLoadingView();
            }
        });
    }

    private void initErrorView() {
        errorView = LayoutInflater.from(mContext).inflate(R.layout.tjbase_paginglist_layout_load_error_view, null);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateLoadingView();
            }
        });
    }

    /**
     * Same retry-on-tap behaviour as the empty and error views; it is shown by requestData's
     * onError when the request itself fails.
     */
    private void initServerErrorView() {
        serverErrorView = LayoutInflater.from(this).inflate(R.layout.tjbase_paginglist_layout_load_server_error_view, null);
        serverErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateLoadingView();
            }
        });
    }

    /**
     * The one entry point for a full reload: it shows the loading view and then calls requestData.
     * Before ll_content has been looked up it does nothing at all, including no fetch.
     */
    public void updateLoadingView() {
        if (ll_content == null) {
            return;
        }
        if (loadingView == null) {
            initLoadingView();
        }
        ll_content.removeAllViews();
        ll_content.addView(loadingView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // requestData may replace the loading view at once: it shows the error view when there is
        // no network, and leaves the loading view up when cid is 0.
        requestData();
    }

    /**
     * Only swaps the visible view and starts no request; the error view's own click listener
     * performs the retry.
     */
    public void updateErrorView() {
        if (ll_content == null) {
            return;
        }
        if (errorView == null) {
            initErrorView();
        }
        ll_content.removeAllViews();
        ll_content.addView(errorView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * Like updateErrorView, this only swaps views; it is reached when the network is up but the
     * request fails.
     */
    public void updateServerErrorView() {
        if (ll_content == null) {
            return;
        }
        if (serverErrorView == null) {
            initServerErrorView();
        }
        ll_content.removeAllViews();
        ll_content.addView(serverErrorView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * Shown when the response parses to null or the request is cancelled; a tap on it retries the
     * full load.
     */
    public void updateEmptyView() {
        if (ll_content == null) {
            return;
        }
        if (emptyView == null) {
            initEmptyView();
        }
        ll_content.removeAllViews();
        ll_content.addView(emptyView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_news_template_detail;
    }

    @Override
    protected void initEventAndData() {
        initContent(getIntent());

        // mTtsListener is a field initializer, so it already exists here when the speech utility
        // is built.
        mTtsLisenterSpeechUtility = new MTtsLisenterSpeechUtility(mContext, mTtsListener);
        //详情所加的控件
        mIvBack = findViewById(R.id.iv_back);
        mIvRefresh = findViewById(R.id.iv_refresh);
        mIvAudio = findViewById(R.id.iv_audio);
        mIvMore = findViewById(R.id.iv_more);
        mLayout = findViewById(R.id.fl_video_container);
        llTopView = findViewById(R.id.ll_top);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mIvAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                audioRead();
            }
        });


        mIvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareAndFontSizeDialog();
            }
        });

        mIvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the clock twice, but the second read only stores the time of the accepted
                // tap; see FAST_CLICK_DELAY_TIME for the window.
                if ((System.currentTimeMillis() - lastClickTime) >= FAST_CLICK_DELAY_TIME) {
                    lastClickTime = System.currentTimeMillis();
                    isFinished = false;
                    updateLoadingView();
                }
            }
        });


        // 布局控件
        ll_content = findViewById(R.id.ll_content);
        comment_layout = findViewById(R.id.comment_layout);
        comment_num = findViewById(R.id.comment_num);
        collect_layout = findViewById(R.id.collect_layout);
        gallery_detail_share_btn = (ImageView) findViewById(R.id.gallery_detail_share_btn);
        collect_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCollect();
            }
        });
        gallery_detail_share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });


        // Kicks off the first fetch; the event-bus observers are registered only after it.
        updateLoadingView();
        eventBuse();
    }

    /**
     * Reads the title and plain text of the article aloud. It does nothing until an article has
     * loaded.
     */
    private void audioRead() {
        if (content == null) {
            return;
        }

        String title = content.getTitle();
        // 正文是HTML，只朗读其中的文字，不读标签和图片地址
        String text = Html.fromHtml(content.getText()).toString();

        // The title is put before the body with a Chinese full stop between them. For example,
        // title "A" and body "<p>B</p>" give the text "A。B".
        if (!TextUtils.isEmpty(title)) {
            text = title + "。" + text;
        }

        if (!TextUtils.isEmpty(text) && mTtsLisenterSpeechUtility != null) {
            mTtsLisenterSpeechUtility.spreak(text);
        }
    }

    /**
     * Only switches the audio button image: begin and resume show the playing icon, pause and
     * completion show the idle icon. Progress and event callbacks are ignored.
     */
    private GetSynthesizerLister mTtsListener = new GetSynthesizerLister() {
        public void onSpeakBegin() {
            mIvAudio.setImageResource(R.mipmap.ic_newsdettial_audio_play);
        }

        public void onSpeakPaused() {
            mIvAudio.setImageResource(R.mipmap.ic_newsdettial_audio_pre);
        }

        public void onSpeakResumed() {
            mIvAudio.setImageResource(R.mipmap.ic_newsdettial_audio_play);
        }

        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        }

        public void onSpeakProgress(int percent, int beginPos, int endPos) {
        }


        public void onCompleted(SpeechError error) {
            mIvAudio.setImageResource(R.mipmap.ic_newsdettial_audio_pre);

        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };

    /**
     * Callback from the WebView's fullscreen video request; it is told the view was hidden when
     * fullscreen ends.
     */
    private WebChromeClient.CustomViewCallback mCustomViewCallback;

    /**
     * Non-null exactly while a fullscreen video view is attached to fl_video_container.
     */
    private View mCustomView;

    /**
     * Logs page titles and alerts, and moves fullscreen video into the screen's video container
     * and out again.
     */
    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            L.i(TAG, "onReceivedTitle " + title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            L.d(TAG, "onJsAlert " + message);
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onShowCustomView(View view,
                                     WebChromeClient.CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // A second fullscreen request while one is showing is refused: its callback is told to
            // hide at once, and the current view stays.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // The video view gets a black background, is added to fl_video_container and brought
            // to the front, and the screen is then forced to landscape.
            mCustomView = view;
            mCustomView.setVisibility(View.VISIBLE);
            mCustomView.setBackgroundColor(getResources().getColor(
                    R.color.black));
            mCustomViewCallback = callback;
            mLayout.addView(mCustomView);
            mLayout.setVisibility(View.VISIBLE);
            mLayout.bringToFront();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Nothing to undo if no fullscreen view is showing.
            if (mCustomView == null)
                return;
            mCustomView.setVisibility(View.GONE);
            mCustomView.setBackgroundColor(getResources().getColor(
                    R.color.black));
            mLayout.removeView(mCustomView);
            mCustomView = null;
            mLayout.setVisibility(View.GONE);
            // Any exception from the WebView's callback is swallowed, so the orientation is still
            // set back to portrait below.
            try {
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception e) {
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * h5加载页面
     */
    private void initWebView() {
        // The WebView is created only after the first successful fetch, not from the layout, so
        // bridge and web stay null until then and callers check for that.
        web = new WebView(mContext);
        // Starts at 100 percent scale; zoom is turned off below and a wide viewport with overview
        // mode is used.
        web.setInitialScale(100);
        web.setWebChromeClient(new MyWebChromeClient());
        // MyWebViewClient blocks in-page navigation and runs the one-time page setup on
        // onPageFinished.
        web.setWebViewClient(new MyWebViewClient());
        settings = web.getSettings();
        // 设置WebView属性，能够执行Javascript脚本
        settings.setJavaScriptEnabled(true);

        // 缩放操作
        settings.setSupportZoom(false); // 不支持缩放
        settings.setBuiltInZoomControls(false);  //设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setDisplayZoomControls(false); //隐藏原生的缩放控件

        settings.setUseWideViewPort(true); //使用宽视口

        settings.setLoadWithOverviewMode(true);

        // The bridge takes both this activity and the WebView so it can open screens and call page
        // functions through invokeJs.
        bridge = new JSBridgeInterface(this, web);
        // Registered under the name "java". Page script can call only the bridge methods marked
        // @JavascriptInterface.
        web.addJavascriptInterface(bridge, "java");//与 前端进行交互
    }

    private void setTextSize() {
        // Reads the saved text zoom, with 100 as the default, and passes it to the page's
        // changeBodyFontSize. It runs after each page setup and after every change in the font
        // dialog.
        int textSize = ConfigKeep.getTextZoom(100);

        if (bridge != null) {
            bridge.setTextSize(textSize);
        }
    }

    /* 字体选择dialog */
    private void onClickFontSize() {
        // The listener ignores the textSize it receives and re-reads the stored setting through
        // setTextSize.
        OpenHandler.openTextSizeSetupDialog(this, new TextSizeSetupDialog.onTextSizeSetupChangeListener() {
            @Override
            public void onTextSizeSetupChange(int textSize) {
                setTextSize();
            }
        });
    }


    /**
     * Created on the first direct share from the page and reused afterwards. It keeps the share
     * URL, title, subtitle and image of the article that was current at that moment.
     */
    private UMShareUtil shareUtil;


    /**
     * Called from the bridge's share buttons. The first call reads this.content directly, so an
     * article must have loaded before it.
     */
    private void showShare(SHARE_MEDIA type) {
        if (shareUtil == null) {
            ShareUtilCallBack shareCallBack = new ShareUtilCallBack() {
                @Override
                public void shareSuccess(SHARE_MEDIA platform) {
                    ToastTools.showToast(mContext, "分享成功");
                    if (content != null) {
                        SensorsUtilDataAPP.addAppShareLib(SensorsUtilDataAPP.convertArticleId(TypeContent.NEWS, content.getRealId()),
                                content.getTitle(),
                                SensorsUtilDataAPP.covertSortName(content.getColumnName(), content.getContent_type()),
                                content.getShareUrl(),
                                platform);
                        ShareAddScore.addShareScore(content.getContentId(), content.getTitle(), content.getContentType());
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
            };

            // The share values are read once, here, and are not updated when a later fetch
            // replaces content.
            shareUtil = new UMShareUtil(shareCallBack, this,
                    this.content.getShareUrl(),
                    this.content.getShareTitle(),
                    this.content.getShareSubTitle(),
                    this.content.getShareImg());
        }
        shareUtil.shareDialogClick(type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10001 with RESULT_OK refreshes the comments after a 1000 ms delay. Every
        // other result, including 10001 without RESULT_OK, goes to whichever share helpers exist.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            if (comment_layout != null) {
                comment_layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getRefreshComment();
                    }
                }, 1000);
            }
        } else {
            // Each of the three share helpers is created lazily, so only the ones already built
            // receive the result.
            if (dialogShare != null) {
                dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
            }
            if (dialogShareAndFontSize != null) {
                dialogShareAndFontSize.initActivityResultSsoHandler(requestCode, resultCode, data);
            }
            if (shareUtil != null) {
                shareUtil.initActivityResultSsoHandler(requestCode, resultCode, data);
            }
        }
    }


    /**
     * Needs content to be non-null. It is called after every successful fetch, so the comment bar
     * and the comment-count link always use a bean for the latest article.
     */
    private void initComment() {
        comment_layout.setReference(this);
        // The bean holds content id, real id, the news type value, the from flag, then 0, the
        // title and an empty string, in the constructor's order.
        this.commentBean = new CommentBean(this.content.getContentId(),
                this.content.getRealId(),
                TypeContent.NEWS.value(),
                this.content.getFromFlag(), 0,
                this.content.getTitle(),
                "");

        // These analytics fields come from the launching intent, not from the fetched article.
        commentBean.setColumnName(columnName);
        commentBean.setContent_type(content_type);
        commentBean.setShareUrl(shareUrl);

        this.comment_layout.setCommentBean(this.commentBean);
        this.comment_num.setCommentNumListener(new CommentNumListener() {
            @Override
            public void onClickCommentNumListener() {
                TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(mContext, commentBean);
            }
        });
        // requestData and getRefreshComment set the count again right after calling this, with the
        // same value.
        this.comment_num.setCommentNum(content.getCommentCount());
    }

    /**
     * Ignored before an article has loaded. Any exception while building the bean is printed, not
     * thrown.
     */
    private void onClickCollect() {
        if (this.content == null) {
            return;
        }
        try {
            initCollectState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new CollectionBean from the current content, including its collected flag, and
     * gives it to the collect layout. It runs after each fetch and again on each click.
     */
    private void initCollectState() {
        CollectionBean collectionBean = new CollectionBean(
                this.content.getRealId(),
                this.content.getContentId(),
                TypeContent.NEWS.value(),
                this.content.getFromFlag(),
                this.content.isCollect());
        collectionBean.setTitle(this.content.getTitle());
        collectionBean.setImageUrl(this.content.getImgUrl());
        collectionBean.setSource(this.content.getSource());
        collectionBean.setPublishTime(this.content.getPublishTime());
        collectionBean.setShareUrl(this.content.getShareUrl());
        collectionBean.setColumnName(this.content.getColumnName());
        collectionBean.setContent_type(this.content.getContent_type());

        this.collect_layout.setCollectionBean(collectionBean);
    }

    private void requestData() {
        // A cid of 0 or below means no article to fetch. It returns without changing views, so the
        // loading view stays.
        if (cid <= 0) return;
        // The no-network case is handled before any request is made, so onError below covers only
        // request failures.
        if (!Utils.isNetworkConnected(mContext)) {
            updateErrorView();
            return;
        }
        // Starts the refresh button animation; onFinished stops it after success, error or
        // cancellation.
        mIvRefresh.refresh();
        Api.getImageTextContentById(cid, countId, fromFlag, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // Replaces the previous article even when the template later fails to load; a null
                // parse shows the empty view and leaves content null.
                content = JsonParser.getImageTextContentById(result);
                if (content == null) {
                    updateEmptyView();
                    return;
                }
                // fromFlag, column name and type from the intent overwrite the parsed values, so
                // the comment, collection and share analytics use the caller's metadata.
                content.setFromFlag(fromFlag);
                content.setColumnName(columnName);
                content.setContent_type(content_type);
                // The style reported in the response's template theme is mapped by
                // StyleType.typeTheme. A result of 1 loads 001.html, and any other value,
                // including 2, loads 002.html.
                int styleType = StyleType.typeTheme(JsonParser.getTemplateTheme(result).getStyle());//返回的风格 1或2
                if (styleType == 1) {
                    news_template_uri = base_template_uri + "001.html";

                } else {
                    news_template_uri = base_template_uri + "002.html";
                }
                // The collection and comment beans are set before the page loads, so the bottom
                // bar works while the WebView is still loading.
                initCollectState();
                initComment();

                //加载网页
                if (web == null) {
                    // First successful fetch only; later fetches reuse the same WebView and
                    // bridge.
                    initWebView();
                }
                // The template is loaded again on every fetch. Its content is pushed only in
                // onPageFinished, and only while isFinished is false.
                web.loadUrl(news_template_uri);

                // Shows a toast built from the look_content string and the points value found in
                // the response.
                ToastUtils.showToastCustom(mContext.getString(R.string.look_content), JsonParser.getPoints(result));

                // INVISIBLE hides the comment bar but keeps its space in the layout, unlike GONE.
                if (content.isAllowComment()) {
                    comment_layout.setVisibility(View.VISIBLE);
                } else {
                    comment_layout.setVisibility(View.INVISIBLE);
                }
                comment_num.setCommentNum(content.getCommentCount());


                // Records an article-read event. The column field uses the fetched sort name, and
                // the keyword and original flag come from the intent.
                SensorsDataBean sensorsDataBean = new SensorsDataBean();

                sensorsDataBean.setArticle_id(SensorsUtilDataAPP.convertArticleId(TypeContent.NEWS, content.getRealId()));
                sensorsDataBean.setTitle(content.getTitle());
                sensorsDataBean.setColumnName(content.getSortName());
                sensorsDataBean.setContent_type(content.getContent_type());
                sensorsDataBean.setKeyword(keyWord);
                sensorsDataBean.setIs_original(isOriginal);
                sensorsDataBean.setPublish_date(content.getPublishTime());
                sensorsDataBean.setThumbnail(content.getImgUrl());

                SensorsDataAPP.readArticleAPP(sensorsDataBean);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request shows the server-error view, whose tap retries the full load.
                ex.printStackTrace();
                Log.d(TAG, "onError() returned: " + ex.getMessage());
                updateServerErrorView();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                // Cancellation shows the empty view, not an error view.
                updateEmptyView();
            }

            @Override
            public void onFinished() {
                mIvRefresh.stopRefresh();
            }
        });
    }

    /**
     * Fetches the same endpoint as requestData but refreshes only the comment area and the page's
     * comment list, and a non-null result replaces content. Errors are only logged, while a
     * cancelled request switches to the empty view.
     */
    public void getRefreshComment() {
        Api.getImageTextContentById(cid, countId, fromFlag, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Content refreshed = JsonParser.getImageTextContentById(result);
                // A null parse keeps the previous content and leaves every view as it is.
                if (refreshed == null) return;
                content = refreshed;
                content.setFromFlag(fromFlag);
                content.setColumnName(columnName);
                content.setContent_type(content_type);
                // Rebuilds the comment bean and count from the refreshed article without reloading
                // the page.
                initComment();
                if (content.isAllowComment()) {//评论
                    comment_layout.setVisibility(View.VISIBLE);
                } else {
                    comment_layout.setVisibility(View.INVISIBLE);
                }
                comment_num.setCommentNum(content.getCommentCount());
                // The bridge exists only after the first successful fetch. Before that, the page
                // cannot be updated, so this step is skipped.
                if (bridge != null) {
                    bridge.setCommentContent(content);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                updateEmptyView();
            }

            @Override
            public void onFinished() {
                // Stops the refresh animation even though this method never starts it.
                mIvRefresh.stopRefresh();
            }
        });
    }

    private void addHistory(Content content) {
        // Uses getId() and the content type reported by getTypeContent(). It runs from the
        // bridge's setData, so one record is added each time the page setup runs.
        HistoryHandler.addHistory(new UserHistory(
                content.getId(),
                content.getContentId(),
                content.getTypeContent().value(),
                content.getTitle(),
                content.getPublishTime(),
                content.getImgUrl(),
                content.getFromFlag()));
    }

    private void subClick(int mediaId) {
        // Subscribing needs a logged-in user with a bound phone. Otherwise the user is sent to
        // login, or shown a toast and sent to the profile screen.
        if (!User.getInstance().isLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
        } else if (!User.getInstance().isBindPhone()) {
            ToastUtils.showToast("请绑定手机号");
            TJUserProviderImplWrap.getInstance().launchUserInfo(mContext);
        } else {
            // The handler reports the resulting state. On a completed call, subState 1 marks
            // subscribed and any other value unsubscribed, and both the page and the article's
            // self-media flag are updated.
            MediaSubHandler.isSubscribe(mediaId, new CallbackInterfaceMediaSub() {
                @Override
                public void onComplete(boolean completed, int subState) {
                    if (completed) {
                        // The flag is written on the activity's content, which is the same object
                        // the bridge received through setContent until a later fetch replaces
                        // either one.
                        if (subState == 1) {
                            if (bridge != null) {
                                bridge.changeWeMediaSubscribeStatus(1);
                            }
                            content.getSelfMediaFre().setSubscribeStatus(true);
                        } else {
                            if (bridge != null) {
                                bridge.changeWeMediaSubscribeStatus(0);
                            }
                            content.getSelfMediaFre().setSubscribeStatus(false);
                        }
                    }
                }
            });
        }
    }

    /* 点赞功能刷新 */
    private void initTopStatus(Content item) {
        // Only the null check uses the argument; the lookup below reads the content field.
        if (item == null) {
            return;
        }
        try {
            TopDao topDao = new TopDao();
            // A like record already stored in the local database for this article makes the page
            // draw its liked state. A database error is printed and the page keeps its default
            // look.
            if (topDao.exist(content.toTop())) {
                if (bridge != null) {
                    bridge.setTopBg();
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    /**
     * Keeps the WebView on the template: any link the page tries to open goes to the app's web
     * screen, and the first finish after a reset runs the page setup.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            L.i(TAG, "onPageStarted " + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            //交互
            if (!isFinished) {
                // Setup order: first make the page visible, then push the article, which also
                // records history and the subscription state, then apply the text size and the
                // stored like state.
                updateDetailView();
                bridge.setContent(content);
                setTextSize();
                initTopStatus(content);
            }
            // Set true after every finish, so reloads of the same template do nothing more until a
            // reload path clears the flag.
            isFinished = true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation opens the app's separate web screen and true keeps this WebView on
            // its template. An empty URL is also blocked but opens nothing.
            if (!TextUtils.isEmpty(url)) {
                TJWebProviderImplWrap.getInstance().launchWeb(mContext, url);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // The error code and description getters need API 23, so older devices log nothing. An
            // error here does not change which view is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Log.e(TAG, "onReceivedError: " + error.getErrorCode());

                Log.e(TAG, "onReceivedError: " + error.getDescription());
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // 证书错误时取消加载
            super.onReceivedSslError(view, handler, error);
        }


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait clears fullscreen and forces the status bar back; landscape does the opposite.
        // Together with the orientation requests in MyWebChromeClient, this keeps fullscreen video
        // free of the status bar. Other orientations are left as they are.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                // 竖屏时显示状态栏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);//android 全屏切竖屏显示状态栏问题
                break;

            case Configuration.ORIENTATION_LANDSCAPE:
                // 横屏时全屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);//android 全屏切竖屏显示状态栏问题
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    /**
     * Created together with the WebView in initWebView; every caller null-checks it because it
     * stays null until the first successful fetch.
     */
    private JSBridgeInterface bridge;

    class JSBridgeInterface extends JSTool {

        /**
         * Set by setContent and setCommentContent. Bridge methods that write a bare "content" use
         * this field and not the activity's field of the same name.
         */
        private Content content;

        public JSBridgeInterface(Activity context, WebView webView) {
            super(context, webView);
        }

        /**
         * 设置数据
         *
         * @param content
         */
        public void setContent(Content content) {
            // Called once per page setup from onPageFinished.
            this.content = content;
            setData();
        }

        public void setCommentContent(Content content) {
            this.content = content;
            setCommentData();
        }

        /**
         * Does nothing until content is set. Otherwise it adds a history entry, calls the page's
         * setBody, then sends the subscription state: 1 when the article's self-media is
         * subscribed, otherwise 0, including when there is no self-media information.
         */
        public void setData() {
            if (this.content == null) {
                return;
            }
            addHistory(this.content);
            final String body = "";
            // The body argument is an empty string and the second argument is the colour
            // "#228CDE". The article JSON itself is returned by getBody when the page calls it.
            invokeJs("setBody", body, "#228CDE");

            if (this.content.getSelfMediaFre() != null) {//自媒体是否订阅
                if (this.content.getSelfMediaFre().isSubscribeStatus()) {
                    this.changeWeMediaSubscribeStatus(1);
                } else {
                    this.changeWeMediaSubscribeStatus(0);
                }
            } else {
                this.changeWeMediaSubscribeStatus(0);
            }
        }

        /**
         * Used by getRefreshComment; it calls the page's refreshCommentList so the page can read
         * the updated comments through getBody.
         */
        public void setCommentData() {
            if (this.content == null) {
                return;
            }
            final String body = "";
            invokeJs("refreshCommentList", body, "#228CDE");
        }

        /**
         * 设置投票结果，并回传给页面的 setVoteResult
         *
         * @param voteResult 投票结果
         */
        public void setVoteResult(String voteResult) {
            // Cached as well as sent, so the page can also fetch the last result through
            // getVoteResult.
            voteResultJson = voteResult;
            invokeJs("setVoteResult", voteResult);
        }

        /* 我要投票 点击 */
        @JavascriptInterface
        public void submitVote(final String ballotId, final String voteItemIds, final String drawRaffleId) {
            // Logged-out users go to login instead of voting. The progress dialog opens when the
            // request starts waiting and closes in onFinished on every outcome.
            if (User.isAlreadyLogined()) {
                Api.addBallotData(User.getInstance().getUserId(), ballotId, voteItemIds, new CallBack<String>() {
                    @Override
                    public void onWaiting() {
                        super.onWaiting();
                        showDialog("正在投票...");
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            // The message toast and setVoteResult happen for every parsed
                            // response. The points toast and the raffle check need status 1.
                            int status = JsonParser.addBallotData(result);
                            JSONObject jsonObject = JsonParser.filterData(result);
                            ToastUtils.showToast(jsonObject.getString("message"));
                            setVoteResult(jsonObject.toString());
                            if (status == 1) {
                                ToastUtils.showToastCustom(mContext.getString(R.string.vote_success), JsonParser.getPoints(result));
                                // The raffle check runs only when the page passed a non-empty
                                // drawRaffleId. It uses the parsed raffle and ballot ids, then 3,
                                // then null.
                                if (!TextUtils.isEmpty(drawRaffleId)) {
//提交成功，判断是否有抽奖机会，若有抽奖机会弹出抽奖界面
                                    ShakeChanceHandler.getDrawRaffleChance(mContext,
                                            Integer.parseInt(drawRaffleId),
                                            Integer.parseInt(ballotId),
                                            3,
                                            null);
                                }
                            }
                        } catch (Exception e) {
                            // A missing field or a non-numeric id that fails Integer.parseInt ends
                            // up here and is only printed.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ToastUtils.showToast("投票失败");
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {
                        dismissDialog();
                    }
                });
            } else {
                TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
            }
        }

        /* 点击 图片 */
        @JavascriptInterface
        public void onClickImage(String description, String data, String index) {
            // The description is an array-like string. Square brackets and double quotes are
            // removed, then it is split on commas: "[\"a.jpg\",\"b.jpg\"]" becomes [a.jpg, b.jpg].
            // An empty description opens just the single URL in data.
            ArrayList<String> listImg = new ArrayList<>();
            if (!TextUtils.isEmpty(description)) {
                description = description.replace("[", "").replace("]", "").replace("\"", "").replace("\"", "");
                String[] listSome = description.split(",");
                for (int i = 0; i < listSome.length; i++) {
                    listImg.add(listSome[i]);
                }
            } else {
                listImg.add(data);
            }
            // index is parsed as an int and used as the starting image in the viewer.
            OpenHandler.openImagesActivity(mContext, listImg, Integer.parseInt(index));
        }

        /* 点击 视频*/
        @JavascriptInterface
        public void onClickVideo(String videoUrl) {
            // Only logs the URL; fullscreen playback goes through
            // MyWebChromeClient.onShowCustomView.
            L.i(TAG, "onClickVideo " + videoUrl);
        }

        /**
         * 点击置顶
         */
        @JavascriptInterface
        public void onClickTop() {
            try {
                if (this.content == null) {
                    return;
                }
                // On success the local like count goes up by one and is sent to the page, for
                // example from 5 to 6. The page then also gets changedToTop. Exceptions are
                // printed.
                TopHandler.handleTop(this.content.toTop(), new TopCallbackInterface() {
                    @Override
                    public void onComplete(boolean topped) {
                        if (topped) {
                            content.setTopCount(content.getTopCount() + 1);
                            setTop(content.getTopCount());
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 点击分享微信朋友圈
         */
        @JavascriptInterface
        public void onClickShareToWeiXin() {
            // Each share button goes through showShare, which builds the shared UMShareUtil on
            // first use and opens the requested platform directly.
            showShare(SHARE_MEDIA.WEIXIN_CIRCLE);
        }

        /**
         * 点击分享到微信好友
         */
        @JavascriptInterface
        public void onClickShareToMoments() {
            showShare(SHARE_MEDIA.WEIXIN);
        }

        /**
         * 点击分享到QQ
         */
        @JavascriptInterface
        public void onClickShareToQQ() {
            showShare(SHARE_MEDIA.QQ);
        }

        /**
         * 点击分享到新浪微博
         */
        @JavascriptInterface
        public void onClickShareToSina() {
            showShare(SHARE_MEDIA.SINA);
        }

        /* 点击分享到更多*/
        @JavascriptInterface
        public void onClickShareToMore() {
            // Opens the same share dialog as the bottom bar's share button, once the bridge has an
            // article.
            if (this.content == null) {
                return;
            }
            showShareDialog();
        }

        /**
         * 点击广告
         */
        @JavascriptInterface
        public void onClickAd() {
            // The ad's link is opened in the web screen first. Without a link, non-empty ad text
            // is shown in a web box with the ad title, and with neither nothing happens.
            Ad ad = content.getAd();
            if (ad != null) {
                if (!TextUtils.isEmpty(ad.getLink())) {
                    TJWebProviderImplWrap.getInstance().launchWeb(mContext, ad.getLink());
                } else if (!TextUtils.isEmpty(ad.getAdText())) {
                    TJWebProviderImplWrap.getInstance().launchWebBox(mContext, ad.getTitle(), ad.getAdText());
                }
            }
        }

        /*  setVoteResult */
        @JavascriptInterface
        public String getVoteResult() {
            // Null until a vote has been submitted in this screen.
            return voteResultJson;
        }

        /*  广告类型 直接跳转的点击 */
        @JavascriptInterface
        public void onClickAd(String adId) {
            // Overload taking only the ad id; opening it is left to OpenHandler.openAd.
            OpenHandler.openAd(mContext, adId, null);
        }

        /*  跳转自媒体详情 */
        @JavascriptInterface
        public void onClickWeMediaDetail(int mediaId) {
            if (content != null) {
                int id = content.getSelfMediaFre().getSelfMediaFreChannelId();
                TJMediaSubProviderImplWrap.getInstance().launchMediaDetailActivity(mContext, id);//使用内容中的自媒体频道id，参数 mediaId 未使用
            }
        }

        /*  订阅/取消订阅 */
        @JavascriptInterface
        public void subscribeWeMedia(int mediaId) {
            // A media id of 0 is ignored; any other id goes through subClick's login and phone
            // checks.
            if (mediaId != 0) {
                subClick(mediaId);
            }
        }

        /* 点击内部文章链接 文章id */
        @JavascriptInterface
        public void onClickContentLink(String p, String countId, String contentTypeStr) {
            // p is the content id, countId is stored as the id, and contentTypeStr is the type.
            // All three are parsed with Integer.valueOf, so a non-numeric value throws; only p is
            // checked for empty.
            if (!TextUtils.isEmpty(p)) {
                final Content content = new Content();
                content.setId(Integer.valueOf(countId));
                content.setContentId(Integer.valueOf(p));
                content.setType(Integer.valueOf(contentTypeStr));
                content.setFromFlag(fromFlag);
                OpenHandler.openContent(mContext, content);
            }
        }

        /**
         * 点击评论中回复，跳转回复评论页面
         */
        @JavascriptInterface
        public void onClickReplyComment(String commentId) {
            if (content == null) {
                return;
            }
            // The reply bean uses the content id, the real id and the content type; the reply
            // screen gets the comment id, then 1 and 0.
            int id = content.getContentId();//原id
            int refId = content.getRealId();//参与业务id
            CommentBean mCommentBean = new CommentBean(id, refId, content.getContentType());
            mCommentBean.setTitle(content.getTitle());

            OpenHandler.openCommentPublish(mContext, mCommentBean, commentId, 1, 0);
        }

        /**
         * 点击评论中图片
         * description;图片数据源
         */
        @JavascriptInterface
        public void onClickCommentImage(String description, String data, String index) {
            // Only square brackets are removed before splitting on commas, so "[a,b]" gives [a,
            // b]; index is parsed as the starting position.
            description = description.replace("[", "").replace("]", "");
            String[] listSome = description.split(",");
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < listSome.length; i++) {
                list.add(listSome[i]);
            }
            OpenHandler.openImagesActivity(mContext, list, Integer.parseInt(index));
        }

        /**
         * 点击回复更多，按评论id获取更多回复并回传给H5
         */
        @JavascriptInterface
        public void onClickMoreCommentReply(final String commentid, String commentids) {
            // commentids is passed to the API as a single string. Only success is handled: the
            // JSON is cached and sent to the page together with commentid, and failures show
            // nothing.
            Api.listCommentByCommentIds(commentids, new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    try {
                        setMoreCommentReply(commentid, result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /* setMoreCommentReply */
        @JavascriptInterface
        public String getMoreCommentReply() {
            // Returns the last reply JSON fetched by onClickMoreCommentReply, or null before any.
            return commentMoreJson;
        }

        @JavascriptInterface
        public void onClickMoreComment() {
            // Does nothing until the first fetch has built commentBean.
            if (commentBean != null) {
                TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(mContext, commentBean);
            }
        }


        @JavascriptInterface
        public void onClickTopComment(String commentId) {//平台评论编号 唯一
            if (content == null) {
                return;
            }
            // Looks the comment up in the current article by its platform id; unknown ids are
            // ignored.
            Comment commentById = content.getCommentById(commentId);
            if (commentById == null) {
                return;
            }
            // When the like succeeds, the count returned by the handler is sent to the page for
            // that comment.
            TopCommentHandler.handleTop(commentById, new ZanCallbackInterface() {
                @Override
                public void onComplete(boolean state, int redCount) {
                    if (state) {
                        Log.i("AAA", "点赞！");
                        setCommentTop(commentId, redCount);
                    }
                }
            });
        }

        //设置评论点赞数
        public void setCommentTop(String commentId, int count) {
            // Calls the page's setCommentTop with the comment id and its new like count.
            invokeJs("setCommentTop", commentId, count);
        }

        public void setMoreCommentReply(String commentId, String json) {
            // The same cache that getMoreCommentReply returns.
            commentMoreJson = json;
            invokeJs("setMoreCommentReply", commentId, json);
        }

        public void changeWeMediaSubscribeStatus(int subStatus) {
            // Called from setData on every page setup, from subClick, and from the subscription
            // event observer.
            invokeJs("changeWeMediaSubscribeStatus", subStatus);
        }

        /**
         * 展示相关新闻
         * 根据relatedContentId跳转到对应的content
         */
        @JavascriptInterface
        public void onClickRelatedContent(String relatedId) {
            if (this.content == null) {
                return;
            }
            // relatedId is parsed with Integer.valueOf, and the result of the lookup is passed to
            // openContent without a null check.
            Content mContent = this.content.getRelatedContentById(Integer.valueOf(relatedId));
            OpenHandler.openContent(mContext, mContent);
        }

        public void setTop(int redNum) {
            // Sends the new count first, then switches the page to its liked state.
            invokeJs("setTop", redNum);
            invokeJs("changedToTop");
        }

        public void setTopBg() {
            // Used when a stored like record is found; it changes only the liked look, not the
            // count.
            invokeJs("changedToTop");
        }

        @JavascriptInterface
        public String getBody() {
            // Parses the article's root JSON and adds isToped to each entry of commentList: 1 when
            // its id matches a commentId in topComments, otherwise 0.
            String json = content.getRootJson();
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(json);
                JSONArray jsonArray = jsonObject.getJSONArray("commentList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    //评论编号 后台生成
                    String id = item.getString("id");
                    int isToped = 0;
                    if (topComments != null && topComments.size() > 0) {
                        for (int j = 0; j < topComments.size(); j++) {
                            String cId = topComments.get(j).getCommentId();
                            // The inner loop writes 0 for each non-matching entry and stops at the
                            // first match, so the last value written depends only on whether a
                            // match exists. For example, with liked ids {"7"}, comments "5" and
                            // "7" get 0 and 1.
                            if (id.equals(cId)) {
                                isToped = 1;
                                item.put("isToped", isToped);
                                break;
                            } else {
                                isToped = 0;
                                item.put("isToped", isToped);
                            }
                        }
                    } else {
                        // An empty or null topComments list marks every comment 0 without
                        // searching.
                        item.put("isToped", 0);
                    }
                    jsonArray.put(i, item);
                }
                jsonObject.put("commentList", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Returns the rewritten object as text; a JSONException is only printed.
            return jsonObject.toString();
        }

        /**
         * 停止媒体播放
         */
        public void stopMedia() {
            // Called from onDestroy before the WebView is destroyed, so any audio or video in the
            // page stops first.
            invokeJs("stopMedia");
        }

        @JavascriptInterface
        public void onClickReportContent() {
            // Reporting needs login. It passes the title, the real id and the content type of the
            // bridge's article.
            if (User.isAlreadyLogined()) {
                TJReportProviderImplWrap.getInstance().launchReportActivity(mContext,
                        content.getTitle(),
                        content.getRealId(),
                        content.getContentType());
            } else {
                TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
            }
        }

        @JavascriptInterface
        public void jumpToVoteContentById(int voteId) {
            // Opens the vote detail screen for the id from the page, with 0 as the second value.
            OpenHandler.openVoteDetailActivity(mContext, voteId, 0);
        }

        public void setTextSize(int textSize) {
            // Calls the page's changeBodyFontSize with the stored zoom value, which defaults to
            // 100.
            invokeJs("changeBodyFontSize", textSize);
        }
    }


    private void showShareDialog() {
        // Ignored until an article has loaded. The dialog is built once, and its callbacks read
        // the current content when they run.
        if (content == null) {
            return;
        }

        if (dialogShare == null) {

            List<ShareEnum> listMean = new ArrayList<>();
            listMean.add(ShareEnum.NEWS_CARD);
            listMean.add(ShareEnum.QQ);
            listMean.add(ShareEnum.WECHAT);
            listMean.add(ShareEnum.WECHAT_CIRCLE);

            // Menu entries are the news card, QQ, WeChat and WeChat Moments. Success records a
            // share event and adds share score for the current article.
            dialogShare = new DialogShare(this, listMean, new ShareUtilCustomMeanCallBack() {
                @Override
                public void shareSuccess(SHARE_MEDIA platform) {
                    ToastTools.showToast(mContext, "分享成功");

                    if (content != null) {
                        SensorsUtilDataAPP.addAppShareLib(SensorsUtilDataAPP.convertArticleId(TypeContent.NEWS, content.getRealId()),
                                content.getTitle(),
                                SensorsUtilDataAPP.covertSortName(content.getColumnName(), content.getContent_type()),
                                content.getShareUrl(),
                                platform);
                        ShareAddScore.addShareScore(content.getContentId(), content.getTitle(), content.getContentType());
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

                // Any custom menu entry opens the news-card screen with the current share title,
                // subtitle, publish time, image and URL.
                @Override
                public void customMenu(ShareEnum shareEnum) {
                    TJShareProviderImplWrap.getInstance().launchNewsCardActivity(mContext,
                            new ShareCardBean(content.getShareTitle(),
                                    content.getShareSubTitle(),
                                    content.getPublishTime(),
                                    content.getShareImg(),
                                    content.getShareUrl()));
                }
            });
        }

        String shareLogoUrl = content.getShareLogoUrl();
        String shareImgUrl = content.getShareImg();

        // The share logo is preferred and the share image is the fallback when the logo is empty.
        // For example, an empty logo with image "x.png" shares "x.png".
        String shareImageUrl = TextUtils.isEmpty(shareLogoUrl) ? shareImgUrl : shareLogoUrl;

        // The values are passed on every show, so a reused dialog always shares the article that
        // is current now.
        dialogShare.showDialog(content.getShareTitle(),
                content.getShareSubTitle(),
                shareImageUrl,
                content.getShareUrl());

    }


    private void showShareAndFontSizeDialog() {
        if (content == null) {
            return;
        }

        // Built once, like dialogShare, but with two extra entries: font size, which opens the
        // text size dialog, and copy link.
        if (dialogShareAndFontSize == null) {

            List<ShareEnum> listMean = new ArrayList<>();
            listMean.add(ShareEnum.NEWS_CARD);
            listMean.add(ShareEnum.QQ);
            listMean.add(ShareEnum.WECHAT);
            listMean.add(ShareEnum.WECHAT_CIRCLE);
            listMean.add(ShareEnum.FONT_SIZE);
            listMean.add(ShareEnum.COPY_LINK);

            // The success, failure and cancel callbacks match dialogShare. The extra callbacks
            // handle the news card, font size and link copying.
            dialogShareAndFontSize = new DialogShareAndFontSize(this, listMean, new ShareAndFontSizeUtilCallBack() {
                @Override
                public void shareSuccess(SHARE_MEDIA platform) {
                    ToastTools.showToast(mContext, "分享成功");

                    if (content != null) {
                        SensorsUtilDataAPP.addAppShareLib(SensorsUtilDataAPP.convertArticleId(TypeContent.NEWS, content.getRealId()),
                                content.getTitle(),
                                SensorsUtilDataAPP.covertSortName(content.getColumnName(), content.getContent_type()),
                                content.getShareUrl(),
                                platform);
                        ShareAddScore.addShareScore(content.getContentId(), content.getTitle(), content.getContentType());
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
                public void newsCard() {
                    TJShareProviderImplWrap.getInstance().launchNewsCardActivity(mContext,
                            new ShareCardBean(content.getShareTitle(),
                                    content.getShareSubTitle(),
                                    content.getPublishTime(),
                                    content.getShareImg(),
                                    content.getShareUrl()));
                }

                @Override
                public void fontSizeChange() {
                    onClickFontSize();
                }

                @Override
                public void copyLink() {
                    // Uses the android.text ClipboardManager; the share URL is written as text and
                    // a toast confirms the copy.
                    ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setText("" + content.getShareUrl());
                    ToastTools.showToast(mContext, "复制成功");
                }
            });
        }

        String shareLogoUrl = content.getShareLogoUrl();
        String shareImgUrl = content.getShareImg();

        String shareImageUrl = TextUtils.isEmpty(shareLogoUrl) ? shareImgUrl : shareLogoUrl;

        dialogShareAndFontSize.showDialog(content.getShareTitle(),
                content.getShareSubTitle(),
                shareImageUrl,
                content.getShareUrl());


    }

    @Override
    protected void initStatusBar() {
        // White status bar with dark icons, set up against the top bar llTopView.
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).titleBar(llTopView).init();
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
