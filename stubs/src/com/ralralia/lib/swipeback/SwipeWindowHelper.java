// Stand-in for the in-house swipe-back module (com.ralralia.lib.swipeback, not in the first
// commit): the hook through which the application hands its ActivityLifecycleHelper to swipe-back.
package com.ralralia.lib.swipeback;

public class SwipeWindowHelper {

    public interface OnGetActivityLifecycleHelper {
        ActivityLifecycleHelper getActivityLifecycleHelper();
    }
}
