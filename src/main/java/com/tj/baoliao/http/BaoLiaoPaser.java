/*
 * Turns response strings into beans with GsonTool. Both list calls share getList, which reads
 * data.list. The detail call reads data. Every method returns a non-null result: an empty list or
 * an empty NewBaoLiaoDetail when the JSON is malformed, has no data, or Gson gives null.
 */
package com.tj.baoliao.http;

import com.tj.baoliao.bean.NewBaoLiaoDetail;
import com.tj.baoliao.bean.TagsBean;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.route.tjbaoliao.bean.BaoLiaoListBean;
import com.tj.tjbase.utils.GsonTool;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 爆料模块数据解析
 */
public class BaoLiaoPaser extends BaseJsonParser {

    /**
     * 爆料频道：data.list
     */
    public static List<TagsBean> getTagsList(String json) {
        return getList(json, TagsBean.class);
    }

    /**
     * 爆料列表：data.list
     */
    public static List<BaoLiaoListBean> getPublishBaoLiaoList(String json) {
        return getList(json, BaoLiaoListBean.class);
    }

    /**
     * 爆料详情：data；解析不了时为空的详情
     */
    public static NewBaoLiaoDetail parseGetDiscloseMaterialInfo(String json) {
        NewBaoLiaoDetail detail = null;
        try {
            detail = GsonTool.fromJson(new JSONObject(json).getJSONObject("data").toString(), NewBaoLiaoDetail.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Callers never get null. A failed parse gives a default-constructed detail with its
        // fields unset.
        return detail != null ? detail : new NewBaoLiaoDetail();
    }

    private static <T> List<T> getList(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        try {
            JSONObject data = new JSONObject(json).getJSONObject("data");
            // A missing list key falls back to "[]" and gives an empty list. Any other parse
            // failure is caught below, and the list stays empty.
            List<T> beans = GsonTool.fromJsonList(data.optString("list", "[]"), clazz);
            if (beans != null) {
                list.addAll(beans);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
