/*
 * Checks the two routes into live content. The short live clips on page 1 of the micro-video
 * channel lead to LiveRoomVerticalActivity, and the services live list (enctype 020104 through
 * OpenServiceUtils) leads to each room's screen. openList, openRow and openRoom chain together:
 * the list screen is built from the started intent, a row is tapped once it loads, and the room is
 * built from the next started intent. For LiveRoomTemplate2Activity the room is then waited on
 * until its tabs exist. Clicks, text lookups and login come from LiveRoomTest, and tearDown
 * releases players and clears the User singleton shared with it.
 */
package com.ralralia.zaihezhou.ui.liveroom;

import static com.ralralia.zaihezhou.ui.liveroom.LiveRoomTest.click;
import static com.ralralia.zaihezhou.ui.liveroom.LiveRoomTest.find;
import static com.ralralia.zaihezhou.ui.liveroom.LiveRoomTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.TestSupport;
import com.ralralia.zaihezhou.ui.find.utils.OpenServiceUtils;
import com.ralralia.zaihezhou.ui.jingbo.MicroVideoChannelFragment;
import com.ralralia.zaihezhou.ui.liveroom.dialogflower.TjFlowerDialogBase;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.bean.ServiceDetail;
import com.tj.tjbase.bean.User;
import com.tj.tjvideo.VideoTestViews;
import com.tj.tjvote.VoteDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The live lists: the short live clips of the micro-video tab (on to the vertical swipe live) and
 * the live list by tag of the services (on to the room's screen, in the style of the room).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveListsTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        GSYVideoManager.releaseAllVideos();
        User.getInstance().clearUserInfo();
    }

    @Test
    public void shortLiveClipsOpenTheVerticalSwipeLive() throws Exception {
        Activity activity = VideoTestViews.host(MicroVideoChannelFragment.newsInstance());
        ViewPager pages = activity.findViewById(R.id.column_view_pager);
        // Page 1 of the column pager is where the short live clips are listed; moving there makes
        // it load.
        pages.setCurrentItem(1);
        View root = activity.getWindow().getDecorView();
        assertTrue(TestSupport.idleUntil(() -> find(root, "直播：重点项目开工现场") != null, 5000));
        // The status text appears separately from the title, so both are awaited before the detail
        // button is clicked.
        assertTrue(TestSupport.idleUntil(() -> find(root, "正在进行") != null, 5000));

        click(activity.findViewById(R.id.live_detail_btn));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveRoomVerticalActivity.class.getName(), intent.getComponent().getClassName());
        // The stream URL travels in the intent as the liveRoomUrl extra; only its ending is
        // checked because the host part comes from the server.
        assertTrue(intent.getStringExtra("liveRoomUrl").endsWith("media/live6001.m3u8"));

        // the vertical live: the room opened first, the other rooms below it
        LiveRoomVerticalActivity vertical = Robolectric.buildActivity(LiveRoomVerticalActivity.class, intent).setup().get();
        View page = vertical.getWindow().getDecorView();
        assertTrue(TestSupport.idleUntil(() -> find(page, "直播：重点项目开工现场") != null
                && find(page, "在河洲") != null, 5000));
        androidx.viewpager2.widget.ViewPager2 swipe = vertical.findViewById(R.id.short_video_viewpager);
        // Four items: the room opened first, plus the other rooms the vertical screen loads below
        // it.
        assertTrue(TestSupport.idleUntil(() -> swipe.getAdapter().getItemCount() == 4, 5000));
    }

    /** The live list of the services (直播) */
    private static Activity openList() {
        Activity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        ServiceDetail detail = new ServiceDetail();
        // The enctype alone selects the live list; no URL or parent id is needed.
        detail.setEnctype("020104");
        detail.setName("直播");
        OpenServiceUtils.getInstance().openDetail(host, detail);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(LiveListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LiveListActivity.class, intent).setup().get();
    }

    @Test
    public void liveListFiltersByTag() throws Exception {
        Activity list = openList();
        View root = list.getWindow().getDecorView();
        // Both the rows and the tag bar load from the server; the "all" tag shows that the tag bar
        // is ready.
        assertTrue(TestSupport.idleUntil(() -> find(root, "回看：古城文化节") != null && find(root, "全部") != null, 5000));

        View tag = find(root, "体育");
        // The tag's text view sits inside the clickable tag item, so the click goes to its parent.
        click((View) tag.getParent());
        // Filtering replaces the rows, so the wait is for the replay row to vanish; after that
        // only rooms under the sport tag remain.
        assertTrue(TestSupport.idleUntil(() -> find(root, "回看：古城文化节") == null, 5000));
        assertTrue(find(root, "直播预告：龙舟邀请赛") != null);
        assertNull(find(root, "直播：重点项目开工现场"));
    }

    @Test
    public void imageTextRoomOfTheListOpensTheImageTextLive() throws Exception {
        Activity room = openRow(openList(), "图文直播：老城更新访谈", LiveRoomImageTextActivity.class);
        View page = room.getWindow().getDecorView();
        assertTrue(TestSupport.idleUntil(() -> find(page, "图文直播：老城更新访谈") != null
                && find(page, "老城更新访谈现在开始。") != null, 5000));
        // The start time is shown exactly as the server sends it, with no reformatting.
        assertEquals("2024-04-15 09:00:00", ((TextView) room.findViewById(R.id.tv_live_time)).getText().toString());
        // a speech's comment count opens the comment on that speech
        click(room.findViewById(R.id.comment_num));
        // Only that some screen is started is checked, not which one.
        assertNotNull(shadowOf(room).getNextStartedActivity());
    }

    /** The screen of type that a tap on the list's row titled title opens. */
    private static <T extends Activity> T openRow(Activity list, String title, Class<T> type) throws Exception {
        View root = list.getWindow().getDecorView();
        // The row may take several looper turns to load, so it is looked up again after the wait
        // instead of being kept from it.
        assertTrue(TestSupport.idleUntil(() -> row(root, title) != null, 5000));
        // click waits over 300 ms first, so taps made in quick succession by one test stay spaced
        // apart.
        click(row(root, title));
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A room of the list, opened as a tap on its row opens it, once its detail has loaded. */
    private static LiveRoomTemplate2Activity openRoom(Activity list, String title) throws Exception {
        LiveRoomTemplate2Activity room = openRow(list, title, LiveRoomTemplate2Activity.class);
        TabLayout tabs = room.findViewById(R.id.live_room_tab_layout);
        // Tabs appear only once the room's detail has come back from the server, so a nonzero
        // count marks the room as loaded.
        assertTrue(TestSupport.idleUntil(() -> tabs.getTabCount() > 0, 5000));
        return room;
    }

    @Test
    public void roomsOpenWithTheHeaderOfTheirStyleAndTheFlowersTheyOffer() throws Exception {
        Activity list = openList();
        // style 2, a live room with flowers
        LiveRoomTemplate2Activity live = openRoom(list, "直播：重点项目开工现场");
        assertEquals(View.GONE, live.findViewById(R.id.top_style1).getVisibility());
        assertEquals(View.VISIBLE, live.findViewById(R.id.top_style2).getVisibility());
        assertEquals(View.VISIBLE, live.findViewById(R.id.flowler_style2).getVisibility());
        // style 3, a replay, which offers no flowers
        LiveRoomTemplate2Activity replay = openRoom(list, "回看：古城文化节");
        assertEquals(View.GONE, replay.findViewById(R.id.top_style1).getVisibility());
        assertEquals(View.VISIBLE, replay.findViewById(R.id.top_style3).getVisibility());
        assertEquals(View.GONE, replay.findViewById(R.id.flowler_style3).getVisibility());
    }

    @Test
    public void theRoomsFloatListOpensItsRelatedVoteAndTheFlowers() throws Exception {
        // login is LiveRoomTest's helper; it sets member 1 in the User singleton, which tearDown
        // clears.
        LiveRoomTest.login(1);
        LiveRoomTemplate2Activity room = openRoom(openList(), "直播：重点项目开工现场");
        RecyclerView floats = room.findViewById(R.id.rv_float_list);
        assertEquals(View.VISIBLE, room.findViewById(R.id.ll_live_bind).getVisibility());
        // The panel at ll_live_bind is shown first, and closing it reveals the float list.
        click(room.findViewById(R.id.iv_application_close));
        assertEquals(View.VISIBLE, floats.getVisibility());
        // the gift first, then the vote
        assertTrue(TestSupport.idleUntil(() -> floats.getChildCount() == 2, 5000));
        click(floats.getChildAt(1));
        Intent vote = shadowOf(room).getNextStartedActivity();
        assertEquals(VoteDetailActivity.class.getName(), vote.getComponent().getClassName());
        // The vote's id reaches VoteDetailActivity as an int extra; 3001 is the vote the server
        // links to this room.
        assertEquals(3001, vote.getIntExtra(VoteDetailActivity.EXTRA_ID, 0));
        click(floats.getChildAt(0));
        // idleUntil with a condition that never holds just runs the looper for 300 ms, giving the
        // dialog fragment time to be added.
        TestSupport.idleUntil(() -> false, 300);
        List<Fragment> shown = room.getSupportFragmentManager().getFragments();
        // The flower dialog is a fragment, so it is found as the last fragment in the support
        // fragment manager.
        assertTrue(shown.get(shown.size() - 1) instanceof TjFlowerDialogBase);
    }
}
