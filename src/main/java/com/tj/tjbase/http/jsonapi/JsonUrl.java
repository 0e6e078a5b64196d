/*
 * Builds the address of a static JSON file for one kind of list or page. getJsonUrl reads the
 * address kind, id and page from a JsonApiBean and picks a path pattern for that kind. The path
 * goes after the JSON host, node code and a slash, and ".json" is added at the end. Pages are only
 * numbered up to a fixed cap per kind. The method returns "" when the bean is null, the kind is
 * null or not handled, or a paged kind has no page or a page number past its cap.
 */
package com.tj.tjbase.http.jsonapi;

import android.text.TextUtils;
import android.util.Log;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Page;

/**
 * dsp的json数据
 */
public class JsonUrl {

    /**
     * 取前3页
     */
    public static final int JSON_PAGE_NO_3 = 3;
    /**
     * 取前5页
     */
    public static final int JSON_PAGE_NO_5 = 5;

    /**
     * Created eagerly. The constructor is private, so getInstance always returns this one object.
     */
    private static final JsonUrl ourInstance = new JsonUrl();
    public static JsonUrl getInstance() {
        return ourInstance;
    }


    private String getRootUrl() {
        return TJBase.getInstance().getJsonHost();
    }

    private String getNodeCode() {
        String nodeCode = TJBase.getInstance().getNodeCode();
        Log.e("JsonUrl", nodeCode);
        return nodeCode;
    }

    private JsonUrl() {
    }

    /**
     * Joins the JSON host, node code and a slash with no separator between host and node code.
     * Both values are read from TJBase on every call, so a changed host or node takes effect in
     * the next URL built.
     */
    private String getRootUrlAndNodeCode() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getRootUrl());
        stringBuilder.append(getNodeCode());
        stringBuilder.append("/");
        Log.e("JsonUrl", stringBuilder.toString());
        return stringBuilder.toString();
    }


    public String getJsonUrl(JsonApiBean jsonApiBean) {
        if (jsonApiBean == null)
            return "";
        StringBuilder stringBuilder = new StringBuilder();
        int id = jsonApiBean.getId();
        Page page = jsonApiBean.getPage();
        JsonAddress jsonAddress = jsonApiBean.getJsonAddress();
        stringBuilder.append(getRootUrlAndNodeCode());
        // Each branch appends the enum constant's name as the first path segment, since
        // JsonAddress does not override toString. Fixed-file kinds append nothing more.
        if (jsonAddress == JsonAddress.homePageData) {
            stringBuilder.append(JsonAddress.homePageData);
        } else if (jsonAddress == JsonAddress.columnHomePageData) {//栏目首页
            if (page == null)
                return "";
            // Only an upper bound is checked: page numbers up to 5 are built and anything above
            // gives "". For example, id 12 and page 2 give root/node/columnHomePageData/12/2.json,
            // and page 6 gives "".
            if (page.getPageNo() > JSON_PAGE_NO_5) {
                return "";
            }
            stringBuilder.append(JsonAddress.columnHomePageData)
                    .append("/")
                    .append(id)
                    .append("/")
                    .append(page.getPageNo());
        } else if (jsonAddress == JsonAddress.listLiveroomTags) {  //直播间类型列表
            stringBuilder.append(JsonAddress.listLiveroomTags);
        } else if (jsonAddress == JsonAddress.listLiveroom) {//直播间列表
            if (page == null)
                return "";
            if (page.getPageNo() > JSON_PAGE_NO_3) {
                return "";
            }
            stringBuilder.append(JsonAddress.listLiveroom);
            // The tag segment is optional. tagsName t with page 1 gives .../listLiveroom/t/1.json,
            // and a null or empty tagsName gives .../listLiveroom/1.json.
            if (!TextUtils.isEmpty(jsonApiBean.getTagsName())) {
                stringBuilder.append("/")
                        .append(jsonApiBean.getTagsName());
            }
            stringBuilder.append("/")
                    .append(page.getPageNo());
        } else if (jsonAddress == JsonAddress.listActivity) {//公益活动列表
            if (page == null)
                return "";
            if (page.getPageNo() > JSON_PAGE_NO_3) {
                return "";
            }
            stringBuilder.append(JsonAddress.listActivity)
                    .append("/")
                    .append(page.getPageNo());
        } else if (jsonAddress == JsonAddress.listDiscloseChannel) {//公开栏目列表
            stringBuilder.append(JsonAddress.listDiscloseChannel);
        } else if (jsonAddress == JsonAddress.listDiscloseMaterial) {//公开栏目资料列表
            if (page == null)
                return "";
            if (page.getPageNo() > JSON_PAGE_NO_3) {
                return "";
            }
            stringBuilder.append(JsonAddress.listDiscloseMaterial)
                    .append("/")
                    .append(id)
                    .append("/")
                    .append(page.getPageNo());
        } else if (jsonAddress == JsonAddress.listSelfMediaCategory) {//自媒体类型标签列表
            stringBuilder.append(JsonAddress.listSelfMediaCategory);
        } else if (jsonAddress == JsonAddress.listSelfMediaFreChannel) {//自媒体频道列表
            if (page == null)
                return "";
            if (page.getPageNo() > JSON_PAGE_NO_3) {
                return "";
            }
            // Here the id carries a text prefix. For example, id 7 and page 2 give
            // .../listSelfMediaFreChannel/selfMediaCategoryId_7/2.json.
            stringBuilder.append(JsonAddress.listSelfMediaFreChannel)
                    .append("/")
                    .append("selfMediaCategoryId_").append(id)
                    .append("/")
                    .append(page.getPageNo());
        } else if (jsonAddress == JsonAddress.listSelfContentCategory) {//自己的媒体列表分类列表
            // Unpaged, so the page is ignored and may be null. Id 7 gives
            // .../listSelfContentCategory/freChannelId_7.json.
            stringBuilder.append(JsonAddress.listSelfContentCategory)
                    .append("/")
                    .append("freChannelId_").append(id);
        } else if (jsonAddress == JsonAddress.listSelfContent) {//自媒体视频、音频资料列表
            if (page == null)
                return "";
            if (page.getPageNo() > JSON_PAGE_NO_3) {
                return "";
            }
            stringBuilder.append(JsonAddress.listSelfContent)
                    .append("/")
                    .append("contentCategoryId_").append(id)
                    .append("/")
                    .append(page.getPageNo());
        } else if (jsonAddress == JsonAddress.listRecommendOrSubscribeFreChannel) {//推荐订阅
            stringBuilder.append(JsonAddress.listRecommendOrSubscribeFreChannel);
        } else if (jsonAddress == JsonAddress.essenceChannel) {//获取精华频道分类
            stringBuilder.append(JsonAddress.essenceChannel)
                    .append("/")
                    .append("type_" + jsonApiBean.getEssenceCategoryType());
        } else if (jsonAddress == JsonAddress.liveRule) {//直播区域大型活动规则（维护）
            // The only kind whose path does not start with its enum name: the result is
            // root/node/json/liveroom_rules.json.
            stringBuilder.append("json")
                    .append("/")
                    .append("liveroom_rules");
        }else {
            // A null or unhandled address gives "" rather than a bare root URL.
            return "";
        }
        stringBuilder.append(".json");
        return stringBuilder.toString();
    }

}
