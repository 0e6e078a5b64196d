/*
 * Parses media-account responses using BaseJsonParser's isSuccess and filterData. The list methods
 * share getArray and return an empty list on any failure. The detail method returns null on
 * failure, and content lists are handed to JsonParser's column parser.
 */
package com.tj.tjmediasub.http;

import com.ralralia.zaihezhou.api.JsonParser;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjmediasub.bean.MediaFollowSubBean;
import com.tj.tjmediasub.bean.MediaSelfCategoryBean;
import com.tj.tjmediasub.bean.MediaSelfFreChannelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 媒体号接口的解析
 */
public class MediaSubJsonParser extends BaseJsonParser {

    /**
     * 媒体号内容，与栏目内容列表同一格式
     */
    public static List<RainbowBean> getSelfContentList(String json, String mediaName) {
        return JsonParser.getColumnRainbowData(json, mediaName);
    }

    public static List<MediaSelfCategoryBean> getSelfCategoryList(String json) {
        return getArray(json, MediaSelfCategoryBean.class);
    }

    public static List<MediaSelfFreChannelBean> getSelfFreChannelList(String json) {
        return getArray(json, MediaSelfFreChannelBean.class);
    }

    public static List<MediaFollowSubBean> getMemberSubscribeList(String json) {
        return getArray(json, MediaFollowSubBean.class);
    }

    /**
     * 失败或无数据时为null
     */
    public static MediaSelfFreChannelBean getSelfFreChannelDetail(String json) {
        try {
            if (isSuccess(json)) {
                // Any exception from filtering or Gson is caught below, so a malformed body also
                // yields null.
                return GsonTool.fromJson(filterData(json).toString(), MediaSelfFreChannelBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * data.array的各项；失败时为空列表
     */
    private static <T> List<T> getArray(String json, Class<T> clazz) {
        try {
            if (isSuccess(json)) {
                // Reads the array field of the filtered data. If that field is absent, the
                // exception is caught and an empty list is returned.
                List<T> list = GsonTool.fromJsonList(filterData(json).getJSONArray("array").toString(), clazz);
                // A null from fromJsonList falls through to the empty list, so callers never get
                // null.
                if (list != null) {
                    return list;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
}
