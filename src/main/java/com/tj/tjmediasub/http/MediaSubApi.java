/*
 * Builds and posts the media-account requests. Each method gets base params for a named interface
 * from BaseApi, adds its ids and, for listed data, the page. It then posts with the caller's
 * callback and returns the Cancelable from BaseApi.post.
 */
package com.tj.tjmediasub.http;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 媒体号接口
 */
public class MediaSubApi {

    /**
     * 媒体号发布的内容，data.contentList
     */
    public static Callback.Cancelable getSelfContentList(int freChannelId, Page page, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("getSelfContentList");
        params.addBodyParameter("freChannelId", freChannelId);
        // The paging fields come from the Page object's current state, so callers move the page
        // before calling.
        BaseApi.setPage(params, page);
        return BaseApi.post(params, callback);
    }

    /**
     * 媒体号分类，data.array
     */
    public static Callback.Cancelable getSelfCategoryList(Callback.CommonCallback<String> callback) {
        return BaseApi.post(BaseApi.getParams("getSelfCategoryList"), callback);
    }

    /**
     * 分类下的媒体号（带当前用户的订阅状态），data.array
     */
    public static Callback.Cancelable getSelfFreChannelList(int categoryId, Page page, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("getSelfFreChannelList");
        // Combined with the page, so one category's list is fetched one page at a time.
        params.addBodyParameter("categoryId", categoryId);
        BaseApi.setPage(params, page);
        return BaseApi.post(params, callback);
    }

    /**
     * 媒体号详情，data为媒体号
     */
    public static Callback.Cancelable getSelfFreChannelDetail(int freChannelId, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("getSelfFreChannelDetail");
        // No page is set, because the detail is a single record.
        params.addBodyParameter("freChannelId", freChannelId);
        return BaseApi.post(params, callback);
    }

    /**
     * 当前用户订阅的媒体号，data.array
     */
    public static Callback.Cancelable getMemberSubscribeList(Page page, Callback.CommonCallback<String> callback) {
        // No user id is passed as a parameter here, only the paging.
        RequestParams params = BaseApi.getParams("getMemberSubscribeList");
        BaseApi.setPage(params, page);
        return BaseApi.post(params, callback);
    }
}
