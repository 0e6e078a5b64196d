package com.ralralia.zaihezhou.ui.basic;

/**
 * Swipe-back support for activities.
 */
public class AisenActivityHelper {
    /**
     * An activity that says whether it may be closed by swiping.
     */
    public interface EnableSwipeback {
        boolean canSwipe();
    }
}
