/*
 * Builds this module's requests and posts each one through BaseApi with the caller's callback. It
 * returns the Cancelable so the caller can abort. Most calls start from BaseApi.getParams with the
 * action name and then add form fields. addDiscloseMaterial instead targets host plus action
 * directly and sends a JSON body. Paged lists get their paging fields from BaseApi.setPage.
 */
package com.tj.baoliao.http;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 爆料模块接口
 */
public class BaoLiaoApi {

    /**
     * 爆料频道列表
     */
    public static Callback.Cancelable listDiscloseChannel(Callback.CommonCallback<String> callback) {
        return BaseApi.post(BaseApi.getParams("listDiscloseChannel"), callback);
    }

    /**
     * 发布爆料，json为PublishBaoLiaoActivity拼好的爆料内容，以JSON正文提交（附带nodeCode、memberId）
     */
    public static Callback.Cancelable addDiscloseMaterial(String json, Callback.CommonCallback<String> callback) {
        // The URL is the host plus the action name, not built through getParams, because this
        // request carries a JSON body instead of form fields.
        RequestParams params = new RequestParams(TJBase.getInstance().getHost() + "addDiscloseMaterial");
        try {
            // Adds nodeCode to the caller's JSON, and adds memberId only when a user is logged in.
            // put overwrites any key of the same name that is already there.
            JSONObject body = new JSONObject(json);
            body.put("nodeCode", TJBase.getInstance().getNodeCode());
            if (User.isAlreadyLogined()) {
                body.put("memberId", User.getInstance().getUserId());
            }
            json = body.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Marks the content as JSON, so the string set next is posted as the raw request body.
        params.setAsJsonContent(true);
        params.setBodyContent(json);
        return BaseApi.post(params, callback);
    }

    /**
     * 爆料列表：已公开的爆料及当前会员自己的爆料，按距离附带经纬度
     */
    public static Callback.Cancelable listDiscloseMaterialByPublishAndmemberId(double longitude, double latitude, int channelId, Page page, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("listDiscloseMaterialByPublishAndmemberId");
        params.addBodyParameter("longitude", longitude);
        params.addBodyParameter("latitude", latitude);
        params.addBodyParameter("channelId", channelId);
        // Adds paging fields from page. Callers move page forward, or reset it, before calling.
        BaseApi.setPage(params, page);
        return BaseApi.post(params, callback);
    }

    /**
     * 当前会员的爆料列表，channelId为0时不按频道筛选
     */
    public static Callback.Cancelable listDiscloseMaterialByFreChannelId(int channelId, Page page, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("listDiscloseMaterialByFreChannelId");
        params.addBodyParameter("channelId", channelId);
        BaseApi.setPage(params, page);
        return BaseApi.post(params, callback);
    }

    /**
     * 爆料详情
     */
    public static Callback.Cancelable getDiscloseMaterialInfo(int id, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("getDiscloseMaterialInfo");
        params.addBodyParameter("id", id);
        return BaseApi.post(params, callback);
    }
}
