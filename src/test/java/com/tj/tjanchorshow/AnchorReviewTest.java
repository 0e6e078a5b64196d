/*
 * Opens AnchorReviewActivity the way a service entry does, through OpenServiceUtils with enctype
 * 020307 and the live id as the original content id, and rebuilds it from the recorded Intent. One
 * test waits for the replay url and then opens the comment dialog to read its count and an entry,
 * and the other waits for the server's error toast. tearDown releases every player held by
 * GSYVideoManager so that playback does not carry between tests.
 */
package com.tj.tjanchorshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ralralia.zaihezhou.TestSupport;
import com.ralralia.zaihezhou.ui.find.utils.OpenServiceUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjanchorshow.pull.AnchorReviewActivity;
import com.tj.tjbase.bean.ServiceDetail;
import com.tj.tjbase.customview.dialog.BaseDialog;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.tj.tjvideo.VideoTestViews;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * An anchor's replay (service 020307 → AnchorReviewActivity): the replay plays and its text
 * danmaku log opens below it; an unknown live shows the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorReviewTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        GSYVideoManager.releaseAllVideos();
    }

    private static AnchorReviewActivity open(int anchorLiveId) {
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ServiceDetail detail = new ServiceDetail();
        detail.setEnctype("020307");
        detail.setName("主播回放");
        detail.setOriginalContentId(anchorLiveId);
        // The enctype selects the replay screen, which the assertion below confirms, and the
        // original content id becomes the live it loads.
        OpenServiceUtils.getInstance().openDetail(host, detail);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(AnchorReviewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AnchorReviewActivity.class, intent).setup().get();
    }

    @Test
    public void replayPlaysAndShowsItsDanmakuLog() throws Exception {
        AnchorReviewActivity activity = open(701);
        VodVideoPlayer player = activity.findViewById(R.id.vp_player);
        // Allows up to 15 seconds for the replay details to load and the player to be given this
        // live's media url.
        assertTrue(TestSupport.idleUntil(() -> VideoTestViews.url(player).endsWith("media/anchor701.mp4"), 15000));

        // Real time, not looper time, passes before the comment button is clicked.
        Thread.sleep(310);
        activity.findViewById(R.id.cnl_comment_num).performClick();
        // The condition never holds, so this call only runs the looper for 300 ms, letting the
        // dialog fragment attach.
        TestSupport.idleUntil(() -> false, 300);
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // The dialog just shown is the last fragment added to the manager.
        View dialog = ((BaseDialog<?>) fragments.get(fragments.size() - 1)).getView();
        assertNotNull(dialog);
        TextView count = dialog.findViewById(R.id.tv_comment_count);
        // The count reaching 3 shows the danmaku log has loaded, and one entry's text must then be
        // present.
        assertTrue(TestSupport.idleUntil(() -> "3".contentEquals(count.getText()), 5000));
        assertNotNull(VideoTestViews.text(dialog, "夜市真热闹"));
    }

    @Test
    public void unknownLiveShowsTheServersMessage() {
        // Live 999 does not exist on the server, and its message is shown as a toast.
        open(999);
        assertTrue(TestSupport.idleUntil(() -> "直播不存在".equals(ShadowToast.getTextOfLatestToast()), 15000));
    }
}
