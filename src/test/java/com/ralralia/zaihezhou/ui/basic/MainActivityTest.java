/*
 * Robolectric tests of the home screen as the launcher opens it: the five bottom tabs and page
 * switching, back twice to exit, opening content from a link, the update prompt and the points
 * toast for a member. The local server starts once for the class, and each test begins as a guest.
 * start() resolves the launch intent, checks that it targets MainActivity and sets the link as its
 * data. post() sends a form to the server and expects HTTP 200.
 */
package com.ralralia.zaihezhou.ui.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.TestSupport;
import com.ralralia.zaihezhou.ui.adapter.TabPagerAdapter;
import com.ralralia.zaihezhou.ui.find.AppFindServiceFragment;
import com.ralralia.zaihezhou.ui.news.NewsDetailTemplateActivity;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.base.JBaseEmptyFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    @Before
    public void setUp() {
        // The User singleton lives across tests, so any login left behind is cleared first.
        User.getInstance().clearUserInfo();
    }

    /** The home screen as the launcher opens it, with the link it was opened from (or none). */
    private static MainActivity start(Uri link) {
        Application app = RuntimeEnvironment.getApplication();
        // Uses the manifest's launcher entry, so the test fails if MainActivity stops being the
        // launch activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // A null link leaves the intent without data, as for a plain launch.
        launch.setData(link);
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    private static void post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080/" + path).openConnection();
        c.setDoOutput(true);
        // The body is written and its stream closed before the response code is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        // The reply body is closed unread, because only the status matters.
        c.getInputStream().close();
    }

    @Test
    public void theLauncherOpensFiveTabsAndATapSwitchesThePage() throws Exception {
        MainActivity main = start(null);
        ViewGroup bar = main.findViewById(R.id.main_bottom_tab_view);
        List<String> texts = new ArrayList<>();
        // Collects each tab's label in bar order.
        for (int i = 0; i < bar.getChildCount(); i++) {
            texts.add(((TextView) bar.getChildAt(i).findViewById(R.id.tv_main_tab)).getText().toString());
        }
        assertEquals(List.of("首页", "融媒", "微视频", "服务", "我的"), texts);
        ViewPager pager = main.findViewById(R.id.main_view_pager);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(bar.getChildAt(0).isSelected());

        // Pauses in real time before the click. The click helper in the comment tests notes that
        // clicks following too closely are dropped.
        Thread.sleep(400);
        bar.getChildAt(3).performClick();
        // A zero timeout idles the main looper exactly once, so the posted page change is applied
        // before the checks.
        TestSupport.idleUntil(() -> true, 0);
        assertEquals(3, pager.getCurrentItem());
        assertTrue(bar.getChildAt(3).isSelected());
        assertFalse(bar.getChildAt(0).isSelected());
        TabPagerAdapter tabs = (TabPagerAdapter) pager.getAdapter();
        assertTrue(tabs.getItem(3) instanceof AppFindServiceFragment);
        // the Mine tab comes from the user module's provider
        assertFalse(tabs.getItem(4) instanceof JBaseEmptyFragment);
    }

    @Test
    public void backOnceWarnsAndOnlyASecondBackLeaves() {
        MainActivity main = start(null);
        // Both presses go straight to onKeyDown, one right after the other. The first shows the
        // toast and the second finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aLinkOpensItsContentAndALinkMissingAFieldOpensNothing() {
        // All four query fields are present, so the link opens content type 5 as a news detail for
        // contentId 1001.
        MainActivity main = start(Uri.parse("https://link.example/open?id=1001&contentId=1001&contentType=5&fromFlag=0"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(NewsDetailTemplateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1001, next.getIntExtra(NewsDetailTemplateActivity.EXTRA_CID, 0));

        // The same link without fromFlag starts no activity.
        MainActivity other = start(Uri.parse("https://link.example/open?id=1001&contentId=1001&contentType=5"));
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void aNewerVersionOnTheServerAsksToUpdateAndTheSameVersionSaysNothing() throws Exception {
        start(null);
        // A condition that is never true makes idleUntil simply run the looper for about 1.5
        // seconds (151 rounds of 10 ms), so the version check can answer. With the default node,
        // no dialog appears.
        TestSupport.idleUntil(() -> false, 1500);
        assertNull(ShadowDialog.getLatestDialog());

        // a node of this test's own, so that other runs against the same server see no new version
        String node = "main-update-" + System.nanoTime();
        // Publishes version code 2, named 1.1.0, for that node. The content is URL-encoded because
        // it holds non-ASCII text.
        post("publishAppVersion", "nodeCode=" + node + "&versionCode=2&versionName=1.1.0&content=" + URLEncoder.encode("修复已知问题", "UTF-8"));
        // Switches TJBase to that node, so the next start checks it.
        TJBase.getInstance().withNodeCode(node);
        start(null);
        assertTrue(TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 5000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The title is a fixed prefix followed by the versionName, and the message is the posted
        // content.
        assertEquals("发现新版本 1.1.0", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("修复已知问题", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void openingTheAppAsAMemberEarnsThePoints() {
        // a member of this test's own (data/main.json): the points come once a day
        User.getInstance().setUserId(14);
        // Marking user 14 as logged in makes the start request award points, which are shown as a
        // toast.
        User.getInstance().setIsLogined(true);
        start(null);
        // Waits up to five seconds for the server's reply to produce exactly this toast text.
        assertTrue(TestSupport.idleUntil(() -> "打开应用 +5积分".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }
}
