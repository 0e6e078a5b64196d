// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served here.
// One android.media.MediaPlayer per manager, handed to whichever player view is its listener.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.lang.ref.WeakReference;

/**
 * Drives one android.media.MediaPlayer directly, from the calling thread, in this stub.
 * GSYVideoPlayer's managers instead go through a swappable player manager, which is IjkPlayer by
 * default, and work from their own handler thread.
 */
public abstract class GSYVideoBaseManager implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnVideoSizeChangedListener {

    protected MediaPlayer mediaPlayer;
    private boolean prepared;
    private Surface surface;
    private WeakReference<GSYMediaPlayerListener> listener;
    private WeakReference<GSYMediaPlayerListener> lastListener;
    private String playTag = "";
    private int playPosition = -22;
    private boolean needMute;
    private float speed = 1f;
    private int videoWidth;
    private int videoHeight;

    public GSYMediaPlayerListener listener() {
        return listener == null ? null : listener.get();
    }

    public void setListener(GSYMediaPlayerListener l) {
        listener = l == null ? null : new WeakReference<>(l);
    }

    public GSYMediaPlayerListener lastListener() {
        return lastListener == null ? null : lastListener.get();
    }

    public void setLastListener(GSYMediaPlayerListener l) {
        lastListener = l == null ? null : new WeakReference<>(l);
    }

    public void prepare(String url, boolean looping, float speed) {
        releaseMediaPlayer();
        this.speed = speed;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.setLooping(looping);
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            applyMute();
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Debuger.printfWarning("prepare failed: " + e);
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void setDisplay(Surface s) {
        surface = s;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setSurface(s);
            } catch (IllegalStateException e) {
                Debuger.printfWarning("setSurface: " + e);
            }
        }
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        videoWidth = 0;
        videoHeight = 0;
    }

    public void start() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
            applySpeed();
        }
    }

    public void pause() {
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public void seekTo(long time) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo((int) time);
        }
    }

    public int getCurrentPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        if (isPlaying()) {
            applySpeed();
        }
    }

    private void applySpeed() {
        if (Build.VERSION.SDK_INT >= 23 && speed != 1f && mediaPlayer != null) {
            try {
                mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            } catch (Exception e) {
                Debuger.printfWarning("speed: " + e);
            }
        }
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        applyMute();
    }

    private void applyMute() {
        if (mediaPlayer != null) {
            float v = needMute ? 0f : 1f;
            mediaPlayer.setVolume(v, v);
        }
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp != mediaPlayer) return;
        prepared = true;
        GSYMediaPlayerListener l = listener();
        if (l != null) l.onPrepared();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        GSYMediaPlayerListener l = listener();
        if (mp == mediaPlayer && l != null) l.onAutoCompletion();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        GSYMediaPlayerListener l = listener();
        if (mp == mediaPlayer && l != null) l.onBufferingUpdate(percent);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        GSYMediaPlayerListener l = listener();
        if (mp == mediaPlayer && l != null) l.onSeekComplete();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        GSYMediaPlayerListener l = listener();
        if (mp == mediaPlayer && l != null) l.onError(what, extra);
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        GSYMediaPlayerListener l = listener();
        if (mp == mediaPlayer && l != null) l.onInfo(what, extra);
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        videoWidth = width;
        videoHeight = height;
        GSYMediaPlayerListener l = listener();
        if (mp == mediaPlayer && l != null) l.onVideoSizeChanged();
    }

    protected void pauseListener() {
        GSYMediaPlayerListener l = listener();
        if (l != null) l.onVideoPause();
    }

    protected void resumeListener() {
        GSYMediaPlayerListener l = listener();
        if (l != null) l.onVideoResume();
    }

    protected void releaseAll() {
        GSYMediaPlayerListener l = listener();
        if (l != null) l.onCompletion();
        setListener(null);
        setLastListener(null);
        releaseMediaPlayer();
        playTag = "";
        playPosition = -22;
    }

    /**
     * Leaves window full screen in this activity if a player of the given id is there.
     */
    protected static boolean backFromFull(Context context, int fullId) {
        View full = findInContent(context, fullId);
        if (full instanceof GSYBaseVideoPlayer) {
            ((GSYBaseVideoPlayer) full).clearFullscreenLayout();
            return true;
        }
        return false;
    }

    protected static View findInContent(Context context, int id) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) return null;
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content == null ? null : content.findViewById(id);
    }
}
