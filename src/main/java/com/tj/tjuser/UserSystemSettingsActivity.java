/*
 * Settings screen that fills its views from stored preferences, the user state, the cache size and
 * the app version, then handles toggles and row clicks. initEventAndData binds the views, loads
 * the values, and only then attaches listeners, so the initial setChecked calls write nothing
 * back. The push toggle posts its open state on LiveEventBus. When system notifications are off,
 * the toggle sends the user to system settings, and onResume completes that round trip. Cache
 * clearing runs on a worker thread and hands back to a main-thread Handler, which closes the
 * progress dialog, reports the cleared size and reloads it. Logout clears user data, posts a
 * logout event and closes the screen.
 */
package com.tj.tjuser;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JPushMessageEvent;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.ctsdk.SensorsDataAPP;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.handler.TextSizeSetupHandler;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.NotificationUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjuser.utils.CacheDataManager;

/**
 * A single onClick serves the rows, the text-size label and the logout button by view id.
 * onCheckedChanged serves only the Wi-Fi download toggle. The push toggle has its own click
 * listener, so programmatic setChecked calls on it post no event.
 */
public class UserSystemSettingsActivity extends JBaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    private ToggleButton pushmessage_on;// 推送消息
    private ToggleButton downvideo_bywifi_on;// wifi情况下下载视频开关
    private RelativeLayout textSize_set_layout;
    private TextView textSize_set_text, logout_button, app_cachesize, tv_build;
    private ProgressDialog mDialog;
    private User user;
    private SharedUser sharedUser;
    /**
     * Formatted size from the last load. The Handler reads it before reloading, so its toast
     * reports the amount that was cleared.
     */
    private String cacheSize;
    private int curTheme;
    private WrapToolbar wrapToolbar;
    private RelativeLayout rlUpdatePwd;

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_user_setting;
    }

    @Override
    protected void initEventAndData() {
        // initView must run first because initData and initEvent use the views, user and
        // sharedUser that it sets up.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        wrapToolbar = findViewById(R.id.wrapToolbar);
        textSize_set_text = findViewById(R.id.textSize_set_text);
        app_cachesize = findViewById(R.id.app_cachesize);
        logout_button = findViewById(R.id.logout_button);
        pushmessage_on = findViewById(R.id.pushmessage_on);
        downvideo_bywifi_on = findViewById(R.id.downvideo_bywifi_on);
        tv_build = findViewById(R.id.tv_build);
        rlUpdatePwd = findViewById(R.id.rl_update_pwd);
        // These four rows, plus the logout button and text-size label wired in initEvent, all
        // route to this activity's onClick.
        findViewById(R.id.user_setting_app_update).setOnClickListener(this);
        findViewById(R.id.cleancache_layout).setOnClickListener(this);
        findViewById(R.id.feeback_layout).setOnClickListener(this);
        findViewById(R.id.textSize_set_layout).setOnClickListener(this);
        user = User.getInstance();
        sharedUser = new SharedUser(this);
    }

    private void initEvent() {
        logout_button.setOnClickListener(this);
        textSize_set_text.setOnClickListener(this);
        // Attached after initData has set the stored value, so that initial setChecked does not
        // call setAllowDownload.
        downvideo_bywifi_on.setOnCheckedChangeListener(this);
        pushmessage_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A ToggleButton flips its state before the click listener runs, so isChecked here
                // is the state the user just chose.
                if (pushmessage_on.isChecked()) {//关闭通知，呼起设置界面进行开关
                    if (!NotificationUtil.isNotifyEnabled(mContext)) {
                        // Reverted to off until onResume sees notifications enabled after the user
                        // returns from system settings.
                        pushmessage_on.setChecked(false);
                        isResumeSetting = true;
                        NotificationUtil.notificationSetting(mContext);
                    } else {
                        LiveEventBus.get(JPushMessageEvent.REFRESH_JPUSH_OPEN_STATE).post(new JPushMessageEvent(true));
                        pushmessage_on.setChecked(true);
                    }
                } else {
                    LiveEventBus.get(JPushMessageEvent.REFRESH_JPUSH_OPEN_STATE).post(new JPushMessageEvent(false));
                    pushmessage_on.setChecked(false);
                }
            }
        });
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        rlUpdatePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the password reset screen and closes settings, so going back does not
                // return here.
                Intent intent = new Intent();
                intent.setClass(UserSystemSettingsActivity.this, UserForgetPwdActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Set only when the push toggle sent the user to system notification settings; read and
     * cleared in onResume.
     */
    private boolean isResumeSetting = false;

    @Override
    protected void onResume() {
        super.onResume();
        // This acts only on the first resume after a round trip to system settings started from
        // the push toggle. If the user left notifications off, the toggle stays off.
        if (NotificationUtil.isNotifyEnabled(mContext) && isResumeSetting) {
            LiveEventBus.get(JPushMessageEvent.REFRESH_JPUSH_OPEN_STATE).post(new JPushMessageEvent(true));
            pushmessage_on.setChecked(true);
        }
        isResumeSetting = false;
    }

    private void initData() {
        loadCurrentCacheSize();
        boolean isAllowPush = ConfigKeep.isAllowPush(true);
        pushmessage_on.setChecked(isAllowPush);
        boolean isAllowDownload = ConfigKeep.isAllowDownload(true);
        downvideo_bywifi_on.setChecked(isAllowDownload);
        // The same call runs after a text-size change, so the label matches the stored setting.
        textSize_set_text.setText(TextSizeSetupHandler.initTextSizeText());
        // Logout is offered only to a logged-in user, and the state is read once, when the screen
        // loads.
        if (user.isLogined()) {
            logout_button.setVisibility(View.VISIBLE);
        } else {
            logout_button.setVisibility(View.GONE);
        }
        // If the package lookup throws, the stack trace is printed and the version label keeps its
        // layout text.
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (packageInfo != null) {
                tv_build.setText(packageInfo.versionName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == downvideo_bywifi_on) {//设置wifi下载视频的开关
            ConfigKeep.setAllowDownload(isChecked);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.logout_button) {//退出登录
            outLogin();
        } else if (v.getId() == R.id.textSize_set_layout) {
            // The listener refreshes the label after the dialog changes the size; the textSizeType
            // value itself is not used here.
            new TextSizeSetupHandler(mContext, getSupportFragmentManager(), new TextSizeSetupHandler.onTextSizeSetupChangeListener() {
                @Override
                public void onTextSizeSetupChange(int textSizeType) {
                    textSize_set_text.setText(TextSizeSetupHandler.initTextSizeText());
                }
            }).openTextSizeSetupDialog();
        } else if (v.getId() == R.id.user_setting_app_update) {
            TJAppProviderImplWrap.getInstance().handleAppUpdate(mContext, true);
        } else if (v.getId() == R.id.cleancache_layout) {//清除缓存
            cleancache();
        } else if (v.getId() == R.id.feeback_layout) {//意见反馈
            feebackSub();
        }
    }


    //退出登录
    private void outLogin() {
        // Order: analytics logout, then the in-memory user, then the persisted user, then the
        // toast, then a logout event for other screens before closing.
        SensorsDataAPP.logout();
        user.clearUserInfo();
        sharedUser.clearUserInfo();
        ToastUtils.showToast("退出成功");
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_OUT_LOGIN));
        finish();
    }

    //加载当前缓存大小
    private void loadCurrentCacheSize() {
        cacheSize = CacheDataManager.getTotalCacheSize(this);
        app_cachesize.setText(cacheSize);
    }

    /**
     * Created as a field while the activity is built on the main thread, so handleMessage runs on
     * the UI thread. It ignores the message content and treats any message as cache clearing done.
     * The toast uses cacheSize before loadCurrentCacheSize overwrites it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mDialog.dismiss();
            ToastUtils.showToast("共清理" + cacheSize + "缓存");
            loadCurrentCacheSize();
        }
    };

    //清除缓存
    private void cleancache() {
        // A null or empty size, or the exact text "0kb", counts as nothing to clear and only shows
        // a toast. Any other text starts the clear.
        if (TextUtils.isEmpty(cacheSize) || "0kb".equals(cacheSize)) {
            ToastUtils.showToast("没有缓存，不需要清空");
        } else {
            mDialog = ProgressDialog.show(mContext, "", "正在清除缓存...");
            // Not cancelable, so the dialog stays until the Handler dismisses it.
            mDialog.setCancelable(false);
            new Thread() {
                @Override
                public void run() {
                    try {
                        CacheDataManager.clearAllCache(UserSystemSettingsActivity.this);
                        // Keeps the dialog up for at least one second even when clearing finishes
                        // at once.
                        Thread.sleep(1000);
                        // Message code 0 is the one onDestroy removes.
                        handler.sendEmptyMessage(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    //意见反馈提交
    private void feebackSub() {
        TJUserProviderImplWrap.getInstance().launchFeeback(mContext);
    }

    @Override
    protected void initStatusBar() {
        // White status bar with dark icons; fitsSystemWindows keeps the content below the bar.
        ImmersionBar.with(this)
                .statusBarColorInt(getResources().getColor(R.color.white))
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops a pending cache-cleared message so handleMessage does not touch the dialog and
            // views after destroy.
            handler.removeMessages(0);
        }
    }
}
