/*
 * Hosts a WebView page opened with a URL, a numeric service id and a title, and exposes a bridge
 * object to page script under the name "java". initEventAndData reads the extras that newInstance
 * stores, configures the WebView and loads the intent's data URI, or shows a toast and finishes if
 * there is none. When a page on the start URI's host finishes loading, the current user's details
 * are pushed to the page as JSON. The page can call back to go back, close, share, open comments
 * or show a toast.
 */
package com.tj.tjweb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.DeviceUtils;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JiSaoWebActivity extends JBaseActivity {

    public static final String TAG = "JiSaoWebActivity";
    private WebView web;
    private WebSettings settings;
    private JSBridgeInterface bridge;
    private int serviceId;
    private String serviceTitle;

    /**
     * The URL travels as the intent data rather than an extra, so initEventAndData and
     * isSameHostAsStartUrl both read it back with getData; the SERVICE_ID and SERVICE_TITLE keys
     * must match the reads in initEventAndData.
     */
    public static void newInstance(Context context, String mUrl, int mServiceId, String mServiceTitle) {
        Intent intent = new Intent(context, JiSaoWebActivity.class);
        intent.putExtra("SERVICE_ID", mServiceId);
        intent.putExtra("SERVICE_TITLE", mServiceTitle);
        intent.setData(Uri.parse(mUrl));
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.tjweb_activity_web_jisao;
    }

    @Override
    protected void initEventAndData() {
        web = findViewById(R.id.webview);
        // A missing extra gives 0, which documentComment then uses as the service id.
        serviceId = getIntent().getIntExtra("SERVICE_ID", 0);
        serviceTitle = getIntent().getStringExtra("SERVICE_TITLE");
        web.setWebViewClient(new MyWebViewClient());
        web.setDownloadListener(new WebViewDownloadListener());
        settings = web.getSettings();
        String ua = settings.getUserAgentString();
        // The stock user agent is kept and a fixed suffix is appended, so page script can detect
        // the suffix while normal browser detection still works.
        settings.setUserAgentString(ua + ";Taiji/ylx");
        settings.setJavaScriptEnabled(true);
        bridge = new JSBridgeInterface(this, web);
        // Page script reaches the @JavascriptInterface methods through the global name java, e.g.
        // java.historyGoBack(); it is registered before loadUrl so the first page already sees it.
        web.addJavascriptInterface(bridge, "java");

        //设置与缩放相关
        settings.setSupportZoom(false); //缩放
        settings.setBuiltInZoomControls(false); //显示放大缩小
        settings.setDisplayZoomControls(false); //不显示缩放按钮
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true); //设置WebView加载页面的模式
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true); // 缓存开启
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        settings.setGeolocationEnabled(true); //可以获取地理位置

        // Each call is guarded by the API level at which that WebSettings method appeared, so
        // older devices skip it.
        if (Build.VERSION.SDK_INT >= 21) {
            web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= 17) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }

        web.setWebChromeClient(new MyWebChromeClient());

        Uri data = getIntent().getData();
        if (data != null) {
            web.loadUrl(data.toString());
        } else {
            ToastUtils.showToast("没有可供打开的链接");
            finish();
        }
    }

    private boolean isAvaiableUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        boolean flag = url.startsWith("http") || url.startsWith("https");
        return flag;
    }

    private boolean isSameHostAsStartUrl(String url) {
        Uri data = getIntent().getData();
        return data != null && WebUrlUtil.isSameHost(url, data.toString());
    }

    /**
     * Downloads are not saved by the WebView; the URL goes to whatever app handles ACTION_VIEW for
     * it, and a failure such as no matching app is only printed.
     */
    class WebViewDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // User data is injected only into pages on the start URL's host, so pages on other
            // hosts do not receive it.
            if (isSameHostAsStartUrl(url)) {
                bridge.setUserData();
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
        }

        /**
         * Returning true in every branch means the WebView never follows a link on its own:
         * http(s) URLs are loaded into the same view by hand, and anything else, such as a mailto:
         * link, goes to the system; a launch failure is printed and the click is dropped.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isAvaiableUrl(url)) {
                view.loadUrl(url);
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
    }

    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            //申请webview权限,由用户选择是否允许定位
            DialogUtils.showGeolocationDialog(JiSaoWebActivity.this, origin, callback);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    class JSBridgeInterface extends JSToolX5 {

        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        @JavascriptInterface
        public void historyGoBack() {
            // Steps back in the page history when there is one; otherwise, or once onDestroy has
            // cleared web, the activity closes.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(web != null && web.canGoBack()){
                        web.goBack();
                    }else{
                        finish();
                    }
                }
            });
        }

        @JavascriptInterface
        public void documentClose() {
            finish();
        }

        /**
         * 分享 , {"title":"123","desc":"values","url":"values","logo":"values"}
         *
         * @param shareData json字符串
         */
        @JavascriptInterface
        public void documentShare(final String shareData) {
            // Expects an object with all four string keys, e.g.
            // {"title":"T","desc":"D","url":"U","logo":"L"}. getString throws on any missing key,
            // so incomplete or malformed input is printed and no dialog opens; null or empty input
            // is ignored.
            if (!TextUtils.isEmpty(shareData)) {
                try {
                    JSONObject jsonObject = new JSONObject(shareData);
                    String title = jsonObject.getString("title");
                    String desc = jsonObject.getString("desc");
                    String url = jsonObject.getString("url");
                    String logo = jsonObject.getString("logo");
                    showShareDialog(title, desc, url, logo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * 评论
         */
        @JavascriptInterface
        public void documentComment(final String type) {
            // The service id fills both of the first two CommentBean arguments, with the content
            // type fixed to TypeContent.JISAO, and the page's string is passed as the sixth
            // argument.
            CommentBean commentBean = new CommentBean(serviceId, serviceId, TypeContent.JISAO.value(), 0, 0, type, "");
            TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(mContext, commentBean);
        }

        public void setUserData() {
            // Nothing is sent when User.getInstance() returns null; otherwise the id, name, phone
            // and Android ID are serialized with Gson and handed to the inherited invokeJs under
            // the name applicationCallbackUser.
            User user = User.getInstance();
            if (user != null) {
                int userId = user.getUserId();
                String username = user.getUsername();
                String phone = user.getPhone();
                String AndroidID = DeviceUtils.getAndroidID(mContext);
                JiSaoUserBean jiSaoUserBean = new JiSaoUserBean(userId, username, phone, AndroidID);
                String json = new Gson().toJson(jiSaoUserBean);
                Log.e("LX", json);
                invokeJs("applicationCallbackUser", json);
            }
        }


        @JavascriptInterface
        public void documentPostMessage(final String message) {

            if (!TextUtils.isEmpty(message)) {
                ToastUtils.showToast(message);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the cache, including disk files since the argument is true, then destroys the
        // view; nulling web makes a late historyGoBack call fall back to finish.
        if (web != null) {
            web.clearCache(true);
            web.destroy();
            web = null;
        }
        super.onDestroy();
    }

    /**
     * Built on the first share and reused afterwards, so later shares keep the first platform list
     * and callbacks and only change the content.
     */
    private DialogShare dialogShare;

    private void showShareDialog(String title, String desc, String url, String logo) {
        if (dialogShare == null) {
            List<ShareEnum> platforms = new ArrayList<>();
            platforms.add(ShareEnum.QQ);
            platforms.add(ShareEnum.WECHAT);
            platforms.add(ShareEnum.WECHAT_CIRCLE);
            dialogShare = new DialogShare(this, platforms, new ShareUtilCallBack() {
                @Override
                public void shareSuccess(SHARE_MEDIA platform) {
                    ToastTools.showToast(mContext, "分享成功");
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
        // showDialog takes the logo before the URL, the reverse of this method's parameter order.
        dialogShare.showDialog(title, desc, logo, url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only once a share dialog exists; before the first share there is
        // nothing to forward.
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }
}
