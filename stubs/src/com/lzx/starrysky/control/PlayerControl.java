// Stand-in for StarrySky (com.lzx.starrysky, not served here): the controls behind
// StarrySky.with(). They drive the configured Playback, whose stage changes are published on the
// main thread through playbackState().
package com.lzx.starrysky.control;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lzx.starrysky.common.PlaybackStage;
import com.lzx.starrysky.playback.Playback;
import com.lzx.starrysky.provider.SongInfo;

public class PlayerControl implements Playback.Callback {
    private final Playback playback;
    private final MutableLiveData<PlaybackStage> playbackState = new MutableLiveData<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PlayerControl(Playback playback) {
        this.playback = playback;
        playback.setCallback(this);
    }

    @Override
    public void onPlaybackStageChange(PlaybackStage stage) {
        // Every stage is delivered in order (postValue would drop all but the last of a burst).
        if (Looper.myLooper() == Looper.getMainLooper()) {
            playbackState.setValue(stage);
        } else {
            mainHandler.post(() -> playbackState.setValue(stage));
        }
    }

    public void playMusicByInfo(SongInfo songInfo) {
        playback.play(songInfo);
    }

    public void pauseMusic() {
        playback.pause();
    }

    public void restoreMusic() {
        playback.resume();
    }

    public void stopMusic() {
        playback.stop();
    }

    public void seekTo(long position) {
        playback.seekTo(position);
    }

    public boolean isPlaying() {
        return playback.isPlaying();
    }

    public long getPlayingPosition() {
        return playback.getCurrentStreamPosition();
    }

    public long getDuration() {
        return playback.getDuration();
    }

    public SongInfo getNowPlayingSongInfo() {
        return playback.getCurrPlayInfo();
    }

    public LiveData<PlaybackStage> playbackState() {
        return playbackState;
    }
}
