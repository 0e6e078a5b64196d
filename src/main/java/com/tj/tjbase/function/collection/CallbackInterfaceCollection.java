/*
 * Receives the collected status once a collect or uncollect request completes.
 */
package com.tj.tjbase.function.collection;

/**
 * 收藏/取消收藏成功，status为1已收藏、0未收藏
 */
public interface CallbackInterfaceCollection {
    void onComplete(int status);
}
