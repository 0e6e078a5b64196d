/*
 * Builds one RequestParams per server call and sends it, handing over the caller's callback and
 * returning the Cancelable so the request can be stopped. Each method starts from
 * BaseApi.getParams with the method name and then adds its body fields. Paged calls add paging
 * through BaseApi.setPage, while member and node fields go through BaseApi.setParam instead of
 * addBodyParameter. The file upload and the live rule fetch are the two calls that do not use the
 * shared post helper.
 */
package com.ralralia.zaihezhou.api;

import com.ralralia.zaihezhou.ui.o2o.bean.PageOne;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.BaseApi;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 应用接口。每个请求以表单POST到 host + 方法名（见 {@link BaseApi#getParams(String)}），
 * 返回 {"suc":1,"message":"...","data":...}，由 {@link JsonParser} 解析。
 */
public class Api {

    /**
     * Single funnel for the form POSTs. Every call except uploadResourcePicFile and getLiveRule
     * goes through BaseApi.post here.
     */
    private static Callback.Cancelable post(RequestParams params, Callback.CommonCallback<String> callback) {
        return BaseApi.post(params, callback);
    }

    /**
     * 首页栏目（会员订阅的栏目）
     */
    public static Callback.Cancelable getListMemberSubscribe(Callback.CommonCallback<String> callback) {
        // Sends only the fields getParams supplies; the same holds for the other calls that take
        // no arguments.
        return post(BaseApi.getParams("getListMemberSubscribe"), callback);
    }

    /**
     * 会员未订阅的栏目
     */
    public static Callback.Cancelable getListMemberUnSubscribe(Callback.CommonCallback<String> callback) {
        return post(BaseApi.getParams("getListMemberUnSubscribe"), callback);
    }

    /**
     * 保存会员订阅的栏目，columnIds按显示顺序以逗号分隔
     */
    public static Callback.Cancelable saveMemberSubscribe(String columnIds, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("saveMemberSubscribe");
        // Sent as given. For example, "3,7,12" saves three columns in that display order; nothing
        // here checks or reorders the string.
        params.addBodyParameter("columnIds", columnIds);
        return post(params, callback);
    }

    /**
     * 热搜词
     */
    public static Callback.Cancelable listHotSearchWord(Callback.CommonCallback<String> callback) {
        return post(BaseApi.getParams("listHotSearchWord"), callback);
    }

    /**
     * 会员已订阅的媒体号id
     */
    public static Callback.Cancelable getSubscribeFreChannelIds(Callback.CommonCallback<String> callback) {
        return post(BaseApi.getParams("getSubscribeFreChannelIds"), callback);
    }

    /**
     * 按内容类型（如"9,11"）取栏目
     */
    public static Callback.Cancelable listSubscribeColumn(String nodeCode, String contentType, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("listSubscribeColumn");
        // nodeCode goes through BaseApi.setParam while contentType is added directly, so only
        // nodeCode follows setParam's rules.
        BaseApi.setParam(params, "nodeCode", nodeCode);
        params.addBodyParameter("contentType", contentType);
        return post(params, callback);
    }

    /**
     * 子栏目
     */
    public static Callback.Cancelable listChannelByParentId(int parentId, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("listChannelByParentId");
        // Same request shape as getChildrenByParentId; only the method name differs.
        params.addBodyParameter("parentId", parentId);
        return post(params, callback);
    }

    /**
     * 子栏目及其下一级栏目
     */
    public static Callback.Cancelable getChildrenByParentId(int parentId, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("getChildrenByParentId");
        params.addBodyParameter("parentId", parentId);
        return post(params, callback);
    }

    /**
     * 栏目首页：焦点图和内容列表
     */
    public static Callback.Cancelable getColumnHomePageData(int columnId, Page page, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("getColumnHomePageData");
        // The id is sent under the key column, not columnId. publishFlag is fixed at 1 for every
        // home page request.
        params.addBodyParameter("column", columnId);
        params.addBodyParameter("publishFlag", 1);
        BaseApi.setPage(params, page);
        return post(params, callback);
    }

    /**
     * 搜索（资讯）；页码从1开始，与PageOne相同
     */
    public static Callback.Cancelable searchContent(String word, PageOne page, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("searchContent");
        params.addBodyParameter("word", word);
        // Paging is written by hand from PageOne rather than through BaseApi.setPage, under the
        // keys pageNo and pageSize.
        params.addBodyParameter("pageNo", page.getPageNo());
        params.addBodyParameter("pageSize", page.getPageSize());
        return post(params, callback);
    }

    /**
     * 图文详情
     */
    public static Callback.Cancelable getImageTextContentById(int contentId, int countId, int fromFlag, Callback.CommonCallback<String> callback) {
        // Shares contentParams with the atlas, video and related-video calls, so all four send the
        // same three ids and differ only in method name.
        return post(contentParams("getImageTextContentById", contentId, countId, fromFlag), callback);
    }

    /**
     * 图集详情
     */
    public static Callback.Cancelable getAtlasContentById(int contentId, int countId, int fromFlag, Callback.CommonCallback<String> callback) {
        return post(contentParams("getAtlasContentById", contentId, countId, fromFlag), callback);
    }

    /**
     * 专题详情
     */
    public static Callback.Cancelable getSpecialContentById(int specialId, int fromFlag, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("getSpecialContentById");
        // Topics are keyed by specialId and carry no countId, so this request is built by hand
        // instead of through contentParams.
        params.addBodyParameter("specialId", specialId);
        params.addBodyParameter("fromFlag", fromFlag);
        return post(params, callback);
    }

    /**
     * 视频详情
     */
    public static Callback.Cancelable getVideoContentById(int contentId, int countId, int fromFlag, Callback.CommonCallback<String> callback) {
        return post(contentParams("getVideoContentById", contentId, countId, fromFlag), callback);
    }

    /**
     * 相关视频
     */
    public static Callback.Cancelable listContentByEssenceChannel(int contentId, int countId, int fromFlag, Callback.CommonCallback<String> callback) {
        return post(contentParams("listContentByEssenceChannel", contentId, countId, fromFlag), callback);
    }

    /**
     * Adds contentId, countId and fromFlag after the base params. For example,
     * contentParams("getVideoContentById", 5, 2, 0) posts contentId 5, countId 2 and fromFlag 0 to
     * that method.
     */
    private static RequestParams contentParams(String path, int contentId, int countId, int fromFlag) {
        RequestParams params = BaseApi.getParams(path);
        params.addBodyParameter("contentId", contentId);
        params.addBodyParameter("countId", countId);
        params.addBodyParameter("fromFlag", fromFlag);
        return params;
    }

    /**
     * 微视频（拍客）列表
     */
    public static Callback.Cancelable getVideoRecommendList(Page page, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("getVideoRecommendList");
        // Only paging is added; no column or member field is sent.
        BaseApi.setPage(params, page);
        return post(params, callback);
    }

    /**
     * 直播标签
     */
    public static Callback.Cancelable listLiveroomTags(Callback.CommonCallback<String> callback) {
        return post(BaseApi.getParams("listLiveroomTags"), callback);
    }

    /**
     * 按标签取直播间，tags为空时取全部
     */
    public static Callback.Cancelable listLiveroomsByTags(int publishFlag, Page page, String tags, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("listLiveroomsByTags");
        params.addBodyParameter("publishFlag", publishFlag);
        // tags is always added, so sending an empty string is how all rooms are requested.
        params.addBodyParameter("tags", tags);
        BaseApi.setPage(params, page);
        return post(params, callback);
    }

    /**
     * 竖屏直播列表，liveroomId所在的直播间排在最前
     */
    public static Callback.Cancelable listLiveRoomVerticalList(int liveroomId, Page page, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("listLiveRoomVerticalList");
        params.addBodyParameter("liveroomId", liveroomId);
        // Paging still comes from Page; liveroomId only decides which room comes first.
        BaseApi.setPage(params, page);
        return post(params, callback);
    }

    /**
     * 直播间详情
     */
    public static Callback.Cancelable getLiveroomInfo(int liveroomId, int countId, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("getLiveroomInfo");
        params.addBodyParameter("liveroomId", liveroomId);
        params.addBodyParameter("countId", countId);
        return post(params, callback);
    }

    /**
     * 直播间的送花、打赏、点赞、观看次数
     */
    public static Callback.Cancelable getRewardLogByliveroomId(int liveroomId, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("getRewardLogByliveroomId");
        params.addBodyParameter("liveroomId", liveroomId);
        return post(params, callback);
    }

    /**
     * 嘉宾发言，speechId之后的一页；listOrder 1正序，0倒序
     */
    public static Callback.Cancelable listGuestReviewByLiveroomidAndSpeechId(int liveroomId, String speechId, Page page, int listOrder,
                                                                          Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("listGuestReviewByLiveroomidAndSpeechId");
        params.addBodyParameter("liveroomId", liveroomId);
        // speechId is a String, unlike liveroomId, and is sent as given alongside the order flag
        // and paging.
        params.addBodyParameter("speechId", speechId);
        params.addBodyParameter("listOrder", listOrder);
        BaseApi.setPage(params, page);
        return post(params, callback);
    }

    /**
     * 嘉宾信息
     */
    public static Callback.Cancelable getGuestInfoByGuestid(int guestId, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("getGuestInfoByGuestid");
        params.addBodyParameter("guestId", guestId);
        return post(params, callback);
    }

    /**
     * 积分总数及明细
     */
    public static Callback.Cancelable getIntegralData(int memberId, Page page, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("getIntegralData");
        // memberId goes through setParam like nodeCode; addScoreByOpenClient and addBallotData set
        // it the same way.
        BaseApi.setParam(params, "memberId", memberId);
        BaseApi.setPage(params, page);
        return post(params, callback);
    }

    /**
     * 直播打赏
     */
    public static Callback.Cancelable addDonationLog(int liveroomId, String name, String amount, String payType,
                                                     Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("addDonationLog");
        params.addBodyParameter("liveroomId", liveroomId);
        params.addBodyParameter("name", name);
        // amount and payType are strings passed on unchanged; no number or type format is checked
        // here.
        params.addBodyParameter("amount", amount);
        params.addBodyParameter("payType", payType);
        return post(params, callback);
    }

    /**
     * 系统配置：扩展配置(extre)、应用主题(appTheme)与各类内容的默认样式(templateStyle)
     */
    public static Callback.Cancelable getSystemConfig(Callback.CommonCallback<String> callback) {
        return post(BaseApi.getParams("getSystemConfig"), callback);
    }

    /**
     * 打开客户端加积分
     */
    public static Callback.Cancelable addScoreByOpenClient(int memberId, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("addScoreByOpenClient");
        BaseApi.setParam(params, "memberId", memberId);
        return post(params, callback);
    }

    /**
     * 投票，voteItemIds以逗号分隔
     */
    public static Callback.Cancelable addBallotData(int memberId, String ballotId, String voteItemIds, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("addBallotData");
        BaseApi.setParam(params, "memberId", memberId);
        // ballotId is a String while memberId is an int. A value such as "4,9" sends both item ids
        // in one request.
        params.addBodyParameter("ballotId", ballotId);
        params.addBodyParameter("voteItemIds", voteItemIds);
        return post(params, callback);
    }

    /**
     * 按id取评论，commentIds以逗号分隔
     */
    public static Callback.Cancelable listCommentByCommentIds(String commentIds, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("listCommentByCommentIds");
        // Sent as one comma-joined string such as "10,11"; nothing here splits or checks it.
        params.addBodyParameter("commentIds", commentIds);
        return post(params, callback);
    }

    /**
     * 发表评论
     */
    public static Callback.Cancelable addCommentData(int contentType, int id, int contentId, String comment, String title,
                                                     String url, String code, Callback.CommonCallback<String> callback) {
        // Short overload on the same method name. It sends an id field but no countId or fromFlag,
        // whereas the long overload sends countId and fromFlag but no id.
        RequestParams params = BaseApi.getParams("addCommentData");
        params.addBodyParameter("contentType", contentType);
        params.addBodyParameter("id", id);
        params.addBodyParameter("contentId", contentId);
        params.addBodyParameter("comment", comment);
        params.addBodyParameter("title", title);
        params.addBodyParameter("url", url);
        params.addBodyParameter("code", code);
        return post(params, callback);
    }

    /**
     * 发表评论（带图片、回复、嘉宾发言及位置）
     */
    public static Callback.Cancelable addCommentData(int contentType, int contentId, int countId, int fromFlag, String comment,
                                                     String title, String url, String code, String pictureIds, String parentId,
                                                     int type, int guestSpeechId, int anonymous, String address, String location,
                                                     String province, String city, Callback.CommonCallback<String> callback) {
        // Every argument is posted, including empty picture, parent and location strings; unlike
        // the short overload, no id field is sent.
        RequestParams params = BaseApi.getParams("addCommentData");
        params.addBodyParameter("contentType", contentType);
        params.addBodyParameter("contentId", contentId);
        params.addBodyParameter("countId", countId);
        params.addBodyParameter("fromFlag", fromFlag);
        params.addBodyParameter("comment", comment);
        params.addBodyParameter("title", title);
        params.addBodyParameter("url", url);
        params.addBodyParameter("code", code);
        params.addBodyParameter("pictureIds", pictureIds);
        params.addBodyParameter("parentId", parentId);
        params.addBodyParameter("type", type);
        params.addBodyParameter("guestSpeechId", guestSpeechId);
        params.addBodyParameter("anonymous", anonymous);
        params.addBodyParameter("address", address);
        params.addBodyParameter("location", location);
        params.addBodyParameter("province", province);
        params.addBodyParameter("city", city);
        return post(params, callback);
    }

    /**
     * 上传评论图片（或视频），返回pictureId / streamId
     */
    public static Callback.Cancelable uploadResourcePicFile(File file, String nodeCode, Callback.ProgressCallback<String> callback) {
        RequestParams params = BaseApi.getParams("uploadResourcePicFile");
        // Multipart is switched on before the file is added, so the file goes as a part of the
        // body rather than as a form field.
        params.setMultipart(true);
        BaseApi.setParam(params, "nodeCode", nodeCode);
        params.addBodyParameter("file", file);
        // Posted through x.http() rather than BaseApi.post, with the caller's ProgressCallback as
        // the callback.
        return x.http().post(params, callback);
    }

    /**
     * 直播预约规则：json服务器上的 节点/json/liveroom_rules.json，顶层字段desc
     */
    public static Callback.Cancelable getLiveRule(Callback.CommonCallback<String> callback) {
        // The address is the JSON host followed directly by the node code and a fixed path, with
        // no separator added. A host without a trailing slash would therefore run into the node
        // code. None of the getParams base fields are sent.
        RequestParams params = new RequestParams(TJBase.getInstance().getJsonHost()
                + TJBase.getInstance().getNodeCode() + "/json/liveroom_rules.json");
        // The only GET in this class, and it also skips BaseApi.post.
        return x.http().get(params, callback);
    }
}
