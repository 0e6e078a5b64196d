/*
 * Shows one news article in a WebView that renders a bundled HTML template and gets the article
 * data from Java through a script bridge. onCreate reads the ids from the intent, sets up the
 * WebView and then requests the article. On success the parsed Content is stored, the collect icon
 * is refreshed and the template is loaded. When the template finishes loading, the bridge receives
 * the Content, saves a history record and asks the page to fetch the article JSON. Page script
 * then handles voting, likes, sharing, images and related links through the bridge, while toolbar
 * buttons handle collecting, commenting, font size and sharing on the Java side.
 */
package com.ralralia.zaihezhou.ui.news;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.api.Api;
import com.ralralia.zaihezhou.api.JsonParser;
import com.ralralia.zaihezhou.bean.Ad;
import com.ralralia.zaihezhou.bean.Comment;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.listener.CallBack;
import com.ralralia.zaihezhou.ui.base.BaseActivity;
import com.ralralia.zaihezhou.ui.base.ZanCallbackInterface;
import com.ralralia.zaihezhou.ui.handler.OpenHandler;
import com.ralralia.zaihezhou.ui.handler.TopCommentHandler;
import com.ralralia.zaihezhou.ui.setting.TextSizeSetupDialog;
import com.ralralia.zaihezhou.utils.JSONObject;
import com.ralralia.zaihezhou.utils.L;
import com.ralralia.zaihezhou.utils.ToastTools;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.UMShareUtil;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.history.HistoryDao;
import com.tj.tjbase.function.history.UserHistory;
import com.tj.tjbase.function.top.TopCallbackInterface;
import com.tj.tjbase.function.top.TopHandler;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.JSTool;
import com.tj.tjbase.utils.ShareAddScore;
import com.tj.tjbase.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_news_detail)
public class NewsDetailActivity extends BaseActivity {

    private static final String TAG = NewsDetailActivity.class.getSimpleName();

    /**
     * Null until requestData gets a successful response, which is why the toolbar click handlers
     * return early while it is null.
     */
    private Content content;

    /**
     * Each of these three is 0 when its intent extra is missing, and all three go unchanged into
     * the content request; fromFlag is also copied onto the parsed Content.
     */
    private int fromFlag;
    private int countId;
    private int cid;

    /**
     * Built on the first showShareDialog call and reused for every later call.
     */
    private DialogShare dialogShare;

    /**
     * Intent extra keys that callers use to pass the values read in onCreate.
     */
    public static final String EXTRA_COUNTID = "countID";

    public static final String EXTRA_CID = "Id";

    public static final String EXTRA_FROMFLAG = "fromFlag";

    /**
     * Only the page shell comes from this asset; the article itself reaches the page later through
     * the bridge's getBody.
     */
    public static final String news_template_uri = "file:///android_asset/detail.html";

    @ViewInject(R.id.webview)
    private WebView web;

    @ViewInject(R.id.progress_bar_top)
    private ProgressBar progressBar;

    @ViewInject(R.id.loading_layout)
    private RelativeLayout progressBarMiddle;

    @ViewInject(R.id.btn_collect)
    private ImageView favoriteBtn;

    @ViewInject(R.id.btn_reload)
    private TextView reload;

    private JSBridgeInterface bridge;

    /**
     * Created by the first showShare call from the share fields of the content loaded at that
     * moment, then reused for every later share.
     */
    private UMShareUtil shareUtil;

    /**
     * Kept so that setTextSize can change the zoom later; it is assigned in initWebView, so
     * setTextSize must not run before that.
     */
    private WebSettings settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cid = getIntent().getIntExtra(EXTRA_CID, 0);
        countId = getIntent().getIntExtra(EXTRA_COUNTID, 0);
        fromFlag = getIntent().getIntExtra(EXTRA_FROMFLAG, 0);
        // initWebView must run before requestData, because the success callback loads the template
        // into this WebView and onPageFinished then uses bridge.
        initWebView();
        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent session tracking, paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    class JSBridgeInterface extends JSTool {

        /**
         * Separate from the activity field of the same name; it is set only through setContent
         * once the template has loaded, so script calls made before that see null.
         */
        private Content content;

        public JSBridgeInterface(Activity context, WebView mWeb) {
            super(context, mWeb);
        }

        @JavascriptInterface
        public void onClickVideo(String url) {
            L.i(TAG, "onClickVideo " + url);
            // The player opens with an empty title and the URL that the page passed in.
            OpenHandler.openVideoPlayer(NewsDetailActivity.this, "", url);
        }

        @JavascriptInterface
        public void onClickTop() {
            try {
                if (content == null) return;
                // On success the count is raised locally rather than re-fetched, e.g. 5 becomes 6
                // and the page's setTop receives 6.
                TopHandler.handleTop(content.toTop(), new TopCallbackInterface() {
                    @Override public void onComplete(boolean isSuccess) {
                        if (isSuccess) {
                            content.setTopCount(content.getTopCount() + 1);
                            setTop(content.getTopCount());
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void onClickShareToWeiXin() {
            // Shares straight to the given platform without a chooser, through showShare.
            showShare(SHARE_MEDIA.WEIXIN_CIRCLE);
        }

        @JavascriptInterface
        public void onClickShareToMoments() {
            showShare(SHARE_MEDIA.WEIXIN);
        }

        @JavascriptInterface
        public void onClickShareToMore() {
            if (content == null) return;
            showShareDialog();
        }

        @JavascriptInterface
        public void onClickAd() {
            // The ad's link wins and opens as a web page; only when the link is empty is the ad
            // text shown in a web box titled with the ad title, and with both empty nothing
            // happens.
            Ad ad = content.getAd();
            if (ad != null) {
                if (!TextUtils.isEmpty(ad.getLink())) {
                    OpenHandler.openWeb(NewsDetailActivity.this, ad.getLink());
                } else if (!TextUtils.isEmpty(ad.getAdText())) {
                    TJWebProviderImplWrap.getInstance()
                        .launchWebBox(NewsDetailActivity.this.context, ad.getTitle(), ad.getAdText());
                }
            }
        }

        @JavascriptInterface
        public void onClickImage(String imgs, String index) {
            // imgs is a JSON array string parsed into URLs, and index arrives as text and is
            // parsed to the starting position, so a non-numeric index throws
            // NumberFormatException.
            ArrayList<String> imgList = JsonParser.parseImgsArray(imgs);
            OpenHandler.openImagesActivity(NewsDetailActivity.this.context, imgList, Integer.parseInt(index));
        }

        @JavascriptInterface
        public void onClickMoreComment() {

        }

        @JavascriptInterface
        public void submitVote(String ballotId, String options) {
            // Without a login, the login screen opens and no vote is sent, so the user has to vote
            // again after logging in.
            if (User.isAlreadyLogined()) {
                Api.addBallotData(User.getInstance().getUserId(), ballotId, options,
                    new CallBack<String>() {

                        @Override
                        public void onWaiting() {
                            super.onWaiting();
                            // Shown while the request waits and removed in onFinished.
                            NewsDetailActivity.this.showDialog("正在投票...");
                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                // Any parse exception ends in a failure toast here. onFinished
                                // still dismisses the waiting dialog on both success and error.
                                JsonParser.addBallotData(data);
                                // The filtered object's message field becomes the toast, and the
                                // whole object goes to the page as JSON text.
                                JSONObject obj = JsonParser.filterData(data);
                                NewsDetailActivity.this.showToast(obj.getString("message"));
                                setVoteResult(obj.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showToast("投票失败");
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            ToastUtils.showToast("投票失败");
                        }

                        @Override
                        public void onFinished() {
                            NewsDetailActivity.this.dismissDialog();
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException cex) {
                        }
                    });
            } else {
                OpenHandler.openUserLoginActivity(NewsDetailActivity.this.context);
            }
        }

        /**
         * Hands the vote response to the page function setVoteResult.
         */
        public void setVoteResult(String json) {
            invokeJs("setVoteResult", json);
        }

        @JavascriptInterface
        public void onClickTopComment(final String commentId) {
            if (content == null) return;
            // Only comments held by the loaded content can be liked; unknown ids are ignored.
            Comment comment = content.getCommentById(commentId);
            if (comment == null) return;
            TopCommentHandler.handleTop(comment, new ZanCallbackInterface() {
                @Override
                public void onComplete(boolean isSuccess, int topCount) {
                    if (isSuccess) {
                        Log.i("AAA", "点赞！");
                        // Unlike onClickTop, the count shown comes from the callback and not from
                        // a local increment.
                        setCommentTop(commentId, topCount);
                    }
                }
            });
        }

        @JavascriptInterface
        public void onClickRelatedContent(String newsId) {
            if (content == null) return;
            // newsId is parsed as an integer and looked up only among the loaded content's related
            // entries.
            Content relatedContent = content.getRelatedContentById(Integer.valueOf(newsId));
            OpenHandler.openContent(NewsDetailActivity.this.context, relatedContent);
        }

        @JavascriptInterface
        public String getBody() {
            // The page pulls the whole article JSON here after setBody is invoked, so the article
            // travels as a return value and not as a script argument.
            return content.getRootJson();
        }

        /**
         * Saves a history record on every call, so each finished template load adds one save.
         */
        public void setData() {
            if (content == null) return;
            addHistory(content);
            invokeJs("setBody");
        }

        public void setCommentTop(String commentId, int top) {
            invokeJs("setCommentTop", commentId, top);
        }

        public void setTop(int top) {
            invokeJs("setTop", top);
        }

        /**
         * Called from onPageFinished; storing first is needed because setData and the page's
         * getBody call read this field.
         */
        public void setContent(Content content) {
            this.content = content;
            setData();
        }
    }

    private void initWebView() {
        // Initial scale 100 together with wide viewport and overview mode fits the template to the
        // screen width, and zoom is turned off in all three forms.
        web.setInitialScale(100);
        web.setWebChromeClient(new MyWebChromeClient());
        web.setWebViewClient(new MyWebViewClient());
        settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        bridge = new JSBridgeInterface(this, web);
        web.addJavascriptInterface(bridge, "java");
    }

    @Event(R.id.back_btn)
    private void onClickBack(View view) {
        finish();
    }

    private void setTextSize() {
        // The stored value is a percentage passed straight to setTextZoom, where 100 is normal
        // size and 120 would draw text 1.2 times larger.
        int size = ConfigKeep.getTextZoom(100);
        settings.setTextZoom(size);
    }

    @Event(R.id.font_settings_btn)
    private void onClickFontSize(View view) {
        OpenHandler.openTextSizeSetupDialog(this,
            new TextSizeSetupDialog.onTextSizeSetupChangeListener() {
                @Override
                public void onTextSizeSetupChange(int size) {
                    // The size argument is ignored; setTextSize reads the stored zoom again.
                    setTextSize();
                }
            });
    }

    @Event(R.id.btn_comment)
    private void onClickComment(View view) {

    }

    @Event(R.id.btn_publish_comment)
    private void onClickPublishComment(View view) {
        if (content == null) return;

        int id = content.getContentId();
        int realId = content.getRealId();
        int contentType = content.getContentType();
        // The comment target is identified by the content's id, real id and type; the title and
        // emoji support are set for the publish screen.
        CommentBean cb = new CommentBean(id, realId, contentType);
        cb.setTitle(content.getTitle());
        cb.setSupportEmo(true);
        OpenHandler.openCommentPublish(this, cb);
    }

    @Event(R.id.btn_collect) private void onClickCollect(View view) {
        if (content == null) return;
        try {
            // Toggles: with no stored collection for this id it saves one, otherwise it deletes
            // it, and the icon is then refreshed to match.
            if (new HistoryDao().getOneUserCollection(content.getId()) == null) {
                new HistoryDao().saveData(false, new UserHistory(content.getId(), content.getContentId(),
                    content.getTypeContent().value(), content.getTitle(), content.getPublishTime(),
                    content.getImgUrl(), content.getFromFlag()));
                ToastUtils.showToast("收藏成功");
            } else {
                new HistoryDao().deleteCollection(content.getId());
                ToastUtils.showToast("取消收藏");
            }
            initCollectState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initCollectState() {
        try {
            // Needs content to be non-null; it is called only after content has been assigned.
            if (new HistoryDao().getOneUserCollection(content.getId()) == null) {
                favoriteBtn.setImageResource(R.mipmap.btn_collect);
            } else {
                favoriteBtn.setImageResource(R.mipmap.btn_collected);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Event(R.id.btn_share)
    private void onClickShare(View view) {
        if (content == null) return;
        OpenHandler.openShareDialog(this, content, 0);
    }

    @Event(R.id.btn_reload)
    private void onClickReload(View view) {
        requestData();
    }

    private void requestData() {
        // The spinner shows and the reload button hides; on error the reload button comes back,
        // and onFinished hides the spinner in both cases, so a failed load leaves only the reload
        // button.
        progressBarMiddle.setVisibility(View.VISIBLE);
        reload.setVisibility(View.GONE);
        Api.getImageTextContentById(cid, countId, fromFlag,
            new CallBack<String>() {
                @Override public void onSuccess(String data) {
                    content = JsonParser.getImageTextContentById(data);
                    // Copied so that the history and collection records built from getFromFlag
                    // carry the flag from the intent.
                    content.setFromFlag(fromFlag);
                    initCollectState();
                    // Loading the template leads to onPageFinished, where the new content goes to
                    // the bridge; a reload repeats this with the fresh content.
                    web.loadUrl(news_template_uri);
                }

                @Override public void onError(Throwable ex, boolean isOnCallback) {
                    reload.setVisibility(View.VISIBLE);
                }

                @Override public void onFinished() {
                    progressBarMiddle.setVisibility(View.GONE);
                }

                @Override public void onCancelled(Callback.CancelledException cex) {
                }
            });
    }

    private void addHistory(final Content content) {
        try {
            // Same record shape as onClickCollect but with true as the first argument, where
            // onClickCollect passes false; failures are only logged.
            new HistoryDao().saveData(true, new UserHistory(content.getId(), content.getContentId(),
                content.getTypeContent().value(), content.getTitle(), content.getPublishTime(),
                content.getImgUrl(), content.getFromFlag()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showShare(SHARE_MEDIA media) {
        // Later calls reuse the first instance, so its URL, title and image stay those of the
        // content that was loaded when it was built.
        if (shareUtil == null) {
            ShareUtilCallBack callBack = new ShareUtilCallBack() {
                @Override
                public void shareSuccess(SHARE_MEDIA share_media) {
                    ToastTools.showToast(getApplicationContext(), "分享成功");
                    //提交分享记录
                    if (content != null) {
                        // This path builds the analytics id with convertArticleId from NEWS and
                        // the real id, while the dialog path below passes the content id as text.
                        SensorsUtilDataAPP.addAppShareLib(
                            SensorsUtilDataAPP.convertArticleId(TypeContent.NEWS,
                                content.getRealId()), content.getTitle(), share_media);
                        //添加积分
                        ShareAddScore
                            .addShareScore(content.getContentId(), content.getTitle(),
                                content.getContentType());
                    }
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(getApplicationContext(), "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(getApplicationContext(), "分享取消");
                }
            };
            shareUtil =
                new UMShareUtil(callBack, this, content.getShareUrl(), content.getShareTitle(),
                    content.getShareSubTitle(), content.getShareImg());
        }
        shareUtil.shareDialogClick(media);
    }

    private void showShareDialog() {
        if (dialogShare == null) {
            List<ShareEnum> list = new ArrayList<>();
            // Card, QQ and two WeChat targets, in this order.
            list.add(ShareEnum.NEWS_CARD);
            list.add(ShareEnum.QQ);
            list.add(ShareEnum.WECHAT);
            list.add(ShareEnum.WECHAT_CIRCLE);
            dialogShare = new DialogShare(this, list, new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum s) {
                    // Builds a share card from the current content fields and opens the card
                    // screen.
                    ShareCardBean b = new ShareCardBean(content.getShareTitle(),
                        content.getShareSubTitle(), content.getPublishTime(), content.getShareImg(),
                        content.getShareUrl());
                    TJShareProviderImplWrap.getInstance().launchNewsCardActivity(NewsDetailActivity.this, b);
                }

                @Override
                public void shareSuccess(final SHARE_MEDIA platform) {
                    ToastTools.showToast(getApplicationContext(), "分享成功");
                    //提交分享记录
                    if(content != null){
                        SensorsUtilDataAPP.addAppShareLib(content.getContentId()+"",content.getTitle(),platform);
                        //添加积分
                        ShareAddScore.addShareScore(content.getContentId(),content.getTitle(),content.getContentType());
                    }
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(getApplicationContext(), "分享失败");
                }

                @Override public void shareCancel() {
                    ToastTools.showToast(getApplicationContext(), "分享取消");
                }
            });
        }
        // The current share fields are passed on every call, so the reused dialog always shows the
        // loaded article.
        dialogShare.showDialog(content.getShareTitle(), content.getShareSubTitle(),
            content.getShareImg(), content.getShareUrl());
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            L.i(TAG, "onPageStarted " + url);
            // Fades the top bar in over 300 ms as a page starts.
            progressBar.setVisibility(View.VISIBLE);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(300);
            progressBar.startAnimation(alphaAnimation);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setDuration(500);
            progressBar.startAnimation(alphaAnimation);
            progressBar.setVisibility(View.GONE);
            String title = view.getTitle();
            L.i(TAG, "onPageFinished title: " + title + " url:" + url);
            super.onPageFinished(view, url);
            // Hands the article to the page and saves history; this runs after every finished
            // load, including the template loaded again on reload.
            bridge.setContent(content);
            // The text zoom is applied again after each load so the stored size holds.
            setTextSize();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation is taken over and opened through openWeb, and returning true keeps
            // this WebView on the template; an empty URL is taken over without opening anything.
            if (!TextUtils.isEmpty(url))
                OpenHandler.openWeb(NewsDetailActivity.this, url);
            return true;
        }
    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            L.i(TAG, "onReceivedTitle " + title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // WebView progress runs from 0 to 100 and drives the top bar directly.
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            L.d(TAG, "onJsAlert " + message);
            // The alert text is logged, then default handling continues.
            return super.onJsAlert(view, url, message, result);
        }
    }
}
