/*
 * Like CallbackInterface, but also passes the like count after the action.
 */
package com.ralralia.zaihezhou.ui.base;

/**
 * 点赞结果回调, 带点赞后的数量
 */
public interface ZanCallbackInterface {
    void onComplete(boolean success, int topCount);
}
