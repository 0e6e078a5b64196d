package com.tj.tjbase.bean;

/**
 * Posted on LiveEventBus key REFRESH_MEDIA_SUB_STATE when a media account is followed (1) or
 * unfollowed (0).
 */
public class MediaSubMessageEvent {
    public static final String REFRESH_MEDIA_SUB_STATE = "refresh_media_sub_state";

    private int subId;
    private int subState;

    public MediaSubMessageEvent(int subId, int subState) {
        this.subId = subId;
        this.subState = subState;
    }

    public int getSubId() {
        return subId;
    }

    public int getSubState() {
        return subState;
    }
}
