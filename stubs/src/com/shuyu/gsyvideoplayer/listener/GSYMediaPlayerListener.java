// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served here.
package com.shuyu.gsyvideoplayer.listener;

/**
 * What a manager reports to the player that currently owns its media player.
 * onAutoCompletion: the media reached its end; onCompletion: playback was taken away or released.
 */
public interface GSYMediaPlayerListener {
    void onPrepared();

    void onAutoCompletion();

    void onCompletion();

    void onBufferingUpdate(int percent);

    void onSeekComplete();

    void onError(int what, int extra);

    void onInfo(int what, int extra);

    void onVideoSizeChanged();

    void onVideoPause();

    void onVideoResume();
}
