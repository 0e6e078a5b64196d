/*
 * Posts anchor-show actions through BaseApi with the caller's field map and callback, and returns
 * the Cancelable. This class adds no fields of its own, so callers must pass the fields each
 * action expects.
 */
package com.tj.tjanchorshow.http;

import com.tj.tjbase.http.BaseApi;

import java.util.Map;

import org.xutils.common.Callback;

/**
 * 主播模块接口
 */
public class AnchorApi {

    /**
     * 主播直播信息（回放地址、封面、分享），字段：anchorLiveId、type
     */
    public static Callback.Cancelable getLiveInform(Map<String, Object> fields, Callback.CommonCallback<String> callback) {
        return BaseApi.post(BaseApi.getParams("getLiveInform", fields), callback);
    }

    /**
     * 主播直播的文字弹幕记录，字段：anchorLiveId、pageNo、pageSize
     */
    public static Callback.Cancelable getTextBarrageLogList(Map<String, Object> fields, Callback.CommonCallback<String> callback) {
        return BaseApi.post(BaseApi.getParams("getTextBarrageLogList", fields), callback);
    }
}
