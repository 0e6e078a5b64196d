/*
 * Sets up the app-wide services in onCreate before any screen opens. In order, it configures the
 * TJBase library with host, node and resource settings, then ARouter, Sensors analytics and the CT
 * SDK with its Fusion bridge. Finally it starts an async system-config fetch. The static instance
 * is assigned right after super.onCreate, so getInstance works for code run during the rest of
 * setup. initSDKPrivacy is not called from onCreate; it has to be called separately to start Umeng
 * share, statistics and location.
 */
package com.ralralia.zaihezhou.base;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralralia.zaihezhou.BuildConfig;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.api.Api;
import com.ralralia.zaihezhou.api.JsonParser;
import com.ralralia.zaihezhou.ui.cts.CTSFusionInf;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.http.CallBack;

import java.util.HashSet;
import java.util.Set;

import cn.com.zennotor.ct.sdk.CtSdk;
import cn.com.zennotor.ct.sdk.fusion.Fusion;
import cn.com.zennotor.ct.sdk.model.CtConf;

/**
 * The application: sets up the shared base before any screen opens.
 */
public class App extends Application {

    /**
     * Null until onCreate has run.
     */
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // One host string is used for both the normal and the JSON host.
        String host = getString(R.string.api_host);
        TJBase.getInstance().init(this)
                .withDebug(BuildConfig.DEBUG)
                .withHost(host)
                .withJsonHost(host)
                .withNodeCode(getString(R.string.node_code))
                .withSpFileName(getString(R.string.sp_file_name))
                .withFontType(getString(R.string.font_type))
                .withIcon(R.mipmap.ic_launcher)
                .withClockInUrl(getString(R.string.clock_in_url))
                .initXUtils()
                .initDaoConfig()
                .initAudioPlayer();
        initARouter();
        //神策统计
        SensorsDataAPI.startWithConfigOptions(this, new SAConfigOptions(getString(R.string.sensors_server_url)));
        //融合SDK
        CtSdk.init(this, new CtConf(getString(R.string.ct_app_key), getString(R.string.ct_channel), BuildConfig.DEBUG,
                getString(R.string.ct_base_url), getString(R.string.ct_detail_url)));
        Fusion.initFusion(new CTSFusionInf(), null);
        //系统配置: 主题置灰、数字报地址、默认样式
        Api.getSystemConfig(new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                JsonParser.parseSystemConfig(result);
            }
        });
    }

    /**
     * 路由表: the generated route classes, as the dex index of the APK lists them.
     */
    private void initARouter() {
        // The generated root and provider class names are listed by hand, one pair per module (app
        // and arouterapi). A module that adds routes must be added to this set.
        Set<String> routes = new HashSet<>();
        routes.add("com.alibaba.android.arouter.routes.ARouter$$Root$$app");
        routes.add("com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi");
        routes.add("com.alibaba.android.arouter.routes.ARouter$$Providers$$app");
        routes.add("com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi");
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // The cache is saved with the current versionName and versionCode, so ARouter's
            // version check finds nothing new. It then loads this set instead of scanning the APK.
            getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", routes)
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, no cache is written and ARouter.init uses whatever
            // cache was there before.
            e.printStackTrace();
        }
        ARouter.init(this);
    }

    /**
     * 需用户同意隐私政策后才初始化的SDK: 友盟统计与分享, 定位
     */
    public void initSDKPrivacy() {
        TJBase.getInstance()
                .initUMShare(getString(R.string.um_app_key),
                        getString(R.string.wx_app_id), getString(R.string.wx_app_secret),
                        getString(R.string.qq_app_id), getString(R.string.qq_app_key),
                        getString(R.string.weibo_app_key), getString(R.string.weibo_app_secret))
                .initUMStatistics(getString(R.string.um_channel))
                .initLocation();
    }
}
