package com.ralralia.zaihezhou.ui.cts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.TestSupport;
import com.ralralia.zaihezhou.ui.adapter.TabPagerAdapter;
import com.ralralia.zaihezhou.ui.basic.MainActivity;
import com.ralralia.zaihezhou.view.ImageTextSlidingTabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUiAutomation;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import cn.com.zennotor.ct.sdk.CtSdk;
import cn.com.zennotor.ct.sdk.fusion.FusionAgent;
import cn.com.zennotor.ct.sdk.fusion.model.ShareInfo;
import cn.com.zennotor.ct.sdk.fusion.page.CtTopicActivity;
import cn.com.zennotor.ct.sdk.fusion.page.CtWebActivity;

@RunWith(RobolectricTestRunner.class)
public class CTSFusionTest {

    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    /** One process holds one App; under Robolectric each test has its own, which the SDK must use. */
    @Before
    public void sdkOnThisTestsApp() {
        CtSdk.INSTANCE.setApp(RuntimeEnvironment.getApplication());
    }

    private static AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static View row(RecyclerView list, String title) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(cn.com.zennotor.ct.sdk.R.id.title);
            if (tv != null && title.contentEquals(tv.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * The SDK opens its pages from the Application it was first given: one a process, under
     * Robolectric the first test's, whose instrumentation records them.
     */
    private static Intent nextStartedBySdk() {
        Object thread = ReflectionHelpers.getField(CtSdk.INSTANCE.getApplication().getBaseContext(), "mMainThread");
        Instrumentation instrumentation = ReflectionHelpers.callInstanceMethod(thread, "getInstrumentation");
        return ReflectionHelpers.callInstanceMethod(shadowOf(instrumentation), "getNextStartedActivity");
    }

    /** The launcher's home screen, its CT column opened by a tap on its tab; returns the home tab's view. */
    private static View homeOnCtColumn() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        View home = ((TabPagerAdapter) ((ViewPager) main.findViewById(R.id.main_view_pager)).getAdapter()).getItem(0).getView();
        ImageTextSlidingTabLayout tabs = home.findViewById(R.id.column_tab_layout);
        assertTrue(TestSupport.idleUntil(() -> tabs.getTabCount() == 6, 5000));
        assertEquals("看广西", tabs.getTitleView(5).getText().toString());
        ((View) tabs.getTitleView(5).getParent()).performClick();
        return home;
    }

    /** The CT column's page of the launcher's home screen. */
    private static View ctColumn() {
        View home = homeOnCtColumn();
        layout(home.getRootView());
        ViewPager columns = home.findViewById(R.id.column_view_pager);
        return ((Fragment) columns.getAdapter().instantiateItem(columns, 5)).getView();
    }

    @Test
    public void theHomeTabsCtColumnShowsTheServersFeedAndATapOpensTheArticle() throws Exception {
        View column = ctColumn();
        TabLayout tabs = column.findViewById(R.id.column_tab_layout);
        ViewPager pager = column.findViewById(R.id.column_view_pager);
        assertEquals("市县精选", tabs.getTabAt(0).getText().toString());
        // the first page's list fills from the server (two feeds and the tail)
        assertTrue(TestSupport.idleUntil(() -> pager.getChildCount() > 0
                && list(pager).getAdapter() != null && list(pager).getAdapter().getItemCount() == 3, 8000));
        View row = row(list(pager), "桂林漓江春季游船航线恢复");
        assertNotNull(row);
        row.performClick();
        Intent article = nextStartedBySdk();
        assertNotNull(article);
        assertEquals(CtWebActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/ctsdk/detail?originalId=cx1&subjectId=&ctListType=1", article.getStringExtra("url"));
    }

    /** Reading an article tracks it: its readArticle event, with its title, reaches the analytics server. */
    @Test
    public void readingAnArticleSendsItsReadArticleEventWithItsTitle() {
        String title = "桂林漓江春季游船航线恢复";
        int before = readArticleEvents(title);
        // installed, the app holds the network state permission it declares
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        ViewPager pager = ctColumn().findViewById(R.id.column_view_pager);
        assertTrue(TestSupport.idleUntil(() -> pager.getChildCount() > 0 && row(list(pager), title) != null, 8000));
        row(list(pager), title).performClick();
        Robolectric.buildActivity(CtWebActivity.class, nextStartedBySdk()).setup();
        // the SDK sends what it has stored 15 s after an event, or at 100 events: here at once
        assertTrue(TestSupport.idleUntil(() -> {
            SensorsDataAPI.sharedInstance().flush();
            return readArticleEvents(title) > before;
        }, 8000));
    }

    /** How many readArticle events of the article titled title the analytics server holds. */
    private static int readArticleEvents(String title) {
        try (InputStream in = new URL("http://127.0.0.1:18080/sa?event=readArticle").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\"title\":\"" + title + "\"", -1).length - 1;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theCtColumnsLinkedTopicFloatOpensTheTopicPage() {
        homeOnCtColumn();
        // the SDK loads the topic once a process, at the first start, which may have come before
        // this JVM's server: load it again as that start does
        if (FusionAgent.INSTANCE.getTopicConfig() == null) FusionAgent.INSTANCE.loadFusionInfo();
        assertTrue(TestSupport.idleUntil(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing();
        }, 8000));
        // the float's window lies inside the 720x1280 screen: a tap at its middle opens the topic
        View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().getRootView();
        WindowManager.LayoutParams place = (WindowManager.LayoutParams) window.getLayoutParams();
        assertTrue(place.x >= 0 && place.y >= 0 && place.x + window.getWidth() <= 720 && place.y + window.getHeight() <= 1280);
        tap(place.x + window.getWidth() / 2, place.y + window.getHeight() / 2);
        Intent topic = nextStartedBySdk();
        assertNotNull(topic);
        assertEquals(CtTopicActivity.class.getName(), topic.getComponent().getClassName());
        CtTopicActivity page = Robolectric.buildActivity(CtTopicActivity.class, topic).setup().get();
        assertEquals("专题壮乡三月三", ((TextView) page.findViewById(cn.com.zennotor.ct.sdk.R.id.topicTitle)).getText().toString());
        CTSFloatManager.getInstance().hideCTSFloatView();
    }

    /** A finger's tap on the screen at x, y, delivered to the window that lies there. */
    private static void tap(int x, int y) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            assertTrue(ShadowUiAutomation.injectInputEvent(event));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSdkSharesThroughTheShareScreen() {
        Activity host = host();
        List<Integer> codes = new ArrayList<>();
        new CTSFusionInf().onShare(host, new ShareInfo("标题", "摘要", "", "http://127.0.0.1:18080/ctsdk/detail?originalId=cx1",
                0, "", "", ""), code -> {
            codes.add(code);
            return null;
        });
        Intent share = shadowOf(host).getNextStartedActivity();
        assertEquals(CTSShareActivity.class.getName(), share.getComponent().getClassName());
        CTSShareActivity screen = Robolectric.buildActivity(CTSShareActivity.class, share).setup().get();
        // no WeChat on this device: the share ends with code 2
        assertEquals("未安装微信应用，无法使用该功能", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(2), codes);
        assertTrue(screen.isFinishing());
    }
}
