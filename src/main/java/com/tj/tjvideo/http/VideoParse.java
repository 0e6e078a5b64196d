/*
 * Turns JSON replies of the video module into beans. Each method runs the reply through
 * BaseJsonParser.filterData, then maps the result with GsonTool, the shared JsonParser, or reads
 * of single fields. Failure handling differs by method: getEssenceChannel passes JSONException to
 * the caller, listChannel falls back to an empty bean, three others return null, and
 * getColumnRainbowData keeps whatever JsonParser built. The methods share no state and can be
 * called in any order.
 */
package com.tj.tjvideo.http;

import android.text.TextUtils;

import com.ralralia.zaihezhou.api.JsonParser;
import com.ralralia.zaihezhou.ui.video.bean.GetVideoContentById;
import com.ralralia.zaihezhou.ui.video.bean.ListContentByEssenceChannel;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowVideoBean;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjvideo.bean.ChannelInfoBean;
import com.tj.tjvideo.bean.ListChannelBean;
import com.tj.tjvideo.bean.VideoColumnPageData;
import com.tj.tjvideo.binders.FineByColumnIdBean;
import com.tj.tjvideo.binders.FineColumnItemBean;
import com.tj.tjvideo.binders.RelatedVideoBean;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频模块接口的解析
 */
public class VideoParse {

    /**
     * Unlike the other parsers here, JSON errors reach the caller; when getJSONArray yields null
     * the result is an empty list, not null.
     */
    public static List<FineColumnItemBean> getEssenceChannel(String json) throws JSONException {
        JSONArray list = BaseJsonParser.filterData(json).getJSONArray("list");
        List<FineColumnItemBean> beans = new ArrayList<>();
        if (list != null) {
            beans.addAll(GsonTool.fromJsonList(list.toString(), FineColumnItemBean.class));
        }
        return beans;
    }

    /**
     * Never null: a failed or unreadable reply gives a bean without channels.
     */
    public static ListChannelBean listChannel(String json) {
        try {
            return GsonTool.fromJson(BaseJsonParser.filterData(json).toString(), ListChannelBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ListChannelBean();
    }

    /**
     * Null for a failed or unreadable reply.
     */
    public static ChannelInfoBean getChannelInfo(String json) {
        try {
            return GsonTool.fromJson(BaseJsonParser.filterData(json).toString(), ChannelInfoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * This method and the next only delegate to JsonParser, so their results and failure handling
     * are whatever that parser gives.
     */
    public static BaseParseBean<GetVideoContentById> parseVideoContentBean(String json) {
        return JsonParser.parseGetVideoContentById(json);
    }

    public static BaseParseBean<ListContentByEssenceChannel> parseListContentByEssenceChannelBean(String json) {
        return JsonParser.parseListContentByEssenceChannel(json);
    }

    /**
     * Null when filterData or the Gson mapping throws, so callers must check before use.
     */
    public static FineByColumnIdBean getColumnByColumnId(String json) {
        try {
            return GsonTool.fromJson(BaseJsonParser.filterData(json).toString(), FineByColumnIdBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 精选栏目的一页节目；失败时为null
     */
    public static VideoColumnPageData getRelatedVideoBean(String json) {
        try {
            JSONObject data = BaseJsonParser.filterData(json);
            VideoColumnPageData pageData = new VideoColumnPageData();
            pageData.setTotal(data.getInt("total", 0));
            pageData.setShareURL(data.optString("shareURL"));
            List<RelatedVideoBean> beans = new ArrayList<>();
            JSONArray contentList = data.getJSONArray("contentList");
            // The null check in the loop condition lets a reply without contentList give a page
            // with an empty list.
            for (int i = 0; contentList != null && i < contentList.length(); i++) {
                org.json.JSONObject item = contentList.getJSONObject(i);
                // getInt throws for a missing or non-numeric id, contentId or contentType, and the
                // catch below then drops the whole page, not just this item; fromFlag falls back
                // to 0 through optInt.
                RelatedVideoBean bean = new RelatedVideoBean(item.getInt("id"), item.getInt("contentId"),
                        item.getInt("contentType"), item.optInt("fromFlag"));
                // optString gives an empty string for a missing key, so a missing field does not
                // reach these setters as null.
                bean.setTitle(item.optString("title"));
                bean.setImgUrl(item.optString("imgUrl"));
                bean.setDuration(item.optString("duration"));
                bean.setPublishTime(item.optString("publishTime"));
                bean.setShareUrl(item.optString("shareUrl"));
                beans.add(bean);
            }
            pageData.setRelatedVideoBeans(beans);
            return pageData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 栏目内容（短视频），视频带上画面宽高
     */
    public static List<RainbowBean> getColumnRainbowData(String json) {
        // JsonParser builds the beans first. The pass below walks the same contentList and pairs
        // item i with bean i, so it relies on both being in the same order and stops at the
        // shorter of the two.
        List<RainbowBean> beans = JsonParser.getColumnRainbowData(json, "");
        try {
            JSONArray contentList = BaseJsonParser.filterData(json).getJSONArray("contentList");
            for (int i = 0; contentList != null && i < contentList.length() && i < beans.size(); i++) {
                org.json.JSONObject playInfo = contentList.getJSONObject(i).optJSONObject("playInfo");
                // Only video beans whose playInfo has a non-empty playUrl get a size; optInt gives
                // 0 for a missing videoWidth or videoHeight.
                if (beans.get(i) instanceof RainbowVideoBean && playInfo != null
                        && !TextUtils.isEmpty(playInfo.optString("playUrl"))) {
                    ((RainbowVideoBean) beans.get(i)).setVideoWidth(playInfo.optInt("videoWidth"));
                    ((RainbowVideoBean) beans.get(i)).setVideoHeight(playInfo.optInt("videoHeight"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // After a JSONException the beans keep the sizes set before it, and the rest stay unset.
        return beans;
    }
}
