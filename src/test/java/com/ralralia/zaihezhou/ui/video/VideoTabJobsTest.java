/*
 * Robolectric tests for the video area: the media tab's column tabs, a video article's playback
 * and download, and a child channel's sub-list. setUp starts the test server and grants the
 * application the storage permissions that the download writes under. tearDown releases every
 * player held by the static GSYVideoManager so that playback state does not carry into the next
 * test. Fragments are hosted and rows and text are found through the VideoTestViews helpers, and
 * screens started by a tap or a provider call are rebuilt from the recorded Intent.
 */
package com.ralralia.zaihezhou.ui.video;

import static com.tj.tjvideo.VideoTestViews.click;
import static com.tj.tjvideo.VideoTestViews.host;
import static com.tj.tjvideo.VideoTestViews.row;
import static com.tj.tjvideo.VideoTestViews.text;
import static com.tj.tjvideo.VideoTestViews.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.TestSupport;
import com.ralralia.zaihezhou.ui.video.activity.TemplateVideoDetailActivity;
import com.ralralia.zaihezhou.ui.video.activity.VideoChildListActivity;
import com.ralralia.zaihezhou.ui.video.fragment.ChildTabFragment;
import com.ralralia.zaihezhou.ui.video.fragment.VideoFragment;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.tj.tjvideo.tv.TvVideoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoTabJobsTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        GSYVideoManager.releaseAllVideos();
    }

    @Test
    public void mediaTabShowsTheSubscribedColumnsAroundTheFixedOnes() {
        VideoFragment fragment = new VideoFragment();
        Activity activity = host(fragment);
        TabLayout tabs = activity.findViewById(R.id.column_tab_layout);
        // The tab count reaching seven shows that the subscribed columns have arrived from the
        // server and been merged with the fixed tabs.
        assertTrue(TestSupport.idleUntil(() -> tabs.getTabCount() == 7, 5000));
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        // The exact order is checked, so the subscribed columns must land between the fixed tabs,
        // not be appended after them.
        assertEquals(Arrays.asList("直播", "短视频", "视频", "报纸", "电视", "广播", "听新闻"), titles);
        // With this many tabs the layout is expected to scroll rather than squeeze them to fit.
        assertEquals(TabLayout.MODE_SCROLLABLE, tabs.getTabMode());

        ((ViewPager) activity.findViewById(R.id.column_view_pager)).setCurrentItem(4);
        // Slot 4 of fragmentList is polled until the pager has created that page, and the
        // assertion below requires it to be the TV fragment.
        TestSupport.idleUntil(() -> fragment.fragmentList.get(4) != null, 2000);
        assertTrue(fragment.fragmentList.get(4) instanceof TvVideoFragment);
    }

    private static TemplateVideoDetailActivity openVideo(int contentId) {
        Activity host = host(null);
        // Passes contentId for both of the first two constructor arguments with the video type,
        // then builds the detail screen from the Intent the provider recorded.
        TJAppProviderImplWrap.getInstance().handleOpenContent(host, new BaseContent(contentId, contentId, TypeContent.VIDEO.value(), 0));
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(TemplateVideoDetailActivity.class, intent).setup().get();
    }

    @Test
    public void videoArticlePlaysItsVideoAndDownloadsIt() throws Exception {
        TemplateVideoDetailActivity detail = openVideo(4001);
        View root = detail.getWindow().getDecorView();
        // The article's title showing marks the detail as loaded, and a second video's title must
        // also be shown on the same screen.
        assertTrue(TestSupport.idleUntil(() -> text(root, "视频：航拍新城") != null, 5000));
        assertTrue(text(root, "视频：非遗手艺人") != null);
        // The player is the first child placed in the container, and its url must end with this
        // content's media path.
        VodVideoPlayer player = (VodVideoPlayer) ((FrameLayout) detail.findViewById(R.id.fl_player_container)).getChildAt(0);
        assertTrue(url(player).endsWith("/media/video4001.mp4"));

        File saved = new File(Environment.getExternalStorageDirectory(), "ZaiHeZhou/视频：航拍新城.mp4");
        // A file left from an earlier run is removed, so the length check below can only pass if
        // this download wrote the file.
        saved.delete();
        click(detail.findViewById(R.id.ll_download));
        assertTrue(TestSupport.idleUntil(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The saved file must match the 44-byte size the server serves for this video.
        assertEquals(44, saved.length());
    }

    @Test
    public void downloadOfAFileTheServerLacksReportsTheError() throws Exception {
        // The server has no media file for content 4002, so the download ends in the error toast
        // instead of a saved file.
        TemplateVideoDetailActivity detail = openVideo(4002);
        assertTrue(TestSupport.idleUntil(() -> detail.findViewById(R.id.ll_download) != null, 5000));
        click(detail.findViewById(R.id.ll_download));
        assertTrue(TestSupport.idleUntil(() -> "下载出错".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void childChannelOpensItsOwnChannels() throws Exception {
        Activity activity = host(ChildTabFragment.newInstance(4));
        // The wait ends once the channel rows have loaded, and a different row is then clicked.
        assertTrue(TestSupport.idleUntil(() -> row(activity.getWindow().getDecorView(), "企业") != null, 5000));
        click(row(activity.getWindow().getDecorView(), "政务"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The click only records an Intent, so the child list screen is built from it here.
        VideoChildListActivity child = Robolectric.buildActivity(VideoChildListActivity.class, intent).setup().get();
        assertTrue(TestSupport.idleUntil(() -> row(child.getWindow().getDecorView(), "政策解读") != null, 5000));
        // The child screen shows the tapped channel's name as well as its own rows.
        assertTrue(text(child.getWindow().getDecorView(), "政务") != null);
    }
}
