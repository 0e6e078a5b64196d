/*
 * Hosts a WebView that opens one URL passed in the fragment arguments and lets that page's script
 * ask for the signed-in user's profile. newInstance stores the URL, and initEventAndData reads it,
 * configures the view and loads it. The page client records each started page in currentUrl. The
 * bridge compares that current URL with the initial one before handing user data to the page.
 * Links with a few fixed share-page prefixes go to the app's own web launcher instead of loading
 * here.
 */
package com.tj.tjweb;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjweb.bean.UserWebBean;

public class WebFragment extends JBaseFragment {
    private WebView wvWeb;
    private String webUrl;
    /**
     * Written on the main thread in onPageStarted and read by bridge calls that arrive on the
     * WebView's bridge thread, hence volatile.
     */
    private volatile String currentUrl;
    private ProgressBar progressBar;
    private WebSettings settings;
    private WindowManager manager;
    private DisplayMetrics dm;
    private JSBridgeInterface bridgeInterface;

    /**
     * Use this instead of the constructor; the URL travels in the arguments bundle under the key
     * url.
     */
    public static WebFragment newInstance(String url) {
        WebFragment calendarFragment = new WebFragment();
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        calendarFragment.setArguments(arguments);
        return calendarFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjweb_fragment_webview;
    }

    @Override
    protected void initEventAndData() {
        if (getArguments() != null) {
            webUrl = getArguments().getString("url");
        }
        wvWeb = (WebView) findViewById(R.id.wv_web);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        dm = new DisplayMetrics();
        // Screen width is read once here and used by the touch listener's edge test.
        manager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(dm);
        wvWeb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On each ACTION_DOWN, a touch strictly inside the 80-pixel strip at either edge
                // lets parent views intercept the gesture, and anywhere else the WebView keeps it.
                // With a 1080-pixel-wide screen, x = 50 or x = 1030 goes to the parent and x = 500
                // stays; x = 0 stays with the WebView.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int x = (int) event.getX();
                    // 屏蔽掉左右80像素的区域的事件
                    if ((x > 0 && x < 80)
                            || (x > (dm.widthPixels - 80) && x < dm.widthPixels)) {
                        wvWeb.requestDisallowInterceptTouchEvent(false);
                    } else {
                        wvWeb.requestDisallowInterceptTouchEvent(true);
                    }
                }
                // Returning false leaves every event to the WebView's own handling.
                return false;
            }
        });
        settings = wvWeb.getSettings();
        String userAgent = settings.getUserAgentString();
        settings.setUserAgentString(userAgent + ";Taiji/ylx");
        settings.setSavePassword(false);// 取消密码缓存
        settings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口

        settings.setJavaScriptEnabled(true);// 设置网页JS脚本直接运行
        bridgeInterface = new JSBridgeInterface(getActivity(), wvWeb);
        // Registered before loadUrl so that the first page can reach the bridge as java.
        wvWeb.addJavascriptInterface(bridgeInterface, "java");
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);// 隐藏放大控制
        settings.setUseWideViewPort(true); // 启用广视角
        settings.setLoadWithOverviewMode(true);

        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 自适应HTTPS
            wvWeb.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        settings.setBlockNetworkImage(false);// 不阻塞图片

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 自适应HTTPS
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        wvWeb.setWebChromeClient(new MyWebChromeClient());
        wvWeb.setWebViewClient(new MyWebWebViewClient());
        // Only a non-empty URL is loaded; currentUrl is seeded with it so that a bridge call made
        // before onPageStarted still has a URL to compare.
        if (!TextUtils.isEmpty(webUrl)) {
            Uri uri = Uri.parse(webUrl);
            if (uri != null) {
                currentUrl = uri.toString();
                wvWeb.loadUrl(uri.toString());
            }
        } else {
            ToastUtils.showToast("没有可供打开的链接");
        }


    }

    class JSBridgeInterface extends JSToolX5 {

        public JSBridgeInterface(Activity a, WebView v) {
            super(a, v);
        }

        /**
         * 通知js传输用户信息
         */
        @JavascriptInterface
        public void getUserInfo() {
            User user = User.getInstance();
            if (user != null && WebUrlUtil.isSameHost(webUrl, currentUrl)) {
                int userId = user.getUserId();
                String username = user.getUsername();
                String phone = user.getPhone();
                String photo = user.getPhotoUrl();
                String gender = user.getGender();
                String realName = user.getRealName();
                int unitId = user.getUnitId();
                String unitType = user.getUnitType();
                String unitCounty = user.getUnitCounty();
                String unitName = user.getUnitName();
                // For unit 551 the unit type is sent alone, or empty if missing. Otherwise all
                // three parts must be present and are joined: type A, county B and name C give
                // A-B-C, and any missing part gives an empty string.
                if (unitId == 551) {
                    if (TextUtils.isEmpty(unitType)) {
                        unitType = "";
                    }
                } else {
                    if (!TextUtils.isEmpty(unitType) && !TextUtils.isEmpty(unitCounty) && !TextUtils.isEmpty(unitName)) {
                        unitType = unitType + "-" + unitCounty + "-" + unitName;
                    } else {
                        unitType = "";
                    }
                }
                // An empty gender leaves sex at 0; otherwise the string is parsed and that number
                // is sent.
                int sex = 0;
                if (!TextUtils.isEmpty(gender)) {
                    sex = Integer.parseInt(gender);
                }
                UserWebBean userWebBean = new UserWebBean();
                userWebBean.setUserId(userId);
                userWebBean.setUserName(username);
                userWebBean.setUserPhone(phone);
                userWebBean.setUserPicture(photo);
                userWebBean.setUserSex(sex);
                userWebBean.setUserRealName(realName);
                userWebBean.setDepartmentName(unitType);
                //异步回调
                invokeJs("getUserInfo", new Gson().toJson(userWebBean));
            }

        }
    }

    class MyWebWebViewClient extends WebViewClient {

        public MyWebWebViewClient() {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Runs for redirects and in-page navigations too, so the bridge checks the page
            // actually being shown.
            currentUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // URLs starting with any of the four listed share-page prefixes open through the app's
            // web launcher with the fragment's context and are not loaded here; all others get the
            // default handling.
            if (!TextUtils.isEmpty(url) && (url.startsWith("http://v.t.sina.com.cn/")
                    || url.startsWith("http://s.share.baidu.com/") ||
                    url.startsWith("http://tieba.baidu.com/") ||
                    url.startsWith("https://sns.qzone.qq.com/"))) {
                TJWebProviderImplWrap.getInstance().launchWeb(mContext, url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress runs from 0 to 100 as reported by the WebView.
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            DialogUtils.showGeolocationDialog(getActivity(), origin, callback);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

    }

}
