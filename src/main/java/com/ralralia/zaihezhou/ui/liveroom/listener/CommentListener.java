package com.ralralia.zaihezhou.ui.liveroom.listener;

/**
 * Callback given the speech id whose comment count was tapped.
 */
public interface CommentListener {
    void commentListener(int speechId);
}
