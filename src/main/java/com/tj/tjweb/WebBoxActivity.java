/*
 * Shows either a web page or a rich-text ad inside a WebView, with a toolbar and a progress bar.
 * initEventAndData reads the intent and configures the WebView. It then either fetches an ad by id
 * through the ad provider or loads the bundled description page directly. When the description
 * page finishes loading, the inner bridge pushes the stored rich text and title to the page
 * script, which reads them back through getBody and getTitle. Page-view analytics start on the
 * first finished load, end on each pause and restart on each later resume, and all three steps
 * share the endKey field.
 */
package com.tj.tjweb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.tj.basesharelibrary.DialogShare;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Ad;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.route.tjad.wrap.ICallBack;
import com.tj.tjbase.route.tjad.wrap.TJAdProviderImplWrap;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.JSTool;
import com.tj.tjbase.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WebBoxActivity extends JBaseActivity {

    public static final String TAG = "WebBoxActivity";
    public static String EXTRA_AD_ID = "adId";
    public static String EXTRA_RICH_TEXT = "rich_text";
    public static String EXTRA_TITLE = "title";
    /**
     * Bundled page used to show rich text; onPageFinished recognises it by its file name.
     */
    public static final String web_box_uri = "file:///android_asset/video_description.html";
    private WebView web;
    private ProgressBar progressBar;
    private String strUrl;
    private WebSettings settings;
    private WrapToolbar wrapToolbar;
    private DialogShare dialogShare;
    private JSBridgeInterface bridge;
    private int adId;
    /**
     * Raw ad response, kept by the success callback in loadData so that onFinish can read points
     * from it.
     */
    protected String json;
    public String title;
    public String rich_text;
    /**
     * Stays true until the first page has finished loading, so analytics never start before a page
     * is shown.
     */
    private boolean isFirstAdd = true;
    /**
     * Key returned by pageStartTrack; null means no tracking session is open.
     */
    private String endKey;

    @Override
    protected int getLayout() {
        return R.layout.tjweb_activity_web;
    }

    @Override
    protected void initEventAndData() {
        initView();
        initEvent();
        // A missing extra gives adId 0 and leaves title and rich_text null.
        adId = getIntent().getIntExtra(EXTRA_AD_ID, 0);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        rich_text = getIntent().getStringExtra(EXTRA_RICH_TEXT);
        web.setInitialScale(100);
        web.setWebViewClient(new MyWebViewClient());
        web.setDownloadListener(new WebViewDownloadListener());//设置WebView的下载监听
        bridge = new JSBridgeInterface(this, web);
        // Registered before any loadUrl so that the first page's script can already call the
        // bridge under the name java.
        web.addJavascriptInterface(bridge, "java");
        settings = web.getSettings();
        String userAgent = settings.getUserAgentString();
        settings.setUserAgentString(userAgent + ";Taiji/ylx");
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);// support zoom
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);// Hide zoom control.

        settings.setUseWideViewPort(true); // enable wide viewport
        settings.setLoadWithOverviewMode(true);

        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            web.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }


        web.setWebChromeClient(new MyWebChromeClient());
        // A positive id fetches the ad asynchronously, and the page that loads depends on the ad
        // type; 0 or below skips the fetch.
        if (adId > 0) {
            loadData();
        } else {
            // Here title and rich_text come straight from the intent and are pushed to the page
            // once it finishes loading.
            web.loadUrl(web_box_uri);
            if (!TextUtils.isEmpty(title)) {
                wrapToolbar.setMainTitle(title);
            }
        }
    }

    private void initView() {
        web = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        wrapToolbar.setRightIconVisibility(false);
    }

    private void initEvent() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                onBackPressed();
            }
        });
        wrapToolbar.setSubRightImgClickListenter(new WrapToolbar.subRightImgClickListenter() {
            @Override
            public void subRightImageclick() {
                // Closes the screen with result code 1000 for the caller, whereas the back arrow
                // may only step back in history.
                setResult(1000);
                finish();
            }
        });
    }

    /**
     * Hands each download URL to whatever app can view it; if none can, the exception is printed
     * and nothing else happens.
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

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            DialogUtils.showGeolocationDialog(WebBoxActivity.this, origin, callback);

            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Fades the bar in over 300 ms whenever any page, including a redirect, starts.
            progressBar.setVisibility(View.VISIBLE);
            AlphaAnimation alphaAnimation1 = new AlphaAnimation(0, 1);
            alphaAnimation1.setDuration(300);// 设置动画显示时间
            progressBar.startAnimation(alphaAnimation1);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setDuration(500);// 设置动画显示时间
            progressBar.startAnimation(alphaAnimation);
            progressBar.setVisibility(View.GONE);

            /***
             * 如果加载的是自定义界面，url就为自定义的地址
             * file:///android_asset/video_description.html
             */
            if (url.contains("video_description.html")) {
                // The bundled page gets its content only after it has loaded, because the page
                // functions setBody and setTitle must exist before they can be invoked.
                bridge.setRichText(rich_text);
                wrapToolbar.setMainTitle(title);
            } else {
                // Other pages use their own document title; this local shadows the field, so the
                // activity's title field is left unchanged.
                String title = view.getTitle();
                if (wrapToolbar != null && !TextUtils.isEmpty(title)) {
                    wrapToolbar.setMainTitle(title);
                }
            }

            // Outside the else block title refers to the field again, so tracking starts under the
            // intent or ad title, once per activity.
            if (isFirstAdd) {
                endKey = SensorsUtilDataAPP.pageStartTrack(title);//只加载界面一次
                isFirstAdd = false;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null scheme, as from a relative URL, is treated like web content.
            String scheme = Uri.parse(url).getScheme();
            if (scheme == null || scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https") || scheme.equalsIgnoreCase("file")) {
                // Web and file links load in this same WebView; returning true stops the default
                // handling so the URL is not loaded twice.
                view.loadUrl(url);
                return true;
            }
            try {
                // Any other scheme, such as tel or mailto, is offered to other apps; the method
                // returns true either way, so the WebView never tries to load it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }


    }


    @Override
    public void onBackPressed() {
        // Steps back through page history first and closes only when there is none.
        if (web != null && web.canGoBack()) {
            web.goBack();
        } else {
            finish();
        }
    }

    private void loadData() {
        // For rich text the callback updates title and rich_text before loading the bundled page,
        // so onPageFinished then sends the ad's values.
        TJAdProviderImplWrap.getInstance().getAdInfo(adId, new ICallBack() {
            @Override
            public void onSuccess(String json, Ad ad) {
                WebBoxActivity.this.json = json;
                if (ad != null) {
                    if (ad.getType() == Ad.Type.Link) {
                        String link = ad.getLink();
                        web.loadUrl(link);
                    } else if (ad.getType() == Ad.Type.RichText) {
                        title = ad.getTitle();
                        rich_text = ad.getAdText();
                        web.loadUrl(web_box_uri);
                    }
                }
            }

            @Override
            public void onFinish() {
                // Runs after the request ends and reads points from the json stored by onSuccess.
                ToastUtils.showToastCustom(mContext.getString(R.string.tjweb_look_ad), BaseJsonParser.getPoints(json));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts tracking after a pause; the first resume is skipped because isFirstAdd is still
        // true, and onPageFinished starts that session instead.
        if (!isFirstAdd && endKey == null) {
            endKey = SensorsUtilDataAPP.pageStartTrack(title);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the session opened under endKey and clears the key so that onResume knows to open
        // a new one.
        SensorsUtilDataAPP.pageEndTrack(endKey, title);
        endKey = null;
    }

    @Override
    protected void onDestroy() {
        // After destroy the field is nulled, which the null check in onBackPressed allows for.
        web.destroy();
        web = null;
        super.onDestroy();
    }

    class JSBridgeInterface extends JSTool {

        private String richText;

        /**
         * Stores the text before invoking the page functions, so a getBody call made from them
         * sees the new value.
         */
        public void setRichText(String richText) {
            this.richText = richText;
            invokeJs("setBody");
            invokeJs("setTitle");    //更新js中的title，更改为该活动的标题
        }

        public JSBridgeInterface(Activity a, WebView v) {
            super(a, v);
        }

        /**
         * Called by page script on the WebView's bridge thread and returns an object with the key
         * text as a string, or an empty string if building the JSON fails; a null text yields an
         * object without the key.
         */
        @JavascriptInterface
        public String getBody() {
            try {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("text", richText);
                return jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }

        /**
         * Reads the activity's title field, set from the intent or the ad, and returns it in the
         * same JSON form under the key title.
         */
        @JavascriptInterface
        public String getTitle() {
            try {
                JSONObject o = new JSONObject();
                o.put("title", title);
                return o.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }

        @JavascriptInterface
        public void onClickVideo(String url) {

        }
    }


}
