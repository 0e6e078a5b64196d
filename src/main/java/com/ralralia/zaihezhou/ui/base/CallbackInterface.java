/*
 * Reports whether an asynchronous operation succeeded, with no other data.
 */
package com.ralralia.zaihezhou.ui.base;

/**
 * 操作结果回调
 */
public interface CallbackInterface {
    void onComplete(boolean success);
}
