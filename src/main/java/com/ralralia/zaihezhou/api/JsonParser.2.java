package com.ralralia.zaihezhou.api;

import android.text.TextUtils;
import com.ralralia.zaihezhou.utils.JSONArray;
import com.ralralia.zaihezhou.utils.JSONObject;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.rainbow.bean.RainbowActivityBean;
import com.tj.tjbase.rainbow.bean.RainbowAdBean;
import com.tj.tjbase.rainbow.bean.RainbowAudioBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowColumnBean;
import com.tj.tjbase.rainbow.bean.RainbowHomeItemType;
import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.rainbow.bean.RainbowQueationnaireBean;
import com.tj.tjbase.rainbow.bean.RainbowRecommendBean;
import com.tj.tjbase.rainbow.bean.RainbowVideoBean;
import com.tj.tjbase.rainbow.bean.RainbowVoteBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Builds the home page display beans from a JSON response.
 */
public class JsonParser {

    /**
     * Turns a home page response into a flat list of rows in display order. Each column yields
     * either an optional title row followed by its content items, or a single recommendation bean.
     * Never returns null; an empty response or an empty "list" gives an empty list.
     */
    public static List<RainbowBean> getHomeRainbowPageData(String response) {
        List<RainbowBean> rainbowBeanList = new ArrayList<RainbowBean>();
        if (TextUtils.isEmpty(response))
            return rainbowBeanList;
        try {
            JSONObject dataObj = filterData(response);
            JSONArray columnArray = dataObj.getJSONArray("list");
            if (isEmptyJSONArray(columnArray))
                return rainbowBeanList;
            for (int i = 0; i < columnArray.length(); i++) {
                JSONObject listIndex = columnArray.getJSONObject(i);
                // The column id and name are used only for the title row.
                int id = listIndex.getInt("columnId");
                String title = listIndex.getString("columnName");
                JSONObject templateStyle = listIndex.getJSONObject("templateStyle");

                // A column with no style object, or an empty one, is dropped whole. This check
                // runs before any bean is built, so not even its title row is added.
                if (templateStyle == null || templateStyle.toString().equals("{}"))
                    continue;

                String viewType = templateStyle.getString("style");
                // 是否展示标题 true：展示 false:不展示
                boolean isDisplayTitle = templateStyle.getBoolean("isDisplayTitle", true);
                // 是否展示跳转按钮
                boolean isDisplayMore = templateStyle.getBoolean("isDisplayMore", false);
                // 推荐样式特殊处理
                if (viewType.equals("0_1_0") || viewType.equals("0_1_1")) {

                    String itemType = "";
                    if (viewType.equals("0_1_1")) {
                        itemType = RainbowItemType.RECOMMEND_102.getType();
                    } else if (viewType.equals("0_1_0")) {
                        itemType = RainbowItemType.RECOMMEND_101.getType();
                    }
                    // The whole recommendation column becomes one bean holding all its items:
                    // "0_1_1" gives RECOMMEND_102 and "0_1_0" gives RECOMMEND_101. No title row is
                    // added for these columns, whatever isDisplayTitle says.
                    RainbowRecommendBean rainbowRecommendBean = new RainbowRecommendBean(0, 0, 0, 0, itemType);
                    rainbowRecommendBean.setItemColumnType(viewType);
                    JSONArray recommendArray = listIndex.getJSONArray("contentList");
                    if (!isEmptyJSONArray(recommendArray)) {
                        List<RainbowBean> recommendList = new ArrayList<RainbowBean>();
                        for (int j = 0; j < recommendArray.length(); j++) {
                            JSONObject recommendObj = recommendArray.getJSONObject(j);
                            int contentType = recommendObj.getInt("contentType");
                            int rtId = recommendObj.getInt("id");
                            int rcontentId = recommendObj.getInt("contentId");
                            int rsourceType = recommendObj.getInt("fromFlag");
                            String rtitle = recommendObj.getString("title");
                            // Recommendation items use the plain RainbowBean constructor instead
                            // of the factory, so none of the type-specific fields set in the other
                            // branch apply to them. Their source type comes from "fromFlag", not
                            // "sourceType".
                            RainbowBean rRainbow = new RainbowBean(rtId, rcontentId, contentType, rsourceType);

                            rRainbow.setTitle(rtitle);

                            JSONArray imgArrary = recommendObj.getJSONArray("imgList");
                            List<String> imgList = new ArrayList<String>();
                            if (!isEmptyJSONArray(imgArrary)) {
                                // One entry is kept per image object, preferring url, then bigUrl,
                                // then an empty string, so the list stays as long as the JSON
                                // array. Example: url "a"; url empty with bigUrl "b"; both empty
                                // gives ["a", "b", ""].
                                for (int k = 0; k < imgArrary.length(); k++) {
                                    org.json.JSONObject imgObj = imgArrary.getJSONObject(k);
                                    String url = imgObj.getString("url");
                                    String bigUrl = imgObj.getString("bigUrl");
                                    if (!TextUtils.isEmpty(url)) {
                                        imgList.add(url);
                                    } else if (!TextUtils.isEmpty(bigUrl)) {
                                        imgList.add(bigUrl);
                                    } else {
                                        imgList.add("");
                                    }
                                }
                            } else {
                                // Without an image array the single "imgUrl" value is used, so a
                                // recommendation item always carries at least one image entry.
                                String imgUrl = recommendObj.getString("imgUrl");
                                imgList.add(imgUrl);


                            }


                            rRainbow.setImgList(imgList);

                            recommendList.add(rRainbow);
                        }
                        rainbowRecommendBean.setRecommendList(recommendList);
                    }
                    // The bean is added even when contentList is empty, in which case no recommend
                    // list is set on it.
                    rainbowBeanList.add(rainbowRecommendBean);

                } else {

                    // The title row is added before the content items so it sits above them, and
                    // it is added even when contentList turns out to be empty.
                    if (isDisplayTitle) {
                        RainbowColumnBean rainbowColumnBean = new RainbowColumnBean(0, 0, 0, 0);
                        rainbowColumnBean.setColumnId(id);
                        rainbowColumnBean.setColumnName(title);
                        rainbowColumnBean.setDisplayMore(isDisplayMore);
                        rainbowColumnBean.setItemColumnType(RainbowHomeItemType.COLUMN_ITEM.getType());
                        rainbowBeanList.add(rainbowColumnBean);
                    }

                    JSONArray listArray = listIndex.getJSONArray("contentList");
                    if (isEmptyJSONArray(listArray))
                        continue;
                    for (int j = 0; j < listArray.length(); j++) {
                        JSONObject listObj = listArray.getJSONObject(j);
                        int contentType = listObj.getInt("contentType");
                        int rtId = listObj.getInt("id");
                        int rcontentId = listObj.getInt("contentId");
                        String rtitle = listObj.getString("title");
                        String time = listObj.getString("appPublishTime");
                        // Start date, end date and status are read for every item but used only by
                        // the live, activity, vote and questionnaire beans below.
                        String startTime = listObj.getString("startDate");
                        String endTime = listObj.getString("endDate");
                        int state = listObj.getInt("status");
                        // A missing commentCount counts as 0, so setCommentNum below gets "0".
                        int commentNum = listObj.getInt("commentCount", 0);
                        String source = listObj.getString("source");
                        String listViewType = listObj.getString("style");
                        int soureTypeInt = listObj.getInt("sourceType");
                        // Only sourceType 2 is kept; every other value, such as 1 or 3, becomes 0.
                        int sourceType = 0;
                        if (soureTypeInt == 2) {
                            sourceType = 2;
                        }
                        int liveRoomType = 0;
                        // Optional fields are read only when present. The defaults are
                        // liveRoomType 0, thirdPartyUrl "", isVideo 0 and isShowAdwords true.
                        if (listObj.has("liveRoomType")) {
                            liveRoomType = listObj.getInt("liveRoomType");
                        }
                        String thirdPartyUrl = "";
                        if (listObj.has("thirdPartyUrl")) {
                            thirdPartyUrl = listObj.getString("thirdPartyUrl");
                        }
                        // 是否存在特殊视频样式
                        int isVideo = 0;
                        if (listObj.has("isVideo")) {
                            isVideo = listObj.getInt("isVideo");
                        }
                        boolean isShowAdwords = true;
                        if (listObj.has("isShowAdwords")) {
                            isShowAdwords = listObj.getBoolean("isShowAdwords");
                        }

                        // The factory picks the bean subclass from the content type and the item
                        // style. The instanceof blocks below fill only the fields of the subclass
                        // it returns.
                        RainbowBean rRainbow = RainbowContentTypeFactory.getRainbowBean(rtId, rcontentId, contentType, sourceType, listViewType);

                        // The index j is passed so that styles such as COMMON_021 and COMMON_023
                        // can give the first item of a column a different layout from the rest.
                        setRainbowBeanItemType(rRainbow, j, viewType, contentType);
                        rRainbow.setTitle(rtitle);
                        rRainbow.setTime(time);
                        rRainbow.setSource(source);
                        rRainbow.setCommentNum(commentNum + "");
                        rRainbow.setLiveRoomType(liveRoomType);
                        rRainbow.setThirdPartyUrl(thirdPartyUrl);
                        rRainbow.setIsSpecialVideo(isVideo);
                        rRainbow.setShowAdwords(isShowAdwords);

                        JSONArray imgArrary = listObj.getJSONArray("imgList");
                        // Unlike recommendation items there is no "imgUrl" fallback here. When the
                        // array is empty, setImgList is not called at all.
                        if (!isEmptyJSONArray(imgArrary)) {
                            List<String> imgList = new ArrayList<String>();
                            for (int k = 0; k < imgArrary.length(); k++) {
                                JSONObject imgObj = imgArrary.getJSONObject(k);
                                String url = imgObj.getString("url");
                                String bigUrl = imgObj.getString("bigUrl");
                                if (!TextUtils.isEmpty(url)) {
                                    imgList.add(url);
                                } else if (!TextUtils.isEmpty(bigUrl)) {
                                    imgList.add(bigUrl);
                                } else {
                                    imgList.add("");
                                }
                            }
                            rRainbow.setImgList(imgList);
                        }

                        if (rRainbow instanceof RainbowVideoBean) {
                            ((RainbowVideoBean) rRainbow).setDuration(listObj.getString("duration"));
                            JSONObject videoPlayInfo = listObj.getJSONObject("playInfo");
                            // Without playInfo, or with an empty playUrl, the play URL is set to
                            // "" and the vertical flag is left untouched.
                            if (videoPlayInfo != null && !TextUtils.isEmpty(videoPlayInfo.getString("playUrl"))) {
                                ((RainbowVideoBean) rRainbow).setPlayUrl(videoPlayInfo.getString("playUrl"));
                                // 高度大于宽度时为竖屏视频
                                int videoWidth = videoPlayInfo.getInt("videoWidth");
                                int videoHeight = videoPlayInfo.getInt("videoHeight");
                                // Only a strictly taller frame counts as vertical: 720x1280 is
                                // vertical, 1080x1080 is not.
                                if (videoHeight > videoWidth) {
                                    rRainbow.setVerticalVideo(true);
                                }
                            } else {
                                ((RainbowVideoBean) rRainbow).setPlayUrl("");
                            }
                        }
                        if (rRainbow instanceof RainbowAudioBean) {
                            ((RainbowAudioBean) rRainbow).setDuration(listObj.getString("duration"));
                        }
                        if (rRainbow instanceof RainbowLiveBean) {
                            ((RainbowLiveBean) rRainbow).setState("" + state);
                            ((RainbowLiveBean) rRainbow).setStartTime(startTime);
                            ((RainbowLiveBean) rRainbow).setEndTime(endTime);
                            // A missing participant count is stored as "0".
                            int joinNum = listObj.getInt("participantsNumber", 0);
                            ((RainbowLiveBean) rRainbow).setJoinNum("" + joinNum);
                        }
                        // 活动
                        if (rRainbow instanceof RainbowActivityBean) {
                            ((RainbowActivityBean) rRainbow).setState("" + state);
                            ((RainbowActivityBean) rRainbow).setStartTime(startTime);
                            ((RainbowActivityBean) rRainbow).setEndTime(endTime);
                        }
                        // 投票
                        if (rRainbow instanceof RainbowVoteBean) {
                            ((RainbowVoteBean) rRainbow).setState("" + state);
                            ((RainbowVoteBean) rRainbow).setStartTime(startTime);
                            ((RainbowVoteBean) rRainbow).setEndTime(endTime);
                            // 参与人数
                            int joinNum = listObj.getInt("participantsNumber", 0);
                            ((RainbowVoteBean) rRainbow).setJoinNum("" + joinNum);
                        }

                        // 问卷
                        if (rRainbow instanceof RainbowQueationnaireBean) {
                            ((RainbowQueationnaireBean) rRainbow).setState("" + state);
                            ((RainbowQueationnaireBean) rRainbow).setStartTime(startTime);
                            ((RainbowQueationnaireBean) rRainbow).setEndTime(endTime);
                            // Items without the raffle flag are treated as having no prize.
                            boolean isHasPrize = listObj.getBoolean("isRelatedDrawRaffle", false);
                            ((RainbowQueationnaireBean) rRainbow).setHasPrize(isHasPrize);
                        }

                        if (rRainbow instanceof RainbowAdBean) {

                        }
                        rainbowBeanList.add(rRainbow);
                    }
                }
            }
        } catch (JSONException e) {
            // A JSONException stops parsing at the failing field and skips every remaining item
            // and column. The beans added before it are still returned, so the caller gets a
            // partial list, never null.
            e.printStackTrace();
        }

        return rainbowBeanList;

    }

    /**
     * Sets the column display type of one content item from three things: the column style, the
     * item's position in the column and its content type. A dedicated style (video, audio,
     * special, activity, vote, questionnaire, live, ad) is kept only when the content type matches
     * it, and then the item type is overwritten as well. On a mismatch the item falls back to
     * COMMON_024 and keeps the item type the factory gave it.
     */
    public static void setRainbowBeanItemType(RainbowBean rainbowBean, int position, String viewType, int contentType) {
        if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.COMMON_021) {
            // For COMMON_021 the first item uses COMMON_022 and every later one COMMON_024. With
            // three items that gives 022, 024, 024.
            if (position == 0) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_022.getType());
            } else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }
        }
        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.COMMON_022) {
            rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_022.getType());
        }
        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.COMMON_023) {
            // Same as COMMON_021, except that later items use COMMON_025. With three items that
            // gives 022, 025, 025.
            if (position == 0) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_022.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_025.getType());
            }
        }
        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.COMMON_024) {
            rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
        }
        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.COMMON_025) {
            rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_025.getType());
        }

        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.VIDEO_030) {
            if (TypeContent.VIDEO != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.VIDEO_030.getType());
                rainbowBean.setItemType(RainbowItemType.VIDEO_190.getType());
            }
        }
        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.VIDEO_031) {
            if (TypeContent.VIDEO != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.VIDEO_031.getType());
                rainbowBean.setItemType(RainbowItemType.VIDEO_191.getType());
            }
        }

        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.AUDIO_040) {
            if (TypeContent.AUDIO != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.AUDIO_040.getType());
                rainbowBean.setItemType(RainbowItemType.AUDIO_1110.getType());
            }
        }
        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.AUDIO_041) {
            if (TypeContent.AUDIO != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.AUDIO_041.getType());
                rainbowBean.setItemType(RainbowItemType.AUDIO_1111.getType());
            }
        }

        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.SPECIAL_050) {
            if (TypeContent.SPECIAL != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.SPECIAL_050.getType());
                rainbowBean.setItemType(RainbowItemType.SPECIAL_170.getType());
            }
        }
        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.SPECIAL_051) {
            if (TypeContent.SPECIAL != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.SPECIAL_051.getType());
                rainbowBean.setItemType(RainbowItemType.SPECIAL_171.getType());
            }
        }

        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.ACTIVITY_070) {
            if (TypeContent.ACTIVITY != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.ACTIVITY_070.getType());
                rainbowBean.setItemType(RainbowItemType.ACTIVITY_110.getType());
            }
        }
        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.ACTIVITY_071) {
            if (TypeContent.ACTIVITY != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.ACTIVITY_071.getType());
                rainbowBean.setItemType(RainbowItemType.ACTIVITY_111.getType());
            }
        }

        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.VOTE_090) {
            if (TypeContent.VOTE != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.VOTE_090.getType());
                rainbowBean.setItemType(RainbowItemType.VOTE_130.getType());
            }
        }
        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.VOTE_091) {
            if (TypeContent.VOTE != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.VOTE_091.getType());
                rainbowBean.setItemType(RainbowItemType.VOTE_131.getType());
            }
        }
        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.VOTE_092) {
            if (TypeContent.VOTE != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.VOTE_092.getType());
                rainbowBean.setItemType(RainbowItemType.VOTE_132.getType());
            }
        }

        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.QUESTIONNAIRE_0100) {
            // Questionnaire styles match the SURVEY content type.
            if (TypeContent.SURVEY != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.QUESTIONNAIRE_0100.getType());
                rainbowBean.setItemType(RainbowItemType.QUESTIONNAIRE_1100.getType());
            }
        }
        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.QUESTIONNAIRE_0101) {
            if (TypeContent.SURVEY != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.QUESTIONNAIRE_0101.getType());
                rainbowBean.setItemType(RainbowItemType.QUESTIONNAIRE_1101.getType());
            }
        }
        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.QUESTIONNAIRE_0102) {
            if (TypeContent.SURVEY != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.QUESTIONNAIRE_0102.getType());
                rainbowBean.setItemType(RainbowItemType.QUESTIONNAIRE_1102.getType());
            }
        }

        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.LIVE_080) {
            // The live pairing is crossed: LIVE_080 goes with item type LIVE_141 and LIVE_081 with
            // LIVE_140, while LIVE_082 goes with LIVE_142.
            if (TypeContent.LIVEROOM != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.LIVE_080.getType());
                rainbowBean.setItemType(RainbowItemType.LIVE_141.getType());
            }
        }
        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.LIVE_081) {
            if (TypeContent.LIVEROOM != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.LIVE_081.getType());
                rainbowBean.setItemType(RainbowItemType.LIVE_140.getType());
            }
        }
        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.LIVE_082) {
            if (TypeContent.LIVEROOM != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.LIVE_082.getType());
                rainbowBean.setItemType(RainbowItemType.LIVE_142.getType());
            }
        }

        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.AD_060) {
            if (TypeContent.AD != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.AD_060.getType());
                rainbowBean.setItemType(RainbowItemType.AD_180.getType());
            }
        }
        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.AD_061) {
            if (TypeContent.AD != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.AD_061.getType());
                rainbowBean.setItemType(RainbowItemType.AD_181.getType());
            }
        }
        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.AD_062) {
            if (TypeContent.AD != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.AD_062.getType());
                rainbowBean.setItemType(RainbowItemType.AD_182.getType());
            }
        }
        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.AD_063) {
            if (TypeContent.AD != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.AD_063.getType());
                rainbowBean.setItemType(RainbowItemType.AD_183.getType());
            }
        }
        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.AD_064) {
            if (TypeContent.AD != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.AD_064.getType());
                rainbowBean.setItemType(RainbowItemType.AD_184.getType());
            }
        }
        else {
            // A style that matches none of the branches above is shown as COMMON_024, and the item
            // type is left unchanged.
            rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
        }

    }
}
