/*
 * Hosts a community web page in a WebView inside a fragment and connects it to the app's login,
 * navigation, file picking and device permissions. The page URL comes from the "url" argument that
 * newInstance sets, and initEventAndData loads it after wiring the JS bridge (exposed as "java"),
 * the two client classes and a login-state observer. Page loads and errors drive an EmptyLayout
 * retry view. Each finished load or login event pushes the current user to the page as JSON. File
 * choosers and permission prompts are held in fields and answered later from onActivityResult or
 * RxPermissions.
 */
package com.ralralia.zaihezhou.ui.composite;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.ui.composite.bean.CommunityUserBean;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjweb.JSToolX5;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CommunityH5Fragment extends JBaseFragment  {

    private WebView wvWeb;
    private String webUrl;
    /**
     * On each login-state event, the user JSON is sent to the page again, so a login finished in
     * another screen reaches the page without a reload. The null check covers events that arrive
     * before initEventAndData has built the bridge.
     */
    private Observer loginStateObserver = new Observer<UserMessageEvent>() {
        @Override
        public void onChanged(UserMessageEvent userMessageEvent) {
            if (bridgeInterface != null) {
                bridgeInterface.getUserInfo();
            }
        }
    };
    private DisplayMetrics dm;
    private EmptyLayout errorView;

    /**
     * Stores the URL under "url", which initEventAndData reads back. A null or empty URL is
     * allowed; in that case nothing is loaded and retrying does nothing.
     */
    public static CommunityH5Fragment newInstance(String url) {
        CommunityH5Fragment fragment = new CommunityH5Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initEventAndData() {
        if (getArguments() != null) {
            webUrl = getArguments().getString("url");
        }
        errorView = (EmptyLayout) findViewById(R.id.error_view);
        mVideoLayout = (FrameLayout) findViewById(R.id.fl_video);
        wvWeb = (WebView) findViewById(R.id.wv_web);
        settings = wvWeb.getSettings();
        // Keeps the default user agent and adds a fixed token after a semicolon, so the loaded
        // page sees both.
        String ua = settings.getUserAgentString();
        settings.setUserAgentString(ua + ";" + "Taiji/ylx");
        // 这是停用密码保存功能的另一种方法
        settings.setSavePassword(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        // The bridge must be built before the page loads so that window.java exists when the
        // page's scripts run. The same instance is reused by the observer and onPageFinished.
        bridgeInterface = new JSBridgeInterface(getActivity(), wvWeb);
        wvWeb.addJavascriptInterface(bridgeInterface, "java");
        settings.setSupportZoom(false); // 不支持缩放
        settings.setBuiltInZoomControls(true); // 设置出现缩放工具
        settings.setDisplayZoomControls(false); // 去掉缩放按钮
        settings.setUseWideViewPort(true); // 使用宽视口
        settings.setLoadWithOverviewMode(true); // 以概览模式加载页面
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            wvWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        settings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        wvWeb.setWebChromeClient(new MyWebChromeClient());
        wvWeb.setWebViewClient(new MyWebWebViewClient());
        // Starts with every state view hidden so the WebView is visible. The retry listener below
        // switches to status 1 (loading) and reloads the same URL.
        errorView.hideAllView();
        errorView.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                // 1: 加载中
                errorView.setEmptyStatus(1);
                if (!TextUtils.isEmpty(webUrl)) {
                    Uri uri = Uri.parse(webUrl);
                    if (uri != null) {
                        wvWeb.loadUrl(uri.toString());
                    }
                }
            }
        });
        if (!TextUtils.isEmpty(webUrl)) {
            Uri uri = Uri.parse(webUrl);
            if (uri != null) {
                wvWeb.loadUrl(uri.toString());
            }
        }
        // Registered with this fragment as lifecycle owner. onDestroyView removes it explicitly
        // before the WebView is destroyed.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, loginStateObserver);
    }


    /**
     * Decides which links stay in this WebView and which go to the app's separate web screen, and
     * maps load results to the EmptyLayout states.
     */
    class MyWebWebViewClient extends WebViewClient {
        public MyWebWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The four share-site prefixes are always sent out. Otherwise, a link whose host
            // differs from the start URL's host is also sent out, case-insensitively. For example,
            // with a start host of a.org, a link to b.org/x opens through launchWeb, while a link
            // to A.ORG/y falls to super and loads here. If either host is missing, the link also
            // falls to super.
            if (!TextUtils.isEmpty(url) && (url.startsWith("http://v.t.sina.com.cn/")
                    || url.startsWith("http://s.share.baidu.com/")
                    || url.startsWith("http://tieba.baidu.com/")
                    || url.startsWith("https://sns.qzone.qq.com/"))) {
                TJWebProviderImplWrap.getInstance().launchWeb(mContext, url);
                return true;
            } else {
                String host = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
                String home = TextUtils.isEmpty(webUrl) ? null : Uri.parse(webUrl).getHost();
                if (host != null && home != null && !host.equalsIgnoreCase(home)) {
                    TJWebProviderImplWrap.getInstance().launchWeb(mContext, url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the state views only while they show loading. If onReceivedError has already
            // set status 2 or 3 during this load, the error view stays up.
            if (errorView.getEmptyStatus() == 1) {
                errorView.hideAllView();
            }
            if (bridgeInterface != null) {
                // Runs after every finished load, including reloads and in-page navigations, so
                // each page gets the current user without asking for it.
                bridgeInterface.getUserInfo();
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only these five codes show an error state; any other code leaves the view unchanged.
            // Each branch does the same thing, and the choice between "no network" and "service
            // error" is made in handleErrorCode.
            if (errorCode == WebViewClient.ERROR_TIMEOUT) {
                //超时
                handleErrorCode();
            } else if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {//找不到主机
                handleErrorCode();
            } else if (errorCode == WebViewClient.ERROR_CONNECT) {//连接失败
                handleErrorCode();
            } else if (errorCode == WebViewClient.ERROR_FAILED_SSL_HANDSHAKE) {//SSL握手失败
                handleErrorCode();
            } else if (errorCode == WebViewClient.ERROR_FILE_NOT_FOUND || errorCode == 404) {//找不到文件、404错误
                handleErrorCode();
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        private void handleErrorCode() {
            // 2: 无网络，3: 服务异常
            if (!isNetworkConnected(getContext())) {
                errorView.setEmptyStatus(2);
            } else {
                errorView.setEmptyStatus(3);
            }
        }

        /**
         * Returns false when there is no active network or when any exception is thrown, for
         * example a null context. That case is then shown as status 2.
         */
        private boolean isNetworkConnected(Context context) {
            try {
                NetworkInfo mNetworkInfo = ((ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (mNetworkInfo != null) {
                    return mNetworkInfo.isConnected();
                }
            } catch (Exception e) {
            }
            return false;
        }
    }

    /**
     * 与js交互时用到的方法，在js中是以属性的方法调用的
     */
    class JSBridgeInterface extends JSToolX5 {
        /**
         * @param context       上下文
         * @param x5WebView 实现js调用java方法的一些操作
         */
        public JSBridgeInterface(Activity context, WebView x5WebView) {
            super(context, x5WebView);
        }

        /**
         * 供js调用，把当前用户信息以json回传给js，未登录时回传空对象
         */
        @JavascriptInterface
        public void getUserInfo() {
            // Reports a logged-out or missing user as "{}", so the page only has to tell an empty
            // object from a filled one.
            User user = User.getInstance();
            if (user != null && user.isLogined()) {
                int userId = user.getUserId();
                String userName = user.getUsername();
                String userPhone = user.getPhone();
                String photoUrl = user.getPhotoUrl();
                String gender = user.getGender();
                String realName = user.getRealName();
                int unitId = user.getUnitId();
                String unitType = user.getUnitType();//单位性质
                String unitCounty = user.getUnitCounty();
                String unitName = user.getUnitName();
                // For unit 551, unitType passes through unchanged, with null turned into "". For
                // any other unit, the three parts are joined with dashes only when all are
                // non-empty. For example, type "A", county "B" and name "C" give "A-B-C", while an
                // empty county gives "". The result is sent as the bean's unit name.
                if (unitId == 551) {
                    if (TextUtils.isEmpty(unitType)) {
                        unitType = "";
                    }
                } else {
                    if (!TextUtils.isEmpty(unitType)) {
                        if (!TextUtils.isEmpty(unitCounty)) {
                            if (!TextUtils.isEmpty(unitName)) {
                                unitType = unitType + "-" + unitCounty + "-" + unitName;
                            } else {
                                unitType = "";
                            }
                        } else {
                            unitType = "";
                        }
                    } else {
                        unitType = "";
                    }
                }
                // An empty or null gender becomes 0. Any other value must be an integer string for
                // parseInt to accept it.
                int sex = 0;
                if (!TextUtils.isEmpty(gender)) {
                    sex = Integer.parseInt(gender);
                }
                CommunityUserBean communityUserBean = new CommunityUserBean();
                communityUserBean.setId(userId);
                communityUserBean.setRealName(realName);
                communityUserBean.setMobilePhone(userPhone);
                communityUserBean.setResourceUrl(photoUrl);
                communityUserBean.setSex(sex);
                communityUserBean.setNickName(userName);
                communityUserBean.setUnitId(unitId);
                communityUserBean.setUnitName(unitType);
                // The result is returned by calling the page back through invokeJs under the name
                // getUserInfo, not through a return value.
                invokeJs("getUserInfo", new Gson().toJson(communityUserBean));
            } else {
                invokeJs("getUserInfo", "{}");
            }
        }

        @JavascriptInterface
        public void logIn(String json) {
            // When logged in, this simply re-sends the user. After a login started here, the page
            // is updated by the login-state observer.
            if (!User.getInstance().isLogined()) {//未登录
                TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
            } else {
                getUserInfo();
            }
        }

        @JavascriptInterface
        public void newPage(final String JsonStr){
            // JavascriptInterface methods run on a WebView background thread, so screen changes
            // are posted to the UI thread. The JSON string from the page is passed to jumpTo
            // unchanged.
            wvWeb.post(new Runnable() {
                @Override
                public void run() {
                    CommunityH5Activity.jumpTo(getContext(), JsonStr);
                }
            });

        }

        @JavascriptInterface
        public void getBack(String JsonStr){
            wvWeb.post(new Runnable() {
                @Override
                public void run() {
                    // Closes the screen only when this fragment sits inside CommunityH5Activity.
                    // In any other host, the call is ignored.
                    if (getActivity() != null && getActivity() instanceof CommunityH5Activity) {
                        getActivity().finish();
                    }
                }
            });

        }

    }

    /**
     * 为了实现文件上传及webview打开弹框等功能，复写此类
     */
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
            // The decision is handed to the app's dialog with the origin and callback; the
            // callback is what grants or refuses location.
            DialogUtils.showGeolocationDialog(getActivity(), origin, callback);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onPermissionRequest(final PermissionRequest request) {
            // Posted to the UI thread because answering the request can start RxPermissions
            // dialogs that need the activity.
            wvWeb.post(new Runnable() {
                @Override
                public void run() {
                    handleWebViewPermission(request);
                }
            });
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            //直接确认，不显示弹窗
            result.confirm();
            return true;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // if a view already exists then immediately terminate the new one
            super.onShowCustomView(view, callback);
            // Only one full-screen view is kept at a time. A second one is rejected at once
            // through its own callback, and the first stays shown.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            mCustomView = view;
            mCustomView.setVisibility(View.VISIBLE);
            mCustomViewCallback = callback;
            // The video container is brought in front of the WebView so the full-screen view
            // covers the page.
            mVideoLayout.addView(mCustomView);
            mVideoLayout.setVisibility(View.VISIBLE);
            mVideoLayout.bringToFront();
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Reverses onShowCustomView and does nothing if no view is showing. Exceptions from
            // the stored callback are swallowed so hiding always completes.
            if (mCustomView == null) {
                return;
            }
            mCustomView.setVisibility(View.GONE);
            mVideoLayout.removeView(mCustomView);
            mCustomView = null;
            mVideoLayout.setVisibility(View.GONE);
            try {
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception e) {
                //Ignored
            }
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            Log.i("test", "openFileChooser 2");
            uploadFile = valueCallback;
            openFileChooseProcess();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            Log.i("test", "openFileChooser 1");
            uploadFile = valueCallback;
            openFileChooseProcess();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            Log.i("test", "openFileChooser 4:" + filePathCallback.toString());
            uploadFiles = filePathCallback;
            openFileChooseProcess();
            return true;
        }

        public void openFileChooser( ValueCallback<Uri> valueCallback, String acceptType, String capture ) {
            Log.i("test", "openFileChooser 3");
            uploadFile = valueCallback;
            openFileChooseProcess();
        }
    }

    /**
     * Shared request code for every file chooser this fragment starts; onActivityResult matches on
     * it for successful picks.
     */
    public static final int FILECHOOSER_RESULTCODE = 111;
    /**
     * A pending chooser callback, set by openFileChooser or onShowFileChooser and set back to null
     * once answered.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;
    private WebSettings settings;
    private JSBridgeInterface bridgeInterface;
    private View mCustomView;
    private FrameLayout mVideoLayout;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;

    /**
     * Opens the system picker for any openable file type. Only one file is read back, because
     * onActivityResult uses data.getData().
     */
    private void openFileChooseProcess() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, "选择文件"), FILECHOOSER_RESULTCODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A success answers whichever callback is pending with the picked Uri. The array form gets
        // a one-element array, which holds null if no data came back. A cancel answers with null
        // without checking the request code, so the page stops waiting. Result codes other than
        // these two leave both callbacks pending.
        if(resultCode == Activity.RESULT_OK) {
            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (uploadFile != null) {
                    Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }
                if (uploadFiles != null) {
                    Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                    uploadFiles.onReceiveValue(new Uri[]{result});
                    uploadFiles = null;
                }
            }
        }else if(resultCode == Activity.RESULT_CANCELED){
            if (uploadFile != null) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
    }

    /**
     * 处理权限请求
     */
    private void handleWebViewPermission(PermissionRequest request) {
        if (request != null && request.getResources() != null) {
            try {
                List<String> permissionsList = new ArrayList<>();
                boolean permissionAllGrant = true;
                // Maps video capture to CAMERA and audio capture to RECORD_AUDIO. Other resource
                // types add nothing to the list, but they are still part of getResources() when
                // granting.
                for (int i = 0; i < request.getResources().length; i++) {
                    String per = request.getResources()[i];

                    if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(per)) { //请求使用摄像头权限
                        permissionAllGrant = permissionAllGrant && hasPermission(Manifest.permission.CAMERA);

                        permissionsList.add(Manifest.permission.CAMERA);
                    } else if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(per)) {//请求使用音频录制
                        permissionAllGrant = permissionAllGrant && hasPermission(Manifest.permission.RECORD_AUDIO);

                        permissionsList.add(Manifest.permission.RECORD_AUDIO);

                    }
                }
                // With no video or audio resource, or with every mapped permission already held,
                // all requested resources are granted at once without a prompt.
                if (permissionAllGrant) {
                    request.grant(request.getResources());
                } else {

                    RxPermissions rxPermissions = new RxPermissions(getActivity());
                    rxPermissions.request(permissionsList.toArray(new String[0]))
                            .subscribe(new io.reactivex.Observer<Boolean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(Boolean aBoolean) {
                                    // RxPermissions emits true only when every requested
                                    // permission was granted. The WebView then gets all its
                                    // resources; otherwise it gets a toast and a full deny.
                                    if (aBoolean) {
                                        // 将用户同意的权限返回给WebView
                                        request.grant(request.getResources());
                                    } else {
                                        ToastUtils.showToast("社区相关权限被拒绝");
                                        request.deny();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private boolean hasPermission(String permissionName) {
        boolean hasPermission = false;
        // Below Android M this returns false, so such requests always go through the RxPermissions
        // path instead of the direct grant.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(getContext().getApplicationContext(), permissionName);
            hasPermission = permissionCheck == PackageManager.PERMISSION_GRANTED;
        }
        return hasPermission;
    }

    @Override
    public void onDestroyView() {
        // The observer is removed first so that no login event can reach the bridge of a destroyed
        // WebView.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).removeObserver(loginStateObserver);
        if (wvWeb != null) {
            wvWeb.destroy();
        }
        super.onDestroyView();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_community_h5_layout;
    }
}
