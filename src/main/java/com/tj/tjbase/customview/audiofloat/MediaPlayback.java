/*
 * A new MediaPlayer is built for each new song. play releases the old player, prepares the new one
 * asynchronously and starts it once prepared; pause and resume toggle that same player. Three
 * fields carry the state: prepared gates every call that touches the player, paused lets play and
 * resume restart the same song, and currentSong ties each reported stage to a song. release clears
 * all three. Every stage except STOP is built with the current song.
 */
package com.tj.tjbase.customview.audiofloat;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.lzx.starrysky.common.PlaybackStage;
import com.lzx.starrysky.playback.Playback;
import com.lzx.starrysky.provider.SongInfo;

import java.util.Map;

/**
 * The audio player handed to StarrySky: plays one SongInfo at a time with android.media.MediaPlayer
 * and reports START, PAUSE, STOP, COMPLETION and ERROR to the callback. headers (may be null) go
 * with every request for a song URL.
 */
public class MediaPlayback implements Playback {
    private final Context context;
    private final Map<String, String> headers;
    private MediaPlayer mediaPlayer;
    private SongInfo currentSong;
    private boolean prepared;
    private boolean paused;
    private Callback callback;

    public MediaPlayback(Context context, Map<String, String> headers) {
        // Only the application context is kept, so this object holds no reference to an activity.
        this.context = context.getApplicationContext();
        this.headers = headers;
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void play(SongInfo songInfo) {
        if (songInfo == null) {
            return;
        }
        // The same song id while paused resumes at the current position instead of rebuilding the
        // player. After completion MediaPlayer's start begins the song again from its completed
        // state.
        if (paused && currentSong != null && TextUtils.equals(currentSong.getSongId(), songInfo.getSongId())) {
            resume();
            return;
        }
        // release clears currentSong, so it has to run before the new song is stored.
        release();
        currentSong = songInfo;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        // prepared turns true only here, so pause, seekTo and the getters stay inert until
        // preparation ends.
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            mp.start();
            notifyStage(PlaybackStage.START);
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            // A finished song can be started again by resume().
            paused = true;
            notifyStage(PlaybackStage.COMPLETION);
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            onError(what, "MediaPlayer error " + what + "/" + extra);
            // Returning true marks the error as handled, so MediaPlayer doesn't also call the
            // completion listener.
            return true;
        });
        try {
            // A failure here, such as a bad URL or an IO error, becomes an ERROR stage with code
            // -1. Failures during async preparation come through the error listener instead.
            mediaPlayer.setDataSource(context, Uri.parse(songInfo.getSongUrl()), headers);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            onError(-1, String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void pause() {
        // isPlaying is also checked, so a second pause or a pause after completion reports
        // nothing.
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            paused = true;
            notifyStage(PlaybackStage.PAUSE);
        }
    }

    @Override
    public void resume() {
        if (prepared && paused) {
            mediaPlayer.start();
            paused = false;
            notifyStage(PlaybackStage.START);
        }
    }

    @Override
    public void stop() {
        // With no current song nothing is reported. After an error the song is still current, so
        // stop releases the player and reports STOP for it.
        if (currentSong == null) {
            return;
        }
        // Saved before release clears currentSong, so the STOP stage names the song that was
        // playing.
        SongInfo stopped = currentSong;
        release();
        notifyStage(new PlaybackStage(PlaybackStage.STOP, stopped));
    }

    @Override
    public void seekTo(long position) {
        if (prepared) {
            // MediaPlayer takes the position as an int in milliseconds.
            mediaPlayer.seekTo((int) position);
        }
    }

    @Override
    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    @Override
    public long getCurrentStreamPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        // MediaPlayer gives -1 when no duration is known, for example for a live stream; that is
        // clamped to 0.
        return prepared ? Math.max(0, mediaPlayer.getDuration()) : 0;
    }

    @Override
    public SongInfo getCurrPlayInfo() {
        return currentSong;
    }

    // The failed song stays current until stop() releases the player.
    private void onError(int code, String message) {
        // Clearing both flags keeps every gated call away from the failed player.
        prepared = false;
        paused = false;
        notifyStage(new PlaybackStage(PlaybackStage.ERROR, currentSong, code, message));
    }

    /**
     * The null check lets release run before the first play and twice in a row.
     */
    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        paused = false;
        currentSong = null;
    }

    private void notifyStage(String stage) {
        notifyStage(new PlaybackStage(stage, currentSong));
    }

    private void notifyStage(PlaybackStage stage) {
        if (callback != null) {
            callback.onPlaybackStageChange(stage);
        }
    }
}
