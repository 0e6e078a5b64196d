/*
 * Builds xUtils POST requests for the service endpoints through BaseApi. Each method gets params
 * for an action name, adds one integer body field and returns the cancelable request; the raw
 * response string goes to the callback.
 */
package com.ralralia.zaihezhou.ui.find.api;

import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 服务接口
 */
public class FindServiceApi {

    /**
     * 服务详情，data为ServiceDetail
     */
    public static Callback.Cancelable getServiceDetail(int id, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("getServiceDetail");
        params.addBodyParameter("id", id);
        return BaseApi.post(params, callback);
    }

    /**
     * 按分类的服务列表，parentId为0时是服务页的顶层服务，data为AppFindClassifyBean数组
     */
    public static Callback.Cancelable getServiceClassifyList(int parentId, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("getServiceClassifyList");
        params.addBodyParameter("parentId", parentId);
        return BaseApi.post(params, callback);
    }
}
