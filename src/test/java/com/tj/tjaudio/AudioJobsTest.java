/*
 * Robolectric tests that open the audio screens through their launcher wrappers and check what the
 * shared StarrySky player is doing. The open and next helpers take the intent a host activity
 * started, check its target class and build that activity from it, so each launch is followed by
 * exactly one next call in the same order. The playing helper reduces the player's state to a URL
 * that is non-empty only while sound plays, and most assertions poll it with idleUntil. The player
 * and the floating player are singletons shared by all tests, so tearDown stops the music and
 * dismisses the float after every test.
 */
package com.tj.tjaudio;

import static com.ralralia.zaihezhou.TestSupport.idleUntil;
import static com.tj.tjvideo.VideoTestViews.host;
import static com.tj.tjvideo.VideoTestViews.row;
import static com.tj.tjvideo.VideoTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.lzf.easyfloat.EasyFloat;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.control.PlayerControl;
import com.lzx.starrysky.provider.SongInfo;
import com.ralralia.zaihezhou.TestSupport;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.customview.audiofloat.FloatAudioManager3;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjaudio.wrap.TJAudioProviderImplWrap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class AudioJobsTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        // every stream is a minute long and ready at once
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void tearDown() {
        // Stopping here and dismissing the float keeps one test's song or float from changing the
        // next test's checks, such as whether the float is shown when the radio opens.
        player().stopMusic();
        FloatAudioManager3.getInstance().dismissFloat();
    }

    private static PlayerControl player() {
        return StarrySky.Companion.with();
    }

    /**
     * Returns "" when there is no song or the song is paused, so an endsWith check fails while
     * paused instead of passing on a stale song; after a pause, "".endsWith("/media/radio21.mp3")
     * is false.
     */
    private static String playing() {
        SongInfo song = player().getNowPlayingSongInfo();
        return song == null || !player().isPlaying() ? "" : song.getSongUrl();
    }

    /**
     * The launch callback receives the activity that host(null) returns, and whatever that
     * callback starts is then built and returned as the requested type.
     */
    private static <T extends Activity> T open(Consumer<Activity> launch, Class<T> type) {
        Activity from = host(null);
        launch.accept(from);
        return next(from, type);
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so a second call sees
     * only what was started after it; the class check makes a wrong route fail here rather than
     * later.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs the activity through create, start and resume, so its views exist and its
        // first requests are sent.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static AudioHomeActivity openRadio() {
        AudioHomeActivity home = open(a -> TJAudioProviderImplWrap.getInstance().launchAudioHomeActivity(a), AudioHomeActivity.class);
        // Waits up to 5 s until both the channel header text and the column row have loaded, which
        // shows the channel list and the column list both arrived.
        assertTrue(idleUntil(() -> text(root(home), "河洲新闻广播") != null && row(root(home), "河洲夜话") != null, 5000));
        return home;
    }

    /** The cover button does nothing until the channel's stream has loaded. */
    private static void playChannel(Activity home, String stream) {
        View cover = home.findViewById(R.id.iv_cover_start);
        // The cover is clicked only on polls where the player's song is not yet this stream, so a
        // click made before the stream loaded is retried; once the song is set, clicking stops and
        // the loop waits until it actually plays.
        assertTrue(idleUntil(() -> {
            SongInfo song = player().getNowPlayingSongInfo();
            if (song == null || !song.getSongUrl().endsWith(stream)) {
                cover.performClick();
            }
            return playing().endsWith(stream);
        }, 5000));
    }

    @Test
    public void liveRadioPlaysTheChosenChannelsDefaultStream() {
        AudioHomeActivity home = openRadio();
        playChannel(home, "/media/radio21.mp3");
        // When the channel plays, the large cover button is hidden and the control bar takes its
        // place.
        assertEquals(View.GONE, home.findViewById(R.id.iv_cover_start).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.cl_control).getVisibility());

        // The control button toggles playback: the first click pauses and the second resumes the
        // same stream.
        home.findViewById(R.id.iv_control_start).performClick();
        assertTrue(idleUntil(() -> !player().isPlaying(), 2000));
        home.findViewById(R.id.iv_control_start).performClick();
        assertTrue(idleUntil(() -> player().isPlaying(), 2000));

        // another channel plays at once, from its only (not default) stream
        CommonTabLayout tabs = home.findViewById(R.id.column_channletab_audio);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        // Clicking tab index 1 switches channels and starts its stream with no cover click; the
        // header then shows the second channel's name.
        assertTrue(idleUntil(() -> playing().endsWith("/media/radio22.mp3"), 5000));
        assertNotNull(text(root(home), "河洲交通广播"));
    }

    @Test
    public void audioItemPlaysPausesSeeksAndShowsProgress() {
        // Opening generic content of the audio type through the app router lands on the standard
        // audio detail screen, which starts content 5002's stream by itself.
        AudioDetailStandardActivity detail = open(a -> TJAppProviderImplWrap.getInstance().handleOpenContent(a,
                new BaseContent(5002, 5002, TypeContent.AUDIO.value(), 0)), AudioDetailStandardActivity.class);
        assertTrue(idleUntil(() -> playing().endsWith("/media/audio5002.mp3") && text(root(detail), "夜话：夏夜的河岸") != null, 5000));
        assertNotNull(text(root(detail), "夜话：老街的记忆"));
        assertNotNull(text(root(detail), "听老街坊讲老街的故事。"));

        TextView current = detail.findViewById(R.id.tv_broad_current);
        // Advancing the main looper's clock by 2 s moves the shown position to "00:02", and the
        // total "01:00" comes from the 60000 ms length set in setUp.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("01:00", ((TextView) detail.findViewById(R.id.tv_broad_total)).getText().toString());
        assertEquals("00:02", current.getText().toString());

        SeekBar bar = detail.findViewById(R.id.sb_bar);
        // setProgress alone does not seek; the seek happens in onStopTrackingTouch. Seeking to
        // 30000 ms and then advancing 1 s shows 30 s + 1 s = "00:31".
        bar.setProgress(30000);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:31", current.getText().toString());

        // After pausing, 3 more seconds pass but the position stays "00:31", which shows progress
        // only moves while playing.
        detail.findViewById(R.id.iv_standard_start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(player().isPlaying());
        assertEquals("00:31", current.getText().toString());
        detail.findViewById(R.id.iv_standard_start).performClick();
        assertTrue(idleUntil(() -> player().isPlaying(), 2000));
    }

    @Test
    public void audioDetailPlaysAndHandsTheProgrammeTextToItsPage() {
        // This route opens AudioDetailActivity, which plays content 5003 and shows its title.
        AudioDetailActivity detail = open(a -> TJAudioProviderImplWrap.getInstance().launchAudioDetail(a, 1, 0, 0,
                new BaseContent(5003, 5003, TypeContent.AUDIO.value(), 0)), AudioDetailActivity.class);
        assertTrue(idleUntil(() -> playing().endsWith("/media/audio5003.mp3"), 5000));
        assertEquals("夜话：夏夜的河岸", ((TextView) detail.findViewById(R.id.tv_audio_title)).getText().toString());

        WebView web = detail.findViewById(R.id.wv);
        // The shadow WebView only records the URL, so the page-finished callback is called by
        // hand; that is what makes the activity hand the programme text to the "java" JavaScript
        // interface, read back through getBody.
        assertEquals(AudioDetailActivity.web_box_uri, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, AudioDetailActivity.web_box_uri);
        String body = ((AudioDetailActivity.JSBridgeInterface) shadowOf(web).getJavascriptInterface("java")).getBody();
        assertTrue(body, body.contains("夏夜的河岸，蝉鸣与流水。"));

        detail.findViewById(R.id.iv_audio_start).performClick();
        assertTrue(idleUntil(() -> !player().isPlaying(), 2000));
    }

    @Test
    public void radioColumnOpensAProgrammeThatGoesOnToTheNext() {
        // The route runs home column → RelatedAudioActivity programme list → AudioBroadActivity,
        // which plays the chosen programme (5002) and lists the next one (5003).
        AudioHomeActivity home = openRadio();
        row(root(home), "河洲夜话").performClick();
        RelatedAudioActivity column = next(home, RelatedAudioActivity.class);
        assertTrue(idleUntil(() -> row(root(column), "夜话：老街的记忆") != null, 5000));
        row(root(column), "夜话：老街的记忆").performClick();

        AudioBroadActivity broad = next(column, AudioBroadActivity.class);
        assertTrue(idleUntil(() -> playing().endsWith("/media/audio5002.mp3") && row(root(broad), "夜话：夏夜的河岸") != null, 5000));
        assertNotNull(text(root(broad), "210次播放"));
        // Clicking the listed programme switches the stream to 5003 and also replaces the
        // broadcast title.
        row(root(broad), "夜话：夏夜的河岸").performClick();
        assertTrue(idleUntil(() -> playing().endsWith("/media/audio5003.mp3"), 5000));
        assertEquals("夜话：夏夜的河岸", ((TextView) broad.findViewById(R.id.tv_broad_title)).getText().toString());
    }

    /**
     * Starts content contentId on the standard detail screen and waits up to 5 s until
     * /media/audio<contentId>.mp3 is playing.
     */
    private static AudioDetailStandardActivity playItem(int contentId) {
        AudioDetailStandardActivity detail = open(a -> TJAudioProviderImplWrap.getInstance().launchAudioStandDetail(a,
                new BaseContent(contentId, contentId, TypeContent.AUDIO.value(), 0)), AudioDetailStandardActivity.class);
        assertTrue(idleUntil(() -> playing().endsWith("/media/audio" + contentId + ".mp3"), 5000));
        return detail;
    }

    @Test
    public void floatingPlayerShowsWhatPlaysOverOtherScreensAndPausesResumesAndCloses() {
        // While 5002 plays, an unrelated activity built straight from an intent carries the
        // floating player views from the tjbase module, showing the current song's title.
        playItem(5002);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RelatedAudioActivity.class);
        Activity other = Robolectric.buildActivity(RelatedAudioActivity.class, intent).setup().get();
        TextView title = other.findViewById(com.tj.tjbase.R.id.tv_float_title);
        assertNotNull(title);
        assertEquals("夜话：老街的记忆", title.getText().toString());

        other.findViewById(com.tj.tjbase.R.id.iv_float_play).performClick();
        assertTrue(idleUntil(() -> !player().isPlaying(), 2000));
        other.findViewById(com.tj.tjbase.R.id.iv_float_play).performClick();
        assertTrue(idleUntil(() -> player().isPlaying(), 2000));

        // Closing the float clears the player's song entirely and removes the float views from the
        // activity.
        other.findViewById(com.tj.tjbase.R.id.iv_float_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(player().getNowPlayingSongInfo());
        assertNull(other.findViewById(com.tj.tjbase.R.id.tv_float_title));
    }

    @Test
    public void radioLeavesAnotherSongToTheFloatUntilItsOwnChannelStarts() {
        // With another song already playing, opening the radio leaves that song in the float and
        // keeps the cover button up; the float closes only once the radio's own channel plays.
        playItem(5002);
        AudioHomeActivity home = openRadio();
        assertTrue(EasyFloat.isShow("FloatAudioManager3"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_cover_start).getVisibility());

        playChannel(home, "/media/radio21.mp3");
        assertFalse(EasyFloat.isShow("FloatAudioManager3"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.cl_control).getVisibility());
    }

    @Test
    public void aChannelWhoseStreamFailsStopsAndTheHeaderShowsStopped() {
        // The failure is keyed by data source, so this URL must match exactly the one the app
        // hands the media player for channel 22, or the stream would play normally.
        ShadowMediaPlayer.addException(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("http://127.0.0.1:18080/media/radio22.mp3"), null), new IOException("no stream"));
        AudioHomeActivity home = openRadio();
        playChannel(home, "/media/radio21.mp3");

        CommonTabLayout tabs = home.findViewById(R.id.column_channletab_audio);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        // Switching to the failing channel still shows its header, but the control bar hides, the
        // cover comes back and the player holds no song.
        assertTrue(idleUntil(() -> text(root(home), "河洲交通广播") != null
                && home.findViewById(R.id.cl_control).getVisibility() == View.GONE, 5000));
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_cover_start).getVisibility());
        assertNull(player().getNowPlayingSongInfo());
    }

    @Test
    public void aFailedDetailReplyPlaysNothing() {
        // Content 9999 gets a failed detail reply.
        AudioDetailStandardActivity detail = open(a -> TJAudioProviderImplWrap.getInstance().launchAudioStandDetail(a,
                new BaseContent(9999, 9999, TypeContent.AUDIO.value(), 0)), AudioDetailStandardActivity.class);
        // The condition is never true, so idleUntil serves only as a 1.5 s wait for the reply to
        // arrive and be handled.
        idleUntil(() -> false, 1500);
        assertNull(player().getNowPlayingSongInfo());
        // A failed reply leaves the screen open with nothing playing rather than closing it.
        assertFalse(detail.isFinishing());
    }
}
