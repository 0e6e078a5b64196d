/*
 * Drives the VOD player widget inside a bare activity under Robolectric, with ShadowMediaPlayer
 * standing in for real media so the player can reach its playback states. One test follows a
 * single-rate model from setUp through a start click and preparation to playing, and then to
 * pause. The other picks the second entry of a two-rate list and then loads a model that has only
 * one rate. Both tests share the GSY player manager, and tearDown releases it after each one.
 */
package com.tj.tjplayer.video.vod.noraml;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.tj.tjplayer.R;
import com.tj.tjplayer.video.vod.noraml.adapter.VodVideoRateBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VodVideoPlayerTest {

    @After
    public void tearDown() {
        // The video manager keeps player state across tests in the same process, so it is released
        // here before the next test builds a new player.
        GSYVideoManager.releaseAllVideos();
    }

    @Test
    public void playsTheModelsUrlAndTogglesPauseFromTheStartButton() {
        String url = "http://127.0.0.1:18080/video/news.mp4";
        // Only this URL can be prepared, so reaching PLAYING shows the player used the model's URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VodVideoPlayer player = new VodVideoPlayer(activity);
        activity.setContentView(player);
        List<VodVideoRateBean> rates = new ArrayList<>();
        rates.add(new VodVideoRateBean(url, "标清"));

        player.setUp(new VodVideoModel("新闻联播", rates, "", false));
        assertEquals("新闻联播", player.getTitleTextView().getText().toString());
        assertEquals(GSYVideoView.CURRENT_STATE_NORMAL, player.getCurrentState());

        player.findViewById(R.id.center_start).performClick();
        // Clicking start only begins preparing. The prepared callback waits on the paused main
        // looper, so the state stays PREPAREING until idle() runs it.
        assertEquals(GSYVideoView.CURRENT_STATE_PREPAREING, player.getCurrentState());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player.getCurrentState());
        assertEquals(View.VISIBLE, player.getStartButton().getVisibility());

        // Once playing, the same start button acts as a pause toggle, so one click moves the state
        // to PAUSE.
        player.getStartButton().performClick();
        assertEquals(GSYVideoView.CURRENT_STATE_PAUSE, player.getCurrentState());
    }

    @Test
    public void aModelWithFewerRatesPlaysAfterAHigherRateWasChosen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VodVideoPlayer player = new VodVideoPlayer(activity);
        activity.setContentView(player);
        List<VodVideoRateBean> rates = new ArrayList<>();
        rates.add(new VodVideoRateBean("http://127.0.0.1:18080/video/news.mp4", "标清"));
        rates.add(new VodVideoRateBean("http://127.0.0.1:18080/video/news-hd.mp4", "高清"));
        // The first rate starts selected, so clicking the second entry below is a real change of
        // choice.
        rates.get(0).setSelect(true);
        player.setUp(new VodVideoModel("新闻联播", rates, "", false));
        // The rate label opens the rate list. The RecyclerView creates item views only on layout,
        // so it is measured and laid out at 600 by 600 before the item at index 1 is clicked.
        player.findViewById(R.id.player_tv_rate).performClick();
        RecyclerView list = player.findViewById(R.id.rv_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 600);
        list.getChildAt(1).performClick();

        // The next model has a single rate, so the previously chosen index 1 is beyond its list.
        // The test passes when setUp completes and the new title is shown.
        List<VodVideoRateBean> next = new ArrayList<>();
        next.add(new VodVideoRateBean("http://127.0.0.1:18080/video/noon.mp4", "标清"));
        player.setUp(new VodVideoModel("午间新闻", next, "", false));
        assertEquals("午间新闻", player.getTitleTextView().getText().toString());
    }
}
