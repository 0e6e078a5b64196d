/*
 * Shows an external link page in a WebView. The activity reads list-item extras from its Intent,
 * fetches the link record with WebApi.getOuterLinkById and parses it into outLinkBean. It then
 * loads that record's URL, shows its title and reports a read event. The toolbar share button does
 * nothing until outLinkBean is set, and a successful share also adds analytics and score. Page
 * JavaScript reaches the user profile through a bridge object named "java", which answers only
 * while currentUrl passes WebUrlUtil.isSameHost against outLinkBean's link URL.
 */
package com.tj.tjweb;

import android.app.Activity;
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
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.ctsdk.SensorsDataAPP;
import com.tj.tjbase.ctsdk.SensorsDataBean;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.ShareAddScore;
import com.tj.tjbase.utils.Utils;
import com.tj.tjweb.bean.UserWebBean;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * @desc: 外链的html页面
 */

public class WebLinkActivity extends JBaseActivity implements ShareUtilCallBack{

    private WrapToolbar wrapToolbar;
    private ProgressBar progressBar;
    private WebSettings settings;
    private WebView web;

    /**
     * Created on the first share tap and reused after that; it stays null if sharing never
     * happened.
     */
    private DialogShare dialogShare;

    /**
     * Null until loadData's request succeeds and parses; the share button and shareSuccess both
     * check it first.
     */
    private OutLinkBean outLinkBean;
    public static final String TAG = "WebLinkActivity";

    //上一页传递过来的值
    public static String EXTRA_cId="cId";
    /**
     * cId, id_2 and fromFlag default to 0 when the extra is missing, and loadData passes all three
     * to WebApi.getOuterLinkById.
     */
    private int cId;
    public static String EXTRA_ID="id";
    private int id_2;
    public static String EXTRA_fromFlag="fromFlag";
    private int fromFlag;
    /**
     * Optional Serializable BaseContent extra; its fields feed only the analytics calls and the
     * share event's sort name.
     */
    public static String EXTRA_CONTENT_DATA = "EXTRA_CONTENT_DATA";

    private String columnName,content_type,shareUrl,keyWord,isOriginal,draftTitle;
    //埋点的需要
    private String endKey;
    /**
     * Id from the BaseContent extra, used for analytics article ids; the score call uses
     * outLinkBean.getId() instead.
     */
    private int linkId;

    @Override
    protected int getLayout() {
        return R.layout.tjweb_activity_web_link;
    }

    private JSBridgeInterface bridge;
    //当前主框架页面地址
    private volatile String currentUrl;
    @Override
    protected void initEventAndData() {
        // Intent values are read before loadData runs at the end of this method, so the request
        // uses them.
        id_2= getIntent().getIntExtra(EXTRA_ID,0);
        fromFlag=getIntent().getIntExtra(EXTRA_fromFlag,0);
        cId=getIntent().getIntExtra(EXTRA_cId,0);

        // Without this extra, columnName, keyword and the other analytics strings stay null and
        // linkId stays 0.
        if(getIntent().hasExtra(EXTRA_CONTENT_DATA)){
            BaseContent baseContent = (BaseContent) getIntent().getSerializableExtra(EXTRA_CONTENT_DATA);
            columnName = baseContent.getColumnName();
            content_type = baseContent.getContent_type();
            shareUrl = baseContent.getShareUrl();
            keyWord = baseContent.getKeyword();
            isOriginal = baseContent.getIs_original();
            draftTitle = baseContent.getTitle();
            linkId = baseContent.getId();
        }

        web=(WebView)findViewById(R.id.webview);
        wrapToolbar=(WrapToolbar)findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                onBackPressed();
            }
        });

        wrapToolbar.setRightIconVisibility(true);
        wrapToolbar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter() {
            @Override
            public void rightImageclick() {
                //分享
                if(null!=outLinkBean){
                    showShareDialog();
                }
            }
        });
        // Second right icon closes the page outright and returns result code 1000 to the caller,
        // skipping WebView history.
        wrapToolbar.setSubRightImgClickListenter(new WrapToolbar.subRightImgClickListenter() {
            @Override
            public void subRightImageclick() {
                setResult(1000);
                finish();
            }
        });

        progressBar=(ProgressBar)findViewById(R.id.progress_bar);
        // Clients, download listener and bridge are all attached before loadData, so the first
        // loadUrl already uses them.
        web.setWebViewClient(new MyWebViewClient());
        web.setDownloadListener(new WebViewDownloadListener());
        // 自定义user agent
        //初始化设置
        settings=web.getSettings();
        String ua=settings.getUserAgentString();
        // Appends a fixed suffix to the default user agent, so pages loaded here can tell this
        // WebView apart.
        settings.setUserAgentString(ua+";Taiji/ylx");
        settings.setJavaScriptEnabled(true);


        bridge = new JSBridgeInterface(this,web);
        // addJavascriptInterface exposes the bridge to page scripts as the global object "java",
        // for example window.java.getUserInfo().
        web.addJavascriptInterface(bridge,"java");
        settings.setSupportZoom(true);//支持缩放
        settings.setBuiltInZoomControls(true);//设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setDisplayZoomControls(false);//隐藏原生的缩放控件

        // Wide viewport plus overview mode lays pages out at their declared width and zooms them
        // out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);

        // 启用地理定位
        settings.setGeolocationEnabled(true);

        // setMixedContentMode exists only from API 21; compatibility mode lets an https page load
        // some http subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // setMediaPlaybackRequiresUserGesture was added in API 17, so older devices skip the call.
        if(Build.VERSION.SDK_INT>=17){
            settings.setMediaPlaybackRequiresUserGesture(false);//允许无需用户操作即播放视频、音频
        }

        web.setWebChromeClient(new MyWebChromeClient() );

        id_2= getIntent().getIntExtra(EXTRA_ID,0);
        loadData();
    }//initEventAndData



    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history first and closes the activity only when there
        // is nothing to go back to; the null check covers calls after onDestroy.
        if( null!=web && web.canGoBack() ){
            web.goBack();
        }else{
            finish();
        }
    }



    /**
     * 点击分享按钮 弹出分享的圆窗
     */
    private void showShareDialog(){

        if(dialogShare==null){
            List<ShareEnum> listShare = new ArrayList<>();
            listShare.add(ShareEnum.QQ);listShare.add(ShareEnum.WECHAT); listShare.add(ShareEnum.WECHAT_CIRCLE);
            dialogShare = new DialogShare(this, listShare, this);
        }
        // Passes the link title as both of the first two arguments, then the logo URL and the link
        // URL.
        dialogShare.showDialog(outLinkBean.getTitle(),outLinkBean.getTitle(), outLinkBean.getShareLogoUrl(), outLinkBean.getLinkUrl());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share dialog only after it exists, so share flows that return
        // through an activity result can finish.
        if (dialogShare!=null)dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
    }

    @Override
    public void shareCancel() {

    }

    @Override
    public void shareFailed() {

    }

    /**
     * Runs only when outLinkBean is loaded: it first records the share with the analytics id built
     * from linkId, then asks for share score with outLinkBean's own id, title and content type.
     */
    @Override
    public void shareSuccess(SHARE_MEDIA share_media) {
        //需判断文章详情是否为空
        if(null!=outLinkBean ){
            //埋点
            SensorsUtilDataAPP.addAppShareLib(SensorsUtilDataAPP.convertArticleId(TypeContent.EXPLICIKLINK,linkId)
                    , outLinkBean.getTitle(), SensorsUtilDataAPP.covertSortName(columnName,content_type), outLinkBean.getLinkUrl(),share_media);
            //分享成功之后计算积分
            ShareAddScore.addShareScore(outLinkBean.getId(),outLinkBean.getTitle(), outLinkBean.getContentType());
        }
    }

    private boolean isAvaiableUrl(String url){
        if(TextUtils.isEmpty(url)){
            return false;
        }
        if(url.startsWith("http")||url.startsWith("https")){
            return true;
        }else{
            return false;
        }
    }

    /**
     * currentUrl is volatile because bridge methods run on a WebView background thread while the
     * UI thread writes it. The result is false until outLinkBean is loaded.
     */
    private boolean isTrustedPage(){
        OutLinkBean bean = outLinkBean;
        return bean!=null && WebUrlUtil.isSameHost(bean.getLinkUrl(), currentUrl);
    }

    /**
     * 监听系统的下载请求
     *
     */
    class WebViewDownloadListener implements DownloadListener {
        /**
         * The WebView does not download files itself; each download URL is handed to whatever app
         * handles ACTION_VIEW for it, and a failure such as no matching app is only printed.
         */
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                    long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * 网页加载WebViewClient
     */
    class MyWebViewClient extends WebViewClient{
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Recorded as each main-frame load starts, so isTrustedPage checks the page now being
            // shown instead of the first link.
            currentUrl = url;
            progressBar.setVisibility(View.VISIBLE);
            AlphaAnimation anim=new AlphaAnimation(0,1);
            anim.setDuration(300);
            progressBar.startAnimation(anim);
            super.onPageStarted(view, url, favicon);
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            // The fade-out starts, but visibility is set to GONE right away in the same call.
            AlphaAnimation anim=new AlphaAnimation(1,0);
            anim.setDuration(500);
            progressBar.startAnimation(anim);
            progressBar.setVisibility(View.GONE);

            super.onPageFinished(view, url);
        }
        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);


        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation is taken over: http(s) URLs load in this same WebView, and other
            // schemes such as "tel:" or "mailto:" are dropped, because the method always returns
            // true.
            if(isAvaiableUrl(url)){
                view.loadUrl(url);
            }
            return true;
        }

    }

    /**
     *	WEBVIEW 使用WebChromeClient
     */
    class MyWebChromeClient extends WebChromeClient{

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

        }

        @Override
        public void onProgressChanged(WebView arg0, int arg1) {
            // Progress arrives as a percentage from 0 to 100 and drives the bar directly.
            progressBar.setProgress(arg1);
            super.onProgressChanged(arg0, arg1);

        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // The app's dialog decides, and it gets the WebView callback to grant or deny location
            // for this origin.
            DialogUtils.showGeolocationDialog(WebLinkActivity.this, origin, callback);

            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    /**
     * 请求数据，展示页面
     */
    private void loadData() {
        // Asynchronous; the callback may arrive after the activity has been destroyed. Errors,
        // cancellation and an unparseable body all leave the page blank with no message.
        WebApi.getOuterLinkById(id_2,fromFlag,cId,new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // onDestroy sets web to null, so a late response is ignored instead of loading
                // into a destroyed view.
                if(web==null){
                    return;
                }
                outLinkBean= WebJsonParser.getOuterLinkById(s);
                if(outLinkBean!=null){
                    // Set before loadUrl so that a bridge call made before the first onPageStarted
                    // still compares against the link URL.
                    currentUrl = outLinkBean.getLinkUrl();
                    web.loadUrl(outLinkBean.getLinkUrl());
                    if (!TextUtils.isEmpty(outLinkBean.getTitle())) {
                        wrapToolbar.setMainTitle(outLinkBean.getTitle());
                    }
                    //添加自定义埋点
                    SensorsDataBean sensorsDataBean = new SensorsDataBean();
                    sensorsDataBean.setArticle_id(SensorsUtilDataAPP.convertArticleId(TypeContent.EXPLICIKLINK,linkId));
                    sensorsDataBean.setTitle(outLinkBean.getTitle());
                    sensorsDataBean.setColumnName(columnName);
                    sensorsDataBean.setContent_type(content_type);
                    sensorsDataBean.setKeyword(keyWord);
                    sensorsDataBean.setIs_original(isOriginal);
                    sensorsDataBean.setThumbnail(outLinkBean.getImgurl());
                    // A publish time of 0 or less leaves the publish date unset; otherwise it is
                    // formatted as "yyyy-MM-dd HH:mm:ss".
                    if(outLinkBean.getPublishTimeLong()>0) sensorsDataBean.setPublish_date(Utils.formatData(outLinkBean.getPublishTimeLong(), "yyyy-MM-dd HH:mm:ss"));
                    sensorsDataBean.setLink(outLinkBean.getLinkUrl());
                    SensorsDataAPP.readArticleAPP(sensorsDataBean);
                }
                }
            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取个人信息
     */
    class JSBridgeInterface extends JSToolX5 {
        public JSBridgeInterface(Activity context, WebView web) {
            super(context, web);
        }

        @JavascriptInterface
        public void getUserInfo(){
            // Nothing is sent back to the page when the check fails or when there is no User
            // instance, so the JavaScript side gets no reply at all.
            if(!isTrustedPage()){
                return;
            }
            User user = User.getInstance();

            if (user != null) {
                int userId = user.getUserId();
                String username = user.getUsername();
                String phone = user.getPhone();
                String photoUrl = user.getPhotoUrl();
                String gender = user.getGender();
                String userNickName = user.getRealName();

                int unitId = user.getUnitId();

                String unitType = user.getUnitType();
                String unitPrefecture = user.getUnitCounty();
                String unitName = user.getUnitName();
                String userChild = "";

                // For unit 551 the department is the unit type alone. For other units it is built
                // only when type, county and name are all non-empty; for example "A", "B", "C"
                // gives "A-B-C", and if any one is empty it stays "".
                if(unitId==551){
                    if(!TextUtils.isEmpty(unitType)){
                        userChild = unitType;
                    }
                } else{
                    if (!TextUtils.isEmpty(unitType) && !TextUtils.isEmpty(unitPrefecture)&& !TextUtils.isEmpty(unitName)) {
                        userChild = unitType + "-" +unitPrefecture+ "-" + unitName;
                    }
                }
                int userSex=0;
                // An empty gender string leaves userSex at 0; otherwise the string is parsed as a
                // decimal integer.
                if(!TextUtils.isEmpty(gender)){
                    userSex = Integer.parseInt(gender);
                }

                UserWebBean bean =new UserWebBean();
                bean.setUserId(userId);
                bean.setUserName(username);
                bean.setUserPhone(phone);
                bean.setUserPicture(photoUrl);
                bean.setUserSex(userSex);
                bean.setUserRealName(userNickName);
                bean.setDepartmentName(userChild);

                // The bean is serialized to JSON and handed to invokeJs under the name
                // "getUserInfo" for the page to receive.
                Gson gson = new Gson();
                String result = gson.toJson(bean);

                Log.e("TAG","打印出来的==>"+result);
                invokeJs("getUserInfo", result);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // web is set to null after destroy so that loadData's callback and onBackPressed can tell
        // the view is gone.
        web.destroy();
        web=null;

        super.onDestroy();
    }

    /**
     * Each resume starts a page-timing track, and the key it returns is kept in endKey for the
     * matching end call in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //埋点
        endKey = SensorsUtilDataAPP.pageStartTrack(SensorsUtilDataAPP.convertArticleId(TypeContent.EXPLICIKLINK,linkId),getString(R.string.track_detail_link), draftTitle, shareUrl
                , columnName, content_type, keyWord);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //埋点
        SensorsUtilDataAPP.pageEndTrack(endKey,SensorsUtilDataAPP.convertArticleId(TypeContent.EXPLICIKLINK,linkId),getString(R.string.track_detail_link), draftTitle, shareUrl
                , columnName, content_type, keyWord);
        // Cleared after reporting so the next onResume starts a fresh timing pair.
        endKey=null;
    }
}
