package com.ralralia.zaihezhou.api;

import android.text.TextUtils;
import com.ralralia.zaihezhou.bean.Column;
import com.ralralia.zaihezhou.bean.Comment;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.bean.Image;
import com.ralralia.zaihezhou.bean.Special;
import com.ralralia.zaihezhou.utils.JSONArray;
import com.ralralia.zaihezhou.utils.JSONObject;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.rainbow.bean.RainbowActivityBean;
import com.tj.tjbase.rainbow.bean.RainbowAdBean;
import com.tj.tjbase.rainbow.bean.RainbowAudioBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.rainbow.bean.RainbowQueationnaireBean;
import com.tj.tjbase.rainbow.bean.RainbowVideoBean;
import com.tj.tjbase.rainbow.bean.RainbowVoteBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class JsonParser {
    /**
     * Parses a special topic: its header fields, then each column with its items turned into typed
     * beans. Empty input returns null.
     */
    public static Special getNewsSpecialContentById(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }

        Special special = null;
        try {
            JSONObject jsonObject = filterData(result);
            int id = jsonObject.getInt("id");
            int contentId = jsonObject.getInt("contentId");
            String specialTitle = jsonObject.getString("specialTitle");
            String specialTime = jsonObject.getString("createTime");
            String imgUrl = jsonObject.getString("bigResouceUrl");
            String introduction = jsonObject.getString("introduction");
            String shareUlr = jsonObject.getString("shareUlr");
            int pageSize = jsonObject.getInt("pageSize");
            String backgroundResouceUrl = jsonObject.getString("backgroundResouceUrl");
            // A failure before this line returns null; a failure after it returns this Special
            // with whatever columns and items were parsed up to the failing field, because the
            // catch below does not reset it.
            special = new Special();
            special.setId(id);
            special.setTitle(specialTitle);
            special.setImgUrl(imgUrl);
            special.setPublishTime(specialTime);
            special.setSummary(introduction);
            special.setShareUrl(shareUlr);
            special.setPageSize(pageSize);
            special.setBackgroundResouceUrl(backgroundResouceUrl);

            // Columns and their contents are nested: each column carries its own "contents" array
            // and a "total".
            JSONArray columnList = jsonObject.getJSONArray("contentClassifys");
            // With an empty column array, setColumns is never called, and the Special keeps
            // whatever columns it had on construction.
            if (!isEmptyJSONArray(columnList)) {
                List<Column> columns = new ArrayList<>();
                // The list is attached before it is filled, so a parse error partway through still
                // leaves the columns added so far on the returned Special.
                special.setColumns(columns);
                for (int i = 0; i < columnList.length(); i++) {
                    JSONObject column = columnList.getJSONObject(i);
                    int columnId = column.getInt("classifyId");
                    String columnName = column.getString("classifyName");
                    // "total" is stored as the column's total as the server reports it, not the
                    // number of items in this response.
                    int columnTotalPage = column.getInt("total");
                    Column column1 = new Column();
                    column1.setId(columnId);
                    column1.setName(columnName);
                    column1.setTotal(columnTotalPage);
                    columns.add(column1);

                    JSONArray contents = column.getJSONArray("contents");
                    if (!isEmptyJSONArray(contents)) {
                        List<RainbowBean> newsContents = new ArrayList<>();
                        column1.setNewsContents(newsContents);
                        for (int j = 0; j < contents.length(); j++) {
                            JSONObject content = contents.getJSONObject(j);
                            int cId = content.getInt("id");
                            int cContentId = content.getInt("contentId");
                            int cContentType = content.getInt("contentType");
                            int cCommentCount = content.getInt("commentCount");
                            int cPlayCount = content.getInt("playCount");
                            String cTitle = content.getString("contentTitle");
                            String cSummary = content.getString("introduction");
                            // Optional fields fall back to "" for text and 0 for numbers when the
                            // key is absent.
                            String cCity = "";
                            if (content.has("city")) {
                                cCity = content.getString("city");
                            }
                            String cShareUlr = "";
                            if (content.has("shareUrl")) {
                                cShareUlr = content.getString("shareUrl");
                            }
                            int cActivityStatus = 0;
                            if (content.has("status")) {
                                cActivityStatus = content.getInt("status");
                            }
                            int cActivityParticipantsNumber = 0;
                            if (content.has("participantsNumber")) {
                                cActivityParticipantsNumber = content.getInt("participantsNumber");
                            }
                            if (content.has("createdTime")) {
                                content.getString("createdTime");
                            }
                            String cActivityStartTime = "";
                            if (content.has("startTime")) {
                                cActivityStartTime = content.getString("startTime");
                            }
                            String cActivityEndTime = "";
                            if (content.has("endTime")) {
                                cActivityEndTime = content.getString("endTime");
                            }
                            String cDuration = "";
                            if (content.has("duration")) {
                                cDuration = content.getString("duration");
                            }
                            int cTopCount = 0;
                            if (content.has("topCount")) {
                                cTopCount = content.getInt("topCount");
                            }

                            int cImgCount = 0;
                            if (content.has("imgCount")) {
                                cImgCount = content.getInt("imgCount");
                            }
                            String cTime = "";
                            if (content.has("appPublishTime")) {
                                cTime = content.getString("appPublishTime");
                            }
                            // style, keyword, content_type, is_original and imgList are read
                            // without a has() check, unlike the optional fields around them, so
                            // each item is expected to carry them.
                            String style = content.getString("style");
                            String source = "";
                            if (content.has("source")) {
                                source = content.getString("source");
                            }
                            int liveRoomType = 0;
                            if (content.has("liveRoomType")) {
                                liveRoomType = content.getInt("liveRoomType");
                            }
                            String thirdPartyUrl = "";
                            if (content.has("thirdPartyUrl")) {
                                thirdPartyUrl = content.getString("thirdPartyUrl");
                            }
                            int isVideo = 0;
                            if (content.has("isVideo")) {
                                isVideo = content.getInt("isVideo");
                            }
                            // When isShowAdwords is absent, the default is true, not false.
                            boolean isShowAdwords = true;
                            if (content.has("isShowAdwords")) {
                                isShowAdwords = content.getBoolean("isShowAdwords");
                            }
                            String keyword = content.getString("keyword");
                            String content_type = content.getString("content_type");
                            String is_original = content.getString("is_original");

                            // The instanceof branches below fill type-specific fields, so which of
                            // them run depends on the bean type this call returns for the given
                            // content type and style.
                            RainbowBean bean = RainbowContentTypeFactory
                                    .getRainbowBean(cId, cContentId, cContentType,
                                            TypeFlag.SPECIAL.getmFromFlag(), style);
                            bean.setTitle(cTitle);
                            bean.setTime(cTime);
                            bean.setSource(source);
                            // Comment and join counts are stored as strings on the beans, hence
                            // the concatenation with "".
                            bean.setCommentNum(cCommentCount + "");
                            bean.setLiveRoomType(liveRoomType);
                            bean.setThirdPartyUrl(thirdPartyUrl);
                            bean.setIsSpecialVideo(isVideo);
                            bean.setShowAdwords(isShowAdwords);
                            bean.setContent_type(content_type);
                            bean.setKeyword(keyword);
                            bean.setIs_original(is_original);
                            // Every item is labelled with the special's title, not with the name
                            // of the column it sits in.
                            bean.setColumnName(specialTitle);

                            bean.setShareUrl(cShareUlr);

                            JSONArray imgList = content.getJSONArray("imgList");
                            List<String> imageUrl = new ArrayList<>();
                            if (!isEmptyJSONArray(imgList)) {
                                for (int k = 0; k < imgList.length(); k++) {
                                    org.json.JSONObject objImg = imgList.getJSONObject(k);
                                    String url = objImg.getString("url");
                                    String bigUrl = objImg.getString("bigUrl");
                                    // Prefer url, then bigUrl, then an empty string. For example,
                                    // url "" and bigUrl "b.jpg" give "b.jpg", and both empty give
                                    // "".
                                    if (TextUtils.isEmpty(url)) {
                                        if (TextUtils.isEmpty(bigUrl)) {
                                            url = "";
                                        } else {
                                            url = bigUrl;
                                        }
                                    }
                                    imageUrl.add(url);
                                }
                            } else {
                                // With no imgList, the single imgUrl is used instead, so the image
                                // list always has at least one entry, even when that entry is an
                                // empty string.
                                String url = content.getString("imgUrl");
                                imageUrl.add(url);
                            }
                            bean.setImgList(imageUrl);

                            if (bean instanceof RainbowVideoBean) {
                                JSONArray jsonArrycheck = content.getJSONArray("videoList");
                                // Only the first video and its first play URL are used; any
                                // further entries are ignored.
                                if (!isEmptyJSONArray(jsonArrycheck) && jsonArrycheck.length() >= 1) {
                                    JSONObject jsonObj0 = jsonArrycheck.getJSONObject(0);
                                    JSONArray jsonArray = jsonObj0.getJSONArray("playUrls");
                                    if (!isEmptyJSONArray(jsonArray) && jsonArray.length() >= 1) {
                                        JSONObject obj0 = jsonArray.getJSONObject(0);
                                        if (obj0 != null) {
                                            String cPlayUrl = obj0.getString("playUrl");
                                            int videoWidth = obj0.getInt("videoWidth");
                                            int videoHeight = obj0.getInt("videoHeight");
                                            ((RainbowVideoBean) bean).setPlayUrl(cPlayUrl);
                                            ((RainbowVideoBean) bean).setDuration(cDuration);
                                            // The flag is only ever set to true here. Equal sides
                                            // count as horizontal, so 720x1280 is vertical but
                                            // 1080x1080 is not.
                                            if(videoHeight > videoWidth){
                                                bean.setVerticalVideo(true);
                                            }
                                        } else {
                                            ((RainbowVideoBean) bean).setPlayUrl("");
                                        }
                                    }
                                }
                            }
                            if (bean instanceof RainbowAudioBean) {
                                ((RainbowAudioBean) bean).setDuration(cDuration);
                            }

                            if (bean instanceof RainbowLiveBean) {
                                ((RainbowLiveBean) bean).setState(cActivityStatus + "");
                                ((RainbowLiveBean) bean).setStartTime(cActivityStartTime);
                                ((RainbowLiveBean) bean).setEndTime(cActivityEndTime);
                                // A positive participant count wins; otherwise the play count is
                                // shown. For example, 0 participants and 350 plays give "350".
                                if (cActivityParticipantsNumber > 0) {
                                    ((RainbowLiveBean) bean).setJoinNum(cActivityParticipantsNumber + "");
                                } else {
                                    ((RainbowLiveBean) bean).setJoinNum(cPlayCount + "");
                                }
                            }
                            if (bean instanceof RainbowActivityBean) {
                                ((RainbowActivityBean) bean).setState(cActivityStatus + "");
                                ((RainbowActivityBean) bean).setStartTime(cActivityStartTime);
                                ((RainbowActivityBean) bean).setEndTime(cActivityEndTime);
                            }
                            if (bean instanceof RainbowVoteBean) {
                                ((RainbowVoteBean) bean).setState(cActivityStatus + "");
                                ((RainbowVoteBean) bean).setStartTime(cActivityStartTime);
                                ((RainbowVoteBean) bean).setEndTime(cActivityEndTime);
                                ((RainbowVoteBean) bean).setJoinNum(cActivityParticipantsNumber + "");
                            }
                            if (bean instanceof RainbowQueationnaireBean) {
                                ((RainbowQueationnaireBean) bean).setState(cActivityStatus + "");
                                ((RainbowQueationnaireBean) bean).setStartTime(cActivityStartTime);
                                ((RainbowQueationnaireBean) bean).setEndTime(cActivityEndTime);
                                ((RainbowQueationnaireBean) bean).setHasPrize(content.getBoolean("isRelatedDrawRaffle",false));
                            }

                            if (bean instanceof RainbowAdBean) {
                            }

                            newsContents.add(bean);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return special;
    }

    /**
     * Parses a gallery detail with its pictures and related items. Empty input returns null, and a
     * failure after construction returns the partly filled Content.
     */
    public static Content getAtlasContentById(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }

        Content content = null;
        try {
            JSONObject jsonObject = filterData(result);
            int id = jsonObject.getInt("id");
            int contentId = jsonObject.getInt("contentId");
            String code = jsonObject.getString("code");
            int topCount = jsonObject.getInt("topCount");
            int commentCount = jsonObject.getInt("commentCount");
            int imgCount = jsonObject.getInt("imgCount");
            String editName = jsonObject.getString("editorName");
            String nickName = jsonObject.getString("nodeUserNickName");
            String source = jsonObject.getString("source");
            String title = jsonObject.getString("title");
            String imgUrl = jsonObject.getString("imgUrl");
            String specialTime = jsonObject.getString("publishTime");
            String shareUlr = jsonObject.getString("shareUlr");
            String subtitle = jsonObject.getString("subtitle");
            int points = jsonObject.getInt("points");
            boolean allowComment = jsonObject.getBoolean("allowComment");
            // isCollect is the only optional top-level field here; all the others are read
            // unconditionally.
            boolean isCollect = false;
            if (jsonObject.has("isCollect")) {
                isCollect = jsonObject.getBoolean("isCollect");
            }
            String auditor = jsonObject.getString("auditor");

            content = new Content();
            content.setId(id);
            content.setContentId(contentId);
            content.setCode(code);
            content.setTopCount(topCount);
            content.setCommentCount(commentCount);
            content.setImgCount(imgCount);
            content.setTitle(title);
            content.setSubtitle(subtitle);
            content.setImgUrl(imgUrl);
            content.setShareUrl(shareUlr);
            content.setPublishTime(specialTime);
            // The type is fixed to GALLERY here instead of being read from the response.
            content.setTypeContent(TypeContent.GALLERY);
            content.setIsAllowComment(allowComment);
            content.setPoints(points);
            content.setCollect(isCollect);
            content.setSource(source);
            content.setAuthor(nickName);
            content.setEditName(editName);
            content.setAuditor(auditor);

            JSONArray imageList = jsonObject.getJSONArray("pictureList");
            if (!isEmptyJSONArray(imageList)) {
                List<Image> images = new ArrayList<>();
                content.setImages(images);
                for (int i = 0; i < imageList.length(); i++) {
                    JSONObject image = imageList.getJSONObject(i);
                    String imagePath = image.getString("imagePath");
                    String desc = image.getString("desc");

                    Image image1 = new Image();
                    image1.setImgUrl(imagePath);
                    image1.setDesc(desc);
                    // Each image keeps a back-reference to the Content that owns it.
                    image1.setContent(content);
                    images.add(image1);
                }
            }

            JSONArray relatedList = jsonObject.getJSONArray("relatedList");
            if (!isEmptyJSONArray(relatedList)) {
                List<Content> contents = new ArrayList<>();
                content.setRelatedContents(contents);
                for (int i = 0; i < relatedList.length(); i++) {
                    JSONObject obj = relatedList.getJSONObject(i);
                    Content relatedContent = new Content();
                    int relatedId = obj.getInt("id");
                    int relatedContentId = obj.getInt("contentId");
                    int relatedContentType = obj.getInt("contentType");
                    // fromFlag is taken from each related item, so related entries can come from a
                    // different source than the gallery itself.
                    int relatedFromFlag = obj.getInt("fromFlag");
                    String relatedTitle = obj.getString("title");
                    String relatedImgUrl = obj.getString("imgUrl");

                    relatedContent.setId(relatedId);
                    relatedContent.setContentId(relatedContentId);
                    relatedContent.setFromFlag(relatedFromFlag);
                    relatedContent.setContentType(relatedContentType);
                    relatedContent.setTitle(relatedTitle);
                    relatedContent.setImgUrl(relatedImgUrl);
                    contents.add(relatedContent);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Parses one page of comments from the "list" array.
     */
    public static List<Comment> listCommentByContentIdAndType(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        // Returns null both for empty input and for an empty "list". If a JSONException occurs
        // partway through, the comments parsed so far are returned.
        List<Comment> comments = null;
        try {
            JSONObject jsonObject = filterData(result);
            JSONArray list = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(list)) {
                comments = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject json = list.getJSONObject(i);
                    String id = json.getString("id");
                    int memberId = json.getInt("userId");
                    int topCount = json.getInt("topCount");
                    String memberName = json.getString("memberName");
                    String memberImg = json.getString("portrait");
                    String createTime = json.getString("createdTime");
                    String text = json.getString("comment");

                    Comment comment = new Comment();
                    comment.setId(id);
                    comment.setCreateTime(createTime);
                    comment.setMemberId(memberId);
                    comment.setMemberImg(memberImg);
                    comment.setMemberName(memberName);
                    comment.setTopCount(topCount);
                    comment.setText(text);

                    comments.add(comment);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return comments;
    }

    /**
     * Returns 0 for empty input and on any failure, so a caller cannot tell those cases apart from
     * a "suc" value of 0.
     */
    @Deprecated
    public static int addBallotData(String result) {
        if (TextUtils.isEmpty(result)) {
            return 0;
        }
        try {
            JSONObject jsonObject = filterData(result);
            return jsonObject.getInt("suc");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Empty input gives an empty list, while a parse failure gives null. Callers must handle both.
     */
    public static List<Content> listLiveroom(String result) {
        if (TextUtils.isEmpty(result)) {
            return new ArrayList<>();
        }
        try {
            List<Content> liveRoomContents = new ArrayList<>();
            JSONObject jsonObject = filterData(result);
            JSONArray list = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(list)) {
                for (int i = 0; i < list.length(); i++) {
                    Content content = new Content();
                    JSONObject json = list.getJSONObject(i);
                    content.setId(json.getInt("id"));
                    content.setTitle(json.getString("title"));
                    content.setStartTime(json.getString("startTime"));
                    content.setStatus(json.getInt("status"));
                    content.setImgUrl(json.getString("imgUrl"));
                    content.setPartCount(json.getInt("partCount"));
                    content.setTypeContent(TypeContent.LIVEROOM);
                    liveRoomContents.add(content);
                }
            }
            // The list is only returned from inside the try, so on failure the partially built
            // list is dropped and null is returned.
            return liveRoomContents;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same contract as listLiveroom: empty input gives an empty list, and a parse failure gives
     * null instead of a partial list.
     */
    public static List<RainbowBean> listRainbowLiveRoom(String result, String columnName) {
        if (TextUtils.isEmpty(result)) {
            return new ArrayList<>();
        }
        try {
            List<RainbowBean> liveRoomContents = new ArrayList<>();
            JSONObject jsonObject = filterData(result);
            // Items with an empty style use the response's templateStyle, or LIVE_DEFAULT_STYLE
            // when the response has none.
            String defaultStyle = RainbowContentTypeFactory.LIVE_DEFAULT_STYLE;
            if (jsonObject.has("templateStyle")) {
                JSONObject templateStyle = jsonObject.getJSONObject("templateStyle");
                // A templateStyle value that resolves to null keeps the built-in default style.
                if(templateStyle != null){
                    defaultStyle = templateStyle.getString("style");
                }
            }
            JSONArray list = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(list)) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject json = list.getJSONObject(i);
                    int cid = json.getInt("id");
                    String title = json.getString("title");
                    String publishTime = json.getString("publishTime");
                    String startTime = json.getString("startTime");
                    String endTime = json.getString("endTime");
                    int status = json.getInt("status");
                    // commentCount may be missing and then counts as 0.
                    int commentCount = json.getInt("commentCount", 0);
                    int contentII = json.getInt("contentId");
                    // The content type is forced to LIVEROOM for every item, whatever the response
                    // says.
                    int contentType = TypeContent.LIVEROOM.value();
                    String style = json.getString("style");
                    String source = json.getString("source");
                    int sourceType = json.getInt("sourceType");
                    int liveRoomType = 0;
                    if (json.has("liveRoomType")) {
                        liveRoomType = json.getInt("liveRoomType");
                    }
                    String thirdPartyUrl = "";
                    if (json.has("thirdPartyUrl")) {
                        thirdPartyUrl = json.getString("thirdPartyUrl");
                    }
                    int isVideo = 0;
                    if (json.has("isVideo")) {
                        isVideo = json.getInt("isVideo");
                    }
                    boolean isShowAdwords = true;
                    if (json.has("isShowAdwords")) {
                        isShowAdwords = json.getBoolean("isShowAdwords");
                    }
                    // The response may spell the key either "shareUrl" or "shareUlr"; "shareUrl"
                    // is preferred when both are present.
                    String shareUlr;
                    if (json.has("shareUrl")) {
                        shareUlr = json.getString("shareUrl");
                    } else {
                        shareUlr = json.getString("shareUlr");
                    }

                    String keyword = json.getString("keyword");
                    String content_type = json.getString("content_type");
                    String is_original = json.getString("is_original");

                    // Only sourceType 2 maps to a from value of 2; every other sourceType maps to
                    // 0.
                    int from = 0;
                    if (sourceType == 2) from = 2;
                    RainbowBean rainbowBean = RainbowContentTypeFactory
                            .getRainbowBean(cid, contentII, contentType, from,
                                    TextUtils.isEmpty(style) ? defaultStyle : style);
                    rainbowBean.setTitle(title);
                    rainbowBean.setTime(publishTime);
                    rainbowBean.setSource(source);
                    rainbowBean.setCommentNum(commentCount + "");
                    rainbowBean.setLiveRoomType(liveRoomType);
                    rainbowBean.setThirdPartyUrl(thirdPartyUrl);
                    rainbowBean.setIsSpecialVideo(isVideo);
                    rainbowBean.setShowAdwords(isShowAdwords);
                    rainbowBean.setShareUrl(shareUlr);
                    rainbowBean.setKeyword(keyword);
                    rainbowBean.setIs_original(is_original);
                    rainbowBean.setContent_type(content_type);
                    rainbowBean.setColumnName(columnName);

                    JSONArray imgList = json.getJSONArray("imgList");
                    List<String> imageUrl = new ArrayList<>();
                    if (!isEmptyJSONArray(imgList)) {
                        for (int k = 0; k < imgList.length(); k++) {
                            org.json.JSONObject objImg = imgList.getJSONObject(k);
                            String url = objImg.getString("url");
                            String bigUrl = objImg.getString("bigUrl");
                            if (TextUtils.isEmpty(url)) {
                                if (TextUtils.isEmpty(bigUrl)) {
                                    url = "";
                                } else {
                                    url = bigUrl;
                                }
                            }
                            imageUrl.add(url);
                        }
                    } else {
                        // Same image fallback as in the special parser: an item always ends up
                        // with at least one image entry.
                        String url = json.getString("imgUrl");
                        imageUrl.add(url);
                    }
                    rainbowBean.setImgList(imageUrl);

                    // partCount, replayUrl, playUrl, initiatingUnit and initiatingUnitImgUrl are
                    // read only for live beans, so other bean types do not need these keys.
                    if (rainbowBean instanceof RainbowLiveBean) {
                        ((RainbowLiveBean) rainbowBean).setState(status + "");
                        ((RainbowLiveBean) rainbowBean).setStartTime(startTime);
                        ((RainbowLiveBean) rainbowBean).setEndTime(endTime);
                        ((RainbowLiveBean) rainbowBean).setJoinNum(json.getInt("partCount") + "");
                        ((RainbowLiveBean) rainbowBean).setReplayUrl(json.getString("replayUrl"));
                        ((RainbowLiveBean) rainbowBean).setPlayUrl(json.getString("playUrl"));
                        ((RainbowLiveBean) rainbowBean).setInitiatingUnit(json.getString("initiatingUnit"));
                        ((RainbowLiveBean) rainbowBean).setInitiatingUnitImgUrl(json.getString("initiatingUnitImgUrl"));
                    }
                    liveRoomContents.add(rainbowBean);
                }
            }
            return liveRoomContents;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
