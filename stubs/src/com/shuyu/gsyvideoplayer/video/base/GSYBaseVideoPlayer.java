// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served here.
// Window full screen and the small floating window: a copy of the player (same class, made with
// its (Context, Boolean) constructor) is laid over the activity's content and takes the media over.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public abstract class GSYBaseVideoPlayer extends GSYVideoControlView {

    /**
     * Apart from mAutoFullWithSize, these flags are only stored and copied in this stub, so full
     * screen never animates. The library reads them to animate the switch and to drive the
     * orientation handling it sets up for full screen.
     */
    protected boolean mShowFullAnimation = true;
    protected boolean mNeedAutoAdaptation;
    protected boolean mAutoFullWithSize;
    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand;
    protected boolean mNeedLockFull;

    /** In a full or small copy: the player it was copied from, and what to restore on leaving. */
    private GSYBaseVideoPlayer mOriginPlayer;
    private boolean mHideActionBar;
    private boolean mHideStatusBar;
    private int mSavedOrientation = -100;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        if (mFullscreenButton != null) {
            int res = mIfCurrentIsFullscreen ? getShrinkImageRes() : getEnlargeImageRes();
            if (res != 0) mFullscreenButton.setImageResource(res);
            mFullscreenButton.setOnClickListener(v -> {
                if (mIfCurrentIsFullscreen) {
                    clearFullscreenLayout();
                } else {
                    startWindowFullscreen(getContext(), true, true);
                }
            });
        }
        if (mBackButton != null) {
            mBackButton.setOnClickListener(v -> {
                if (mIfCurrentIsFullscreen) clearFullscreenLayout();
            });
        }
        if (mSmallClose != null) {
            mSmallClose.setOnClickListener(v -> closeSmallWindow());
        }
    }

    protected abstract int getFullId();

    protected abstract int getSmallId();

    /**
     * These getters always return 0 here, so init leaves the full-screen button's image as the
     * layout set it, whereas the library returns its own enlarge and shrink drawables unless other
     * ones were set.
     */
    public int getEnlargeImageRes() {
        return 0;
    }

    public int getShrinkImageRes() {
        return 0;
    }

    private static ViewGroup contentOf(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        return activity == null ? null : (ViewGroup) activity.findViewById(android.R.id.content);
    }

    private GSYBaseVideoPlayer findInContent(int id) {
        ViewGroup content = contentOf(getContext());
        View view = content == null ? null : content.findViewById(id);
        return view instanceof GSYBaseVideoPlayer ? (GSYBaseVideoPlayer) view : null;
    }

    private GSYBaseVideoPlayer newCopy(boolean full) {
        try {
            return getClass().getConstructor(Context.class, Boolean.class).newInstance(getContext(), full);
        } catch (Exception e) {
            throw new IllegalStateException(getClass().getName() + " needs a (Context, Boolean) constructor", e);
        }
    }

    /** Hands the media from this view to another (the copy or the origin). */
    private void handOver(GSYBaseVideoPlayer to) {
        GSYVideoBaseManager manager = getGSYVideoManager();
        manager.setListener(to);
        manager.setDisplay(to.mSurface);
        to.setStateAndUi(mCurrentState);
        if (to.mCurrentState == CURRENT_STATE_PAUSE || to.mCurrentState == CURRENT_STATE_PLAYING) {
            to.startProgressTimer();
        }
        to.applyVideoAspect();
    }

    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        ViewGroup content = contentOf(context);
        if (content == null) return this;
        View old = content.findViewById(getFullId());
        if (old != null) content.removeView(old);
        cancelProgressTimer();
        cancelDismissControlViewTimer();
        CommonUtil.hideSupportActionBar(context, actionBar, statusBar);

        GSYBaseVideoPlayer full = newCopy(true);
        full.setId(getFullId());
        full.setBackgroundColor(Color.BLACK);
        full.mOriginPlayer = this;
        full.mHideActionBar = actionBar;
        full.mHideStatusBar = statusBar;
        cloneParams(this, full);
        content.addView(full, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Activity activity = CommonUtil.scanForActivity(context);
        GSYVideoBaseManager manager = getGSYVideoManager();
        boolean portraitVideo = manager.getVideoHeight() > manager.getVideoWidth();
        if (activity != null && !(mAutoFullWithSize && portraitVideo)) {
            full.mSavedOrientation = activity.getRequestedOrientation();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (isCurrentMediaListener()) {
            handOver(full);
        } else {
            full.setStateAndUi(mCurrentState);
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, full);
        }
        return full;
    }

    /** Called on the full-screen copy: gives the media back to its origin and removes itself. */
    public void clearFullscreenLayout() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        CommonUtil.showSupportActionBar(getContext(), mHideActionBar, mHideStatusBar);
        if (activity != null && mSavedOrientation != -100) {
            activity.setRequestedOrientation(mSavedOrientation);
        }
        ViewGroup content = contentOf(getContext());
        if (mOriginPlayer != null) {
            mOriginPlayer.resolveNormalVideoShow(this, content, (GSYVideoPlayer) this);
        } else if (content != null) {
            content.removeView(this);
        }
    }

    /** Back from full screen: takes the copy's state, the media and the display back, then drops the copy. */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (gsyVideoPlayer != null) {
            cloneParams(gsyVideoPlayer, this);
            if (gsyVideoPlayer.isCurrentMediaListener()) {
                gsyVideoPlayer.cancelProgressTimer();
                ((GSYBaseVideoPlayer) gsyVideoPlayer).handOver(this);
            } else {
                setStateAndUi(mCurrentState);
            }
        }
        if (oldF != null && oldF.getParent() instanceof ViewGroup) {
            ((ViewGroup) oldF.getParent()).removeView(oldF);
        }
        mIfCurrentIsFullscreen = false;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
        }
    }

    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mCache = from.mCache;
        to.mCachePath = from.mCachePath;
        to.mLooping = from.mLooping;
        to.mSpeed = from.mSpeed;
        to.mSeekOnStart = from.mSeekOnStart;
        to.mCurrentPosition = from.mCurrentPosition;
        to.mBufferPoint = from.mBufferPoint;
        to.mHadPlay = from.mHadPlay;
        to.mCurrentState = from.mCurrentState;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mGSYVideoProgressListener = from.mGSYVideoProgressListener;
        to.mNeedShowWifiTip = from.mNeedShowWifiTip;
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.mThumbPlay = from.mThumbPlay;
        to.mDismissControlTime = from.mDismissControlTime;
        to.mNeedAutoAdaptation = from.mNeedAutoAdaptation;
        to.mAutoFullWithSize = from.mAutoFullWithSize;
        to.mRotateViewAuto = from.mRotateViewAuto;
        to.mLockLand = from.mLockLand;
        to.mNeedLockFull = from.mNeedLockFull;
        if (to.mTitleTextView != null) {
            to.mTitleTextView.setText(from.mTitle);
        }
    }

    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        ViewGroup content = contentOf(getContext());
        if (content == null) return null;
        View old = content.findViewById(getSmallId());
        if (old != null) content.removeView(old);
        cancelProgressTimer();
        cancelDismissControlViewTimer();

        GSYBaseVideoPlayer small = newCopy(false);
        small.setId(getSmallId());
        small.mOriginPlayer = this;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size.x, size.y, Gravity.TOP | Gravity.START);
        lp.leftMargin = Math.max(0, content.getWidth() - size.x);
        lp.topMargin = Math.max(0, content.getHeight() - size.y);
        content.addView(small, lp);
        cloneParams(this, small);
        small.mIsTouchWiget = false;
        if (isCurrentMediaListener()) {
            handOver(small);
        } else {
            small.setStateAndUi(mCurrentState);
        }
        small.hideAllWidget();
        small.setViewShowState(small.mSmallClose, VISIBLE);
        // This stub passes a null listener, so the small window stays where it was placed, whereas
        // the library passes a touch listener here that lets the user drag the small window around
        // the screen.
        small.setSmallVideoTextureView(null);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterSmallWidget(mOriginUrl, mTitle, small);
        }
        return small;
    }

    /** Called on this (the origin): takes the media back from the small window and removes it. */
    public void hideSmallVideo() {
        GSYBaseVideoPlayer small = findInContent(getSmallId());
        if (small == null) return;
        cloneParams(small, this);
        if (small.isCurrentMediaListener()) {
            small.cancelProgressTimer();
            small.handOver(this);
        } else {
            setStateAndUi(mCurrentState);
        }
        ((ViewGroup) small.getParent()).removeView(small);
    }

    private void closeSmallWindow() {
        GSYBaseVideoPlayer origin = mOriginPlayer;
        if (origin == null) return;
        origin.hideSmallVideo();
        origin.release();
        origin.onVideoReset();
        if (origin.mVideoAllCallBack != null) {
            origin.mVideoAllCallBack.onQuitSmallWidget(origin.mOriginUrl, origin.mTitle, origin);
        }
    }

    /** The small window: the picture answers only to the given touch listener. */
    protected void setSmallVideoTextureView(View.OnTouchListener onTouchListener) {
        if (mTextureViewContainer != null) {
            mTextureViewContainer.setOnTouchListener(onTouchListener);
        }
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setOnClickListener(null);
            mThumbImageViewLayout.setClickable(false);
        }
    }

    public GSYVideoPlayer getFullWindowPlayer() {
        GSYBaseVideoPlayer full = findInContent(getFullId());
        return full instanceof GSYVideoPlayer ? (GSYVideoPlayer) full : null;
    }

    public GSYVideoPlayer getSmallWindowPlayer() {
        GSYBaseVideoPlayer small = findInContent(getSmallId());
        return small instanceof GSYVideoPlayer ? (GSYVideoPlayer) small : null;
    }

    /** Rotation while playing: landscape opens window full screen, portrait leaves it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        // The orientationUtils argument is not used in this stub, whereas the library enables it
        // again when the device turns back to portrait.
        GSYVideoPlayer full = getFullWindowPlayer();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (full == null && !mIfCurrentIsFullscreen) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else if (full != null) {
            full.clearFullscreenLayout();
        }
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setNeedAutoAdaptation(boolean needAutoAdaptation) {
        mNeedAutoAdaptation = needAutoAdaptation;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }
}
