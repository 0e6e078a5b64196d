package com.tj.tjbase.bean;

/**
 * Posted on LiveEventBus key REFRESH_JPUSH_OPEN_STATE when push is switched on or off.
 */
public class JPushMessageEvent {
    public static final String REFRESH_JPUSH_OPEN_STATE = "refresh_jpush_open_state";

    private boolean openState;

    public JPushMessageEvent(boolean openState) {
        this.openState = openState;
    }

    public boolean isOpenState() {
        return openState;
    }
}
