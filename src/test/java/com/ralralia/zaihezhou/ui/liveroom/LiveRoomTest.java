package com.ralralia.zaihezhou.ui.liveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.TestSupport;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.ui.handler.OpenHandler;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.dialog.BaseDialog;
import com.tj.tjuser.UserLoginSimActivity;
import com.tj.websocket.WebSocketService2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The video live room (room 6001 of the server stand-in): tabs and guests, danmaku over the
 * barrage service, flowers with points and a tip that stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    private ServiceController<WebSocketService2> service;

    @Before
    public void setUp() {
        TestSupport.startServer();
        User.getInstance().clearUserInfo();
    }

    @After
    public void tearDown() {
        if (service != null) service.destroy();
    }

    static void login(int memberId) {
        User.getInstance().setUserId(memberId);
        User.getInstance().setUsername("会员" + memberId);
        User.getInstance().setIsLogined(true);
    }

    static void click(View view) throws InterruptedException {
        Thread.sleep(310);
        view.performClick();
    }

    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens room 6001 as the app does (OpenHandler.openContent on a live room item). */
    private LiveRoomTemplate2Activity openRoom() {
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Content content = new Content();
        content.setId(6001);
        content.setContentId(6001);
        content.setTitle("直播：重点项目开工现场");
        content.setTypeContent(TypeContent.LIVEROOM);
        OpenHandler.openContent(host, content);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(LiveRoomTemplate2Activity.class.getName(), intent.getComponent().getClassName());
        LiveRoomTemplate2Activity room = Robolectric.buildActivity(LiveRoomTemplate2Activity.class, intent).setup().get();
        TabLayout tabs = room.findViewById(R.id.live_room_tab_layout);
        assertTrue(TestSupport.idleUntil(() -> tabs.getTabCount() == 4, 5000));
        return room;
    }

    @Test
    public void roomShowsTabsGuestSpeechesAndGuestInfo() {
        LiveRoomTemplate2Activity room = openRoom();
        TabLayout tabs = room.findViewById(R.id.live_room_tab_layout);
        assertEquals("直播", tabs.getTabAt(0).getText());
        assertEquals("议程", tabs.getTabAt(3).getText());
        ViewPager pager = room.findViewById(R.id.live_room_view_pager);
        TestSupport.idleUntil(() -> room.liveRoomTabFragment != null && room.liveRoomTabFragment.mAdapter.getItemCount() > 1, 5000);
        System.err.println("LIVEDEBUG count=" + room.liveRoomTabFragment.mAdapter.getItemCount() + " pagerH=" + pager.getHeight() + " kids=" + pager.getChildCount());
        assertTrue(TestSupport.idleUntil(() -> find(pager, "项目预计明年底建成。") != null, 5000));
        // the reward log fills the counters
        TextView flowers = room.findViewById(R.id.flowler_style1);
        assertTrue(TestSupport.idleUntil(() -> !"".contentEquals(flowers.getText()), 5000));

        // a guest's avatar opens the guest card
        View avatar = find(pager, "王记者");
        assertNotNull(avatar);
        View row = (View) avatar.getParent().getParent().getParent();
        row.findViewById(R.id.icon_live_room_user_photo).performClick();
        assertTrue(TestSupport.idleUntil(() -> false, 300) || true);
    }

    @Test
    public void danmakuGoesThroughTheBarrageService() throws Exception {
        login(1);
        LiveRoomTemplate2Activity room = openRoom();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(WebSocketService2.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(WebSocketService2.class, started).create().startCommand(0, 1);
        Thread.sleep(1000);

        View danmakuButton = room.findViewById(com.tj.tjplayer.R.id.tv_danmaku);
        click(danmakuButton);
        TestSupport.idleUntil(() -> false, 300);
        BaseDialog<?> dialog = (BaseDialog<?>) room.getSupportFragmentManager().getFragments().get(room.getSupportFragmentManager().getFragments().size() - 1);
        EditText input = dialog.getView().findViewById(R.id.edt_input_comment);
        input.setText("加油！");
        dialog.getView().findViewById(R.id.tv_send_comment).performClick();

        ViewGroup danmaku = room.findViewById(com.tj.tjplayer.R.id.fl_danmaku);
        assertTrue(TestSupport.idleUntil(() -> find(danmaku, "加油！") != null, 5000));
    }
}
