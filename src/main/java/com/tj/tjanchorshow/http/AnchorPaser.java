/*
 * Reads anchor-show responses without throwing. Each method catches parse errors and returns "",
 * an empty list or 0. getDataString returns data as text for callers to parse. The other two read
 * data.list and data.total.
 */
package com.tj.tjanchorshow.http;

import com.tj.tjanchorshow.push.bean.CommentBean;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.utils.GsonTool;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播模块数据解析
 */
public class AnchorPaser extends BaseJsonParser {

    /**
     * 返回的data原文；没有时为空串
     */
    public static String getDataString(String json) {
        try {
            // optString gives "" when data is missing. If data is an object, its JSON text is
            // returned.
            return new JSONObject(json).optString("data");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 文字弹幕记录：data.list
     */
    public static List<CommentBean> getTextBarrageLogList(String json) {
        List<CommentBean> list = new ArrayList<>();
        try {
            JSONObject data = new JSONObject(json).getJSONObject("data");
            // A missing list falls back to "[]". Any failure leaves the list empty.
            List<CommentBean> beans = GsonTool.fromJsonList(data.optString("list", "[]"), CommentBean.class);
            if (beans != null) {
                list.addAll(beans);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 文字弹幕总数：data.total
     */
    public static int getTextBarrageTotal(String json) {
        try {
            // optInt gives 0 when total is missing or not a number, the same value a failed parse
            // returns.
            return new JSONObject(json).getJSONObject("data").optInt("total");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
