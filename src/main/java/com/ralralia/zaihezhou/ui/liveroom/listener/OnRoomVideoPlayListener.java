package com.ralralia.zaihezhou.ui.liveroom.listener;

/**
 * Callback for video playback, handed on to each LiveRoomVideoAdapter.
 */
public interface OnRoomVideoPlayListener {
    /**
     * 视频播放
     */
    void onVideoPlay();
}
