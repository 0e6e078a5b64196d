/*
 * Builds and posts requests for the video module: TV channels, featured columns, video details and
 * column pages. Each method gets the base parameters for an endpoint name from BaseApi, adds its
 * own body fields and posts them with the caller's callback. It returns the handle that can cancel
 * the request. The helpers columnParams and contentParams set the fields shared by column-page
 * requests and by content lookups.
 */
package com.tj.tjvideo.http;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 视频模块接口：电视频道、精选栏目、视频详情、短视频栏目
 */
public class VideoApi {

    /**
     * 精选栏目；type 1 电视
     */
    public static Callback.Cancelable getEssenceChannel(int type, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("getEssenceChannel");
        params.addBodyParameter("type", type);
        return BaseApi.post(params, callback);
    }

    /**
     * 频道列表；type 1 电视
     */
    public static Callback.Cancelable listChannel(int type, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("listChannel");
        params.addBodyParameter("type", type);
        return BaseApi.post(params, callback);
    }

    /**
     * 频道详情（直播流）
     */
    public static Callback.Cancelable getChannelInfo(int channelId, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("getChannelInfo");
        params.addBodyParameter("channelId", channelId);
        return BaseApi.post(params, callback);
    }

    /**
     * 视频详情
     */
    public static Callback.Cancelable getVideoContentById(int contentId, int countId, int fromFlag, Callback.CommonCallback<String> callback) {
        // The detail and related-video requests send the same contentId, countId and fromFlag
        // fields, built by contentParams.
        return BaseApi.post(contentParams("getVideoContentById", contentId, countId, fromFlag), callback);
    }

    /**
     * 相关视频
     */
    public static Callback.Cancelable listContentByEssenceChannel(int contentId, int countId, int fromFlag, Callback.CommonCallback<String> callback) {
        return BaseApi.post(contentParams("listContentByEssenceChannel", contentId, countId, fromFlag), callback);
    }

    /**
     * 专栏介绍
     */
    public static Callback.Cancelable getColumnByColumnId(int columnId, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("getColumnByColumnId");
        params.addBodyParameter("columnId", columnId);
        return BaseApi.post(params, callback);
    }

    /**
     * 栏目内容列表
     */
    public static Callback.Cancelable getColumnHomePageData(int columnId, Page page, Callback.CommonCallback<String> callback) {
        return BaseApi.post(columnParams("getColumnHomePageData", columnId, page), callback);
    }

    /**
     * Sends the same fields as getColumnHomePageData, but to the v1 endpoint path.
     */
    public static Callback.Cancelable getColumnHomePageDataV1(int columnId, Page page, Callback.CommonCallback<String> callback) {
        return BaseApi.post(columnParams("v1/getColumnHomePageData", columnId, page), callback);
    }

    private static RequestParams columnParams(String path, int columnId, Page page) {
        RequestParams params = BaseApi.getParams(path);
        // The column id is sent under the key column, not under columnId as in
        // getColumnByColumnId.
        params.addBodyParameter("column", columnId);
        // publishFlag is sent as 1 on every column-page request.
        params.addBodyParameter("publishFlag", 1);
        // BaseApi.setPage adds the paging fields from the given Page.
        BaseApi.setPage(params, page);
        return params;
    }

    private static RequestParams contentParams(String path, int contentId, int countId, int fromFlag) {
        RequestParams params = BaseApi.getParams(path);
        params.addBodyParameter("contentId", contentId);
        params.addBodyParameter("countId", countId);
        params.addBodyParameter("fromFlag", fromFlag);
        return params;
    }
}
