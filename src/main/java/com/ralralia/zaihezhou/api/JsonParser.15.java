package com.ralralia.zaihezhou.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralralia.zaihezhou.ui.liveroom.bean.LiveCommentResponse;
import com.ralralia.zaihezhou.ui.ucgvideo.bean.UCGVideoBean;
import com.ralralia.zaihezhou.utils.JSONArray;
import com.ralralia.zaihezhou.utils.JSONObject;
import com.tj.tjbase.bean.ServiceDetail;
import com.tj.tjbase.bean.ServiceUserDetail;
import com.tj.tjbase.rainbow.bean.RainbowActivityBean;
import com.tj.tjbase.rainbow.bean.RainbowAdBean;
import com.tj.tjbase.rainbow.bean.RainbowAudioBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.rainbow.bean.RainbowQueationnaireBean;
import com.tj.tjbase.rainbow.bean.RainbowServicesBean;
import com.tj.tjbase.rainbow.bean.RainbowVideoBean;
import com.tj.tjbase.rainbow.bean.RainbowVoteBean;
import com.tj.tjbase.rainbow.bean.RecommendColumnBean;
import com.tj.tjbase.rainbow.bean.RecommendLiveBean;
import com.tj.tjbase.rainbow.bean.RecommendSpecialBean;
import com.tj.tjbase.rainbow.bean.RecommendSpecialDetailBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Static parsers that turn a response string into beans. Each returns null (or an empty list for
 * UCG videos) on empty input, a missing top-level key or a caught JSONException, so callers must
 * handle that result.
 */
public class JsonParser {

    /**
     * 返回推荐栏目bean
     */
    public static RecommendColumnBean getRecommendColumnBean(String result, String requestUrl) {

        // An empty response yields null, never a column bean with no content.
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        try {
            JSONObject resultobj = filterData(result);
            // A response without "innerChannel" is not a column response; null tells the caller
            // there is nothing to show.
            if (!resultobj.has("innerChannel")) {
                return null;
            }
            JSONObject obj = resultobj.getJSONObject("innerChannel");
            JSONArray array = obj.getJSONArray("contentList");
            String channelName = obj.getString("channelName");
            List<RainbowBean> list = new ArrayList<RainbowBean>();
            if (!isEmptyJSONArray(array)) {
                for (int j = 0; j < array.length(); j++) {
                    JSONObject data = array.getJSONObject(j);
                    int contentType = data.getInt("contentType");
                    int id = data.getInt("id");
                    int contentId = data.getInt("contentId");

                    String title = data.getString("title");
                    String publishTime = data.getString("publishTime");
                    String startTime = data.getString("startTime");
                    String endTime = data.getString("endTime");
                    int status = data.getInt("status");
                    int commentCount = data.getInt("commentCount", 0);
                    String style = data.getString("style");
                    String source = data.getString("source");
                    int sourceType = data.getInt("sourceType");
                    int liveRoomType = data.has("liveRoomType") ? data.getInt("liveRoomType") : 0;
                    String thirdPartyUrl = data.has("thirdPartyUrl") ? data.getString("thirdPartyUrl") : "";
                    int isVideo = data.has("isVideo") ? data.getInt("isVideo") : 0;
                    // Adwords stay shown unless the item explicitly sets "isShowAdwords".
                    boolean isShowAdwords = true;
                    if (data.has("isShowAdwords")) {
                        isShowAdwords = data.getBoolean("isShowAdwords");
                    }
                    // Presence is kept apart from the count so a missing play count can be told
                    // from a real count of 0.
                    boolean hasPlayCount = data.has("playCount");
                    int playCount = hasPlayCount ? data.getInt("playCount") : 0;

                    String shareUrl;
                    if (data.has("shareUrl")) {
                        shareUrl = data.getString("shareUrl");
                    } else {
                        shareUrl = data.getString("shareUlr");
                    }
                    String keyword = data.getString("keyword");
                    String content_type = data.getString("content_type");
                    String is_original = data.getString("is_original");

                    int iType = 0;
                    RainbowBean bean;
                    // The factory picks the bean subclass from contentType and style. The
                    // instanceof blocks below depend on that choice to fill the type-specific
                    // fields, so common fields are set first and the subtype fields after.
                    bean = RainbowContentTypeFactory.getRainbowBean(id, contentId, contentType, iType, style);
                    bean.setTitle(title);
                    bean.setColumnName(channelName);
                    bean.setContent_type(content_type);
                    bean.setIs_original(is_original);
                    bean.setKeyword(keyword);
                    bean.setTime(publishTime);
                    bean.setSource(source);
                    bean.setCommentNum("" + commentCount);
                    bean.setHasPlayCount(hasPlayCount);
                    bean.setPlayCount(playCount);
                    // An empty share URL leaves whatever share URL the bean already holds.
                    if (!TextUtils.isEmpty(shareUrl)){
                        bean.setShareUrl(shareUrl);
                    }
                    bean.setLiveRoomType(liveRoomType);
                    bean.setThirdPartyUrl(thirdPartyUrl);
                    bean.setIsSpecialVideo(isVideo);
                    bean.setShowAdwords(isShowAdwords);
                    JSONArray imgArray = data.getJSONArray("imgList");
                    List<String> imgList = new ArrayList<String>();
                    String imagUrl;
                    // Each image entry prefers "url", then "bigUrl", then "". An entry is always
                    // added, so the list keeps one slot per array element. For example, [{url:"",
                    // bigUrl:"b"}, {url:"a", bigUrl:""}] gives ["b", "a"].
                    if (!isEmptyJSONArray(imgArray)) {
                        for (int i = 0; i < imgArray.length(); i++) {
                            org.json.JSONObject img = imgArray.getJSONObject(i);
                            String url = img.getString("url");
                            String bigUrl = img.getString("bigUrl");
                            if (TextUtils.isEmpty(url)) {
                                if (TextUtils.isEmpty(bigUrl)) {
                                    imagUrl = "";
                                } else {
                                    imagUrl = bigUrl;
                                }
                            } else {
                                imagUrl = url;
                            }
                            imgList.add(imagUrl);
                        }
                    } else {
                        // With no image array, the single "imgUrl" value becomes a one-element
                        // list.
                        String url = data.getString("imgUrl");
                        imgList.add(url);
                    }
                    bean.setImgList(imgList);

                    if (bean instanceof RainbowVideoBean) {
                        String duration = data.getString("duration");
                        ((RainbowVideoBean) bean).setDuration(duration);

                        JSONObject playInfo = data.getJSONObject("playInfo");
                        // Without a play URL the bean gets "" and the vertical flag is never set.
                        if (playInfo != null && !TextUtils.isEmpty(playInfo.getString("playUrl"))) {
                            ((RainbowVideoBean) bean).setPlayUrl(playInfo.getString("playUrl"));
                            int videoWidth = playInfo.getInt("videoWidth");
                            int videoHeight = playInfo.getInt("videoHeight");
                            // Vertical only when strictly taller than wide. 720x1280 is vertical,
                            // while 1080x1080 stays horizontal.
                            if (videoHeight > videoWidth) {
                                bean.setVerticalVideo(true);
                            }
                        } else {
                            ((RainbowVideoBean) bean).setPlayUrl("");
                        }

                    }
                    if (bean instanceof RainbowAudioBean) {
                        String duration = data.getString("duration");
                        ((RainbowAudioBean) bean).setDuration(duration);
                    }
                    // Live, activity, vote and questionnaire beans take the numeric status as a
                    // string state, together with the item's start and end times.
                    if (bean instanceof RainbowLiveBean) {
                        ((RainbowLiveBean) bean).setState("" + status);
                        ((RainbowLiveBean) bean).setStartTime(startTime);
                        ((RainbowLiveBean) bean).setEndTime(endTime);

                        // Missing participant count reads as 0, shown as "0".
                        int m = data.getInt("participantsNumber", 0);
                        ((RainbowLiveBean) bean).setJoinNum("" + m);
                    }
                    if (bean instanceof RainbowActivityBean) {
                        ((RainbowActivityBean) bean).setState("" + status);
                        ((RainbowActivityBean) bean).setStartTime(startTime);
                        ((RainbowActivityBean) bean).setEndTime(endTime);
                    }
                    if (bean instanceof RainbowVoteBean) {
                        ((RainbowVoteBean) bean).setState("" + status);
                        ((RainbowVoteBean) bean).setStartTime(startTime);
                        ((RainbowVoteBean) bean).setEndTime(endTime);

                        int m = data.getInt("participantsNumber", 0);
                        ((RainbowVoteBean) bean).setJoinNum("" + m);
                    }
                    if (bean instanceof RainbowQueationnaireBean) {
                        ((RainbowQueationnaireBean) bean).setState("" + status);
                        ((RainbowQueationnaireBean) bean).setStartTime(startTime);
                        ((RainbowQueationnaireBean) bean).setEndTime(endTime);

                        // Questionnaires count as having a prize only when "isRelatedDrawRaffle"
                        // is present and true.
                        boolean isRelatedDrawRaffle = data.getBoolean("isRelatedDrawRaffle", false);
                        ((RainbowQueationnaireBean) bean).setHasPrize(isRelatedDrawRaffle);
                    }
                    if (bean instanceof RainbowAdBean) {
                    }
                    // Service items carry a ServiceDetail built from optional fields. Each absent
                    // string falls back to "", and each absent id falls back to 0.
                    if (bean instanceof RainbowServicesBean) {

                        ServiceDetail serviceDetail = new ServiceDetail();

                        String url = data.has("url") ? data.getString("url") : "";
                        String content_java_type = data.has("serviceContentType") ? data.getString("serviceContentType") : "";
                        int contentID = data.has("serviceContentId") ? data.getInt("serviceContentId") : 0;
                        int originalContentId = data.has("originalContentId") ? data.getInt("originalContentId") : 0;
                        String category_type = data.has("categoryType") ? data.getString("categoryType") : "";
                        String channels = data.has("channelIds") ? data.getString("channelIds") : "";
                        String customCode = data.has("customCode") ? data.getString("customCode") : "";
                        String enctype = data.has("enctype") ? data.getString("enctype") : "";
                        String wx_id = data.has("weixinAppletGhid") ? data.getString("weixinAppletGhid") : "";
                        String ali_id = data.has("aliAppletUrl") ? data.getString("aliAppletUrl") : "";
                        JSONObject serviceMemberParam = data.getJSONObject("urlMemberParam");
                        ServiceUserDetail serviceUserDetail = new ServiceUserDetail();
                        // User fields are filled only when the item has a "urlMemberParam" object.
                        // Otherwise the ServiceUserDetail stays as constructed.
                        if (serviceMemberParam != null) {
                            String userid = data.has("userId") ? data.getString("userId") : "";
                            String username = data.has("userName") ? data.getString("userName") : "";
                            String mobile = data.has("mobile") ? data.getString("mobile") : "";
                            serviceUserDetail.setUserId(userid);
                            serviceUserDetail.setUserName(username);
                            serviceUserDetail.setMobile(mobile);
                        }
                        JSONArray imgServiceArray = data.getJSONArray("imgList");
                        List<String> imgServiceList = new ArrayList<String>();
                        if (!isEmptyJSONArray(imgServiceArray)) {
                            for (int i = 0; i < imgServiceArray.length(); i++) {
                                JSONObject img = imgServiceArray.getJSONObject(i);
                                // One thumbnail slot per image element, "" when "listThumbnail" is
                                // absent, so positions match the image array.
                                String imgService = img.has("listThumbnail") ? img.getString("listThumbnail") : "";
                                imgServiceList.add(imgService);
                            }
                        }
                        ((RainbowServicesBean) bean).setImgServiceList(imgServiceList);

                        serviceDetail.setUrl(url);
                        serviceDetail.setUrlMemberParam(serviceUserDetail);
                        serviceDetail.setContentType(content_java_type);
                        serviceDetail.setContentId(contentID);
                        serviceDetail.setOriginalContentId(originalContentId);
                        serviceDetail.setCategoryType(category_type);
                        serviceDetail.setChannelIds(channels);
                        serviceDetail.setCustomCode(customCode);
                        serviceDetail.setEnctype(enctype);
                        serviceDetail.setWeixinAppletGhid(wx_id);
                        serviceDetail.setAliAppletUrl(ali_id);
                        bean.setServiceDetail(serviceDetail);
                    }
                    list.add(bean);
                }
            }

            // A column whose items produced no beans returns null rather than an empty bean.
            RecommendColumnBean bean = null;
            if (list.size() > 0) {
                bean = new RecommendColumnBean(0, 0, 0, 0);
                bean.setContentList(list);
                // Channel id and row default to 0 when absent.
                int channelId = obj.has("channelId") ? obj.getInt("channelId") : 0;
                bean.setChannelId(channelId);
                int row = obj.has("currentPageRow") ? obj.getInt("currentPageRow") : 0;
                bean.setRow(row);
                bean.setChannelName(channelName);
            }

            return bean;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;

    }


    /**
     * 返回推荐专题bean列表
     */
    public static List<RecommendSpecialBean> getRecommendSpecialBean(String result, String url) {

        if (TextUtils.isEmpty(result)) {
            return null;
        }
        try {
            JSONObject resultobj = filterData(result);
            if (!resultobj.has("innerSpecial")) {
                return null;
            }
            JSONObject obj = resultobj.getJSONObject("innerSpecial");
            String channelName = obj.getString("channelName");
            int channelId = obj.has("channelId") ? obj.getInt("channelId") : 0;
            if (obj.has("list")) {
                JSONArray array = obj.getJSONArray("list");
                if (array.length() > 0) {
                    List<RecommendSpecialBean> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        RecommendSpecialBean recommendSpecialBean = new RecommendSpecialBean(0, 0, 0, 0);
                        // 专题详细信息
                        JSONArray specialArray = jsonObject.getJSONArray("specialList");
                        // The special details are bound by Gson from the array's JSON text. An
                        // empty or absent array leaves the bean's special list unset.
                        if (specialArray != null && specialArray.length() > 0) {
                            List<RecommendSpecialDetailBean> specialList = new Gson()
                                    .fromJson(specialArray.toString(), new TypeToken<List<RecommendSpecialDetailBean>>() {
                                    }.getType());
                            recommendSpecialBean.setSpecialList(specialList);
                        }
                        // Scroll speed, height, row and picture type each default to 0 when
                        // absent.
                        int scrollSpeed = jsonObject.has("scrollSpeed") ? jsonObject.getInt("scrollSpeed") : 0;
                        recommendSpecialBean.setScrollSpeed(scrollSpeed);
                        int hight = jsonObject.has("hight") ? jsonObject.getInt("hight") : 0;
                        recommendSpecialBean.setHight(hight);

                        int row = jsonObject.has("currentPageRow") ? jsonObject.getInt("currentPageRow") : 0;
                        recommendSpecialBean.setRow(row);

                        int picType = jsonObject.has("picType") ? jsonObject.getInt("picType") : 0;
                        recommendSpecialBean.setPicType(picType);

                        recommendSpecialBean.setChannelName(channelName);
                        recommendSpecialBean.setChannelId(channelId);

                        list.add(recommendSpecialBean);
                    }

                    return list;

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * Returns a slow-live bean holding the Gson-bound "list" entries, the outer "name" and the
     * page row. Returns null when the key or list is missing, the list is empty, or binding fails.
     */
    public static RecommendLiveBean getRecommendLiveBean(String result, String url) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        try {
            JSONObject resultobj = filterData(result);

            if (!resultobj.has("innerSlowLive")) {
                return null;
            }
            JSONObject obj = resultobj.getJSONObject("innerSlowLive");
            String name = obj.getString("name");
            int currentPageRow = obj.has("currentPageRow") ? obj.getInt("currentPageRow") : 0;
            if (obj.has("list")) {
                JSONArray array = obj.getJSONArray("list");
                if (array.length() > 0) {
                    List<RecommendLiveBean.LiveDataBean> list = null;
                    try {
                        // Any exception from Gson binding is swallowed here, so malformed items
                        // give null instead of reaching the caller.
                        list = new Gson().fromJson(array.toString(), new TypeToken<List<RecommendLiveBean.LiveDataBean>>() {
                        }.getType());

                        if (list != null && list.size() > 0) {
                            // 点播占位条目，构建后未加入列表
                            RecommendLiveBean.LiveDataBean slowLive = new RecommendLiveBean.LiveDataBean();
                            slowLive.setLiveState(2);
                            slowLive.setListPictureUrl("1");

                            RecommendLiveBean liveBean = new RecommendLiveBean(0, 0, 0, 0);
                            liveBean.setList(list);

                            liveBean.setName(name);
                            liveBean.setCurrentPageRow(currentPageRow);

                            return liveBean;

                        }
                    } catch (Exception e) {

                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Empty input gives an empty list rather than null. On a JSONException the initial empty list
     * is returned as well.
     */
    public static List<UCGVideoBean> getUCGVideoList(String json) {
        List<UCGVideoBean> list = new ArrayList<>();
        if (StringUtil.isEmpty(json)) {
            return list;
        }
        try {
            JSONObject jsonObject = JsonParser.filterData(json);
            JSONArray ja = jsonObject.getJSONArray("list");
            // The "list" array is serialized back to text and bound to UCGVideoBean by GsonTool.
            list = GsonTool.fromJsonList(ja.toString(), UCGVideoBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * The whole filtered object is serialized back to text and bound to LiveCommentResponse. Empty
     * input or a JSONException gives null.
     */
    public static LiveCommentResponse getLiveCommentResponse(String result) {
        if (StringUtil.isEmpty(result)) {
            return null;
        }
        LiveCommentResponse response = null;
        try {
            JSONObject jsonObject = JsonParser.filterData(result);
            response = GsonTool.fromJson(jsonObject.toString(), LiveCommentResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }

}
