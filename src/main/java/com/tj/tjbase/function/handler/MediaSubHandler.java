/*
 * Sends a subscription toggle for one media id through BaseApi and turns the JSON reply into a
 * toast, a LiveEventBus event and a callback. Success requires BaseJsonParser's Result to report
 * success, and the new state is read from data.subState of the same response string. A failed
 * reply or a network error reports false with state 0 and sends no event.
 */
package com.tj.tjbase.function.handler;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.utils.ToastUtils;

import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 媒体号订阅
 */
public class MediaSubHandler {

    /**
     * 切换订阅状态：服务端返回新的订阅状态(data.subState)，成功后广播MediaSubMessageEvent
     */
    public static void isSubscribe(final int mediaId, final CallbackInterfaceMediaSub callback) {
        BaseApi.isSubscribe(mediaId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Result r = BaseJsonParser.getResult(result);
                if (r != null && r.isSuccess()) {
                    // Stays 0 when data or subState is missing or the JSON cannot be parsed, so
                    // such a success is announced as unsubscribed.
                    int subState = 0;
                    try {
                        subState = new JSONObject(result).getJSONObject("data").optInt("subState");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ToastUtils.showToast(subState == 1 ? "订阅成功" : "已取消订阅");
                    // Observers of REFRESH_MEDIA_SUB_STATE receive the media id and the new state,
                    // for example (mediaId, 1) after subscribing.
                    LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class)
                            .post(new MediaSubMessageEvent(mediaId, subState));
                    if (callback != null) {
                        callback.onComplete(true, subState);
                    }
                } else {
                    // When no Result was parsed, no toast is shown; only the callback reports the
                    // failure.
                    if (r != null) {
                        ToastUtils.showToast(r.getMsg());
                    }
                    if (callback != null) {
                        callback.onComplete(false, 0);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("订阅失败");
                if (callback != null) {
                    callback.onComplete(false, 0);
                }
            }

            // A cancelled request calls no callback, so the caller gets no answer in that case.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
