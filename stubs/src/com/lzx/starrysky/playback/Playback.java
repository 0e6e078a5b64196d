// Stand-in for StarrySky (com.lzx.starrysky, not served here): the player contract that
// StarrySkyConfig takes. The app's MediaPlayback implements it; its stages reach the screens
// through StarrySky.with().playbackState().
package com.lzx.starrysky.playback;

import com.lzx.starrysky.common.PlaybackStage;
import com.lzx.starrysky.provider.SongInfo;

public interface Playback {

    /** Starts songInfo from the beginning (a song that is only paused resumes instead). */
    void play(SongInfo songInfo);

    void pause();

    /** Resumes a paused song; does nothing otherwise. */
    void resume();

    void stop();

    void seekTo(long position);

    boolean isPlaying();

    long getCurrentStreamPosition();

    long getDuration();

    /** The song loaded now, or null once stopped. */
    SongInfo getCurrPlayInfo();

    void setCallback(Callback callback);

    interface Callback {
        void onPlaybackStageChange(PlaybackStage stage);
    }
}
