/*
 * Posts getOuterLinkById with id, fromFlag and cId as body parameters and returns a cancelable
 * handle; the reply goes to the caller's callback.
 */
package com.tj.tjweb;

import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 网页模块接口
 */
public class WebApi {

    /**
     * 外链详情；fromFlag不为0时id为外链id，cId为所在内容id
     */
    public static Callback.Cancelable getOuterLinkById(int id, int fromFlag, int cId, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("getOuterLinkById");
        params.addBodyParameter("id", id);
        params.addBodyParameter("fromFlag", fromFlag);
        params.addBodyParameter("cId", cId);
        return BaseApi.post(params, callback);
    }
}
