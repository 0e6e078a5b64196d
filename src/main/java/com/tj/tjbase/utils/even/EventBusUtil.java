/*
 * Thin wrappers over the default EventBus. They make register and unregister idempotent, and post
 * EventMessage events either normally or as sticky events.
 */
package com.tj.tjbase.utils.even;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtil {

    /**
     * 已注册的对象不会重复注册
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void postEvent(EventMessage event) {
        EventBus.getDefault().post(event);
    }

    public static void postStickyEvent(EventMessage event) {
        // A sticky event stays cached for its type, so later subscribers still receive it until
        // removeStickyEvent is called.
        EventBus.getDefault().postSticky(event);
    }

    public static <T> T getStickyEvent(Class<T> eventType) {
        // Returns the latest sticky event of exactly that class, or null if there is none.
        return EventBus.getDefault().getStickyEvent(eventType);
    }

    public static void removeStickyEvent(Object event) {
        EventBus.getDefault().removeStickyEvent(event);
    }
}
