/*
 * Receives whether a like request succeeded.
 */
package com.tj.tjbase.function.top;

/**
 * 点赞结果
 */
public interface TopCallbackInterface {
    void onComplete(boolean isSuccess);
}
