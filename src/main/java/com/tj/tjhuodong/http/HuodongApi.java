/*
 * Wraps each backend action of the activity module in a request. BaseApi.getParams creates the
 * request for a named action, body parameters are added, and BaseApi.post sends it with the
 * caller's callback. Every method returns the Cancelable from post so a caller can cancel the
 * request.
 */
package com.tj.tjhuodong.http;

import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 活动模块接口：活动列表与详情、报名、作品上传、作品列表及投票
 */
public class HuodongApi {

    /**
     * 活动列表，pageNo从0开始
     */
    public static Callback.Cancelable getHuodongListData(int pageNo, int pageSize, Callback.CommonCallback<String> callback) {
        // The action name passed to getParams selects the endpoint; the page number and size are
        // sent as given.
        RequestParams params = BaseApi.getParams("getHuodongListData");
        params.addBodyParameter("pageNo", pageNo);
        params.addBodyParameter("pageSize", pageSize);
        return BaseApi.post(params, callback);
    }

    /**
     * 活动详情
     */
    public static Callback.Cancelable getHuodongDetailData(int activityId, int countId, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("getHuodongDetailData");
        params.addBodyParameter("activityId", activityId);
        params.addBodyParameter("countId", countId);
        return BaseApi.post(params, callback);
    }

    /**
     * 会员的报名状态：data.isApply、checkStatus、count（已交作品数）、total（可交作品数，0不限）、timesOver（名额已满）
     */
    public static Callback.Cancelable getUserApplyStatus(int activityId, int memberId, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("getUserApplyStatus");
        params.addBodyParameter("activityId", activityId);
        BaseApi.setParam(params, "memberId", memberId);
        return BaseApi.post(params, callback);
    }

    /**
     * 报名表的填写项，data.custom
     */
    public static Callback.Cancelable getApplyCustom(int activityId, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("getApplyCustom");
        // The response's custom array is what HuodongSignActivity turns into form fields.
        params.addBodyParameter("activityId", activityId);
        return BaseApi.post(params, callback);
    }

    /**
     * 报名，custom为各项的JSON数组[{customUUID, value}]
     */
    public static Callback.Cancelable signUpActivity(int activityId, String custom, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("signUpActivity");
        params.addBodyParameter("activityId", activityId);
        // custom is already a JSON string, such as the array built by HuodongSignActivity.submit,
        // and is sent as one body parameter.
        params.addBodyParameter("custom", custom);
        return BaseApi.post(params, callback);
    }

    /**
     * 提交作品
     */
    public static Callback.Cancelable uploadWork(int activityId, String title, String profile, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("uploadWork");
        // The profile may be an empty string, since the upload screen checks only the title.
        params.addBodyParameter("activityId", activityId);
        params.addBodyParameter("title", title);
        params.addBodyParameter("profile", profile);
        return BaseApi.post(params, callback);
    }

    /**
     * 作品列表，按昵称搜索；sortByWhat 0 最新，1 票数
     */
    public static Callback.Cancelable getHuodongJoinListData(String nickName, int activityId, int sortByWhat, int pageNo, int pageSize,
                                                             Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("getHuodongJoinListData");
        // nickName narrows the list to matching authors; sortByWhat, pageNo and pageSize are
        // passed through unchanged.
        params.addBodyParameter("nickName", nickName);
        params.addBodyParameter("activityId", activityId);
        params.addBodyParameter("sortByWhat", sortByWhat);
        params.addBodyParameter("pageNo", pageNo);
        params.addBodyParameter("pageSize", pageSize);
        return BaseApi.post(params, callback);
    }

    /**
     * 作品详情
     */
    public static Callback.Cancelable getApplyFormDetail(int applyFormId, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("getApplyFormDetail");
        // The response is parsed by HuodongJsonParser.getApplyFormDetail in the detail screen.
        params.addBodyParameter("applyFormId", applyFormId);
        return BaseApi.post(params, callback);
    }

    /**
     * 给作品投票，每位会员对每个作品一票
     */
    public static Callback.Cancelable topApplyForm(int applyFormId, int memberId, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("topApplyForm");
        // Identifies the work by applyFormId and the voter by memberId.
        params.addBodyParameter("applyFormId", applyFormId);
        BaseApi.setParam(params, "memberId", memberId);
        return BaseApi.post(params, callback);
    }
}
