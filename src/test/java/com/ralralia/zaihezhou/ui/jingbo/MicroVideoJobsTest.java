/*
 * Hosts the micro-video channel fragments through VideoTestViews.host against the local test
 * server and checks the recommended-video page and the interaction pager. Member 1 is logged in
 * before each test and cleared after it, and all GSY players are released so playback does not
 * carry into the next test. pageOf finds the pager page for a title, so the like, share and
 * comment buttons are read from the same page as that video.
 */
package com.ralralia.zaihezhou.ui.jingbo;

import static com.tj.tjvideo.VideoTestViews.click;
import static com.tj.tjvideo.VideoTestViews.host;
import static com.tj.tjvideo.VideoTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.TestSupport;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.bean.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MicroVideoJobsTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        User.getInstance().setUserId(1);
        User.getInstance().setIsLogined(true);
    }

    @After
    public void tearDown() {
        User.getInstance().clearUserInfo();
        // GSYVideoManager holds its players statically, so they are released here instead of being
        // left to the next test.
        GSYVideoManager.releaseAllVideos();
    }

    /** The page of the recommended-video pager that shows title. */
    private static View pageOf(Activity activity, String title) {
        View page = text(activity.getWindow().getDecorView(), title);
        // Walks up from the title's TextView until an ancestor contains a like button; that
        // ancestor is the page. If the title is not shown, or no ancestor has like_top, this
        // throws instead of returning null.
        while (page.findViewById(R.id.like_top) == null) {
            page = (View) page.getParent();
        }
        return page;
    }

    @Test
    public void recommendedVideosCanBeLikedOnceSharedAndCommented() throws Exception {
        Activity activity = host(MicroVideoChannelFragment.newsInstance());
        assertTrue(TestSupport.idleUntil(() -> text(activity.getWindow().getDecorView(), "随手拍：雨后彩虹") != null, 5000));
        View page = pageOf(activity, "随手拍：雨后彩虹");
        assertEquals("位置：滨江路", ((TextView) page.findViewById(R.id.ucg_video_location)).getText().toString());
        assertEquals("点赞", ((TextView) page.findViewById(R.id.tv_top)).getText().toString());

        click(page.findViewById(R.id.like_top));
        // The label changes from the placeholder text to the count once the server accepts the
        // like; the button is then disabled so a second like cannot be sent.
        assertTrue(TestSupport.idleUntil(() -> "1".equals(((TextView) page.findViewById(R.id.tv_top)).getText().toString()), 5000));
        assertFalse(page.findViewById(R.id.like_top).isEnabled());

        click(page.findViewById(R.id.iv_share));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(page.findViewById(R.id.iv_comment));
        assertEquals("com.ralralia.zaihezhou.ui.comment.HtmlCommentActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void interactionPagerHoldsReportsAndActivities() {
        Activity activity = host(new LiveChannelFragment());
        TabLayout tabs = activity.findViewById(R.id.column_tab_layout);
        // Exactly two tabs: reports first, activities second.
        assertEquals(2, tabs.getTabCount());
        assertEquals("爆料", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("活动", String.valueOf(tabs.getTabAt(1).getText()));
    }
}
