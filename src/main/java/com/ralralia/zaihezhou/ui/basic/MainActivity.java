/*
 * Hosts the main screen, a pager of five fragments that cannot be swiped and is driven by a bottom
 * tab bar. The tabs come either from a custom theme's tab list or from fixed labels and icons.
 * onCreate builds the fragments, fills mTabList through MainBottomTabView, wires the pager and tab
 * clicks, then starts push, update check, open-app points and deep-link setup. Deep links arrive
 * through the launch intent, onNewIntent and a delayed install-parameter lookup, and all of them
 * go through umlinkAdapter into openULink. Back must be pressed twice within two seconds to
 * finish. onResume and onPause bracket page tracking through endKey.
 */
package com.ralralia.zaihezhou.ui.basic;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jpush.android.api.JPushInterface;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzx.starrysky.StarrySky;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.api.Api;
import com.ralralia.zaihezhou.api.JsonParser;
import com.ralralia.zaihezhou.apiupdate.AppUpdateManager;
import com.ralralia.zaihezhou.base.App;
import com.ralralia.zaihezhou.bean.ColumnEventMessageBean;
import com.ralralia.zaihezhou.huaweipush.HuaWeiPushHelper;
import com.ralralia.zaihezhou.ui.adapter.TabPagerAdapter;
import com.ralralia.zaihezhou.ui.base.BaseActivity;
import com.ralralia.zaihezhou.ui.composite.CompositeFragment;
import com.ralralia.zaihezhou.ui.find.AppFindServiceFragment;
import com.ralralia.zaihezhou.ui.jingbo.MicroVideoChannelFragment;
import com.ralralia.zaihezhou.ui.video.fragment.VideoFragment;
import com.ralralia.zaihezhou.view.MyViewPager;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.JPushMessageEvent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.MainTabBean;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.customview.audiofloat.FloatAudioManager3;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.NotificationUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjweather.bean.Weather;
import com.tj.tjweather.http.WeatherApi;
import com.tj.tjweather.http.WeatherPaser;
import com.tj.tjweather.listener.WeatherListener;
import com.umeng.umlink.MobclickLink;
import com.umeng.umlink.UMLinkListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Implements EnableSwipeback so the swipe-back helper can ask canSwipe, which always answers true
 * here.
 */
@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity implements AisenActivityHelper.EnableSwipeback {
    @ViewInject(R.id.main_root_view)
    RelativeLayout mainRootView;


    /**
     * Scrolling is turned off in onCreate, so pages change only through tab clicks.
     */
    @ViewInject(R.id.main_view_pager)
    private MyViewPager viewPager;

    @ViewInject(R.id.main_bottom_tab_view)
    MainBottomTabView mMainBottomTabView;

    /**
     * Key returned by pageStartTrack in onResume and passed back to pageEndTrack in onPause; it is
     * set to null after each end.
     */
    private String endKey;

    /**
     * Tabs in display order, as returned by addMainTab; the pager adapter and the offscreen limit
     * are both built from this list.
     */
    private ArrayList<MainTabBean> mTabList = new ArrayList<>();
    /**
     * Local selected and unselected icons, indexed by tab position. The themed branch pairs entry
     * i of these lists with entry i of mFragmentList, so all three lists must keep the same
     * five-item order.
     */
    private ArrayList<Integer> mSelectDefultIconList = new ArrayList<>();
    private ArrayList<Integer> mUSelectDefultIconList = new ArrayList<>();
    /**
     * Kept as fields because tab clicks and onActivityResult reach these fragments after onCreate
     * has returned.
     */
    private CompositeFragment compositeFragment;
    private Fragment mineFragment;
    /**
     * Five fragments in tab order: composite, video, micro-video, service, mine.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long exitTime = 0;
    /**
     * Its visibility is toggled by showBottomLayout and hideBottomLayout. onResume also posts the
     * delayed tracking start on it.
     */
    @ViewInject(R.id.main_bottom_layout)
    private ViewGroup bottomLayout;


    /**
     * Answers false to the base class's hasStatusBar query.
     */
    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The icon lists are filled before the tabs are built because the themed branch reads them
        // by tab index.
        mSelectDefultIconList.add(R.mipmap.tabbar_icon_news_press);
        mSelectDefultIconList.add(R.mipmap.tabbar_icon_politics_press);
        mSelectDefultIconList.add(R.mipmap.ic_view_main_selected);
        mSelectDefultIconList.add(R.mipmap.tabbar_icon_circle_press);
        mSelectDefultIconList.add(R.mipmap.tabbar_icon_mine_press);

        mUSelectDefultIconList.add(R.mipmap.tabbar_icon_home);
        mUSelectDefultIconList.add(R.mipmap.tabbar_icon_tv);
        mUSelectDefultIconList.add(R.mipmap.ic_view_main_normal);
        mUSelectDefultIconList.add(R.mipmap.tabbar_icon_circle);
        mUSelectDefultIconList.add(R.mipmap.tabbar_icon_mine);

        compositeFragment = new CompositeFragment();

        VideoFragment videoFragment = new VideoFragment();

        MicroVideoChannelFragment microVideoFragment = MicroVideoChannelFragment.newsInstance();

        AppFindServiceFragment appFindFragment = new AppFindServiceFragment();

        // The mine fragment comes from the user provider rather than being constructed here;
        // onActivityResult forwards results to it.
        mineFragment = TJUserProviderImplWrap.getInstance().launchFragmentUserMineSim();

        mFragmentList.add(compositeFragment);

        mFragmentList.add(videoFragment);

        mFragmentList.add(microVideoFragment);

        mFragmentList.add(appFindFragment);

        mFragmentList.add(mineFragment);

        //根据主题生成tab
        if (AppThemeManager.getInstance().isCustomTheme()) {
            // The themed path takes the label, remote icon URLs and text colour from the theme,
            // and the fragment and local icons from the lists above at the same index. It assumes
            // the theme supplies at most five tabs.
            List<MainTabBean> appTabsArr = AppThemeManager.getInstance().getAppTheme().getAppTabsArr();
            for (int i = 0; i < appTabsArr.size(); i++) {
                MainTabBean tabBean = appTabsArr.get(i);

                String text = tabBean.getText();
                String uncheckPicUrl = tabBean.getUncheckPicUrl();
                String checkedPicUrl = tabBean.getCheckedPicUrl();
                String textColour = tabBean.getTextColour();

                Fragment fragmentFinal = mFragmentList.get(i);
                Integer selectPic = mSelectDefultIconList.get(i);
                Integer unSelectPic = mUSelectDefultIconList.get(i);
                // Index 2 is the micro-video slot, and it gets the extra true flag, as it does in
                // the fixed branch below.
                if (i == 2) {
                    mTabList.add(mMainBottomTabView.addMainTab(text, fragmentFinal, selectPic, unSelectPic, checkedPicUrl,
                            uncheckPicUrl, textColour, true));
                } else {
                    mTabList.add(mMainBottomTabView.addMainTab(text, fragmentFinal,
                            selectPic,
                            unSelectPic, checkedPicUrl,
                            uncheckPicUrl, textColour));
                }
            }
        } else {
            // Fixed tabs use only local icons; empty strings fill the URL and colour slots.
            mTabList.add(mMainBottomTabView.addMainTab("首页", compositeFragment,
                    R.mipmap.tabbar_icon_news_press, R.mipmap.tabbar_icon_home, "", "", ""));

            mTabList.add(mMainBottomTabView.addMainTab("融媒", videoFragment, R.mipmap.tabbar_icon_politics_press,
                    R.mipmap.tabbar_icon_tv, "", "", ""));

            mTabList.add(mMainBottomTabView.addMainTab("微视频", microVideoFragment,
                    R.mipmap.ic_view_main_selected, R.mipmap.ic_view_main_normal, "", "",
                    "", true));

            mTabList.add(mMainBottomTabView.addMainTab("服务", appFindFragment,
                    R.mipmap.tabbar_icon_circle_press, R.mipmap.tabbar_icon_circle,
                    "", "", ""));

            mTabList.add(mMainBottomTabView.addMainTab("我的", mineFragment,
                    R.mipmap.tabbar_icon_mine_press, R.mipmap.tabbar_icon_mine,
                    "", "", ""));
        }


        viewPager.setCanScroll(false);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), mTabList);
        viewPager.setAdapter(adapter);
        // The offscreen limit equals the tab count, so every page is kept once created and none is
        // rebuilt on a tab switch.
        viewPager.setOffscreenPageLimit(mTabList.size());

        // Each click first adjusts the floating views for the target tab, then jumps the pager
        // without animation.
        mMainBottomTabView.setOnMainTabClickListener(new MainBottomTabView.OnMainTabClickListener() {
            @Override
            public void onMainTabClick(MainTabBean tabBean, int position) {
                // Tab 0 posts event code 1003 and restores the composite fragment's floating view.
                // Tab 1 only notifies the video fragment. Tab 2 hides both the composite float and
                // the audio float. Tabs 0, 3 and 4 create the audio float when one exists, and tab
                // 4 also hides the composite float.
                if (position == 0) {
                    EventBusUtil.postEvent(new ColumnEventMessageBean(1003));
                    compositeFragment.resumeCTSFloatView();
                    if (hasAudioFloat()) {
                        FloatAudioManager3.getInstance().createFloat(MainActivity.this);
                    }
                } else if (position == 1) {

                    if (videoFragment != null) {
                        videoFragment.selectFragmentState();
                    }
                } else if (position == 2) {
                    compositeFragment.hideCTSFloatView();
                    if (hasAudioFloat()) {
                        FloatAudioManager3.getInstance().dismissFloat(MainActivity.this);
                    }
                } else if (position == 3) {
                    if (hasAudioFloat()) {
                        FloatAudioManager3.getInstance().createFloat(MainActivity.this);
                    }
                } else {
                    compositeFragment.hideCTSFloatView();
                    if (hasAudioFloat()) {
                        FloatAudioManager3.getInstance().createFloat(MainActivity.this);
                    }
                }
                viewPager.setCurrentItem(position, false);
            }

            // Returning false lets every tab click go through to onMainTabClick.
            @Override
            public boolean isInterruptMainClick(MainTabBean tabBean, int position) {
                return false;
            }
        });
        // The menu is refreshed after the listener is set, and only then linked to the pager.
        mMainBottomTabView.invalidateMenu();
        mMainBottomTabView.setupWithViewPager(viewPager);

        // viewpager默认选中的fragment
        mMainBottomTabView.setMainTabCheck(0);

        // Third-party setup runs after the UI is wired, in this order: privacy setup, push, update
        // check, open-app points, then deep links.
        App.getInstance().initSDKPrivacy();
        initJPUSHAPP();//极光推送初始化
        initULink();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mineFragment != null) {
            mineFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void initHuaWeiPush() {
        HuaWeiPushHelper.getInstance().getToken(context);

    }

    public void showBottomLayout() {
        bottomLayout.setVisibility(View.VISIBLE);
    }

    public void hideBottomLayout() {
        // GONE removes the bar from the layout instead of only hiding it.
        bottomLayout.setVisibility(View.GONE);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按两次退出
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // A back-key listener registered through the base class gets the first chance; if it
            // consumes the press, the exit logic is skipped.
            if (onClickBackKeyListener != null && onClickBackKeyListener.onClickBackKey()) {
                return true;
            }

            // Example: a first press at t=10,000 ms is more than 2,000 ms after 0, so it shows the
            // hint and stores 10,000. A press at 11,500 ms is 1,500 ms later, so the app finishes.
            // A press at 13,000 ms instead would be 3,000 ms later, so it would show the hint
            // again and restart the window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showToast("再按一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                // Music is stopped and the audio float dismissed before finishing. Any exception
                // from stopping music is ignored so the exit still happens.
                try {
                    StarrySky.Companion.with().stopMusic();
                } catch (Exception ignored) {
                }
                FloatAudioManager3.getInstance().dismissFloat();
                finish();
            }
            // Back is always consumed here, so the default back handling never runs for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化极光推送
     */
    private void initJPUSHAPP() {
        // Push state is recorded once at start and again after every open or close event below.
        initJPush();
        updatePushState();
        LiveEventBus
                .get(JPushMessageEvent.REFRESH_JPUSH_OPEN_STATE, JPushMessageEvent.class)
                .observe(this, new Observer<JPushMessageEvent>() {
                    @Override
                    public void onChanged(JPushMessageEvent jPushMessageEvent) {
                        if (jPushMessageEvent.isOpenState()) {
                            showToast("打开消息推送");
                            JPushInterface.resumePush(context.getApplicationContext());
                        } else {
                            showToast("关闭消息推送");
                            JPushInterface.stopPush(context.getApplicationContext());
                        }
                        updatePushState();
                    }
                });
        // The update check and the open-app points request run inside push setup, so they happen
        // once per onCreate.
        AppUpdateManager.getInstance().updateApp(this, false);
        addScoreByOpenClient();
    }

    private void updatePushState() {
        // Push counts as allowed only when system notifications are enabled and push is not
        // stopped. For example, notifications on but push stopped stores false.
        boolean isNotifyEnabled = NotificationUtil.isNotifyEnabled(context);
        boolean isPushStopped = JPushInterface.isPushStopped(context);
        if (isNotifyEnabled && !isPushStopped) {
            ConfigKeep.setAllowPush(true);
        } else {
            ConfigKeep.setAllowPush(false);
        }
    }

    /**
     * 极光推送SDK初始化
     */
    private void initJPush() {

        JPushInterface.setDebugMode(false);  // 关闭日志

        JPushInterface.init(this);           // 初始化 JPush
        // 控制初始化预授权
        JCollectionAuth.setAuth(this, true);
        // If the verification SDK reports failure, it is initialised once more through the
        // one-argument init, which takes no callback.
        JVerificationInterface.init(getApplicationContext(), 3000, new RequestCallback<String>() {
            @Override
            public void onResult(int code, String result) {
                // 8000 表示初始化成功，否则重新初始化
                if (code != 8000) {
                    JVerificationInterface.init(context);
                }
            }
        });
        JVerificationInterface.setDebugMode(false);
    }

    public void getWeather(WeatherListener weatherListener) {
        // Fetches current weather for a fixed city code. The parsed Weather reaches the listener
        // only on success; errors, cancels and exceptions thrown while sending produce no
        // callback.
        try {
            WeatherApi.getCurrentWeatherByCityCode("CHGX030201", new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Weather weather = WeatherPaser.parseWeatherData(result);
                    if (weatherListener != null) {
                        weatherListener.onGetWeatherByCode(weather);
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 打开客户端时为已登录用户加积分
     */
    private void addScoreByOpenClient() {
        // The request is sent only for a logged-in user. The reply holds the points shown in a
        // custom toast, and a parse failure is only printed.
        if (User.isAlreadyLogined()) {
            Api.addScoreByOpenClient(User.getInstance().getUserId(),
                    new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                int points = JsonParser.getPoints(result);
                                ToastUtils.showToastCustom(context.getString(R.string.open_app), points);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {

                        }

                        @Override
                        public void onCancelled(Callback.CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {

                        }
                    });
        }
    }

    /**
     * Install parameters stored by onInstall until the next onLink, which uses them once and then
     * sets this back to null.
     */
    private HashMap<String, String> mInstall_params;

    /**
     * First handles a deep link carried by the launch intent. Then, while the stored flag is still
     * false, it asks for install parameters after 2,000 ms. onInstall writes the flag, so later
     * launches skip that request.
     */
    private void initULink() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            MobclickLink.handleUMLinkURI(context, uri, umlinkAdapter);
        }
        SharedPreferences sp = context.getSharedPreferences("MY_PREFERENCE", MODE_PRIVATE);
        boolean hasGetInstallParams = sp.getBoolean("key_Has_Get_InstallParams", false);
        if (!hasGetInstallParams) {
            // The no-argument Handler is bound to the calling thread's looper, here the main
            // thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MobclickLink.getInstallParams(context, umlinkAdapter);
                }
            }, 2000);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("TAG", "onNewIntent");
        Uri uri = intent.getData();
        if (uri != null) {
            MobclickLink.handleUMLinkURI(context, uri, umlinkAdapter);
        }
    }

    /**
     * Shared listener for the link and install callbacks; both paths end in openULink.
     */
    UMLinkListener umlinkAdapter = new UMLinkListener() {
        @Override
        public void onLink(String path, HashMap<String, String> params) {
            if (!path.isEmpty()) {
            }
            // Each missing query key stays an empty string, and an empty value makes openULink
            // open nothing.
            if (!params.isEmpty()) {
                String id = "";
                String contentId = "";
                String contentTyoe = "";
                String contentType = "";

                String fromFlag = "";

                if (params.containsKey("id")) {
                    id = params.get("id");
                }
                if (params.containsKey("contentId")) {
                    contentId = params.get("contentId");
                }
                if (params.containsKey("contentType")) {
                    contentTyoe = params.get("contentType");
                }

                if (params.containsKey("contentType")) {
                    contentType = params.get("contentType");
                } else {
                    contentType = contentTyoe;
                }

                if (params.containsKey("fromFlag")) {
                    fromFlag = params.get("fromFlag");
                }
                openULink(id, contentId, contentType, fromFlag);
            }
            // Install parameters saved by onInstall are opened on this next onLink call. The field
            // is cleared before opening, so they open only once.
            if (mInstall_params != null && !mInstall_params.isEmpty()) {
                String id = "";
                String contentId = "";
                String contentType = "";

                String fromFlag = "";

                if (mInstall_params.containsKey("id")) {
                    id = mInstall_params.get("id");
                }
                if (mInstall_params.containsKey("contentId")) {
                    contentId = mInstall_params.get("contentId");
                }
                if (mInstall_params.containsKey("contentType")) {
                    contentType = mInstall_params.get("contentType");
                }
                if (mInstall_params.containsKey("fromFlag")) {
                    fromFlag = mInstall_params.get("fromFlag");
                }
                mInstall_params = null;
                openULink(id, contentId, contentType, fromFlag);
            }

        }

        @Override
        public void onInstall(HashMap<String, String> params, Uri uri) {
            if (params.isEmpty() && uri.toString().isEmpty()) {
                Log.e("U_LINK", "onInstall 没有匹配到参数");
            } else {

                // A non-empty parameter map is kept for the next onLink call, and a non-empty URI
                // is handled like any other link.
                if (!params.isEmpty()) {
                    mInstall_params = params;
                }
                if (!uri.toString().isEmpty()) {
                    MobclickLink.handleUMLinkURI(context, uri, umlinkAdapter);
                }
            }
            // The flag is written on every onInstall call, whether or not anything matched, so
            // initULink never asks for install parameters again. commit writes it synchronously.
            SharedPreferences sp = context.getSharedPreferences("MY_PREFERENCE", MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("key_Has_Get_InstallParams", true);
            editor.commit();
        }

        @Override
        public void onError(String error) {
            Log.e("U_LINK", "error==>" + error);
        }
    };


    private void openULink(String id, String contentId, String contentType, String fromFlag) {
        // All four values must be non-empty, or nothing opens. Each must also parse as an int, and
        // a non-numeric value opens nothing.
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(contentId)
                && !TextUtils.isEmpty(contentType) && !TextUtils.isEmpty(fromFlag)) {
            try {
                int id1 = Integer.parseInt(id);
                int contentId1 = Integer.parseInt(contentId);
                int contentType1 = Integer.parseInt(contentType);
                int fromFlagType = Integer.parseInt(fromFlag);
                // Example: "12", "345", "1" and "0" become BaseContent(12, 345, 1, 0), which the
                // app provider then opens.
                BaseContent content = new BaseContent(id1, contentId1, contentType1, fromFlagType);
                TJAppProviderImplWrap.getInstance().handleOpenContent(context, content);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public boolean isGrayTheme() {
        // Gray mode is taken straight from the theme manager on each query.
        return AppThemeManager.getInstance().isGrayTheme();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    public void onResume() {
        super.onResume();

        // When the bottom layout exists, tracking starts 100 ms after resume by posting on it;
        // otherwise it starts at once.
        if (bottomLayout != null) {
            bottomLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    endKey = SensorsUtilDataAPP.pageStartTrack(getString(R.string.track_main));
                }
            }, 100);
        } else {
            endKey = SensorsUtilDataAPP.pageStartTrack(getString(R.string.track_main));
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page span begun in onResume, using the key that call returned, then clears the
        // key.
        SensorsUtilDataAPP.pageEndTrack(endKey, getString(R.string.track_main));
        endKey = null;
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Video players are released after the base class has run its own destroy steps.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public boolean canSwipe() {
        // Swipe-back stays enabled for this screen at all times.
        return true;
    }

}
