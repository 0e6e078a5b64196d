/*
 * Builds the Mine fragment through the user provider wrapper inside a bare FragmentActivity and
 * clicks through its menu and clock-in entry. The User singleton is reset and the server is
 * started before each test. Launches are read from the host's recorded intents. A guest's clicks
 * must lead to the login screen, while a member's clicks carry the member id or load the member's
 * data from the server.
 */
package com.tj.tjuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralralia.zaihezhou.TestSupport;
import com.ralralia.zaihezhou.ui.find.PlainServiceActivity;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The Mine tab as the app builds it (through the TJUser provider) and the screens its menu opens.
 */
@RunWith(RobolectricTestRunner.class)
public class UserMineTest {
    /**
     * The controller is kept so a test can pause and resume the host after changing the logged-in
     * user.
     */
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity host;
    private View mine;

    @Before
    public void setUp() {
        TestSupport.startServer();
        User.getInstance().clearUserInfo();
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        host = controller.get();
        Fragment fragment = TJUserProviderImplWrap.getInstance().launchFragmentUserMineSim();
        // commitNow attaches the fragment synchronously, so its view exists when setUp reads it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        mine = fragment.getView();
    }

    @Test
    public void guestIsSentToLoginMemberSeesHisNameAndPoints() {
        assertEquals("点击登录", text(R.id.tv_user_name));
        clickMenu("我的积分");
        assertEquals(UserLoginSimActivity.class.getName(), next().getComponent().getClassName());
        mine.findViewById(R.id.tv_clock_in).performClick();
        assertEquals(UserLoginSimActivity.class.getName(), next().getComponent().getClassName());

        logIn();
        // Logging in only changes the singleton. Pausing and resuming makes the fragment show the
        // new name, and the points label fills in once the server replies, within 15000 ms.
        controller.pause().resume();
        assertEquals("张三", text(R.id.tv_user_name));
        assertTrue(TestSupport.idleUntil(() -> text(R.id.tv_integral).startsWith("积分 "), 15000));
        mine.findViewById(R.id.tv_clock_in).performClick();
        // The clock-in address carries the logged-in member's id, which is 1 here.
        assertEquals(TJBase.getInstance().getClockInUrl() + "?memberId=1", next().getStringExtra("url"));
    }

    @Test
    public void menuOpensTheMembersCollectionFromTheServer() {
        logIn();
        clickMenu("我的收藏");
        Intent intent = next();
        assertEquals(UserCollectListActivity.class.getName(), intent.getComponent().getClassName());
        UserCollectListActivity list = Robolectric.buildActivity(UserCollectListActivity.class, intent).setup().get();
        // items is read directly from the activity and is filled from the server, so the test
        // waits up to 5000 ms for the first entry.
        assertTrue(TestSupport.idleUntil(() -> list.items.size() > 0, 5000));
        assertEquals("滨江公园改造完成", list.items.get(0).optString("title"));
    }

    @Test
    public void myAnchorOpensItsScreen() {
        // This entry needs no login. A guest is sent to the generic service screen, with the
        // entry's name as its title.
        clickMenu("我的主播");
        Intent intent = next();
        assertEquals(PlainServiceActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("我的主播", intent.getStringExtra(PlainServiceActivity.EXTRA_TITLE));
    }

    /**
     * Logs in as member 1 by setting the singleton only.
     */
    private void logIn() {
        User user = User.getInstance();
        user.setUserId(1);
        user.setUsername("张三");
        user.setPhone("13800000001");
        user.setIsLogined(true);
    }

    private void clickMenu(String name) {
        // The menu is laid out at 480 by 2000 so the RecyclerView creates item views for its
        // entries. Those views are then matched by the text of their name label.
        RecyclerView menu = mine.findViewById(R.id.rv_menu);
        menu.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 480, 2000);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View item = menu.getChildAt(i);
            if (name.equals(((TextView) item.findViewById(R.id.tv_menu_name)).getText().toString())) {
                item.performClick();
                return;
            }
        }
        // An entry missing from the laid-out children fails the test, naming the entry.
        throw new AssertionError("no menu entry " + name);
    }

    private Intent next() {
        return shadowOf(host).getNextStartedActivity();
    }

    private String text(int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }
}
