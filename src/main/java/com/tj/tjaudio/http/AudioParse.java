/*
 * Turns AudioApi's reply strings into beans with Gson, most of them after
 * BaseJsonParser.filterData has picked out the data part. Failures are handled differently by each
 * method: listChannel falls back to an empty bean, getChannelInfo and getAudioDetail return null,
 * getColumnAudioList returns an empty list, and getEssenceChannel throws to its caller.
 */
package com.tj.tjaudio.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tj.tjaudio.bean.AudioDetail;
import com.tj.tjaudio.bean.AudioDetailRelatedBean;
import com.tj.tjaudio.bean.ChannelInfoBean;
import com.tj.tjaudio.bean.FineColumnItemBean;
import com.tj.tjaudio.bean.ListChannelBean;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.utils.GsonTool;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频模块接口的解析
 */
public class AudioParse {

    /**
     * Never null: a failed or unreadable reply gives a bean without channels.
     */
    public static ListChannelBean listChannel(String json) {
        try {
            // filterData's result is turned back into text and bound by GsonTool, so any error in
            // either step lands in the catch below.
            return GsonTool.fromJson(BaseJsonParser.filterData(json).toString(), ListChannelBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fallback bean's audioList is null, not an empty list.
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

    public static List<FineColumnItemBean> getEssenceChannel(String json) throws JSONException {
        // Nothing is caught in this method, so a JSONException goes to the caller.
        JSONArray list = BaseJsonParser.filterData(json).getJSONArray("list");
        List<FineColumnItemBean> beans = new ArrayList<>();
        // The null check leaves the result empty when no array came back.
        if (list != null) {
            beans.addAll(GsonTool.fromJsonList(list.toString(), FineColumnItemBean.class));
        }
        return beans;
    }

    /**
     * The whole reply; null when it can't be read. A failed reply has no data.
     */
    public static BaseParseBean<AudioDetail> getAudioDetail(String json) {
        try {
            // The anonymous TypeToken subclass keeps the generic argument AudioDetail, which type
            // erasure would drop, so Gson fills data as an AudioDetail and not as a map.
            return new Gson().fromJson(json, new TypeToken<BaseParseBean<AudioDetail>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 栏目的音频；失败时为空
     */
    public static List<AudioDetailRelatedBean> getColumnAudioList(String json) {
        // Created before the try, so a failure at any step still returns this empty list.
        List<AudioDetailRelatedBean> beans = new ArrayList<>();
        try {
            // Items are read from the contentList key of the data part.
            JSONArray contentList = BaseJsonParser.filterData(json).getJSONArray("contentList");
            if (contentList != null) {
                beans.addAll(GsonTool.fromJsonList(contentList.toString(), AudioDetailRelatedBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return beans;
    }
}
