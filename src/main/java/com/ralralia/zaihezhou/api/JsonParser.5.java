package com.ralralia.zaihezhou.api;

import android.text.TextUtils;
import com.ralralia.zaihezhou.ui.find.bean.AppFindButtonBean;
import com.ralralia.zaihezhou.utils.JSONArray;
import com.ralralia.zaihezhou.utils.JSONObject;
import com.tj.tjbase.bean.HotNewsList;
import com.tj.tjbase.bean.HotNewsListSection;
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
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.route.tjbaoliao.bean.BaoLiaoListBean;
import com.tj.tjbase.utils.GsonTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Json解析类
 */
public class JsonParser {

    /**
     * Builds one HotNewsList per entry of "yaowenColumnList", pairing the column's id and name
     * with its parsed content items. Empty input gives an empty list.
     */
    public static List<HotNewsList> getYaoWenList(String json, String baoLiaoUrl) {
        List<HotNewsList> hotNewsLists = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return hotNewsLists; //返回一个新的list数组信息
        }
        try {
            JSONObject jsonObject = filterData(json);
            JSONArray jsonArray = jsonObject.getJSONArray("yaowenColumnList");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                int columnId = object.getInt("id");
                String columnName = object.getString("name");
                HotNewsListSection hotNewsListSection = new HotNewsListSection(columnId, columnName);
                HotNewsList hotNewsList = new HotNewsList();
                JSONArray contentListArray = object.getJSONArray("contentList");
                // Columns with an empty contentList are never added, so the result can have fewer
                // entries than yaowenColumnList.
                if (!isEmptyJSONArray(contentListArray)) {
                    List<RainbowBean> rainbowBeanList = new ArrayList<>();
                    for (int j = 0; j < contentListArray.length(); j++) {
                        JSONObject childObject = contentListArray.getJSONObject(j);
                        int contentType = childObject.getInt("contentType");
                        int id = childObject.getInt("id");
                        int contentId = childObject.getInt("contentId");
                        String title = childObject.getString("title");
                        String publishTime = childObject.getString("publishTime");
                        String startTime = childObject.getString("startTime");
                        String endTime = childObject.getString("endTime");
                        int status = childObject.getInt("status");
                        int commentCount = childObject.getInt("commentCount", 0);
                        String style = childObject.getString("style");
                        String source = childObject.getString("source");
                        childObject.getInt("sourceType");
                        String shareUrl =childObject.has("shareUrl")? childObject.getString("shareUrl") : "";
                        String columnName1 = childObject.has("columnName")? childObject.getString("columnName") : "";
                        // The "isVideo" key is stored as the special-video flag and defaults to 0
                        // when absent.
                        int isSpecial = childObject.has("isVideo")? childObject.getInt("isVideo") : 0;
                        // When the key is absent, adwords are shown. Only an explicit false hides
                        // them.
                        boolean isShowAdwords = childObject.has("isShowAdwords")? childObject.getBoolean("isShowAdwords") : true;
                        int playCount = 0;
                        // The presence flag is kept separately, so a missing play count can be
                        // told apart from an explicit 0.
                        boolean hasPlayCount = childObject.has("playCount");
                        if (hasPlayCount) {
                            playCount = childObject.getInt("playCount");
                        }
                        String keyword = childObject.getString("keyword");
                        String acontent_type = childObject.getString("content_type");
                        String is_original = childObject.getString("is_original");

                        // The concrete subclass returned here decides which of the type-specific
                        // blocks below run, since each block is chosen by instanceof.
                        RainbowBean rainbowBean = RainbowContentTypeFactory.getRainbowBean(id, contentId, contentType, 0, style);
                        rainbowBean.setTitle(title);
                        // This is the enclosing column's name. The item's own "columnName" goes to
                        // setColumnName1 instead.
                        rainbowBean.setColumnName(columnName);
                        rainbowBean.setKeyword(keyword);
                        rainbowBean.setIs_original(is_original);
                        rainbowBean.setContent_type(acontent_type);
                        rainbowBean.setTime(publishTime);
                        rainbowBean.setSource(source);
                        // A missing commentCount becomes "0", because the value defaults to 0
                        // before the string conversion.
                        rainbowBean.setCommentNum(commentCount + "");
                        rainbowBean.setHasPlayCount(hasPlayCount);
                        rainbowBean.setPlayCount(playCount);
                        rainbowBean.setColumnName1(columnName1);
                        rainbowBean.setIsSpecialVideo(isSpecial);
                        rainbowBean.setShowAdwords(isShowAdwords);
                        // Only the last item of each column is marked as having more. For example,
                        // with 3 items only index 2 gets true.
                        if (j == contentListArray.length() - 1) {
                            rainbowBean.setHaseMore(true);
                        } else {
                            rainbowBean.setHaseMore(false);
                        }
                        // An empty or missing shareUrl leaves whatever share URL the bean already
                        // holds.
                        if (!TextUtils.isEmpty(shareUrl)) {
                            rainbowBean.setShareUrl(shareUrl);
                        }
                        JSONArray imgListArray = childObject.getJSONArray("imgList");
                        List<String> imgList = new ArrayList<>();
                        // Each imgList entry adds exactly one element, even an empty one, so
                        // positions match the source array.
                        if (!isEmptyJSONArray(imgListArray)) {
                            for (int k = 0; k < imgListArray.length(); k++) {
                                JSONObject imgListObject = imgListArray.getJSONObject(k);
                                String img = imgListObject.getString("url");
                                String bigImgUrl = imgListObject.getString("bigUrl");
                                // The small "url" is preferred. "bigUrl" is the fallback, and ""
                                // is used when both are empty.
                                if (TextUtils.isEmpty(img)) {
                                    if (!TextUtils.isEmpty(bigImgUrl)) {
                                        img = bigImgUrl;
                                    } else {
                                        img = "";
                                    }
                                }
                                imgList.add(img);
                            }
                        } else {
                            // Without an imgList, the single "imgUrl" value becomes a one-element
                            // list.
                            String imgUrl = childObject.getString("imgUrl");
                            imgList.add(imgUrl);
                        }
                        rainbowBean.setImgList(imgList);

                        if (rainbowBean instanceof RainbowVideoBean) {
                            ((RainbowVideoBean) rainbowBean).setDuration(childObject.getString("duration"));
                            JSONObject playInfo = childObject.getJSONObject("playInfo");
                            // A null playInfo or an empty playUrl leaves the video with an empty
                            // play URL and no orientation check.
                            if (playInfo != null && !TextUtils.isEmpty(playInfo.getString("playUrl"))) {
                                ((RainbowVideoBean) rainbowBean).setPlayUrl(playInfo.getString("playUrl"));
                                int videoWidth = playInfo.getInt("videoWidth");
                                int videoHeight = playInfo.getInt("videoHeight");
                                // Only strictly taller-than-wide videos count as vertical. For
                                // example, 720x1280 is vertical, while 1080x1080 is not. The flag
                                // is only ever set to true here.
                                if (videoHeight > videoWidth) {
                                    //竖直视频
                                    rainbowBean.setVerticalVideo(true);
                                }
                            } else {
                                ((RainbowVideoBean) rainbowBean).setPlayUrl("");
                            }
                        }
                        if (rainbowBean instanceof RainbowAudioBean) {
                            ((RainbowAudioBean) rainbowBean).setDuration(childObject.getString("duration"));
                        }
                        // Live, activity, vote and questionnaire items receive the numeric status
                        // as a string, together with the raw start and end times.
                        if (rainbowBean instanceof RainbowLiveBean) {
                            ((RainbowLiveBean) rainbowBean).setState(status + "");
                            ((RainbowLiveBean) rainbowBean).setStartTime(startTime);
                            ((RainbowLiveBean) rainbowBean).setEndTime(endTime);
                            // A missing participant count shows as "0".
                            int participantsNumber = childObject.getInt("participantsNumber", 0);
                            ((RainbowLiveBean) rainbowBean).setJoinNum(participantsNumber + "");
                        }
                        if (rainbowBean instanceof RainbowActivityBean) {
                            ((RainbowActivityBean) rainbowBean).setState(status + "");
                            ((RainbowActivityBean) rainbowBean).setStartTime(startTime);
                            ((RainbowActivityBean) rainbowBean).setEndTime(endTime);
                        }
                        if (rainbowBean instanceof RainbowVoteBean) {
                            ((RainbowVoteBean) rainbowBean).setState(status + "");
                            ((RainbowVoteBean) rainbowBean).setStartTime(startTime);
                            ((RainbowVoteBean) rainbowBean).setEndTime(endTime);
                            int participantsNumber = childObject.getInt("participantsNumber", 0);
                            ((RainbowVoteBean) rainbowBean).setJoinNum(participantsNumber + "");
                        }
                        if (rainbowBean instanceof RainbowQueationnaireBean) {
                            ((RainbowQueationnaireBean) rainbowBean).setState(status + "");
                            ((RainbowQueationnaireBean) rainbowBean).setStartTime(startTime);
                            ((RainbowQueationnaireBean) rainbowBean).setEndTime(endTime);
                            ((RainbowQueationnaireBean) rainbowBean).setHasPrize(childObject.getBoolean("isRelatedDrawRaffle", false));
                        }
                        if (rainbowBean instanceof RainbowAdBean) {

                        }
                        if (rainbowBean instanceof RainbowServicesBean) {
                            ServiceDetail serviceDetail = new ServiceDetail();
                            // Every optional service field falls back to "" or 0, so ServiceDetail
                            // never receives a missing value from this method.
                            String url = childObject.has("url") ? childObject.getString("url") : "";
                            String serContentType = childObject.has("serviceContentType") ? childObject.getString("serviceContentType") : "";
                            int serviceContentId = childObject.has("serviceContentId") ? childObject.getInt("serviceContentId") : 0;
                            int originalContentId = childObject.has("originalContentId") ? childObject.getInt("originalContentId") : 0;
                            String categoryType = childObject.has("categoryType") ? childObject.getString("categoryType") : "";
                            String channelIds = childObject.has("channelIds") ? childObject.getString("channelIds") : "";
                            String customCode = childObject.has("customCode") ? childObject.getString("customCode") : "";
                            String enctype = childObject.has("enctype") ? childObject.getString("enctype") : "";
                            String weixinAppletGhid = childObject.has("weixinAppletGhid") ? childObject.getString("weixinAppletGhid") : "";
                            String aliAppletUrl = childObject.has("aliAppletUrl") ? childObject.getString("aliAppletUrl") : "";
                            JSONObject urlMemberParamJSONObj = childObject.getJSONObject("urlMemberParam");
                            ServiceUserDetail userDetail = new ServiceUserDetail();
                            // When urlMemberParam is absent, the user detail is still attached but
                            // left empty. When it is present, the user fields are taken from the
                            // item object itself.
                            if (null != urlMemberParamJSONObj) {
                                String userId = childObject.has("userId")?childObject.getString("userId"):"";
                                String userName = childObject.has("userName")?childObject.getString("userName"):"";
                                String mobile = childObject.has("mobile")?childObject.getString("mobile"):"";
                                userDetail.setUserId(userId);
                                userDetail.setUserName(userName);
                                userDetail.setMobile(mobile);
                            }
                            JSONArray listThumbnails = childObject.getJSONArray("imgList");
                            List<String> listThumbnailList = new ArrayList<>();
                            if (!isEmptyJSONArray(listThumbnails)) {
                                for (int k = 0; k < imgListArray.length(); k++) {
                                    JSONObject imgListObject = imgListArray.getJSONObject(k);
                                    String listThumbnail = imgListObject.has("listThumbnail") ? imgListObject.getString("listThumbnail") : "";
                                    listThumbnailList.add(listThumbnail);
                                }
                            }
                            rainbowBean.setImgList(imgList);
                            serviceDetail.setUrl(url);
                            serviceDetail.setUrlMemberParam(userDetail);
                            serviceDetail.setContentType(serContentType);
                            serviceDetail.setContentId(serviceContentId);
                            serviceDetail.setOriginalContentId(originalContentId);
                            serviceDetail.setCategoryType(categoryType);
                            serviceDetail.setChannelIds(channelIds);
                            serviceDetail.setCustomCode(customCode);
                            serviceDetail.setEnctype(enctype);
                            serviceDetail.setWeixinAppletGhid(weixinAppletGhid);
                            serviceDetail.setAliAppletUrl(aliAppletUrl);

                            rainbowBean.setServiceDetail(serviceDetail);
                        }
                        rainbowBeanList.add(rainbowBean);
                    }
                    hotNewsList.setHotNewsListSection(hotNewsListSection);
                    hotNewsList.setRainbowBeanList(rainbowBeanList);
                    hotNewsLists.add(hotNewsList);
                }

            }
        } catch (JSONException e) {
            // A JSONException stops parsing at that point. Columns already added are returned, and
            // the column being built is dropped.
            e.printStackTrace();
        }

        return hotNewsLists;
    }

    /**
     * Reads only the first entry of "defaultServiceList" and turns each element of its
     * serviceInfoArray into a button.
     */
    public static List<AppFindButtonBean> getAppFindButtonList(String json){
        List<AppFindButtonBean> appFindButtonBeans = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return appFindButtonBeans; //Json为空 返回一个新的list数组信息
        }
        try{
            JSONObject jsonObject = filterData(json);
            JSONArray jsonArray = jsonObject.getJSONArray("defaultServiceList");
            if (!isEmptyJSONArray(jsonArray)){
                //只取第一项的serviceInfoArray
                JSONObject object = jsonArray.getJSONObject(0);
                JSONArray serviceInfoArray = object.getJSONArray("serviceInfoArray");
                if (!isEmptyJSONArray(serviceInfoArray)){
                    for (int i = 0;i < serviceInfoArray.length();i++){
                        JSONObject childJsonObj = serviceInfoArray.getJSONObject(i);
                        // Missing numeric keys default to 0 and missing text keys default to "",
                        // so a partial entry still yields a button.
                        int id = childJsonObj.has("id")?childJsonObj.getInt("id"):0;
                        if (childJsonObj.has("optionalId")) {
                            childJsonObj.getInt("optionalId");
                        }
                        String name = childJsonObj.has("name")?childJsonObj.getString("name"):"";
                        if (childJsonObj.has("createdTime")) {
                            childJsonObj.getString("createdTime");
                        }
                        if (childJsonObj.has("sort")) {
                            childJsonObj.getInt("sort");
                        }
                        int classifyId = childJsonObj.has("classifyId")?childJsonObj.getInt("classifyId"):0;
                        String pictureUrl = childJsonObj.has("pictureUrl")?childJsonObj.getString("pictureUrl"):"";
                        if (childJsonObj.has("largePictureUrl")) {
                            childJsonObj.getString("largePictureUrl");
                        }
                        AppFindButtonBean appFindButtonBean = new AppFindButtonBean();
                        appFindButtonBean.setId(id);
                        appFindButtonBean.setClassifyId(classifyId);
                        appFindButtonBean.setName(name);
                        appFindButtonBean.setPictureUrl(pictureUrl);
                        appFindButtonBeans.add(appFindButtonBean);
                    }

                }
            }
        }catch (JSONException e){
            // On a JSONException, the buttons parsed so far are returned.
            e.printStackTrace();
        }

        return appFindButtonBeans;
    }

    /**
     * Unlike getAppFindButtonList, this reads every entry of "countyServiceList" directly as a
     * button, with no nested serviceInfoArray.
     */
    public static List<AppFindButtonBean> getAppFindButtonListTag(String json){
        List<AppFindButtonBean> appFindButtonBeans = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return appFindButtonBeans; //Json为空 返回一个新的list数组信息
        }
        try{
            JSONObject jsonObject = filterData(json);
            JSONArray jsonArray = jsonObject.getJSONArray("countyServiceList");
            if (!isEmptyJSONArray(jsonArray)){
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    // The same defaults apply as in getAppFindButtonList: 0 for id and classifyId,
                    // "" for name and pictureUrl.
                    int id = object.has("id")?object.getInt("id"):0;
                    if (object.has("optionalId")) {
                        object.getInt("optionalId");
                    }
                    String name = object.has("name")?object.getString("name"):"";
                    if (object.has("createdTime")) {
                        object.getString("createdTime");
                    }
                    if (object.has("sort")) {
                        object.getInt("sort");
                    }
                    int classifyId = object.has("classifyId")?object.getInt("classifyId"):0;
                    String pictureUrl = object.has("pictureUrl")?object.getString("pictureUrl"):"";
                    if (object.has("largePictureUrl")) {
                        object.getString("largePictureUrl");
                    }
                    AppFindButtonBean appFindButtonBean = new AppFindButtonBean();
                    appFindButtonBean.setId(id);
                    appFindButtonBean.setClassifyId(classifyId);
                    appFindButtonBean.setName(name);
                    appFindButtonBean.setPictureUrl(pictureUrl);
                    appFindButtonBeans.add(appFindButtonBean);
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }

        return appFindButtonBeans;
    }

    /**
     * Maps "discloseMaterialData" to BaoLiaoListBean items through Gson, using the array's JSON
     * text.
     */
    public static List<BaoLiaoListBean> getHomeBaoLiaoList(String json){
        if (TextUtils.isEmpty(json)) {
            // Only empty input returns a new empty list.
            return new ArrayList<>(); //Json为空 返回一个新的list数组信息
        }

        List<BaoLiaoListBean> baoLiaoList = null;
        try {
            JSONObject jsonObject = filterData(json);
            JSONArray array = jsonObject.getJSONArray("discloseMaterialData");
            baoLiaoList = GsonTool.fromJsonList(array.toString(), BaoLiaoListBean.class);
        } catch (Exception e){
            e.printStackTrace();
        }

        // If parsing or mapping threw, this is still null, so callers get null rather than an
        // empty list.
        return baoLiaoList;
    }
}
