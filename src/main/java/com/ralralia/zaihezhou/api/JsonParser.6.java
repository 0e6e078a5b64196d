package com.ralralia.zaihezhou.api;

import android.text.TextUtils;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.bean.Image;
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
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Static helpers that turn server JSON into beans for column lists. On empty or malformed input,
 * getColumnRainbowData returns a list and never null. The other methods return null in those
 * cases.
 */
public class JsonParser {

    /**
     * 栏目下内容列表解析json
     *
     * @param jsonStr
     */
    public static List<RainbowBean> getColumnRainbowData(String jsonStr, String columnName) {
        List<RainbowBean> beans = new ArrayList<RainbowBean>();
        // An empty input gives an empty list, not null, so callers can iterate the result without
        // a null check.
        if (TextUtils.isEmpty(jsonStr)) {
            return beans;
        }
        // A JSONException in any item ends the loop. The beans built before that item are still
        // returned, so callers may get a partial list rather than an exception.
        try {
            JSONObject object = filterData(jsonStr);
            JSONArray jsonArray = object.getJSONArray("contentList");
            if (isEmptyJSONArray(jsonArray)) {
                return beans;
            }
            // The length is read once, since the array does not change during the loop.
            int len = jsonArray.length();
            for (int s = 0; s < len; s++) {
                JSONObject json = jsonArray.getJSONObject(s);
                int contentType = json.getInt("contentType");
                int id = json.getInt("id");
                int contentId = json.getInt("contentId");
                String title = json.getString("title");
                String time = json.getString("publishTime");
                String startTime = json.getString("startTime");
                String endTime = json.getString("endTime");
                int status = json.getInt("status");
                int commentNum = json.getInt("commentCount", 0);
                String style = json.getString("style");
                String source = json.getString("source");
                json.getInt("sourceType");
                String shareUrl = "";
                // Both key spellings are accepted. "shareUrl" wins when present, otherwise
                // "shareUlr" is read.
                if (json.has("shareUrl")) {
                    shareUrl = json.getString("shareUrl");
                } else {
                    shareUrl = json.getString("shareUlr");
                }
                int playCount = 0;
                // The presence flag is kept separately, so the UI can tell a missing play count
                // from a real 0.
                boolean hasPlayCount = json.has("playCount");
                if (hasPlayCount) {
                    playCount = json.getInt("playCount");
                }
                String keyword = json.getString("keyword");
                String content_type = json.getString("content_type");
                String is_original = json.getString("is_original");
                /**区分直播间类型*/
                int liveRoomType = 0;
                if (json.has("liveRoomType")) {
                    liveRoomType = json.getInt("liveRoomType");
                }
                String thirdPartyUrl = "";
                if (json.has("thirdPartyUrl")) {
                    thirdPartyUrl = json.getString("thirdPartyUrl");
                }
                /**判断是否是专题里面的视频*/
                int isVideo = 0;
                if (json.has("isVideo")) {
                    isVideo = json.getInt("isVideo");
                }
                /**显示和隐藏广告词标签*/
                boolean isShowAdwords = true; //默认显示广告词
                if (json.has("isShowAdwords")) {
                    isShowAdwords = json.getBoolean("isShowAdwords");
                }
                // The factory picks the bean subclass from contentType and style. Every instanceof
                // branch below depends on that choice, so a new content type needs both a factory
                // case and a branch here.
                RainbowBean rainbowBean = RainbowContentTypeFactory.getRainbowBean(id, contentId, contentType, 0, style);
                rainbowBean.setTitle(title);
                rainbowBean.setColumnName(columnName);
                rainbowBean.setContent_type(content_type);
                rainbowBean.setKeyword(keyword);
                rainbowBean.setIs_original(is_original);
                rainbowBean.setTime(time);
                rainbowBean.setSource(source);
                // Counts are stored as strings, for example 12 becomes "12".
                rainbowBean.setCommentNum(commentNum + "");
                rainbowBean.setHasPlayCount(hasPlayCount);
                rainbowBean.setPlayCount(playCount);
                // The share URL is only set when non-empty, so an empty value leaves the bean's
                // own share URL as it was.
                if (!TextUtils.isEmpty(shareUrl)) {
                    rainbowBean.setShareUrl(shareUrl);
                }
                rainbowBean.setLiveRoomType(liveRoomType);
                rainbowBean.setThirdPartyUrl(thirdPartyUrl);
                rainbowBean.setIsSpecialVideo(isVideo);
                rainbowBean.setShowAdwords(isShowAdwords);
                JSONArray imgListArr = json.getJSONArray("imgList");
                List<String> imgList = new ArrayList<>();
                // Each image uses url, falls back to bigUrl, then to "". An entry is never null.
                // For example, {url:"", bigUrl:"b.jpg"} adds "b.jpg".
                if (!isEmptyJSONArray(imgListArr)) {
                    for (int j = 0; j < imgListArr.length(); j++) {
                        JSONObject imgObj = imgListArr.getJSONObject(j);
                        String url = imgObj.getString("url");
                        String bigUrl = imgObj.getString("bigUrl");
                        if (TextUtils.isEmpty(url)) {
                            if (TextUtils.isEmpty(bigUrl)) {
                                url = "";
                            } else {
                                url = bigUrl;
                            }
                        }
                        imgList.add(url);
                    }
                } else {
                    // With no imgList, the single imgUrl is used instead. The list therefore
                    // always holds at least one entry.
                    imgList.add(json.getString("imgUrl"));
                }
                rainbowBean.setImgList(imgList);

                // 视频
                if (rainbowBean instanceof RainbowVideoBean) {
                    String duration = json.getString("duration");
                    ((RainbowVideoBean) rainbowBean).setDuration(duration);
                    JSONObject videoStr = json.getJSONObject("playInfo");
                    if (videoStr != null) {
                        if (!TextUtils.isEmpty(videoStr.getString("playUrl"))) {
                            ((RainbowVideoBean) rainbowBean).setPlayUrl(videoStr.getString("playUrl"));
                            int videoWidth = videoStr.getInt("videoWidth");
                            int videoHeight = videoStr.getInt("videoHeight");
                            // Only height greater than width counts as vertical. 720x1280 is
                            // vertical, and a square 720x720 is not. The flag is only set when
                            // playUrl is non-empty.
                            if (videoHeight > videoWidth) {
                                rainbowBean.setVerticalVideo(true);
                            }
                        } else {
                            ((RainbowVideoBean) rainbowBean).setPlayUrl("");
                        }
                    } else {
                        ((RainbowVideoBean) rainbowBean).setPlayUrl("");
                    }
                }

                // 音频
                if (rainbowBean instanceof RainbowAudioBean) {
                    String duration = json.getString("duration");
                    ((RainbowAudioBean) rainbowBean).setDuration(duration);
                }

                if (rainbowBean instanceof RainbowLiveBean) {
                    ((RainbowLiveBean) rainbowBean).setState(status + "");
                    ((RainbowLiveBean) rainbowBean).setStartTime(startTime);
                    ((RainbowLiveBean) rainbowBean).setEndTime(endTime);
                    // A missing participant count becomes "0" on the bean.
                    int partCount = json.getInt("participantsNumber", 0);
                    ((RainbowLiveBean) rainbowBean).setJoinNum(partCount + "");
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
                    int partCount = json.getInt("participantsNumber", 0);
                    ((RainbowVoteBean) rainbowBean).setJoinNum(partCount + "");
                }
                if (rainbowBean instanceof RainbowQueationnaireBean) {
                    /**问卷调查*/
                    ((RainbowQueationnaireBean) rainbowBean).setState(status + "");
                    ((RainbowQueationnaireBean) rainbowBean).setStartTime(startTime);
                    ((RainbowQueationnaireBean) rainbowBean).setEndTime(endTime);
                    // A missing flag means no prize.
                    boolean isRelatedDrawRaffle = json.getBoolean("isRelatedDrawRaffle", false);
                    ((RainbowQueationnaireBean) rainbowBean).setHasPrize(isRelatedDrawRaffle);
                }
                if (rainbowBean instanceof RainbowAdBean) {

                }
                // Every service field starts as "" or 0 and is only replaced when its key is
                // present. The bean always gets a ServiceDetail with a non-null ServiceUserDetail.
                if (rainbowBean instanceof RainbowServicesBean) {
                    ServiceDetail sd = new ServiceDetail();
                    String url = "", contentType_service = "", categoryType = "", channelIds = "", customCode = "", enctype = "";
                    String weixinAppletGhid = "";
                    String aliAppletUrl = "";
                    int contentId_service = 0;
                    int originalContentId = 0;
                    if (json.has("url")) {
                        url = json.getString("url");
                    }
                    if (json.has("serviceContentType")) {
                        contentType_service = json.getString("serviceContentType");
                    }
                    if (json.has("serviceContentId")) {
                        contentId_service = json.getInt("serviceContentId");
                    }
                    if (json.has("originalContentId")) {
                        originalContentId = json.getInt("originalContentId");
                    }
                    if (json.has("categoryType")) {
                        categoryType = json.getString("categoryType");
                    }
                    if (json.has("channelIds")) {
                        channelIds = json.getString("channelIds");
                    }
                    if (json.has("customCode")) {
                        customCode = json.getString("customCode");
                    }
                    if (json.has("enctype")) {
                        enctype = json.getString("enctype");
                    }
                    if (json.has("weixinAppletGhid")) {
                        weixinAppletGhid = json.getString("weixinAppletGhid");
                    }
                    if (json.has("aliAppletUrl")) {
                        aliAppletUrl = json.getString("aliAppletUrl");
                    }
                    JSONObject urlMemberParamObj = json.getJSONObject("urlMemberParam");
                    ServiceUserDetail userDetail = new ServiceUserDetail();
                    if (urlMemberParamObj != null) {
                        String userId = "", userName = "", mobile= "";
                        if (json.has("userId")) {
                            userId = json.getString("userId");
                        }
                        if (json.has("userName")) {
                            userName = json.getString("userName");
                        }
                        if (json.has("mobile")) {
                            mobile = json.getString("mobile");
                        }
                        userDetail.setUserId(userId);
                        userDetail.setUserName(userName);
                        userDetail.setMobile(mobile);
                    }
                    // This is a second list built from the same imgList, using listThumbnail
                    // instead of url.
                    JSONArray imgServiceListArr = json.getJSONArray("imgList");
                    List<String> imgServiceList = new ArrayList<>();
                    if (!isEmptyJSONArray(imgServiceListArr)) {
                        for (int j = 0; j < imgServiceListArr.length(); j++) {
                            JSONObject imgObj = imgServiceListArr.getJSONObject(j);
                            // A missing listThumbnail adds "" rather than skipping, so positions
                            // stay aligned with imgList.
                            imgServiceList.add(imgObj.has("listThumbnail") ? imgObj.getString("listThumbnail") : "");
                        }
                    }
                    ((RainbowServicesBean) rainbowBean).setImgServiceList(imgServiceList);
                    sd.setUrl(url);
                    sd.setUrlMemberParam(userDetail);
                    sd.setContentType(contentType_service);
                    sd.setContentId(contentId_service);
                    sd.setOriginalContentId(originalContentId);
                    sd.setCategoryType(categoryType);
                    sd.setChannelIds(channelIds);
                    sd.setCustomCode(customCode);
                    sd.setEnctype(enctype);
                    sd.setWeixinAppletGhid(weixinAppletGhid);
                    sd.setAliAppletUrl(aliAppletUrl);
                    rainbowBean.setServiceDetail(sd);
                }
                beans.add(rainbowBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return beans;
    }

    /**
     * @param str 栏目首页列表json
     */
    public static List<Content> getColumnHomePageData(String str) {
        // Returns null for empty input, an empty contentList or an unknown style. After a
        // JSONException it returns whatever was built so far: a partial list, or null if the
        // failure came before the list was created.
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        List<Content> contents = null;
        try {

            JSONObject object = filterData(str);
            int style = object.getInt("style");
            JSONArray array = object.getJSONArray("contentList");
            // style decides which fields each item must carry. Style 1 reads the full set, and
            // styles 2 and 3 read subsets. Any other value returns null.
            if (style == 1) {
                if (isEmptyJSONArray(array)) {
                    return null;
                }
                contents = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    int contentType = obj.getInt("contentType");
                    int id = obj.getInt("id");
                    int contentId = obj.getInt("contentId");
                    String title = obj.getString("title");
                    String summary = obj.getString("summary");
                    int commentCount = obj.getInt("commentCount");
                    // The participant count is stored through both setParticipantsNumber and
                    // setPartCount.
                    int partCount = obj.getInt("participantsNumber");
                    int playCount = obj.getInt("playCount");
                    String publishTime = obj.getString("publishTime");
                    String startDate = obj.getString("startDate");
                    String endDate = obj.getString("endDate");
                    String startTime = obj.getString("startTime");
                    String endTime = obj.getString("endTime");
                    String imgUrl = obj.getString("imgUrl");
                    int imgCount = obj.getInt("imgCount");
                    int status = obj.getInt("status");
                    String single_style = obj.getString("style");
                    String keyword = obj.getString("keyword");
                    String content_type = obj.getString("content_type");
                    String is_original = obj.getString("is_original");

                    Content c = new Content();
                    c.setId(id);
                    c.setContentId(contentId);
                    c.setTitle(title);
                    c.setContentType(contentType);
                    c.setSummary(summary);
                    c.setPublishTime(publishTime);
                    c.setPlayCount(playCount);
                    c.setCommentCount(commentCount);
                    c.setSingleStyle(single_style);
                    c.setKeyword(keyword);
                    c.setContent_type(content_type);
                    c.setIs_original(is_original);

                    c.setSubtitle(obj.getString("subTitle"));
                    c.setDuration(obj.getString("duration"));
                    c.setPlayCount(obj.getInt("playCount"));
                    c.setTopCount(obj.getInt("topCount"));
                    c.setCommentCount(obj.getInt("commentCount"));
                    c.setShareUrl(obj.getString("shareUrl"));
                    c.setImgUrl(imgUrl);
                    c.setImgCount(imgCount);
                    c.setCity(obj.getString("city"));
                    c.setStartTime(startTime);
                    c.setEndTime(endTime);
                    c.setStatus(status);
                    c.setStartDate(startDate);
                    c.setEndDate(endDate);
                    c.setParticipantsNumber(partCount);
                    c.setPartCount(partCount);

                    JSONArray imgListArr = obj.getJSONArray("imgList");
                    // The image array is turned back into text and parsed by parseImgList. Images
                    // can be null when imgList is empty.
                    c.setImages(parseImgList(imgListArr.toString()));
                    contents.add(c);
                }

            } else if (style == 2) {
                if (isEmptyJSONArray(array)) {
                    return null;
                }
                contents = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    Content c = new Content();
                    c.setContentType(obj.getInt("contentType"));
                    c.setId(obj.getInt("id"));
                    c.setContentId(obj.getInt("contentId"));
                    c.setTitle(obj.getString("title"));
                    c.setSubtitle(obj.getString("subTitle"));
                    c.setDuration(obj.getString("duration"));
                    c.setImgUrl(obj.getString("imgUrl"));
                    c.setPublishTime(obj.getString("publishTime"));
                    c.setPlayCount(obj.getInt("playCount"));
                    c.setTopCount(obj.getInt("topCount"));
                    c.setCommentCount(obj.getInt("commentCount"));
                    // This branch reads the share URL from the "shareUlr" key only.
                    c.setShareUrl(obj.getString("shareUlr"));
                    contents.add(c);
                }
            } else if (style == 3) {
                if (isEmptyJSONArray(array)) {
                    return null;
                }
                contents = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    int contentType = obj.getInt("contentType");
                    int id = obj.getInt("id");
                    int contentId = obj.getInt("contentId");
                    String title = obj.getString("title");
                    String imgUrl = obj.getString("imgUrl");
                    int imgCount = obj.getInt("imgCount");
                    int commentCount = obj.getInt("commentCount");
                    int playCount = obj.getInt("playCount");
                    Content c = new Content();
                    c.setId(id);
                    c.setContentId(contentId);
                    c.setTitle(title);
                    c.setContentType(contentType);
                    c.setImgUrl(imgUrl);
                    c.setImgCount(imgCount);
                    c.setPlayCount(playCount);
                    c.setCommentCount(commentCount);
                    JSONArray imgListArr = obj.getJSONArray("imgList");
                    c.setImages(parseImgList(imgListArr.toString()));
                    contents.add(c);
                }
            } else {
                return null;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contents;
    }


    /**
     * Returns null for empty input or an empty array. url and bigUrl are stored as read, with no
     * fallback between them. A JSONException returns the images parsed so far.
     */
    private static List<Image> parseImgList(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        List<Image> images = null;
        try {
            JSONArray jsonArray = new JSONArray(str);
            if (!isEmptyJSONArray(jsonArray)) {
                images = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    String url = obj.getString("url");
                    String bigUrl = obj.getString("bigUrl");
                    Image image = new Image();
                    image.setImgUrl(url);
                    image.setImgUrlBig(bigUrl);
                    images.add(image);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return images;
    }


    /**
     * Parses an array of plain strings. Returns null for empty input or an empty array. Any
     * exception is caught, so a bad element gives the strings read before it.
     */
    public static ArrayList<String> parseImgsArray(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        ArrayList<String> imgs = null;
        try {
            JSONArray jsonArray = new JSONArray(json);
            if (isEmptyJSONArray(jsonArray)) {
                return null;
            }
            imgs = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                imgs.add(jsonArray.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imgs;
    }
}
