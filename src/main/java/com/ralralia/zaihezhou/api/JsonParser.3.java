package com.ralralia.zaihezhou.api;

import android.text.TextUtils;
import com.ralralia.zaihezhou.bean.Column;
import com.ralralia.zaihezhou.bean.ColumnBean;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.utils.JSONArray;
import com.ralralia.zaihezhou.utils.JSONObject;
import com.tj.tjbase.bean.Node;
import com.tj.tjbase.bean.ServiceDetail;
import com.tj.tjbase.bean.ServiceUserDetail;
import com.tj.tjbase.bean.TypeColumn;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.rainbow.bean.RainbowBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Static parsers that turn server responses into beans. Every method first unwraps the text with
 * filterData and returns null for empty input. Error handling differs by method: listNode and the
 * home-page parsers catch JSONException and may return a partial list, while the column parsers
 * pass JSONException on to the caller.
 */
public class JsonParser {

    /**
     * 拿到列表当中节点
     * @param json
     * @return
     */
    public static List<Node> listNode(String json) {
        // Null here means either empty input, an empty "list", or a failure before the first node
        // was added. Callers cannot tell these cases apart.
        if (TextUtils.isEmpty(json)) return null;
        List<Node> nodes = null;
        try {
            JSONObject jsonObject = filterData(json);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                // The list is created before the loop. If a later entry throws, the catch below
                // returns the nodes parsed so far instead of null.
                nodes = new ArrayList<>();
                for (int i = 0; i<jsonArray.length();i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    // Each entry must contain all four keys; a missing one ends the loop through
                    // the catch.
                    String nodeCode = obj.getString("nodeCode");
                    String name = obj.getString("name");
                    // The response key is the lower-case "mmsurl", while the setter uses MmsUrl.
                    String mmsUrl = obj.getString("mmsurl");
                    String mmsToken = obj.getString("mmsToken");
                    Node node = new Node();
                    node.setNodeCode(nodeCode);
                    node.setName(name);
                    node.setMmsUrl(mmsUrl);
                    node.setMmsToken(mmsToken);
                    nodes.add(node);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
         return nodes;
    }

    /**
     * 取得初始化订阅栏目的列表
     * @param jsonStr
     * @return
     */
    public static List<Column> listSubscribeColumn(String jsonStr,String nodeCode) throws JSONException {
        // Unlike listNode, this method lets JSONException reach the caller. One bad entry
        // therefore discards the whole list.
        if (TextUtils.isEmpty(jsonStr)) return null;
        JSONObject jsonObject = filterData(jsonStr);
        JSONArray jsonArray = jsonObject.getJSONArray("list");
        // An empty "list" gives null, not an empty list, so callers need a null check.
        if (isEmptyJSONArray(jsonArray)) return null;
        List<Column> columnList = new ArrayList<>();
        for (int i = 0;i<jsonArray.length();i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            int columnId = obj.getInt("columnId");
            String columnName = obj.getString("columnName");
            boolean defaultSubscribe = obj.getBoolean("defaultSubscribe");
            int contentType = obj.getInt("contentType");
            String imageUrl = obj.getString("imageUrl");
            boolean existSubcolumn = obj.getBoolean("existSubcolumn");
            int listDisplayStyle = obj.getInt("listDisplayStyle");
            Column column = new Column();
            column.setId(columnId);
            column.setName(columnName);
            column.setIsDefaultSubscribe(defaultSubscribe);
            // nodeCode comes from the caller, not the response, so every column is tagged with the
            // node it was requested for.
            column.setNodeCode(nodeCode);
            column.setColumn_img(imageUrl);
            column.setExistSubcolumn(existSubcolumn);
            column.setListDisplayStyle(listDisplayStyle);
            // Server contentType codes map as 0 to NEWS, 6 to GALLERY, 9 to VIDEO and 11 to AUDIO.
            // Any other code leaves the type as the Column constructor set it.
            switch (contentType) {
                case 0:
                    column.setType(TypeColumn.NEWS);
                    break;
                case 6:
                    column.setType(TypeColumn.GALLERY);
                    break;
                case 9:
                    column.setType(TypeColumn.VIDEO);
                    break;
                case 11:
                    column.setType(TypeColumn.AUDIO);
                    break;
            }
            columnList.add(column);
        }
        return columnList;
    }

    /**
     * 解析子栏目列表
     * @param jsonStr
     * @return
     * @throws JSONException
     */
    public static List<ColumnBean> listChannelByParentId(String jsonStr,String nodeCode) throws JSONException {
        if (TextUtils.isEmpty(jsonStr)) return null;
        JSONObject jsonObject = filterData(jsonStr);
        JSONArray jsonArray = jsonObject.getJSONArray("list");
        if (isEmptyJSONArray(jsonArray)) return null;
        List<ColumnBean> list = new ArrayList<>();
        for (int i = 0;i<jsonArray.length();i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            int columnId = obj.getInt("columnId");
            String columnName = obj.getString("columnName");
            int contentType = obj.getInt("contentType");
            String imageUrl = obj.getString("imageUrl");
            boolean existSubcolumn = obj.getBoolean("existSubcolumn");
            int listDisplayStyle = obj.getInt("listDisplayStyle");

            ColumnBean columnBean = new ColumnBean();
            columnBean.setColumnId(columnId);
            columnBean.setColumnName(columnName);
            columnBean.setImageUrl(imageUrl);
            columnBean.setExistSubcolumn(existSubcolumn);
            columnBean.setListDisplayStyle(listDisplayStyle);
            // The raw contentType code is stored unmapped here, unlike the Column parsers, which
            // translate it to TypeColumn.
            columnBean.setColumnType(contentType);
            list.add(columnBean);
        }
        return list;
    }

    /**
     * 通过parentId获取子集栏目
     *
     * @param jsonStr
     * @param parentId
     * @return
     */
    public static List<Column> getChildrenByParentId(String jsonStr, String parentId) throws JSONException {
        // This reads two levels only: each top entry and its direct "children". Deeper nesting in
        // the response is ignored.
        if (TextUtils.isEmpty(jsonStr)) return null;
        JSONObject jo = filterData(jsonStr);
        JSONArray jsonArray = jo.getJSONArray("list");
        if (isEmptyJSONArray(jsonArray)) return null;
        List<Column> list = new ArrayList<>();
        for (int i = 0;i<jsonArray.length();i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            int columnId = obj.getInt("columnId");
            String columnName = obj.getString("columnName");
            int contentType = obj.getInt("contentType");
            String imageUrl = obj.getString("imageUrl");
            // childColumns is never null. A column with no children gets an empty list, so callers
            // can iterate without a null check.
            List<Column> childColumns = new ArrayList<>();
            // Each entry must carry a "children" key even when it has no children, otherwise the
            // whole parse fails with JSONException.
            JSONArray children = obj.getJSONArray("children");
            if (!isEmptyJSONArray(children)) {
                for(int j = 0;j<children.length();j++) {
                    JSONObject obj2 = children.getJSONObject(j);
                    Column column = new Column();
                    column.setId(obj2.getInt("columnId"));
                    column.setName(obj2.getString("columnName"));
                    // Both children and parents store parentId as their node code, so the whole
                    // tree shares the caller's value.
                    column.setNodeCode(parentId);
                    column.setColumn_img(obj2.getString("imageUrl"));
                    int contentType2 = obj2.getInt("contentType");
                    // Children use only the codes 0, 6 and 9. Other codes, including 11, leave the
                    // type unset.
                    switch (contentType2) {
                        case 0:
                            column.setType(TypeColumn.NEWS);
                            break;
                        case 6:
                            column.setType(TypeColumn.GALLERY);
                            break;
                        case 9:
                            column.setType(TypeColumn.VIDEO);
                            break;
                    }
                    childColumns.add(column);
                }
            }
            Column column = new Column();
            column.setId(columnId);
            column.setName(columnName);
            column.setNodeCode(parentId);
            column.setColumn_img(imageUrl);
            column.setChildColumns(childColumns);
            // Same mapping as the children: 0, 6 and 9 only.
            switch (contentType) {
                case 0:
                    column.setType(TypeColumn.NEWS);
                    break;
                case 6:
                    column.setType(TypeColumn.GALLERY);
                    break;
                case 9:
                    column.setType(TypeColumn.VIDEO);
                    break;
            }
            list.add(column);
        }

        return list;
    }

    /**
     * 解析顶部的栏目焦点图信息 style为1时
     * @param result
     */
    public static List<Content> getColumnHomePageDataForTop(String result) {
        if (TextUtils.isEmpty(result)) return null;
        List<Content> list = null;
        try {
            JSONObject jo = filterData(result);

            // Focus images are read only for style 1. Any other style returns null even when
            // "focusList" is present.
            if (jo.getInt("style") == 1) {
                JSONArray focus = jo.getJSONArray("focusList");
                if (!isEmptyJSONArray(focus)) {
                    // The list exists before the loop, so a JSONException on a later item returns
                    // the items parsed so far.
                    list = new ArrayList();
                    for (int i = 0; i < focus.length(); i++) {
                        JSONObject object = focus.getJSONObject(i);
                        int contentType = object.getInt("contentType");
                        int id = object.getInt("id");
                        int contentId = object.getInt("contentId");                   //文章contentId
                        String title = object.getString("title");
                        String imgUrl = object.getString("imgUrl");
                        Content content = new Content();
                        content.setId(id);
                        content.setContentId(contentId);
                        content.setTitle(title);
                        content.setContentType(contentType);
                        content.setImgUrl(imgUrl);
                        list.add(content);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 解析顶部的栏目焦点图信息
     * @param result
     */
    public static List<RainbowBean> getColumnHomePageRainbowDataForTop(String result, String topTitle) {
        if (TextUtils.isEmpty(result)) return null;
        JSONObject jo = null;
        JSONArray focus = null;
        List<RainbowBean> list = null;
        try {
            jo = filterData(result);
            // Unlike getColumnHomePageDataForTop, this does not check "style"; any response with a
            // non-empty "focusList" is parsed.
            focus = jo.getJSONArray("focusList");
            if (!isEmptyJSONArray(focus)) {
                // As elsewhere, an exception partway through returns the beans added so far.
                list = new ArrayList<>();
                for (int i = 0; i < focus.length(); i++) {
                    JSONObject object = focus.getJSONObject(i);

                    int id = object.getInt("id");
                    int contentId = object.getInt("contentId");                   //文章contentId

                    int contentType = object.getInt("contentType");
                    int fromFlag = object.getInt("fromFlag");
                    String title = object.getString("title");

                    // isVideo and shareUrl are optional and default to 0 and "". The fields read
                    // without a has() check are required, and a missing one ends parsing.
                    int isVideo = 0;
                    if (object.has("isVideo")) {
                        isVideo = object.getInt("isVideo");
                    }

                    String keyword = object.getString("keyword");
                    String content_type = object.getString("content_type");
                    String is_original = object.getString("is_original");

                    String shareUrl = "";
                    if (object.has("shareUrl")) {
                        shareUrl = object.getString("shareUrl");
                    }

                    String publishTime = object.getString("publishTime");                      //公开时间

                    RainbowBean rainbowBean = new RainbowBean(id, contentId, contentType, fromFlag);
                    rainbowBean.setTitle(title);
                    // The column name is the caller's topTitle, not a value from the response.
                    rainbowBean.setColumnName(topTitle);
                    rainbowBean.setContent_type(content_type);
                    rainbowBean.setKeyword(keyword);
                    rainbowBean.setIs_original(is_original);
                    rainbowBean.setShareUrl(shareUrl);
                    rainbowBean.setTime(publishTime);
                    rainbowBean.setIsSpecialVideo(isVideo);


                    // Service items carry routing data instead of an image gallery. Every service
                    // field is optional and defaults to "" or 0, so a sparse service item never
                    // aborts the list.
                    if (contentType == TypeContent.SERVICES.value()) {
                        List<String> listimgPath = new ArrayList<>();
                        String imgPath = "";
                        if (object.has("imgUrl")) {
                            imgPath = object.getString("imgUrl");
                        }
                        // An empty or missing imgUrl leaves the image list empty rather than
                        // holding one "" entry.
                        if (!TextUtils.isEmpty(imgPath)) {
                            listimgPath.add(imgPath);
                        }

                        ServiceDetail serviceDetail = new ServiceDetail();

                        String url = "";
                        if (object.has("url"))
                            url = object.getString("url");
                        String contentTypeService = "";
                        if (object.has("serviceContentType"))
                            contentTypeService = object.getString("serviceContentType");
                        int contentIdService = 0;
                        if (object.has("serviceContentId"))
                            contentIdService = object.getInt("serviceContentId");
                        int originalContentId = 0;
                        if (object.has("originalContentId"))
                            originalContentId = object.getInt("originalContentId");
                        String categoryType = "";
                        if (object.has("categoryType"))
                            categoryType = object.getString("categoryType");
                        String channelIds = "";
                        if (object.has("channelIds"))
                            channelIds = object.getString("channelIds");
                        String customCode = "";
                        if (object.has("customCode"))
                            customCode = object.getString("customCode");
                        String enctype = "";
                        if (object.has("enctype"))
                            enctype = object.getString("enctype");
                        String weixinAppletGhid = "";
                        if (object.has("weixinAppletGhid"))
                            weixinAppletGhid = object.getString("weixinAppletGhid");
                        String aliAppletUrl = "";
                        if (object.has("aliAppletUrl"))
                            aliAppletUrl = object.getString("aliAppletUrl");

                        // "urlMemberParam" is read without a has() check. serviceDetail always
                        // receives a ServiceUserDetail; its fields stay unset when objUserDetail
                        // is null.
                        JSONObject objUserDetail = object.getJSONObject("urlMemberParam");
                        ServiceUserDetail serviceUserDetail = new ServiceUserDetail();
                        if (objUserDetail != null) {
                            String userId = "";
                            if (object.has("userId"))
                                userId = object.getString("userId");
                            String userName = "";
                            if (object.has("userName"))
                                userName = object.getString("userName");
                            String mobile = "";
                            if (object.has("mobile"))
                                mobile = object.getString("mobile");
                            serviceUserDetail.setUserId(userId);
                            serviceUserDetail.setUserName(userName);
                            serviceUserDetail.setMobile(mobile);
                        }
                        serviceDetail.setUrl(url);
                        serviceDetail.setUrlMemberParam(serviceUserDetail);
                        serviceDetail.setContentType(contentTypeService);
                        serviceDetail.setContentId(contentIdService);
                        serviceDetail.setOriginalContentId(originalContentId);
                        serviceDetail.setCategoryType(categoryType);
                        serviceDetail.setChannelIds(channelIds);
                        serviceDetail.setCustomCode(customCode);
                        serviceDetail.setEnctype(enctype);
                        serviceDetail.setWeixinAppletGhid(weixinAppletGhid);
                        serviceDetail.setAliAppletUrl(aliAppletUrl);

                        rainbowBean.setServiceDetail(serviceDetail);
                        rainbowBean.setImgList(listimgPath);

                    } else {
                        // Non-service items must contain "imgList", even if it is empty.
                        JSONArray imgList = object.getJSONArray("imgList");
                        List<String> listimgPath = new ArrayList<>();
                        // With no gallery, the single "imgUrl" becomes a one-element list. That
                        // entry may be empty, unlike the service branch above.
                        if (isEmptyJSONArray(imgList)) {
                            String imgPath = object.getString("imgUrl");
                            listimgPath.add(imgPath);
                        } else {
                            // The output has exactly one path per gallery entry, so its indices
                            // line up with "imgList".
                            for (int j = 0; j < imgList.length(); j++) {
                                JSONObject imgObj = imgList.getJSONObject(j);
                                String url = imgObj.getString("url");
                                String bigUrl = imgObj.getString("bigUrl");
                                // bigUrl wins when non-empty. For example, url "a" with bigUrl ""
                                // gives "a", and url "a" with bigUrl "b" gives "b".
                                if (!TextUtils.isEmpty(bigUrl)) {
                                    url = bigUrl;
                                }
                                // An empty result is stored as "", never skipped, so the positions
                                // stay aligned.
                                listimgPath.add(TextUtils.isEmpty(url) ? "" : url);
                            }
                        }
                        rainbowBean.setImgList(listimgPath);
                    }

                    list.add(rainbowBean);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 解析栏目的信息
     * @param result
     * @param isHasTopView      是否带有顶部视图（仅style为1时使用）
     */
    public static List<Content> getColumnHomePageData(String result, boolean isHasTopView) {
        if (TextUtils.isEmpty(result)) return null;

        JSONObject jo = null;
        int style = 0;
        JSONArray contentList = null;
        List<Content> list = null;
        try {
            jo = filterData(result);
            // "style" selects which fields each item must carry. Styles 1 to 4 are handled; any
            // other style returns null.
            style = jo.getInt("style");
            // "contentList" is read before the style check, so it must exist for every style.
            contentList = jo.getJSONArray("contentList");
            if (style == 1) {
                if (!isEmptyJSONArray(contentList)) {
                    list = new ArrayList<>();
                    for (int i = 0; i < contentList.length(); i++) {
                        JSONObject object = contentList.getJSONObject(i);
                        int contentType = object.getInt("contentType");
                        int id = object.getInt("id");
                        int contentId = object.getInt("contentId");                   //文章contentId
                        String title = object.getString("title");
                        String summary = object.getString("summary");
                        int commentCount = object.getInt("commentCount");
                        int participantsNumber = object.getInt("participantsNumber");
                        int playCount = object.getInt("playCount");
                        String publishTime = object.getString("publishTime");                      //公开时间
                        String startDate = object.getString("startDate");
                        String endDate = object.getString("endDate");
                        String startTime = object.getString("startTime");
                        String endTime = object.getString("endTime");
                        String imgUrl = object.getString("imgUrl");
                        int imgCount = object.getInt("imgCount");
                        int status = object.getInt("status");
                        // Each item's own "style" is kept as a string, separate from the
                        // list-level integer style.
                        String singleStyle = object.getString("style");

                        Content content = new Content();
                        content.setId(id);
                        // Only style 1 records isHasTopView; the other styles leave it at the
                        // Content default.
                        content.setIsHasTopView(isHasTopView);
                        content.setContentId(contentId);
                        content.setTitle(title);
                        content.setContentType(contentType);
                        content.setSummary(summary);
                        content.setPublishTime(publishTime);
                        content.setPlayCount(playCount);
                        content.setCommentCount(commentCount);
                        content.setSingleStyle(singleStyle);
                        content.setSubtitle(object.getString("subTitle"));
                        content.setDuration(object.getString("duration"));
                        content.setPlayCount(object.getInt("playCount"));
                        content.setTopCount(object.getInt("topCount"));
                        content.setCommentCount(object.getInt("commentCount"));
                        // 优先取shareUrl，没有时取shareUlr
                        String shareUrl;
                        if (object.has("shareUrl")) {
                            shareUrl = object.getString("shareUrl");
                        } else {
                            shareUrl = object.getString("shareUlr");
                        }
                        content.setShareUrl(shareUrl);
                        content.setImgUrl(imgUrl);
                        content.setImgCount(imgCount);
                        content.setCity(object.getString("city"));
                        content.setStartTime(startTime);
                        content.setEndTime(endTime);
                        content.setStatus(status);
                        content.setStartDate(startDate);
                        content.setEndDate(endDate);
                        content.setParticipantsNumber(participantsNumber);
                        // The participants number fills both participantsNumber and partCount, so
                        // either getter returns the same value.
                        content.setPartCount(participantsNumber);
                        // In styles 1 and 3, "imgList" is required. It is passed to parseImgList
                        // as its JSON text.
                        content.setImages(parseImgList(object.getJSONArray("imgList").toString()));
                        list.add(content);
                    }
                }
            } else if (style == 2) {
                if (!isEmptyJSONArray(contentList)) {
                    list = new ArrayList<>();
                    for (int i = 0; i < contentList.length(); i++) {
                        JSONObject object = contentList.getJSONObject(i);
                        Content content = new Content();
                        content.setContentType(object.getInt("contentType"));
                        content.setId(object.getInt("id"));
                        content.setContentId(object.getInt("contentId"));
                        content.setTitle(object.getString("title"));
                        content.setSubtitle(object.getString("subTitle"));
                        content.setDuration(object.getString("duration"));
                        content.setImgUrl(object.getString("imgUrl"));
                        content.setPublishTime(object.getString("publishTime"));
                        content.setPlayCount(object.getInt("playCount"));
                        content.setTopCount(object.getInt("topCount"));
                        content.setCommentCount(object.getInt("commentCount"));
                        // Style 2 reads only the "shareUlr" key, without the "shareUrl" preference
                        // used by style 1.
                        content.setShareUrl(object.getString("shareUlr"));
                        list.add(content);
                    }
                }
            } else if (style == 3) {
                if (!isEmptyJSONArray(contentList)) {
                    list = new ArrayList<>();
                    for (int i = 0; i < contentList.length(); i++) {
                        JSONObject object = contentList.getJSONObject(i);
                        int contentType = object.getInt("contentType");
                        int id = object.getInt("id");
                        int contentId = object.getInt("contentId");                   //文章contentId
                        String title = object.getString("title");
                        String imgUrl = object.getString("imgUrl");
                        int imgCount = object.getInt("imgCount");
                        int commentCount = object.getInt("commentCount");
                        int playCount = object.getInt("playCount");
                        Content content = new Content();
                        content.setId(id);
                        content.setContentId(contentId);
                        content.setTitle(title);
                        content.setContentType(contentType);
                        content.setImgUrl(imgUrl);
                        content.setImgCount(imgCount);
                        content.setPlayCount(playCount);
                        content.setCommentCount(commentCount);
                        String images = object.getJSONArray("imgList").toString();
                        content.setImages(parseImgList(images));
                        list.add(content);
                    }
                }
            } else if(style == 4 ) {
                if (!isEmptyJSONArray(contentList)) {
                    list = new ArrayList<>();
                    for (int i = 0; i< contentList.length();i++) {
                        JSONObject obj = contentList.getJSONObject(i);
                        int contentType = obj.getInt("contentType");
                        int id = obj.getInt("id");
                        int contentId = obj.getInt("contentId");
                        String title  = obj.getString("title");
                        String imgUrl = obj.getString("imgUrl");
                        int commentCount = obj.getInt("commentCount");
                        int playCount = obj.getInt("playCount");
                        String duration = obj.getString("duration");
                        // Style 4 also reads only "shareUlr".
                        String shareUrl = obj.getString("shareUlr");
                        String subTitle = obj.getString("subTitle");
                        String publishTime = obj.getString("publishTime");                      //公开时间
                        Content content = new Content();
                        content.setId(id);
                        content.setContentId(contentId);
                        content.setSubtitle(subTitle);
                        content.setTitle(title);
                        content.setPublishTime(publishTime);
                        content.setDuration(duration);
                        content.setContentType(contentType);
                        content.setImgUrl(imgUrl);
                        content.setPlayCount(playCount);
                        content.setCommentCount(commentCount);
                        content.setShareUrl(shareUrl);
                        list.add(content);
                    }

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 解析栏目列表的总条数
     * @param result
     */
    public static int getColumnRainbowListDataTotalNum(String result) {
        // Empty input, a missing "total" and a parse failure all give 0, so callers cannot tell
        // "no items" from "unknown".
        if (TextUtils.isEmpty(result)) return 0;

        JSONObject jo = null;
        int total = 0;
        try {
            jo = filterData(result);
            // The second argument is the fallback used when "total" is absent.
            total = jo.getInt("total", 0);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return total;
    }
}
