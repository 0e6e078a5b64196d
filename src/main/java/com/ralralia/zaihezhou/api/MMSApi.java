/*
 * Builds form-body requests for two comment actions. Each method gets params named after the
 * server action from BaseApi, adds its fields and passes them to BaseApi.post. It returns the
 * Cancelable so the caller can abort the request.
 */
package com.ralralia.zaihezhou.api;

import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 媒资评论接口：爆料评论（回复字段success）与频道评论（回复字段result）
 */
public class MMSApi {

    /**
     * No argument is checked here. The type, baoliaoId and comment text go to the server exactly
     * as given.
     */
    public static Callback.Cancelable saveComment(int type, int baoliaoId, String comment, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("saveComment");
        params.addBodyParameter("type", type);
        params.addBodyParameter("baoliaoId", baoliaoId);
        params.addBodyParameter("comment", comment);
        return BaseApi.post(params, callback);
    }

    public static Callback.Cancelable addLiveComment(int channelId, String comment, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("addLiveComment");
        params.addBodyParameter("channelId", channelId);
        params.addBodyParameter("comment", comment);
        return BaseApi.post(params, callback);
    }
}
