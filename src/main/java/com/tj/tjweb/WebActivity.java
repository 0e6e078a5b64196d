/*
 * Shows a page in a WebView and connects it to native features; the page's URL arrives as the
 * launching Intent's data URI. initEventAndData configures the WebView, registers the page and
 * chrome clients, a download listener and the JSBridgeInterface bridge, then loads the URL, or
 * finishes if there is none. As pages load, the clients write currentUrl and title, which the
 * bridge, the share dialog and the page-view tracking in onPause and onResume then read. A file
 * input in the page goes through onShowFileChooser, a permission request, a source dialog and the
 * picture selector to doCallBack. Each of these branches ends by handing a result or null to
 * mUploadMessage and clearing it.
 */
package com.tj.tjweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.picchoosetools.ImageSelectResutStringListListener;
import com.tj.picchoosetools.PictureSelectorUtils;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.permission.PermissionCallBack;
import com.tj.tjbase.utils.permission.PermissionManager;
import com.tj.tjweb.bean.UserWebBean;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.LogUtil;

public class WebActivity extends JBaseActivity {

    public final static String TAG = "WebActivity";

    public final static String videoType = "video";
    public final static String imgType = "image";

    /**
     * Key returned by SensorsUtilDataAPP.pageStartTrack and passed back to pageEndTrack in
     * onPause; null means no page-view span is open.
     */
    private String endKey;
    /**
     * Stays true until the first finished page with a non-empty title starts tracking; onResume
     * only restarts tracking once this is false.
     */
    private boolean isFirstAdd = true;
    private WebView web;
    private JSBridgeInterface bridge;
    private WrapToolbar wrapToolbar;
    private ProgressBar progressBar;
    /**
     * URL the activity was opened with; it is the one shared and the reference host for
     * getUserInfo, even after the user has navigated elsewhere.
     */
    private String strUrl;
    /**
     * Updated on the UI thread in onPageStarted and read in getUserInfo, which WebView calls on
     * its own JavaScript thread, so it is volatile.
     */
    private volatile String currentUrl;
    private WebSettings settings;
    private String title;
    /**
     * Pending file-chooser callback from the page; it must receive a result (or null) before
     * WebView will open another chooser, so every path nulls it after use.
     */
    private ValueCallback<Uri[]> mUploadMessage;
    private DialogShare dialogShare;

    private String videoImgType;

    @Override
    protected int getLayout() {
        return R.layout.tjweb_activity_web;
    }

    @Override
    protected void initEventAndData() {
        // Views must be bound before initEvent attaches toolbar listeners and before web is
        // configured below.
        initView();
        initEvent();
        web.setWebViewClient(new MyWebViewClient());
        web.setDownloadListener(new WebViewDownloadListener());
        settings = web.getSettings();
        String userAgent = settings.getUserAgentString();
        // Appends a fixed suffix to the default user agent, so pages and their servers can detect
        // that they run inside this app.
        settings.setUserAgentString(userAgent + ";Taiji/ylx");
        settings.setJavaScriptEnabled(true);
        bridge = new JSBridgeInterface(this, web);
        // Page scripts reach the bridge as window.java, for example window.java.getUserInfo().
        web.addJavascriptInterface(bridge, "java");

        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);

        //支持app缓存
        settings.setAppCacheEnabled(true);
        //数据库缓存
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        //定位相关的
        settings.setGeolocationEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }

        web.setWebChromeClient(new MyWebChromeClient());
        Uri data = getIntent().getData();
        // Callers can pass key_hide_share=true to hide the toolbar's share icon.
        if (getIntent().getBooleanExtra("key_hide_share", false)) {
            wrapToolbar.setRightIconVisibility(false);
        }
        // Without a data URI there is nothing to load, so the user is told and the activity
        // closes.
        if (data != null) {
            strUrl = data.toString();
            currentUrl = strUrl;
            web.loadUrl(strUrl);
        } else {
            ToastUtils.showToast("没有可供打开的链接");
            finish();
        }
    }

    /**
     * Builds the share dialog on first use and reuses it after that; it offers QQ, WeChat and
     * WeChat Moments and shares the current page title with the original URL.
     */
    private void showShareDialog() {
        if (dialogShare == null) {
            List<ShareEnum> shareEnumSet = new ArrayList<>();
            shareEnumSet.add(ShareEnum.QQ);
            shareEnumSet.add(ShareEnum.WECHAT);
            shareEnumSet.add(ShareEnum.WECHAT_CIRCLE);
            dialogShare = new DialogShare(this, shareEnumSet, new ShareUtilCallBack() {
                @Override
                public void shareSuccess(SHARE_MEDIA share_media) {
                    // Records the successful share in analytics with the page title and the chosen
                    // platform before telling the user.
                    SensorsUtilDataAPP.addAppShareLib("",title, share_media);
                    ToastTools.showToast(getApplicationContext(), "分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(getApplicationContext(), "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(getApplicationContext(), "分享取消");
                }
            });
        }
        dialogShare.showDialog(title, "", "", strUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    private void initEvent() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                onBackPressed();
            }
        });
        wrapToolbar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter() {
            @Override
            public void rightImageclick() {
                // Sharing needs both a title, which exists only after a page has finished with a
                // title, and the initial URL; otherwise the tap is ignored.
                if(!TextUtils.isEmpty(title) && !TextUtils.isEmpty(strUrl)){
                    showShareDialog();
                }
            }
        });
        wrapToolbar.setSubRightImgClickListenter(new WrapToolbar.subRightImgClickListenter() {
            @Override
            public void subRightImageclick() {
                // Returns result code 1000 to the caller before closing, unlike the back arrow,
                // which may only step back in WebView history.
                setResult(1000);
                finish();
            }
        });
    }

    private void initView() {
        web = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progress_bar);
        wrapToolbar = findViewById(R.id.wrapToolbar);
    }

    @JavascriptInterface
    public void setPath(String url) {
        if(TextUtils.isEmpty(url)){
            ToastUtils.showToast("没有视频地址");
        }
    }

    private boolean isAvaiableUrl(String s) {
        if (TextUtils.isEmpty(s)) return false;
        return s.startsWith("http") || s.startsWith("https");
    }

    /**
     * JavaScript bridge exposed to pages; it extends JSToolX5, whose invokeJs is used to send
     * results back into the page.
     */
    class JSBridgeInterface extends JSToolX5 {

        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }


        /**
         * 获取个人信息
         */

        @JavascriptInterface
        public void getUserInfo() {
            User user = User.getInstance();
            // User data is only sent when a user instance exists and WebUrlUtil.isSameHost accepts
            // the initial URL paired with the page now shown; otherwise the call does nothing and
            // the page gets no answer.
            if (user != null && WebUrlUtil.isSameHost(strUrl, currentUrl)) {

                int userId = user.getUserId();//id

                String username = user.getUsername();//姓名
                //手机号
                String phone = user.getPhone();
                //照片地址
                String photoUrl = user.getPhotoUrl();
                //性别
                String gender = user.getGender();
                //真实姓名
                String realName = user.getRealName();

                int unitId = user.getUnitId();
                //县级编码
                String unitCounty = user.getUnitCounty();
                String unitType = "";

                //单位名称
                String unitName = user.getUnitName();
                String department = user.getUnitType();

                // For unitId 551 the department name alone is sent; for any other unit all three
                // of department, county code and unit name are needed, joined as for example
                // "dept-county-unit", or an empty string is sent.
                if(unitId==551){
                    if(!TextUtils.isEmpty(department)){
                        unitType = department;
                    }
                }else {
                    if(!TextUtils.isEmpty(department) && !TextUtils.isEmpty(unitCounty) && !TextUtils.isEmpty(unitName)){
                        unitType = department+ "-" +unitCounty+ "-"+unitName;
                    }
                }

                // Gender is stored as a numeric string; an empty value is sent as sex 0, anything
                // else is parsed with Integer.parseInt.
                int intSex = 0;
                if (!TextUtils.isEmpty(gender) ) {
                    intSex = Integer.parseInt(gender);
                }
                UserWebBean userWebBean = new UserWebBean();
                userWebBean.setUserId(userId);
                userWebBean.setUserName(username);
                userWebBean.setUserPhone(phone);
                userWebBean.setUserPicture(photoUrl);
                userWebBean.setUserSex(intSex);
                userWebBean.setUserRealName(realName);
                userWebBean.setDepartmentName(unitType);


                //组装成json
                Gson gson = new Gson();
                // The bean is serialized to JSON and passed to invokeJs under the name
                // getUserInfo, so the page receives one JSON string.
                String result = gson.toJson(userWebBean);
                Log.e("TAG", "打印出来的==>" + result);
                //调用JavaScript
                invokeJs("getUserInfo", result);
            }
        }
    }

    class MyWebViewClient extends WebViewClient {

        /**
         * Used only on Android 4.4.3 and 4.4.4, so the script-based redirect for a WeChat Pay page
         * is loaded just once per client.
         */
        boolean firstVisitWXH5PayUrl = true;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Records each navigation target here so getUserInfo checks against the page actually
            // loading, including redirects.
            currentUrl = url;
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
            // The fade-out is started but the bar is hidden at once, so the animation has only a
            // short visible effect.
            progressBar.setVisibility(View.GONE);
            // The title is read after loading so it reflects the document's title; it feeds the
            // toolbar, sharing and analytics.
            title = view.getTitle();
            if (wrapToolbar != null && !TextUtils.isEmpty(title)) {
                wrapToolbar.setMainTitle(title);
                // Page-view tracking starts only for the first titled page; later pages update the
                // toolbar title but don't open a new span.
                if (isFirstAdd) {
                    endKey = SensorsUtilDataAPP.pageStartTrack(title);
                    isFirstAdd = false;
                }
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 处理微信支付
            if (url.startsWith("weixin://")) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    ToastUtils.showToast("该手机没有安装微信");
                }
                return true;
            } else if (url.startsWith("alipays://") || url.startsWith("alipay")) {//支付宝h5支付
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                }
                return true;
            }
            // 处理第三方APP
            try {
                // Any other non-http scheme, such as "tel:123" or an app deep link, is opened
                // through an ACTION_VIEW Intent; if no app handles it the user is told, and the
                // WebView still does not load it.
                if (!url.startsWith("http")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToast("您所打开的第三方App未安装！");
                    }

                    return true;
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            // 处理http和https开头的url
            if (url.startsWith("http") || url.startsWith("https")) {
                if (url.contains("wx.tenpay.com")) {
                    String refererStr = "";
                    Map<String, String> stringStringMap = WebUrlUtil.URLRequest(url);
                    if (stringStringMap.size() > 0 && stringStringMap.containsKey("redirect_url")) {
                        String refererStrUrlEncoder = stringStringMap.get("redirect_url");
                        if (!TextUtils.isEmpty(refererStrUrlEncoder)) {
                            try {
                                refererStr = URLDecoder.decode(refererStrUrlEncoder, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // On these two Android releases the page is loaded through loadDataWithBaseURL
                    // with the referer as base URL and a script redirect, instead of through an
                    // extra header. The method then falls through to return false, so the WebView
                    // also loads the original URL.
                    if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
                        if (firstVisitWXH5PayUrl) {
                            String data = "<script>window.location.href=\"" + url + "\";</script>";
                            view.loadDataWithBaseURL(refererStr, data, "text/html", "utf-8", null);
                            firstVisitWXH5PayUrl = false;
                        }
                    } else {
                        Map<String, String> extraHeaders = new HashMap<String, String>(1);
                        extraHeaders.put("Referer", refererStr);
                        // On other versions the page is reloaded with the Referer header, and true
                        // stops the WebView's own load, which would not carry the header.
                        view.loadUrl(url, extraHeaders);
                        return true;
                    }
                } else {
                    return false;
                }
            } else {
                return true;
            }
            return false;
        }
    }

    /**
     * Downloads are not saved in the app; the URL is handed to whatever app handles ACTION_VIEW
     * for it, and if none is found the failure is only logged.
     */
    class WebViewDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String s1, String s2, String mimetype, long len) {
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
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100 and drives the bar shown in onPageStarted.
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // The shown dialog decides through the supplied callback whether the origin may use
            // location.
            DialogUtils.showGeolocationDialog(WebActivity.this, origin, callback);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            LogUtil.e("===onShowFileChooser==");
            mUploadMessage = filePathCallback;
            if(fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0){
                // Only the first accept type is used; for example an input accepting
                // "video/mp4,image/png" is treated as video.
                videoImgType = fileChooserParams.getAcceptTypes()[0];
                requestCreateDialogPermission();
            } else {
                cancelUpload();
            }

            return true;
        }
    }

    /**
     * Storage and camera permissions are requested together before any picker opens. On grant, an
     * accept type containing "image" opens the photo dialog, one containing "video" opens the
     * video dialog, and anything else, or a denial, answers the page with null.
     */
    private void requestCreateDialogPermission() {
        String[] strings = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
        PermissionManager.getInstance().requestEachCombined(this, new PermissionCallBack() {
            @Override
            public void onGranted(String permission) {
                if(!TextUtils.isEmpty(videoImgType)){
                    if(videoImgType.contains(imgType)){
                        createPhotoDialog();
                    }else if(videoImgType.contains(videoType)){
                        createVideoDialog();
                    }else {
                        cancelUpload();
                    }
                }else {
                    cancelUpload();
                }
            }

            @Override
            public void onDenied(String permission) {
                cancelUpload();
            }

            @Override
            public void onDeniedWithNeverAsk(String permission) {
                cancelUpload();
            }
        }, strings);
    }

    /**
     * Answering null tells the page that no file was chosen and lets the WebView open a chooser
     * again later; the null check means a second call does nothing.
     */
    private void cancelUpload() {
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }

    ////////////////////////选择拍摄图片///////////////////////////////

    //生成选择图片或者拍照的dialog
    private void createPhotoDialog() {
        // The choice dialog lists camera, gallery and cancel. The item index in which selects the
        // source, and the cancel item answers the page with null.
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle("选择图片来源")
                .setItems(new String[]{"拍照", "照片图库", "取消"}, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                openCarmer();
                                dialog.dismiss();
                                break;
                            case 1:
                                openChoosepic();
                                dialog.dismiss();
                                break;
                            case 2:
                                if (mUploadMessage != null) {
                                    mUploadMessage.onReceiveValue(null);
                                    mUploadMessage = null;
                                }
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                }).create();
        // The dialog cannot be dismissed by back or by touching outside, so the user must pick an
        // item and the pending callback is always answered through one of them.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void openCarmer() {
        // Either a captured photo path or a cancel comes back from the picture selector, and both
        // end up resolving mUploadMessage.
        PictureSelectorUtils.getInstance().makePhoto(WebActivity.this, new ImageSelectResutStringListListener() {
            @Override
            public void callBack(List<String> listPhoto) {
                doCallBack(listPhoto);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }
        });
    }

    /**
     * Only the first selected path is delivered. An empty list, a null list or an empty path
     * answers the page with null instead.
     */
    private void doCallBack(List<String> selectList) {
        if (selectList != null && selectList.size() > 0) {
            String imgStr = selectList.get(0);
            if (!TextUtils.isEmpty(imgStr)) {
                ////////7.0版本适配/////////
                File file = new File(imgStr);
                Uri uri;
                // From Android N on, a content URI is built through FileProvider with the
                // authority "<package>.fileProvider", which must match the provider declared in
                // the manifest; older versions use a plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", file);

                } else {
                    uri = Uri.fromFile(file);
                }
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(new Uri[]{uri});
                    mUploadMessage = null;
                }

            } else {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }

        } else {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
        }
    }

    //选择照片图库
    private void openChoosepic() {
        // Opens the gallery limited to one image, matching doCallBack, which only uses the first
        // path.
        PictureSelectorUtils.getInstance().seletImage(WebActivity.this, 1, new ImageSelectResutStringListListener() {
            @Override
            public void callBack(List<String> listPhoto) {
                doCallBack(listPhoto);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history and only closes the activity when there is no
        // earlier page.
        if (web != null && web.canGoBack()){
            web.goBack();
        }else {
            finish();
        }
    }

    //生成选择视频的dialog
    private void createVideoDialog() {
        // Same flow as createPhotoDialog, but the two sources are recording a video or picking an
        // existing one.
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle("选择视频来源")
                .setItems(new String[]{"拍摄视频", "选取视频", "取消"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                openVideo();
                                dialog.dismiss();
                                break;
                            case 1:
                                openChooseVideo();
                                dialog.dismiss();
                                break;
                            case 2:
                                if (mUploadMessage != null) {
                                    mUploadMessage.onReceiveValue(null);
                                    mUploadMessage = null;
                                }
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void openVideo() {
        // A recorded video path goes through the same doCallBack as images, so the page receives
        // one URI.
        PictureSelectorUtils.getInstance().makeVideo(WebActivity.this, new ImageSelectResutStringListListener() {
            @Override
            public void callBack(List<String> videoPath) {
                doCallBack(videoPath);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }
        });
    }

    //选择视频
    private void openChooseVideo() {
        // Opens the video picker limited to one item.
        PictureSelectorUtils.getInstance().seletVideo(WebActivity.this, 1, new ImageSelectResutStringListListener() {
            @Override
            public void callBack(List<String> videoPath) {
                doCallBack(videoPath);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Closes the open page-view span; clearing endKey lets onResume know it must start a new
        // one.
        SensorsUtilDataAPP.pageEndTrack(endKey, title);
        endKey = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracking resumes only if it was started once before and is not already running, and a
        // title exists; on the first resume the page hasn't finished yet, so onPageFinished starts
        // it instead.
        if (!isFirstAdd && endKey == null && !TextUtils.isEmpty(title)) {
            endKey = SensorsUtilDataAPP.pageStartTrack(title);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, and the field is cleared so later null
        // checks, as in onBackPressed, see that it is gone.
        web.destroy();
        web = null;
        super.onDestroy();
    }
}
