/*
 * Receives the result of one subscription toggle request.
 */
package com.tj.tjbase.function.handler;

/**
 * 订阅/取消订阅结果：isSuccess为请求是否成功，subState为1已订阅、0未订阅
 */
public interface CallbackInterfaceMediaSub {
    void onComplete(boolean isSuccess, int subState);
}
