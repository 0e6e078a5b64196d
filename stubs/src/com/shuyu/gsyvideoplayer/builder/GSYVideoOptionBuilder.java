// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served here.
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;

import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Collects player options and applies them all with build(player).
 */
public class GSYVideoOptionBuilder {

    protected String mUrl;
    protected String mVideoTitle = "";
    protected boolean mCacheWithPlay;
    protected View mThumbImageView;
    protected boolean mThumbPlay;
    protected boolean mIsTouchWiget = true;
    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand;
    protected boolean mShowFullAnimation = true;
    protected boolean mNeedLockFull;
    protected boolean mNeedShowWifiTip;
    protected boolean mAutoFullWithSize;
    protected int mDismissControlTime = 2500;
    protected boolean mLooping;
    protected String mPlayTag = "";
    protected int mPlayPosition = -22;
    protected VideoAllCallBack mVideoAllCallBack;
    protected GSYVideoProgressListener mGSYVideoProgressListener;

    public GSYVideoOptionBuilder setUrl(String url) {
        mUrl = url;
        return this;
    }

    public GSYVideoOptionBuilder setVideoTitle(String videoTitle) {
        mVideoTitle = videoTitle;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        mCacheWithPlay = cacheWithPlay;
        return this;
    }

    public GSYVideoOptionBuilder setThumbImageView(View thumbImageView) {
        mThumbImageView = thumbImageView;
        return this;
    }

    public GSYVideoOptionBuilder setThumbPlay(boolean thumbPlay) {
        mThumbPlay = thumbPlay;
        return this;
    }

    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
        return this;
    }

    public GSYVideoOptionBuilder setLockLand(boolean lockLand) {
        mLockLand = lockLand;
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
        return this;
    }

    public GSYVideoOptionBuilder setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
        return this;
    }

    public GSYVideoOptionBuilder setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
        return this;
    }

    public GSYVideoOptionBuilder setDismissControlTime(int dismissControlTime) {
        mDismissControlTime = dismissControlTime;
        return this;
    }

    public GSYVideoOptionBuilder setLooping(boolean looping) {
        mLooping = looping;
        return this;
    }

    public GSYVideoOptionBuilder setPlayTag(String playTag) {
        mPlayTag = playTag;
        return this;
    }

    public GSYVideoOptionBuilder setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
        return this;
    }

    public GSYVideoOptionBuilder setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mGSYVideoProgressListener = listener;
        return this;
    }

    /**
     * Applies only the options held here. GSYVideoPlayer's builder also carries others, such as
     * cache path, request headers and speed, and passes some of them on to setUp.
     */
    public void build(GSYBaseVideoPlayer player) {
        if (mThumbImageView != null) {
            player.setThumbImageView(mThumbImageView);
        }
        player.setThumbPlay(mThumbPlay);
        player.setIsTouchWiget(mIsTouchWiget);
        player.setRotateViewAuto(mRotateViewAuto);
        player.setLockLand(mLockLand);
        player.setShowFullAnimation(mShowFullAnimation);
        player.setNeedLockFull(mNeedLockFull);
        player.setNeedShowWifiTip(mNeedShowWifiTip);
        player.setAutoFullWithSize(mAutoFullWithSize);
        player.setDismissControlTime(mDismissControlTime);
        player.setLooping(mLooping);
        player.setPlayTag(mPlayTag);
        player.setPlayPosition(mPlayPosition);
        if (mVideoAllCallBack != null) {
            player.setVideoAllCallBack(mVideoAllCallBack);
        }
        if (mGSYVideoProgressListener != null) {
            player.setGSYVideoProgressListener(mGSYVideoProgressListener);
        }
        if (mUrl != null) {
            player.setUp(mUrl, mCacheWithPlay, mVideoTitle);
        }
    }
}
