/*
 * Builds and sends the audio module's requests through xUtils. Each method returns a Cancelable
 * that the caller keeps to stop the call, and the reply text goes to the callback for AudioParse
 * to turn into beans. The channel and fine-column calls reuse VideoApi and pass the type through.
 * The detail and column list calls are built from BaseApi.getParams with body fields and sent with
 * BaseApi.post.
 */
package com.tj.tjaudio.http;

import android.content.Context;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjvideo.http.VideoApi;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 音频模块接口：广播频道、精选栏目、音频详情
 */
public class AudioApi {

    /**
     * 频道列表；type 2 广播
     */
    public static Callback.Cancelable listChannel(int type, Callback.CommonCallback<String> callback) {
        return VideoApi.listChannel(type, callback);
    }

    /**
     * 频道详情（直播流）
     */
    public static Callback.Cancelable getChannelInfo(int channelId, Callback.CommonCallback<String> callback) {
        return VideoApi.getChannelInfo(channelId, callback);
    }

    /**
     * 精选栏目；type 2 广播
     */
    public static Callback.Cancelable getEssenceChannel(int type, Callback.CommonCallback<String> callback) {
        return VideoApi.getEssenceChannel(type, callback);
    }

    /**
     * 音频详情
     */
    public static Callback.Cancelable getAudionContentById(Context context, int contentId, int countId, int fromFlag, Callback.CommonCallback<String> callback) {
        // BaseApi.getParams takes the action name, and the three ids are added below as POST body
        // fields under these keys.
        RequestParams params = BaseApi.getParams("getAudionContentById");
        params.addBodyParameter("contentId", contentId);
        params.addBodyParameter("countId", countId);
        params.addBodyParameter("fromFlag", fromFlag);
        return BaseApi.post(params, callback);
    }

    /**
     * 精选栏目的音频列表
     */
    public static Callback.Cancelable getColumnHomePageData(int columnId, Page page, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("getColumnHomePageData");
        // The column id goes under the key column, not columnId.
        params.addBodyParameter("column", columnId);
        // Every column request is sent with publishFlag 1.
        params.addBodyParameter("publishFlag", 1);
        // The page number and size come from page, so the caller advances it or rolls it back
        // around this call.
        BaseApi.setPage(params, page);
        return BaseApi.post(params, callback);
    }
}
