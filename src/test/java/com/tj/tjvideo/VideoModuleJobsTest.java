/*
 * Drives the video module end to end under Robolectric against the local test server: the TV home
 * and its channels, TV programme columns and detail pages with an image ad, a video ad or no ad,
 * the short-video list and its vertical detail, the related-video dialog, and the landscape player
 * screen. Each test launches a screen from a bare host activity, through a provider wrapper or an
 * activity helper. It then follows the started Intent with next() to build the real target
 * activity. Waits go through TestSupport.idleUntil on conditions read from the view tree with
 * VideoTestViews, and tearDown releases both GSY player managers between tests.
 */
package com.tj.tjvideo;

import static com.tj.tjvideo.VideoTestViews.click;
import static com.tj.tjvideo.VideoTestViews.host;
import static com.tj.tjvideo.VideoTestViews.row;
import static com.tj.tjvideo.VideoTestViews.text;
import static com.tj.tjvideo.VideoTestViews.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.ralralia.zaihezhou.TestSupport;
import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.imgad.VideoPlayerImgAd;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjvideo.wrap.TJVideoProviderImplWrap;
import com.tj.tjplayer.video.ad.AdVideoPlayer;
import com.tj.tjplayer.video.tv.TvVideoPlayer;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.tj.tjvideo.detail.VideoVerticalDetail;
import com.tj.tjvideo.douyin.DouYinVideoVerticalDetail;
import com.tj.tjvideo.play.PlayGSYVideoActivity;
import com.tj.tjvideo.tv.RelatedVideoActivity;
import com.tj.tjvideo.tv.TvDetailActivity;
import com.tj.tjvideo.tv.TvVideoHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoModuleJobsTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Both managers are process-wide singletons. Releasing the normal manager and the ad
        // manager keeps a player from one test from carrying into the next.
        GSYVideoManager.releaseAllVideos();
        GSYVideoADManager.releaseAllVideos();
    }

    /**
     * Takes the last Intent that from started and checks that it targets type. It then builds that
     * activity with the same Intent through setup(), so the extras put in by the app's launch code
     * reach the screen. It fails at assertNotNull when nothing was started.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Players are added as the first child of a container FrameLayout. Returns null while the
     * container is empty, so polling conditions can use instanceof without extra checks.
     */
    private static View playerIn(Activity activity, int containerId) {
        FrameLayout container = activity.findViewById(containerId);
        return container.getChildCount() == 0 ? null : container.getChildAt(0);
    }

    @Test
    public void liveTvPlaysTheChosenChannelsDefaultStream() throws Exception {
        TvVideoHomeActivity home = openTvHome();
        TvVideoPlayer player = home.findViewById(R.id.player_live);
        // url reads the player's source by reflection. No tab is clicked, so this waits for the
        // stream the home picks for the first channel by itself.
        assertTrue(TestSupport.idleUntil(() -> url(player).endsWith("/media/tv1_hd.m3u8"), 5000));
        assertEquals("河洲新闻综合", player.getTitle());
        CommonTabLayout tabs = home.findViewById(R.id.column_channletab_video);
        // Exactly two tabs, so the tab at index 1 clicked below is the second and last channel.
        assertEquals(2, tabs.getTabCount());

        // a channel without a default stream plays its first one
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        assertTrue(TestSupport.idleUntil(() -> url(player).endsWith("/media/tv2_sd.m3u8"), 5000));
        assertEquals("河洲公共频道", player.getTitle());
    }

    /**
     * Opens the TV home the way other modules do, through the provider wrapper, from a host with
     * no fragment.
     */
    private static TvVideoHomeActivity openTvHome() {
        Activity host = host(null);
        TJVideoProviderImplWrap.getInstance().launchTvVideoHomeActivity(host);
        return next(host, TvVideoHomeActivity.class);
    }

    @Test
    public void tvProgrammeShowsItsImageAdThenPlays() throws Exception {
        TvVideoHomeActivity home = openTvHome();
        View root = home.getWindow().getDecorView();
        // The column rows load asynchronously. row returns the RecyclerView child that holds the
        // text, and that child is what takes the click.
        assertTrue(TestSupport.idleUntil(() -> row(root, "河洲新闻") != null, 5000));
        click(row(root, "河洲新闻"));
        RelatedVideoActivity column = next(home, RelatedVideoActivity.class);
        View list = column.getWindow().getDecorView();
        assertTrue(TestSupport.idleUntil(() -> row(list, "河洲新闻 5月10日") != null, 5000));
        assertNotNull(text(list, "每晚七点，报道全市要闻。"));
        // Besides its rows, the column screen shows the chosen column's description and its
        // episode count.
        assertNotNull(text(list, "共3期"));

        click(row(list, "河洲新闻 5月10日"));
        TvDetailActivity detail = next(column, TvDetailActivity.class);
        // Before the programme plays, the detail screen puts an image ad player into fl_tv_player.
        assertTrue(TestSupport.idleUntil(() -> playerIn(detail, R.id.fl_tv_player) instanceof VideoPlayerImgAd, 5000));
        assertTrue(TestSupport.idleUntil(() -> text(detail.getWindow().getDecorView(), "河洲新闻 5月9日") != null, 5000));
        assertNotNull(text(detail.getWindow().getDecorView(), "相关视频"));

        // Advances the main looper's clock by six seconds, so the image ad's display time passes
        // without a real wait; afterwards the feature player must have replaced it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        View feature = playerIn(detail, R.id.fl_tv_player);
        // String.valueOf(feature) as the message shows which view was there instead if the check
        // fails.
        assertTrue(String.valueOf(feature), feature instanceof VodVideoPlayer);
        assertEquals("河洲新闻 5月10日", ((VodVideoPlayer) feature).getTitle());
        assertTrue(url((VodVideoPlayer) feature).endsWith("/media/tv4101.mp4"));
    }

    /**
     * Opens a programme detail directly from a content id, passed twice to BaseContent with the
     * video type and 0. The tests use ids 4101 to 4103 to reach programmes that the server serves
     * with different ad setups.
     */
    private static TvDetailActivity openProgramme(int contentId) {
        Activity host = host(null);
        TvDetailActivity.newInstance(host, new BaseContent(contentId, contentId, TypeContent.VIDEO.value(), 0));
        return next(host, TvDetailActivity.class);
    }

    @Test
    public void videoPreRollPlaysWhenThereIsNoImageAdAndNoAdLeavesTheFeature() {
        TvDetailActivity withVideoAd = openProgramme(4102);
        // Programme 4102 has no image ad, so the video pre-roll AdVideoPlayer fills the container
        // with its own ad URL.
        assertTrue(TestSupport.idleUntil(() -> playerIn(withVideoAd, R.id.fl_tv_player) instanceof AdVideoPlayer, 5000));
        assertTrue(url((AdVideoPlayer) playerIn(withVideoAd, R.id.fl_tv_player)).endsWith("/media/ad3.mp4"));

        // Programme 4103 has no ad at all, so the feature VodVideoPlayer appears directly.
        TvDetailActivity withoutAd = openProgramme(4103);
        assertTrue(TestSupport.idleUntil(() -> playerIn(withoutAd, R.id.fl_tv_player) instanceof VodVideoPlayer, 5000));
    }

    @Test
    public void aRelatedProgrammeWithoutAdsPlaysWithNoAd() throws Exception {
        TvDetailActivity detail = openProgramme(4101);
        View root = detail.getWindow().getDecorView();
        // The image ad of 4101 and its related row must both be present before the click, because
        // the related list loads separately from the player.
        assertTrue(TestSupport.idleUntil(() -> playerIn(detail, R.id.fl_tv_player) instanceof VideoPlayerImgAd
                && row(root, "河洲新闻 5月8日") != null, 5000));
        click(row(root, "河洲新闻 5月8日"));
        // Clicking a related programme swaps the player inside the same detail activity, straight
        // to a feature player with the new title and no ad first.
        assertTrue(TestSupport.idleUntil(() -> playerIn(detail, R.id.fl_tv_player) instanceof VodVideoPlayer
                && "河洲新闻 5月8日".equals(((VodVideoPlayer) playerIn(detail, R.id.fl_tv_player)).getTitle()), 5000));
    }

    @Test
    public void shortVideoColumnOpensTheTappedVideoWithCommentCollectAndShare() throws Exception {
        // Hosts the short-video list fragment that the provider returns for column 5 inside a
        // plain activity. The cast makes the result the androidx Fragment that host accepts.
        Activity host = host((androidx.fragment.app.Fragment) TJVideoProviderImplWrap.getInstance().getDouYinListFragment(null, 5));
        View root = host.getWindow().getDecorView();
        assertTrue(TestSupport.idleUntil(() -> row(root, "视频：非遗手艺人") != null, 5000));
        click(row(root, "视频：非遗手艺人"));
        DouYinVideoVerticalDetail detail = next(host, DouYinVideoVerticalDetail.class);
        ViewPager2 pager = detail.findViewById(R.id.vp_vertical_detail2);
        // The pager must land on item 1, not 0, and the tapped title must be shown before the page
        // views are used.
        assertTrue(TestSupport.idleUntil(() -> pager.getCurrentItem() == 1
                && text(detail.getWindow().getDecorView(), "视频：非遗手艺人") != null, 5000));

        // The pager can lay out more than one page, so share, comment and collect are looked up
        // inside the page that shows this title, not across the whole activity.
        View page = pageOf(detail, "视频：非遗手艺人");
        click(page.findViewById(R.id.iv_share));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(page.findViewById(R.id.cnl_comment_num));
        // The comment count starts the app's HTML comment screen. The test only checks the class
        // name of the Intent and does not build that activity.
        assertEquals("com.ralralia.zaihezhou.ui.comment.HtmlCommentActivity",
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // Collecting needs a logged-in member. User 2 is set so that the collection is recorded
        // under memberId 2, which the server query below uses.
        User.getInstance().setUserId(2);
        User.getInstance().setIsLogined(true);
        try {
            click(page.findViewById(R.id.cl_collection).findViewById(com.tj.tjbase.R.id.iv_collection));
            // Instead of reading the icon state, asks the server itself whether member 2 has
            // content 4002 collected, polling until the JSON reply holds data true.
            assertTrue(TestSupport.idleUntil(() -> post("checkMemberCollect", "memberId=2&rId=4002").contains("\"data\":true"), 5000));
        } finally {
            // Cleared in finally so that a failed assertion does not leave a logged-in user in the
            // shared User singleton.
            User.getInstance().clearUserInfo();
        }
    }

    /**
     * Writes form as a UTF-8 body to a path on the test server. setDoOutput makes
     * HttpURLConnection send a POST. Returns the whole reply as a string, and any IOException
     * fails the test as an AssertionError.
     */
    private static String post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080/" + path).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The detail page that shows title. */
    private static View pageOf(Activity activity, String title) {
        // Starts at the TextView with the title and climbs its parents until one contains
        // iv_share. It assumes the title is shown and lies inside such a page.
        View page = text(activity.getWindow().getDecorView(), title);
        while (page.findViewById(R.id.iv_share) == null) {
            page = (View) page.getParent();
        }
        return page;
    }

    @Test
    public void relatedVideoReloadsTheVerticalDetailInPlace() throws Exception {
        Activity host = host(null);
        BaseContent content = new BaseContent(4002, 4002, TypeContent.VIDEO.value(), 0);
        content.setVerticalVideo(true);
        // A content flagged as vertical video, opened through the app's generic content handler,
        // must be routed to VideoVerticalDetail.
        TJAppProviderImplWrap.getInstance().handleOpenContent(host, content);
        VideoVerticalDetail detail = next(host, VideoVerticalDetail.class);
        View root = detail.getWindow().getDecorView();
        assertTrue(TestSupport.idleUntil(() -> text(root, "视频：非遗手艺人") != null, 5000));

        // The related-video button opens a dialog. Its rows are searched in the dialog's own
        // window, not in the activity's.
        click(detail.findViewById(R.id.iv_related_video));
        assertTrue(TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "视频：航拍新城") != null, 5000));
        click(row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "视频：航拍新城"));
        // root still belongs to the first detail activity, so this shows the chosen video being
        // loaded in place. The summary must switch to the new video's.
        assertTrue(TestSupport.idleUntil(() -> text(root, "视频：航拍新城") != null, 5000));
        assertEquals("一分钟看新城变化。", ((TextView) detail.findViewById(R.id.tv_summary)).getText().toString());
    }

    @Test
    public void playerScreenPlaysTheGivenUrlInLandscape() {
        Activity host = host(null);
        // The generic player helper gets a title and a direct URL. PlayGSYVideoActivity must put a
        // VodVideoPlayer with exactly that title and URL into fl_player and request landscape.
        TJAppProviderImplWrap.getInstance().handleVideoPlayer(host, "现场视频", "http://127.0.0.1:18080/media/clip.mp4");
        PlayGSYVideoActivity play = next(host, PlayGSYVideoActivity.class);
        VodVideoPlayer player = (VodVideoPlayer) playerIn(play, R.id.fl_player);
        assertEquals("现场视频", player.getTitle());
        assertEquals("http://127.0.0.1:18080/media/clip.mp4", url(player));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, play.getRequestedOrientation());
    }
}
