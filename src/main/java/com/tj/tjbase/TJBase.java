/*
 * Holds one process-wide set of app settings and sets up shared libraries, all reached through a
 * lazily created singleton. Callers get the instance with getInstance(), call init(Application)
 * first, then chain the with… setters and init… methods, because the init… methods use the stored
 * context and some read values set earlier, such as initXUtils reading the debug flag. Getters for
 * the required settings run checkConfig() on every call. Reading any of them before the font,
 * preference file name, host, node code and icon are all set throws. The context and the services
 * built here are kept for the rest of the process and handed to other code.
 */
package com.tj.tjbase;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.StarrySkyConfig;
import com.ralralia.lib.swipeback.ActivityLifecycleHelper;
import com.ralralia.lib.swipeback.SwipeWindowHelper;
import com.tj.basesharelibrary.PlatformConfigInterface;
import com.tj.basesharelibrary.UmUtils;
import com.tj.tjbase.customview.audiofloat.MediaPlayback;
import com.tj.tjbase.font.FontsManage;
import com.tj.tjbase.function.locations.LocationService;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * 各应用间配置不同
 */
public class TJBase implements SwipeWindowHelper.OnGetActivityLifecycleHelper {
    private static final String TAG = "TJBase";
    /**
     * volatile is needed for the double-checked locking in getInstance, so that no thread can see
     * a reference to a partly built instance.
     */
    private static volatile TJBase singleton;
    /**
     * Static, so the Application is held by the class itself and stays referenced for as long as
     * the process lives.
     */
    private static Application sContext;
    private String fontName;
    /**
     * Filled by the first getFontType call that gets a non-null font, then reused.
     */
    private Typeface typeface;
    private boolean debug;
    private String spFileName;
    private String host;
    private String jsonHost;//json文件地址
    private String clockInUrl;//新闻打卡接口域名
    public String getClockInUrl() {
        return clockInUrl;
    }

    private String nodeCode;
    /**
     * A resource id; 0 is the int default and is treated as unset by checkConfig.
     */
    private int icon;
    private LocationService locationService;
    private DbManager.DaoConfig daoConfig;
    private ActivityLifecycleHelper mActivityLifecycleHelper;

    private TJBase() {
    }

    //懒汉式(双重检查)
    public static TJBase getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each building an instance.
        if (singleton == null) {
            synchronized (TJBase.class) {
                if (singleton == null) {
                    singleton = new TJBase();
                }
            }
        }
        return singleton;
    }

    /**
     * Must come first: the init… methods pass sContext to libraries or call methods on it, and
     * checkConfig rejects a null context.
     */
    public TJBase init(Application context) {
        sContext = context;
        // Returns the static singleton rather than this; they are the same object, because the
        // constructor is private and only getInstance creates one.
        return singleton;
    }

    /**
     * The with… setters only store values. Nothing is validated until a getter runs checkConfig,
     * so an empty string is accepted here and fails later.
     */
    public TJBase withDebug(boolean debug) {
        this.debug = debug;
        return singleton;
    }

    public TJBase withSpFileName(String spFileName) {
        this.spFileName = spFileName;
        return singleton;
    }

    public TJBase withJsonHost(String host) {
        this.jsonHost = host;
        return singleton;
    }

    public TJBase withHost(String host) {
        this.host = host;
        return singleton;
    }


    public TJBase withNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
        return singleton;
    }

    public TJBase withIcon(int icon) {
        this.icon = icon;
        return singleton;
    }

    public TJBase withFontType(String nameType) {
        this.fontName = nameType;
        return singleton;
    }
    public TJBase withClockInUrl(String clockInUrl) {
        this.clockInUrl = clockInUrl;
        return singleton;
    }
    /**
     * Returned as is by getActivityLifecycleHelper to the swipe-back helper; null until this is
     * called.
     */
    public TJBase setActivityLifecycleHelper(ActivityLifecycleHelper mActivityLifecycleHelper) {
        this.mActivityLifecycleHelper = mActivityLifecycleHelper;
        return singleton;
    }


    public TJBase initXUtils() {
        x.Ext.init(sContext);
        // debug is read at this moment, so withDebug must be called before initXUtils for it to
        // take effect.
        x.Ext.setDebug(debug);
        return singleton;
    }

    public TJBase initUMShare(String umAppKey, String WeiXin_AppId, String WeiXin_Secret, String QQ_AppId, String QQ_key, String WeiBo_Key, String WeiBo_Secret) {
        // An anonymous config whose getters return the captured arguments. The provider name is
        // derived from the package, e.g. package com.example.news gives
        // com.example.news.fileProvider.
        PlatformConfigInterface config = new PlatformConfigInterface() {
            @Override
            public Context getContext() {
                // Reads the static field on each call rather than a value captured now.
                return TJBase.sContext;
            }

            @Override
            public String getUMAppKey() {
                return umAppKey;
            }

            @Override
            public String getWXId() {
                return WeiXin_AppId;
            }

            @Override
            public String getWXSecret() {
                return WeiXin_Secret;
            }

            @Override
            public String getSinaKey() {
                return WeiBo_Key;
            }

            @Override
            public String getSinaSecret() {
                return WeiBo_Secret;
            }

            @Override
            public String getQQId() {
                return QQ_AppId;
            }

            @Override
            public String getQQKey() {
                return QQ_key;
            }

            @Override
            public String getProviderName() {
                return sContext.getPackageName() + ".fileProvider";
            }

            @Override
            public String getSinaCallbackUrl() {
                return "https://api.weibo.com/oauth2/default.html";
            }

            @Override
            public String getUMPushSecret() {
                // The push secret is always the empty string; no argument supplies it.
                return "";
            }
        };
        UmUtils.getInstance().init(config);
        return singleton;
    }


    public TJBase initUMStatistics(String channel) {
        UmUtils.getInstance().initUMStatistics(sContext, channel);
        return singleton;
    }

    public TJBase initLocation() {
        // Each call builds a new LocationService and replaces any earlier one; getLocationService
        // returns null until this runs.
        locationService = new LocationService(sContext);
        return singleton;
    }

    public TJBase initDaoConfig() {
        daoConfig = new DbManager.DaoConfig();
        // The database name is the package plus a suffix, e.g. com.example.news becomes
        // com.example.news_db; getDaoConfig returns null until this runs.
        daoConfig.setDbName(sContext.getPackageName() + "_db");
        daoConfig.setDbVersion(3);
        daoConfig.setAllowTransaction(true);
        return singleton;
    }

    public TJBase initAudioPlayer() {
        // Only the main process passes, because its name equals the package. A secondary process
        // such as com.example.news:push fails, so the player is set up there only once.
        if (isAppProcess()) {
            StarrySkyConfig config = new StarrySkyConfig.Builder()
                    .setPlayback(new MediaPlayback(TJBase.sContext, null))
                    .isOpenNotification(false).build();
            StarrySky.Companion.init(TJBase.sContext, config);
        }
        return singleton;
    }

    public Context getContext() {
        checkConfig();
        return sContext;
    }

    public boolean isDebug() {
        checkConfig();
        return debug;
    }

    public String getSpFileName() {
        checkConfig();
        return spFileName;
    }

    public String getHost() {
        checkConfig();
        return host;
    }

    public String getJsonHost() {
        // Unlike the neighbouring getters this skips checkConfig, so it works before the required
        // settings exist and returns null if withJsonHost was never called.
        return jsonHost;
    }

    public String getNodeCode() {
        checkConfig();
        return nodeCode;
    }

    public int getIcon() {
        checkConfig();
        return icon;
    }

    public Typeface getFontType() {
        // No checkConfig here. If FontsManage returns null, nothing is cached and the lookup is
        // repeated on the next call.
        if (typeface == null) {
            typeface = FontsManage.getFont(fontName);
        }
        return typeface;
    }

    public LocationService getLocationService() {
        return locationService;
    }

    public DbManager.DaoConfig getDaoConfig() {
        return daoConfig;
    }

    @Override
    public ActivityLifecycleHelper getActivityLifecycleHelper() {
        return mActivityLifecycleHelper;
    }


    public boolean isAppProcess() {
        String processName = getProcessNames();
        // A null process name, which getProcessNames gives when no match is found, counts as not
        // the app process.
        if (processName != null && processName.equalsIgnoreCase(sContext.getPackageName())) {
            return true;
        }
        return false;
    }

    /**
     * 获取当前进程名
     *
     * @return 当前进程名
     */
    public String getProcessNames() {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) sContext.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Returns null when the system gives no process list or when no entry has this process's
        // pid.
        if (mActivityManager.getRunningAppProcesses() == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            // An exception from one entry is swallowed and the loop moves on to the next entry.
            try {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            } catch (Exception e) {
            }
        }
        return null;
    }


    /**
     * Checks run in a fixed order and the first missing setting throws, e.g. a set context and
     * font with an empty spFileName fails on the preference name check.
     * ExceptionInInitializerError is an Error, so a catch (Exception) does not stop it. The
     * jsonHost, clockInUrl and debug values are not checked.
     */
    public void checkConfig() {
        if (sContext == null) {
            throw new ExceptionInInitializerError(" TJBase.init() 未初始化！");
        }
        if (TextUtils.isEmpty(fontName)) {
            throw new ExceptionInInitializerError(" TJBase.withFontType 未配置字体");
        }
        if (TextUtils.isEmpty(spFileName)) {
            throw new ExceptionInInitializerError(" TJBase.withSpFileName 未配置Sp存储名称");
        }
        if (TextUtils.isEmpty(host)) {
            throw new ExceptionInInitializerError(" TJBase.withHost 配置请求地址");
        }
        if (TextUtils.isEmpty(nodeCode)) {
            throw new ExceptionInInitializerError(" TJBase.withNodeCode 配置请求地址");
        }
        if (icon == 0) {
            throw new ExceptionInInitializerError(" TJBase.withIcon 配置应用图标");
        }

    }
}
