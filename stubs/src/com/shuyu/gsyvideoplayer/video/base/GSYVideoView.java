// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served here.
// The player's core: the layout, a TextureView in surface_container, the URL and the play states.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;

/**
 * Drives one player view on the shared manager's media player. prepareVideo makes this view the
 * manager's listener, and the manager's callbacks (onPrepared, onInfo, onError and the rest) move
 * mCurrentState through setStateAndUi. The TextureView added in init hands the manager its Surface
 * once that surface is available. Several methods check isCurrentMediaListener first, so a view
 * that has lost the player to another view only updates its own fields. In this stub the picture
 * always goes to a plain TextureView scaled to the video's aspect, whereas the library chooses
 * among its render view types.
 */
public abstract class GSYVideoView extends FrameLayout implements GSYMediaPlayerListener,
        TextureView.SurfaceTextureListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = -1;
    protected int mBackUpPlayingBufferState = -1;
    protected Context mContext;
    protected String mUrl;
    protected String mOriginUrl;
    protected String mTitle = "";
    protected boolean mCache;
    protected File mCachePath;
    protected boolean mLooping;
    protected float mSpeed = 1f;
    protected long mSeekOnStart = -1;
    protected int mCurrentPosition;
    protected int mBufferPoint;
    protected boolean mHadPlay;
    protected boolean mPauseBeforePrepared;
    protected boolean mIfCurrentIsFullscreen;
    protected int mPlayPosition = -22;
    protected String mPlayTag = "";
    protected VideoAllCallBack mVideoAllCallBack;

    protected ViewGroup mTextureViewContainer;
    protected TextureView mTextureView;
    protected Surface mSurface;

    public GSYVideoView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        mContext = context;
        View.inflate(context, getLayoutId(), this);
        mTextureViewContainer = findViewById(gsyId("surface_container"));
        if (mTextureViewContainer != null) {
            mTextureView = new TextureView(context);
            mTextureView.setSurfaceTextureListener(this);
            // drawn without hardware, the surface is a dark frame, as before a video's first picture
            mTextureView.setDrawingCacheBackgroundColor(Color.BLACK);
            mTextureViewContainer.addView(mTextureView, 0, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** The id of a standard view, looked up by name in the app's resources. */
    protected int gsyId(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    public abstract int getLayoutId();

    public abstract GSYVideoBaseManager getGSYVideoManager();

    protected abstract void setStateAndUi(int state);

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, title);
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mOriginUrl = url;
        mUrl = url;
        mTitle = title == null ? "" : title;
        setStateAndUi(CURRENT_STATE_NORMAL);
        // This stub always returns true, whereas the library's setUp can return false and leave
        // the fields unchanged when this view holds the player and has just switched to or from
        // full screen or a small window.
        return true;
    }

    protected boolean isCurrentMediaListener() {
        return getGSYVideoManager().listener() == this;
    }

    /** Takes the manager's media player over and starts preparing mUrl. */
    protected void prepareVideo() {
        GSYVideoBaseManager manager = getGSYVideoManager();
        GSYMediaPlayerListener old = manager.listener();
        if (old != null && old != this) {
            old.onCompletion();
        }
        manager.setListener(this);
        manager.setPlayTag(mPlayTag);
        manager.setPlayPosition(mPlayPosition);
        if (mSurface != null) {
            manager.setDisplay(mSurface);
        }
        mBufferPoint = 0;
        mPauseBeforePrepared = false;
        setStateAndUi(CURRENT_STATE_PREPAREING);
        manager.prepare(mUrl, mLooping, mSpeed);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this);
        }
    }

    @Override
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) return;
        mHadPlay = true;
        GSYVideoBaseManager manager = getGSYVideoManager();
        if (mSeekOnStart > 0) {
            manager.seekTo(mSeekOnStart);
            mSeekOnStart = 0;
        }
        if (mPauseBeforePrepared) {
            mPauseBeforePrepared = false;
            setStateAndUi(CURRENT_STATE_PAUSE);
            return;
        }
        manager.start();
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        }
    }

    @Override
    public void onAutoCompletion() {
        getGSYVideoManager().pause();
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
    }

    @Override
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    @Override
    public void onBufferingUpdate(int percent) {
        mBufferPoint = percent;
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onError(int what, int extra) {
        getGSYVideoManager().releaseMediaPlayer();
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            mBackUpPlayingBufferState = mCurrentState;
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
            }
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (mBackUpPlayingBufferState != -1 && mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                setStateAndUi(mBackUpPlayingBufferState);
            }
            mBackUpPlayingBufferState = -1;
        }
    }

    @Override
    public void onVideoSizeChanged() {
        applyVideoAspect();
    }

    @Override
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseBeforePrepared = true;
        } else if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            GSYVideoBaseManager manager = getGSYVideoManager();
            mCurrentPosition = manager.getCurrentPosition();
            manager.pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    @Override
    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE && isCurrentMediaListener()) {
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** Frees the media player if this view owns it; the UI keeps its state until onVideoReset. */
    public void release() {
        if (isCurrentMediaListener()) {
            GSYVideoBaseManager manager = getGSYVideoManager();
            manager.releaseMediaPlayer();
            manager.setListener(null);
        }
    }

    public void onVideoReset() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public boolean isInPlayingState() {
        return mCurrentState >= 0 && mCurrentState != CURRENT_STATE_NORMAL
                && mCurrentState != CURRENT_STATE_AUTO_COMPLETE && mCurrentState != CURRENT_STATE_ERROR;
    }

    public int getDuration() {
        return isCurrentMediaListener() ? getGSYVideoManager().getDuration() : 0;
    }

    public int getCurrentPositionWhenPlaying() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE
                || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            return isCurrentMediaListener() ? getGSYVideoManager().getCurrentPosition() : mCurrentPosition;
        }
        return 0;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
        if (isCurrentMediaListener()) {
            getGSYVideoManager().setSpeed(speed);
        }
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /** Shows the video at its own aspect ratio, centred in the texture view. */
    protected void applyVideoAspect() {
        if (mTextureView == null) return;
        GSYVideoBaseManager manager = getGSYVideoManager();
        int vw = manager.getVideoWidth();
        int vh = manager.getVideoHeight();
        int w = mTextureView.getWidth();
        int h = mTextureView.getHeight();
        if (vw <= 0 || vh <= 0 || w <= 0 || h <= 0) return;
        float scale = Math.min((float) w / vw, (float) h / vh);
        Matrix matrix = new Matrix();
        matrix.setScale(vw * scale / w, vh * scale / h, w / 2f, h / 2f);
        mTextureView.setTransform(matrix);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        if (isCurrentMediaListener()) {
            getGSYVideoManager().setDisplay(mSurface);
        }
        applyVideoAspect();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        applyVideoAspect();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (isCurrentMediaListener()) {
            getGSYVideoManager().setDisplay(null);
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
