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
}
