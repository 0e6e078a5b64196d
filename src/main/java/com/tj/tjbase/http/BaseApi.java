/*
 * Builds form POST requests for shared member actions (likes, collects, flowers, media
 * subscription, share points, raffle chances) and sends them through xUtils. getParams creates the
 * base request. Its Map overload copies caller fields onto it through setParam, which drops any
 * field of the same name first, so a caller value replaces a default. Each action returns the
 * Cancelable from post so the caller can stop the request, and the reply reaches the given
 * callback.
 */
package com.tj.tjbase.http;

import android.content.Context;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;

import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 公共接口（点赞、收藏、送花）及请求参数的组装。
 * Every request is a POST of form fields to TJBase's host + the method's name, carrying the node
 * code and, for a logged-in member, the member id.
 */
public class BaseApi {

    /**
     * The URL is the host and path joined by plain string concatenation. memberId is added only
     * when User reports a login, so a guest request goes out without it.
     */
    public static RequestParams getParams(String path) {
        RequestParams params = new RequestParams(TJBase.getInstance().getHost() + path);
        params.addBodyParameter("nodeCode", TJBase.getInstance().getNodeCode());
        if (User.isAlreadyLogined()) {
            params.addBodyParameter("memberId", User.getInstance().getUserId());
        }
        return params;
    }

    /**
     * Fields are applied in the map's iteration order. The map must not be null, because its
     * entries are read directly.
     */
    public static RequestParams getParams(String path, Map<String, Object> fields) {
        RequestParams params = getParams(path);
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            setParam(params, field.getKey(), field.getValue());
        }
        return params;
    }

    /**
     * Sets a form field, replacing one of the same name.
     */
    public static void setParam(RequestParams params, String name, Object value) {
        // Removing first keeps one field per name. Setting pageNo to 0 and then to 1 sends a
        // single pageNo of 1.
        params.removeParameter(name);
        params.addBodyParameter(name, value);
    }

    /**
     * 分页参数：pageNo从0开始
     */
    public static void setPage(RequestParams params, Page page) {
        // Both go through setParam, so calling setPage again for the next page replaces pageNo and
        // pageSize on the same params instead of adding a second copy.
        setParam(params, "pageNo", page.getPageNo());
        setParam(params, "pageSize", page.getPageSize());
    }

    /**
     * Every action below sends its request here. The returned Cancelable stops that request.
     */
    public static Callback.Cancelable post(RequestParams params, Callback.CommonCallback<String> callback) {
        return x.http().post(params, callback);
    }

    /**
     * 内容点赞
     */
    public static Callback.Cancelable addTopDataByContent(int contentType, String contentId, Callback.CommonCallback<String> callback) {
        RequestParams params = getParams("addTopDataByContent");
        // The params come fresh from getParams and hold neither name yet, so plain
        // addBodyParameter is enough here.
        params.addBodyParameter("contentType", contentType);
        params.addBodyParameter("contentId", contentId);
        return post(params, callback);
    }

    /**
     * 评论点赞
     */
    public static Callback.Cancelable addTopDataComment(String commentId, Callback.CommonCallback<String> callback) {
        RequestParams params = getParams("addTopDataComment");
        params.addBodyParameter("commentId", commentId);
        return post(params, callback);
    }

    /**
     * 收藏
     */
    public static Callback.Cancelable addMemberCollect(Context context, Map<String, Object> fields, Callback.CommonCallback<String> callback) {
        // The whole body comes from fields, so the caller decides which content is collected and
        // under which field names.
        return post(getParams("addMemberCollect", fields), callback);
    }

    /**
     * 取消收藏
     */
    public static Callback.Cancelable cancelMemberCollect(Context context, Map<String, Object> fields, Callback.CommonCallback<String> callback) {
        return post(getParams("cancelMemberCollect", fields), callback);
    }

    /**
     * 是否已收藏，data为true/false
     */
    public static Callback.Cancelable checkMemberCollect(Context context, Map<String, Object> fields, Callback.CommonCallback<String> callback) {
        return post(getParams("checkMemberCollect", fields), callback);
    }

    /**
     * 送花
     */
    public static Callback.Cancelable addFlowersLog(Map<String, Object> fields, Callback.CommonCallback<String> callback) {
        return post(getParams("addFlowersLog", fields), callback);
    }

    /**
     * 订阅/取消订阅媒体号，data.subState为新的订阅状态
     */
    public static Callback.Cancelable isSubscribe(int freChannelId, Callback.CommonCallback<String> callback) {
        // No target state is sent with the request, so the caller learns the resulting state only
        // from the reply.
        RequestParams params = getParams("isSubscribe");
        params.addBodyParameter("freChannelId", freChannelId);
        return post(params, callback);
    }

    /**
     * 分享后加积分，data.points为获得的积分
     */
    public static Callback.Cancelable addScoreByShare(int contentId, String title, int contentType, Callback.CommonCallback<String> callback) {
        RequestParams params = getParams("addScoreByShare");
        // contentId is an int here, while addTopDataByContent takes it as a String.
        params.addBodyParameter("contentId", contentId);
        params.addBodyParameter("title", title);
        params.addBodyParameter("contentType", contentType);
        return post(params, callback);
    }

    /**
     * 领取抽奖机会，获得时suc为1，data.raffleForm为抽奖形式
     */
    public static Callback.Cancelable getDrawRaffleChance(int raffleId, int contentId, int type, Callback.CommonCallback<String> callback) {
        RequestParams params = getParams("getDrawRaffleChance");
        params.addBodyParameter("raffleId", raffleId);
        params.addBodyParameter("contentId", contentId);
        params.addBodyParameter("type", type);
        return post(params, callback);
    }
}
