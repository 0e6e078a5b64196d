/*
 * Gives every xUtils progress-callback method an empty body. A request handler can extend it and
 * override only the events it needs, for example onSuccess and onError, while progress ticks from
 * onLoading are ignored by default.
 */
package com.tj.tjbase.http;

import org.xutils.common.Callback;

/**
 * xUtils请求回调的空实现，子类只需重写关心的方法
 */
public class CallBack<ResultType> implements Callback.ProgressCallback<ResultType> {

    @Override
    public void onSuccess(ResultType result) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onWaiting() {
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
    }
}
