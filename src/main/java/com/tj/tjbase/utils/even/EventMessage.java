/*
 * Carries an int code as the only payload of an event; receivers branch on getCode.
 */
package com.tj.tjbase.utils.even;

/**
 * EventBus事件，code区分事件类型
 */
public class EventMessage {
    private int code;

    public EventMessage(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
