// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served here.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * The manager of the ordinary players.
 */
public class GSYVideoManager extends GSYVideoBaseManager {

    /**
     * These ids come from View.generateViewId here, while GSYVideoPlayer uses fixed resource ids.
     */
    public static final int FULLSCREEN_ID = View.generateViewId();
    public static final int SMALL_ID = View.generateViewId();

    private static GSYVideoManager videoManager;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    public static void onPause() {
        instance().pauseListener();
    }

    public static void onResume() {
        instance().resumeListener();
    }

    public static void releaseAllVideos() {
        instance().releaseAll();
    }

    public static boolean backFromWindowFull(Context context) {
        return backFromFull(context, FULLSCREEN_ID);
    }

    public static boolean isFullState(Activity activity) {
        return findInContent(activity, FULLSCREEN_ID) != null;
    }
}
