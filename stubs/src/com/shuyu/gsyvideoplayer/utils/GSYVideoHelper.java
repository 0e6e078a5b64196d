// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served here.
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * One player shared by the rows of a list: the row at the play position and tag holds the player,
 * every other row its cover and play button.
 */
public class GSYVideoHelper {

    private final StandardGSYVideoPlayer mVideoPlayer;
    private GSYVideoHelperBuilder mVideoOptionBuilder;
    private int mPlayPosition = -1;
    private String mPlayTAG = "NULL";

    /**
     * The context argument is not kept or used in this stub, unlike the library helper, which
     * keeps it and uses the activity's content view for its own full-screen handling.
     */
    public GSYVideoHelper(Context context, StandardGSYVideoPlayer player) {
        mVideoPlayer = player;
    }

    public void addVideoPlayer(int position, View imgView, String tag, ViewGroup container, View playBtn) {
        container.removeAllViews();
        if (position == mPlayPosition && tag.equals(mPlayTAG)) {
            removeFromParent(mVideoPlayer);
            container.addView(mVideoPlayer, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            playBtn.setVisibility(View.INVISIBLE);
        } else {
            removeFromParent(imgView);
            container.addView(imgView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            playBtn.setVisibility(View.VISIBLE);
        }
    }

    private static void removeFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void setPlayPositionAndTag(int playPosition, String playTag) {
        mPlayPosition = playPosition;
        mPlayTAG = playTag;
    }

    public void startPlay() {
        if (isSmall()) {
            smallVideoToNormal();
        }
        if (mVideoOptionBuilder != null) {
            mVideoOptionBuilder.build(mVideoPlayer);
        }
        mVideoPlayer.setPlayPosition(mPlayPosition);
        mVideoPlayer.setPlayTag(mPlayTAG);
        mVideoPlayer.startPlayLogic();
    }

    public void releaseVideoPlayer() {
        if (isSmall()) {
            mVideoPlayer.hideSmallVideo();
        }
        removeFromParent(mVideoPlayer);
        mVideoPlayer.release();
        mVideoPlayer.onVideoReset();
        mPlayPosition = -1;
        mPlayTAG = "NULL";
    }

    public void showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        if (mVideoPlayer.getParent() != null && !isSmall()) {
            mVideoPlayer.showSmallVideo(size, actionBar, statusBar);
        }
    }

    public void smallVideoToNormal() {
        mVideoPlayer.hideSmallVideo();
    }

    public boolean isSmall() {
        return mVideoPlayer.getSmallWindowPlayer() != null;
    }

    public boolean isFull() {
        return mVideoPlayer.getFullWindowPlayer() != null;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public String getPlayTAG() {
        return mPlayTAG;
    }

    public StandardGSYVideoPlayer getGsyVideoPlayer() {
        return mVideoPlayer;
    }

    public void setGsyVideoOptionBuilder(GSYVideoHelperBuilder builder) {
        mVideoOptionBuilder = builder;
    }

    /**
     * The options of the shared list player; the setters keep this type so a chain can be kept.
     */
    public static class GSYVideoHelperBuilder extends GSYVideoOptionBuilder {
        /**
         * This stub's helper never reads these two flags, while the library helper uses them to
         * hide the action bar and the status bar when it takes its shared player full screen.
         */
        protected boolean mHideActionBar;
        protected boolean mHideStatusBar;

        public GSYVideoHelperBuilder setHideActionBar(boolean hideActionBar) {
            mHideActionBar = hideActionBar;
            return this;
        }

        public GSYVideoHelperBuilder setHideStatusBar(boolean hideStatusBar) {
            mHideStatusBar = hideStatusBar;
            return this;
        }

        @Override
        public GSYVideoHelperBuilder setUrl(String url) {
            super.setUrl(url);
            return this;
        }

        @Override
        public GSYVideoHelperBuilder setNeedLockFull(boolean needLockFull) {
            super.setNeedLockFull(needLockFull);
            return this;
        }

        @Override
        public GSYVideoHelperBuilder setCacheWithPlay(boolean cacheWithPlay) {
            super.setCacheWithPlay(cacheWithPlay);
            return this;
        }

        @Override
        public GSYVideoHelperBuilder setShowFullAnimation(boolean showFullAnimation) {
            super.setShowFullAnimation(showFullAnimation);
            return this;
        }

        @Override
        public GSYVideoHelperBuilder setNeedShowWifiTip(boolean needShowWifiTip) {
            super.setNeedShowWifiTip(needShowWifiTip);
            return this;
        }

        @Override
        public GSYVideoHelperBuilder setAutoFullWithSize(boolean autoFullWithSize) {
            super.setAutoFullWithSize(autoFullWithSize);
            return this;
        }

        @Override
        public GSYVideoHelperBuilder setLockLand(boolean lockLand) {
            super.setLockLand(lockLand);
            return this;
        }

        @Override
        public GSYVideoHelperBuilder setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
            super.setVideoAllCallBack(videoAllCallBack);
            return this;
        }
    }
}
