// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served here.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;

/**
 * The advertising player: on its own manager, no seeking, a "skip" view (jump_ad) and the seconds
 * left (ad_time). Its layout is res/layout/video_layout_ad.
 */
public class GSYADVideoPlayer extends StandardGSYVideoPlayer {

    protected View mJumpAd;
    protected TextView mADTime;

    public GSYADVideoPlayer(Context context) {
        super(context);
    }

    public GSYADVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYADVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mJumpAd = findViewById(gsyId("jump_ad"));
        mADTime = findViewById(gsyId("ad_time"));
        if (mJumpAd != null) {
            mJumpAd.setOnClickListener(v -> {
                if (getGSYVideoManager().listener() != null) {
                    getGSYVideoManager().listener().onAutoCompletion();
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return getResources().getIdentifier("video_layout_ad", "layout", getContext().getPackageName());
    }

    @Override
    public GSYVideoBaseManager getGSYVideoManager() {
        return GSYVideoADManager.instance();
    }

    @Override
    protected int getFullId() {
        return GSYVideoADManager.FULLSCREEN_ID;
    }

    @Override
    protected int getSmallId() {
        return GSYVideoADManager.SMALL_ID;
    }

    /**
     * Only the seek gesture is turned off here, and the base touch logic is not run first;
     * GSYVideoPlayer's own ad player runs the base logic and also turns off the volume and
     * brightness gestures.
     */
    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        mChangePosition = false;
    }

    @Override
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime, boolean forceChange) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange);
        if (mADTime != null && totalTime > 0) {
            mADTime.setText(String.valueOf((totalTime - currentTime) / 1000));
        }
    }
}
