/*
 * Exercises live room 6001 on the local test server, opened through OpenHandler.openContent as the
 * app opens it. It covers the video room's tabs, guest card and camera switch, danmaku sent
 * through WebSocketService2, flowers paid with points, a tip that is recorded but not paid, and
 * the picture live's web page. It also holds static helpers that LiveListsTest reuses: login sets
 * the shared User singleton, click spaces taps, find and row look up views by text, and post reads
 * server state directly so tests can compare before and after. The User singleton is cleared
 * before and after each test, and any barrage service a test started is destroyed in tearDown.
 */
package com.ralralia.zaihezhou.ui.liveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.TestSupport;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.ui.handler.OpenHandler;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.dialog.BaseDialog;
import com.tj.tjplayer.video.live.LiveVideoPlayer;
import com.tj.tjvideo.VideoTestViews;
import com.tj.websocket.WebSocketService2;

import org.java_websocket.client.WebSocketClient;
import org.json.JSONObject;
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
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The live rooms of the server stand-in (room 6001): the video room with its tabs, guests and
 * cameras, danmaku over the barrage service, flowers paid with points, a tip that stays unpaid,
 * and the picture live (the image-text live: LiveListsTest).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    /**
     * Set only by the danmaku test, which builds the service itself; tearDown destroys it so its
     * socket does not stay open into the next test.
     */
    private ServiceController<WebSocketService2> service;

    @Before
    public void setUp() {
        TestSupport.startServer();
        User.getInstance().clearUserInfo();
    }

    @After
    public void tearDown() {
        if (service != null) service.destroy();
        User.getInstance().clearUserInfo();
    }

    /**
     * Sets only the id, a username derived from it and the login flag; members 62 and 61 have
     * different point balances on the server, so switching the id changes whose balance is
     * charged.
     */
    static void login(int memberId) {
        User.getInstance().setUserId(memberId);
        User.getInstance().setUsername("会员" + memberId);
        User.getInstance().setIsLogined(true);
    }

    static void click(View view) throws InterruptedException {
        // Sleeps just over 300 ms before every tap, so successive taps in a test are never closer
        // together than that.
        Thread.sleep(310);
        view.performClick();
    }

    static View find(View root, String text) {
        return VideoTestViews.text(root, text);
    }

    /** The row (direct child of its RecyclerView) that shows text. */
    static View row(View root, String text) {
        return VideoTestViews.row(root, text);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A form POST to the server stand-in, as the app's API makes it; returns the reply's data. */
    static JSONObject post(String path, String form) throws Exception {
        // HttpURLConnection sends a POST once output is enabled and a body is written.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080/" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // The reply is read whole and parsed as JSON; only its data object is returned, and a
            // reply without one throws.
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
        }
    }

    static Content liveRoom(int id, String title) {
        Content content = new Content();
        content.setId(id);
        content.setContentId(id);
        content.setTitle(title);
        // The LIVEROOM type routes openContent to a live room screen; which screen depends on the
        // room type, as the picture live test shows.
        content.setTypeContent(TypeContent.LIVEROOM);
        return content;
    }

    /** Opens content as the app does (OpenHandler.openContent) and returns the started screen's intent. */
    static Intent open(Content content, Class<? extends Activity> expected) {
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OpenHandler.openContent(host, content);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private LiveRoomTemplate2Activity openRoom() {
        Intent intent = open(liveRoom(6001, "直播：重点项目开工现场"), LiveRoomTemplate2Activity.class);
        LiveRoomTemplate2Activity room = Robolectric.buildActivity(LiveRoomTemplate2Activity.class, intent).setup().get();
        TabLayout tabs = room.findViewById(R.id.live_room_tab_layout);
        // Four tabs mark the room's detail as loaded, and the tests then rely on tabs 0 and 3
        // existing.
        assertTrue(TestSupport.idleUntil(() -> tabs.getTabCount() == 4, 5000));
        return room;
    }

    private static BaseDialog<?> lastDialog(AppCompatActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Treats the newest fragment as the dialog just shown; an empty list or a fragment of
        // another type throws.
        return (BaseDialog<?>) fragments.get(fragments.size() - 1);
    }

    @Test
    public void roomShowsTabsGuestSpeechesAndCameras() throws Exception {
        LiveRoomTemplate2Activity room = openRoom();
        TabLayout tabs = room.findViewById(R.id.live_room_tab_layout);
        assertEquals("直播", tabs.getTabAt(0).getText());
        assertEquals("议程", tabs.getTabAt(3).getText());
        View pager = room.findViewById(R.id.live_room_view_pager);
        assertTrue(TestSupport.idleUntil(() -> find(pager, "项目预计明年底建成。") != null, 5000));
        TextView flowers = room.findViewById(R.id.flowler_style1);
        // The flower counter starts empty and is filled in by a later reply, so the wait is for
        // any text at all.
        assertTrue(TestSupport.idleUntil(() -> !"".contentEquals(flowers.getText()), 5000));

        // a guest's avatar opens the guest card with the guest's info
        row(pager, "王记者").findViewById(R.id.icon_live_room_user_photo).performClick();
        // The guest card is a PopupWindow, which Robolectric tracks on the application rather than
        // on the activity.
        PopupWindow card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(card);
        assertTrue(TestSupport.idleUntil(() -> find(card.getContentView(), "在河洲新闻记者") != null, 5000));

        // a second camera switches the live stream
        LiveVideoPlayer player = (LiveVideoPlayer) VideoTestViews.all(room.getWindow().getDecorView(), LiveVideoPlayer.class).get(0);
        click(player.findViewById(com.tj.tjplayer.R.id.tv_multi_camera));
        // The camera list is read from the player itself, the first LiveVideoPlayer in the window.
        RecyclerView cameras = player.getRvMultiCamera();
        click(row(cameras, "航拍"));
        // Picking the aerial camera switches the player's URL to the second stream of room 6001.
        assertTrue(VideoTestViews.url(player).endsWith("media/live6001b.m3u8"));
    }

    @Test
    public void danmakuGoesThroughTheBarrageService() throws Exception {
        login(1);
        LiveRoomTemplate2Activity room = openRoom();
        // Opening the room as a logged-in member starts the barrage service; its intent is taken
        // from the application's shadow because Robolectric does not run started services on its
        // own.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(WebSocketService2.class.getName(), started.getComponent().getClassName());
        // The service is built from that same intent so it receives the room's extras, then it is
        // created and given a start command.
        service = Robolectric.buildService(WebSocketService2.class, started).create().startCommand(0, 1);
        assertTrue(TestSupport.idleUntil(() -> {
            // The client is a static field of the service and is read reflectively; the wait
            // allows 15 s because the socket connects on its own thread.
            WebSocketClient client = ReflectionHelpers.getStaticField(WebSocketService2.class, "client");
            return client != null && client.isOpen();
        }, 15000));

        // a danmaku crosses the picture and is removed when it has passed: record what is shown
        ViewGroup danmaku = room.findViewById(com.tj.tjplayer.R.id.fl_danmaku);
        StringBuilder shown = new StringBuilder();
        // Danmaku views are removed once they have crossed the picture, so the listener records
        // each text when it is added and ignores removals.
        danmaku.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                shown.append(((TextView) child).getText());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        click(room.findViewById(com.tj.tjplayer.R.id.tv_danmaku));
        TestSupport.idleUntil(() -> false, 300);
        BaseDialog<?> dialog = lastDialog(room);
        EditText input = dialog.getView().findViewById(R.id.edt_input_comment);
        input.setText("加油！");
        dialog.getView().findViewById(R.id.tv_send_comment).performClick();
        // contentEquals compares the whole record, so the message must be drawn exactly once after
        // going through the service.
        assertTrue(TestSupport.idleUntil(() -> "加油！".contentEquals(shown), 5000));
    }

    @Test
    public void flowersCostPointsAndTheBalanceIsChecked() throws Exception {
        // viewer 62 of data/live.json has plenty of points, viewer 61 too few for a rose
        login(62);
        LiveRoomTemplate2Activity room = openRoom();
        click(room.findViewById(R.id.btn_gif));
        TestSupport.idleUntil(() -> false, 300);
        View dialog = lastDialog(room).getView();
        TextView score = dialog.findViewById(R.id.tv_score);
        // The score label ends with the points unit once the balance has loaded.
        assertTrue(TestSupport.idleUntil(() -> score.getText().toString().endsWith("积分"), 5000));
        // The balance is read straight from the server, both to confirm the label matches it and
        // to measure the charge at the end.
        int before = post("getIntegralData", "memberId=62").getInt("totalScore");
        assertEquals(before + "积分", score.getText().toString());

        // nothing chosen yet
        click(dialog.findViewById(R.id.btn_flower));
        assertEquals("请选择礼物后操作", toast());
        // paid with money: not offered
        click(row(dialog, "花篮"));
        // A gift paid with money cannot be sent here; only gifts paid with points are supported.
        click(dialog.findViewById(R.id.btn_flower));
        assertEquals("暂不支持该方式", toast());
        // a rose costs 10 points
        click(row(dialog, "玫瑰"));
        // The member is switched while the dialog stays open, so the send uses whoever is logged
        // in at the time of the tap; member 61 has fewer than the 10 points a rose costs.
        login(61);
        click(dialog.findViewById(R.id.btn_flower));
        assertTrue(TestSupport.idleUntil(() -> "积分不充足哦~".equals(toast()), 5000));
        login(62);
        click(dialog.findViewById(R.id.btn_flower));
        assertTrue(TestSupport.idleUntil(() -> "送花成功".equals(toast()), 5000));
        // For example, a balance of 500 before the rose leaves 490.
        assertEquals(before - 10, post("getIntegralData", "memberId=62").getInt("totalScore"));
    }

    @Test
    public void tipNeedsLoginAndIsRecordedButStaysUnpaid() throws Exception {
        LiveRoomTemplate2Activity room = openRoom();
        click(room.findViewById(R.id.money_style1));
        // Without a login, the tip button only starts the login screen.
        assertEquals("com.tj.tjuser.UserLoginSimActivity",
                shadowOf(room).getNextStartedActivity().getComponent().getClassName());

        login(1);
        // donationTimes counts the tip records for room 6001; it is read before the tip so the
        // increase can be checked.
        int before = post("getRewardLogByliveroomId", "liveroomId=6001").getInt("donationTimes");
        click(room.findViewById(R.id.money_style1));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        click(find(dialog.getWindow().getDecorView(), "加油 ￥5"));
        click(dialog.findViewById(R.id.reward_sure));
        assertTrue(TestSupport.idleUntil(() -> {
            try {
                // post throws checked exceptions that the condition cannot pass on, so a failed
                // request counts as not yet done.
                return post("getRewardLogByliveroomId", "liveroomId=6001").getInt("donationTimes") == before + 1;
            } catch (Exception e) {
                return false;
            }
        }, 5000));
        // Runs the looper 300 ms longer, so any success toast or dialog dismissal would already
        // have happened.
        TestSupport.idleUntil(() -> false, 300);
        // handed to WeChat pay, which never reports paid here
        assertTrue(dialog.isShowing());
        assertTrue(!"打赏成功".equals(toast()));
    }

    @Test
    public void pictureLiveShowsThePageOfThisMachine() {
        Content content = liveRoom(6001, "直播：重点项目开工现场");
        // Room type 3 routes the same room to the picture live screen instead of the video room.
        content.setLiveRoomType(3);
        Intent intent = open(content, LiveRoomImageActivity.class);
        LiveRoomImageActivity activity = Robolectric.buildActivity(LiveRoomImageActivity.class, intent).setup().get();
        WebView web = VideoTestViews.all(activity.getWindow().getDecorView(), WebView.class).get(0);
        // The page address is the live_picture_url string resource with the room id appended.
        assertEquals(activity.getString(R.string.live_picture_url) + 6001, shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://127.0.0.1:18080/"));
    }
}
