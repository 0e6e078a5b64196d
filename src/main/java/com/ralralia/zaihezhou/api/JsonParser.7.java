package com.ralralia.zaihezhou.api;

import android.text.TextUtils;
import com.ralralia.zaihezhou.bean.Ad;
import com.ralralia.zaihezhou.bean.Column;
import com.ralralia.zaihezhou.bean.Comment;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.bean.SelfMediaFre;
import com.ralralia.zaihezhou.bean.Special;
import com.ralralia.zaihezhou.bean.Survey;
import com.ralralia.zaihezhou.utils.JSONArray;
import com.ralralia.zaihezhou.utils.JSONObject;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjvote.Vote;
import com.tj.tjvote.VoteItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Static parsers that turn server JSON into the app's beans. Every method first passes the payload
 * through filterData. Parse errors are printed and swallowed, so callers get null, a partly filled
 * bean or a default value instead of an exception.
 */
public class JsonParser {

    /**
     * Returns null for an empty string. It also returns null if a required key fails before the
     * bean is created. If a later key fails, it returns the bean filled up to that point. Only
     * JSONException is caught here, unlike the other parsers, so other runtime exceptions reach
     * the caller.
     */
    public static Content getImageTextContentById(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Content imageText = null;
        try {
            JSONObject objectRoot = JsonParser.filterData(json);
            // These reads have no default. A missing key aborts the whole parse before anything is
            // built.
            int id = objectRoot.getInt("id");
            int contentId = objectRoot.getInt("contentId");
            String code = objectRoot.getString("code");
            String title = objectRoot.getString("title");
            String imgUrl = objectRoot.getString("imgUrl");
            String source = objectRoot.getString("source");
            String publishTime = objectRoot.getString("publishTime");
            String content = objectRoot.getString("text");
            int topCount = objectRoot.getInt("topCount");
            // The key is read exactly as "shareUlr", as in the outer-link and special parsers.
            // Special contents read "shareUrl" instead, so keep the two spellings distinct.
            String sharelUrl = objectRoot.getString("shareUlr");
            String subtitle = objectRoot.getString("subtitle");
            int points = objectRoot.getInt("points");
            boolean allowComment = objectRoot.getBoolean("allowComment");
            // Only these three keys are optional. They default to 0, false and the empty string.
            int commentTotal = objectRoot.has("commentTotal") ?  objectRoot.getInt("commentTotal"): 0;
            boolean isCollect = objectRoot.has("isCollect") ?  objectRoot.getBoolean("isCollect"): false;
            String shareLogoUrl = objectRoot.has("shareLogoUrl") ?  objectRoot.getString("shareLogoUrl"): "";

            imageText = new Content();
            // Keeps the filtered root as a string, so the full payload is still there for fields
            // not mapped below.
            imageText.setRootJson(objectRoot.toString());
            imageText.setId(id);
            imageText.setContentId(contentId);
            imageText.setCode(code);
            imageText.setTitle(title);
            imageText.setSubtitle(subtitle);
            imageText.setImgUrl(imgUrl);
            imageText.setSource(source);
            imageText.setPublishTime(publishTime);
            imageText.setText(content);
            imageText.setTopCount(topCount);
            imageText.setShareUrl(sharelUrl);
            imageText.setPoints(points);
            imageText.setTypeContent(TypeContent.NEWS);
            imageText.setIsAllowComment(allowComment);
            imageText.setCollect(isCollect);
            imageText.setCommentCount(commentTotal);
            imageText.setShareLogoUrl(shareLogoUrl);
            //自媒体关注
            if(objectRoot.has("SelfMediaFre") && objectRoot.getJSONObject("SelfMediaFre")!=null)
            {
                JSONObject objectSelfMediaFre= objectRoot.getJSONObject("SelfMediaFre");
                // Each field needs the has() check and the two-argument default to be true.
                // Otherwise it stays false or 0.
                boolean isSelfMediaFre = objectSelfMediaFre.has("isSelfMediaFre") ?  objectSelfMediaFre.getBoolean("isSelfMediaFre",false): false;
                boolean subscribeStatus = objectSelfMediaFre.has("subscribeStatus") ?  objectSelfMediaFre.getBoolean("subscribeStatus",false): false;
                int SelfMediaFreChannelId=objectSelfMediaFre.has("selfMediaFreChannelId") ?  objectSelfMediaFre.getInt("selfMediaFreChannelId",0): 0;
                String mediaName = objectSelfMediaFre.has("selfMediaFreChannelName") ?  objectSelfMediaFre.getString("selfMediaFreChannelName"): "";
                String logoUrl = objectSelfMediaFre.has("logoUrl") ?  objectSelfMediaFre.getString("logoUrl"): "";

                SelfMediaFre selfMediaFreData = new SelfMediaFre();
                selfMediaFreData.setLogoUrl(logoUrl);
                selfMediaFreData.setSelfMediaFreChannelId(SelfMediaFreChannelId);
                selfMediaFreData.setSelfMediaFre(isSelfMediaFre);
                selfMediaFreData.setSubscribeStatus(subscribeStatus);
                imageText.setSelfMediaFre(selfMediaFreData);
            }
            // -------------------- 广告 ----------------------
            JSONArray adListJsonArray = objectRoot.getJSONArray("ads");
            // Always set, even when empty, so getAds is never left unset by this parser. Comments
            // and related contents are only set when their arrays have items.
            List<Ad> adList = new ArrayList<>();
            // add ad
            if (!isEmptyJSONArray(adListJsonArray)) {
                for (int i = 0; i < adListJsonArray.length(); i++) {
                    JSONObject adJsonObject = adListJsonArray.getJSONObject(i);
                    int adId = adJsonObject.getInt("adId");
                    String adImgTitle = adJsonObject.getString("title");
                    String adImgUrl = adJsonObject.getString("imgUrl");
                    String adImgLink = adJsonObject.getString("link");
                    String action = adJsonObject.getString("adText");
                    // Ads with an id of 0 or less are dropped. All their fields are still read
                    // first, so a missing field in a dropped ad still aborts the parse.
                    if (adId > 0) {
                        Ad imgAd = new Ad();
                        imgAd.setId(adId);
                        imgAd.setTitle(adImgTitle);
                        imgAd.setImgUrl(adImgUrl);
                        imgAd.setLink(adImgLink);
                        imgAd.setAdText(action);
                        adList.add(imgAd);
                    }
                }
            }
            imageText.setAds(adList);


            // -------------------- 评论 ----------------------
            JSONArray commentListJsonArray = objectRoot.getJSONArray("commentList");
            if (!isEmptyJSONArray(commentListJsonArray)) {
                List<Comment> comments = new ArrayList<>();
                // The list is attached before it is filled. If an entry fails, the comments parsed
                // so far stay on the returned bean.
                imageText.setTopComments(comments);
                for (int i = 0; i < commentListJsonArray.length(); i++) {
                    JSONObject commentJsonObject = commentListJsonArray.getJSONObject(i);
                    String commentId = commentJsonObject.getString("id");
                    int memberId = commentJsonObject.getInt("memberId");
                    int commentTopCount = commentJsonObject.getInt("topCount");
                    String memberName = commentJsonObject.getString("memberName");
                    String memberImg = commentJsonObject.getString("memberImg");
                    String createTime = commentJsonObject.getString("createTime");
                    String commentStr = commentJsonObject.getString("comment");

                    Comment comment = new Comment();
                    comment.setId(commentId);
                    comment.setMemberId(memberId);
                    comment.setTopCount(commentTopCount);
                    comment.setMemberName(memberName);
                    comment.setMemberImg(memberImg);
                    comment.setCreateTime(createTime);
                    comment.setText(commentStr);
                    comments.add(comment);
                }
            }


            // --------------- 相关content ----------------
            JSONArray relatedListJsonArray = objectRoot.getJSONArray("relatedList");
            if (!isEmptyJSONArray(relatedListJsonArray)) {
                List<Content> relatedContents = new ArrayList<>();
                // Attached before filling, like the comments, so a failure leaves a partial list
                // in place.
                imageText.setRelatedContents(relatedContents);
                for (int i = 0; i < relatedListJsonArray.length(); i++) {
                    JSONObject relatedJsonObject = relatedListJsonArray.getJSONObject(i);
                    int ContentType= relatedJsonObject.getInt("contentType");
                    int relatedId = relatedJsonObject.getInt("id");
                    int relatedContentId = relatedJsonObject.getInt("contentId");
                    String relatedTitle = relatedJsonObject.getString("title");
                    String relatedPublishTime = relatedJsonObject.getString("publishTime");
                    String relatedSummary = relatedJsonObject.getString("summary");
                    String relatedImgUrl = relatedJsonObject.getString("imgUrl");
                    int relatedFromFlag = relatedJsonObject.getInt("fromFlag");

                    Content relatedContent = new Content();
                    relatedContent.setId(relatedId);
                    relatedContent.setContentId(relatedContentId);
                    relatedContent.setContentType(ContentType);
                    relatedContent.setFromFlag(relatedFromFlag);
                    relatedContent.setTitle(relatedTitle);
                    relatedContent.setPublishTime(relatedPublishTime);
                    relatedContent.setSummary(relatedSummary);
                    relatedContent.setImgUrl(relatedImgUrl);

                    relatedContents.add(relatedContent);
                }
            }


            // --------------- 投票 ----------------
            JSONObject voteJsonObj = objectRoot.getJSONObject("vote");
            if(voteJsonObj!=null) {
                int voteId = voteJsonObj.getInt("voteId");
                String voteTitle = voteJsonObj.getString("title");
                Survey votePack = new Survey();
                votePack.setId(voteId);
                votePack.setTitle(voteTitle);
                // The survey is attached before its subtopics are parsed. A failure below still
                // leaves id and title set.
                imageText.setSurvey(votePack);
                JSONArray votesJsonArray = voteJsonObj.getJSONArray("subtopicList");
                if (!isEmptyJSONArray(votesJsonArray)) {
                    List<Vote> votes = new ArrayList<>();
                    votePack.setVotes(votes);
                    for (int i = 0; i < votesJsonArray.length(); i++) {
                        JSONObject voteObj = votesJsonArray.getJSONObject(i);
                        int voteIndex = voteObj.getInt("");
                        String voteName = voteObj.getString("subtopicTitle");
                        int multiple = voteObj.getInt("multiselect");
                        // Only the value 1 means multiple choice. Every other value, including 0
                        // and unexpected numbers, gives a single-choice vote.
                        boolean isMultiple = multiple == 1;

                        Vote vote = new Vote();
                        vote.setId(voteIndex);
                        vote.setTitle(voteName);
                        votes.add(vote);
                        if (isMultiple) {
                            vote.setType(Vote.Type.multiple);
                        } else {
                            vote.setType(Vote.Type.single);
                        }

                        JSONArray voteItemsJsonArray = voteObj.getJSONArray("itemList");
                        if (!isEmptyJSONArray(voteItemsJsonArray)) {
                            List<VoteItem> voteItems = new ArrayList<>();
                            // Items are added in server order. A subtopic with no items never gets
                            // an item list set.
                            vote.setVoteItems(voteItems);

                            for (int k = 0; k < voteItemsJsonArray.length(); k++) {
                                JSONObject voteItemObj = voteItemsJsonArray.getJSONObject(k);
                                int itemId = voteItemObj.getInt("itemId");
                                String itemTitle = voteItemObj.getString("title");
                                int itemCount = voteItemObj.getInt("count");

                                VoteItem voteItem = new VoteItem();
                                voteItem.setItemId(itemId);
                                voteItem.setTitle(itemTitle);
                                voteItem.setCount(itemCount);
                                voteItems.add(voteItem);
                            }
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return imageText;
    }

      //公用-广告
    public static Ad getPlAdInfo(String response) {
        Ad ad=null;
        try {
            JSONObject objectroot = filterData(response);
            int adId = objectroot.getInt("adId");
            String title = objectroot.getString("title");
            int type = objectroot.getInt("type");
            String value="";
            Content content=null;
            // For type 7, resultContent is an object, and its contentId is used as both id and
            // contentId. For other types it is read as a plain string.
            if(type==7)
            {
                JSONObject mContentpacket = objectroot.getJSONObject("resultContent");
                content=new Content();
                content.setContentId(mContentpacket.getInt("contentId"));
                content.setId(mContentpacket.getInt("contentId"));
                content.setContentType(mContentpacket.getInt("contentType"));
            }else {
                value = objectroot.getString("resultContent");
            }

            ad = new Ad();
            ad.setId(adId);
            ad.setTitle(title);
            ad.setType(type);
            // Link and ad text receive value, which stays the empty string for type 7. content is
            // only non-null for type 7.
            if(ad.getType()==Ad.Type.Link)
            {
                ad.setLink(value);
            }else if(ad.getType()==Ad.Type.INNER_LINK)
            {
                ad.setContent(content);
            }else {
                ad.setAdText(value);
            }

        }catch (Exception e)
        {
            e.printStackTrace();
        }


        return ad;
    }
    //外部链接
    public static Content getOuterLinkById(String json) {
        Content content = new Content();
        if (TextUtils.isEmpty(json)) {
            return content;
        }
        try {
            JSONObject objectRoot = JsonParser.filterData(json);
            int id = objectRoot.getInt("id");
            String title = objectRoot.getString("title");
            String linkUrl = objectRoot.getString("linkUrl");
            int contentType = objectRoot.getInt("contentType");
            String mShareUlr = objectRoot.getString("shareUlr");


            content.setId(id);
            // The single id is used as both id and contentId.
            content.setContentId(id);
            content.setType(contentType);
            content.setTitle(title);
            content.setShareUrl(mShareUlr);
            content.setLinkUrl(linkUrl);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Returns 0 on any failure, including empty or malformed input, so a parse error looks the
     * same as zero comments.
     */
    public static int parseCommentTotal(String json) {
        int totalCount=0;
        try {
            JSONObject objectRoot = JsonParser.filterData(json);
            totalCount=objectRoot.getInt("totalCount");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalCount;
    }


    /**
     * Returns null for empty input or when a top-level key fails. Once the columns loop starts, a
     * failure returns the special with the columns and contents parsed so far.
     */
    public static Special getSpecialContentById(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Special special=null;
        try {
            JSONObject objectRoot = JsonParser.filterData(json);
            int id = objectRoot.getInt("id");
            int contentId = objectRoot.getInt("contentId");
            // The special's own fields come from "specialTitle", "createTime" and "bigResouceUrl".
            // These keys are spelled differently from the news payload.
            String title = objectRoot.getString("specialTitle");
            String publishTime = objectRoot.getString("createTime");
            String logoUrl = objectRoot.getString("bigResouceUrl");
            String summary = objectRoot.getString("introduction");
            String shareUlr = objectRoot.getString("shareUlr");

            special = new Special();
            special.setId(id);
            special.setTitle(title);
            special.setImgUrl(logoUrl);
            special.setPublishTime(publishTime);
            special.setSummary(summary);
            special.setShareUrl(shareUlr);

            JSONArray contentClassifysJsonArray = objectRoot.getJSONArray("contentClassifys");
            if (!isEmptyJSONArray(contentClassifysJsonArray)) {
                List<Column> columns = new ArrayList<>();
                // A column is added even when its contents array is empty. In that case it has no
                // content list set.
                special.setColumns(columns);
                for (int i = 0; i < contentClassifysJsonArray.length(); i++) {
                    JSONObject contentClassifysObject = contentClassifysJsonArray.getJSONObject(i);
                    int classifyId=contentClassifysObject.getInt("classifyId");
                    String classifyName=contentClassifysObject.getString("classifyName");
                    Column column =new Column();
                    column.setId(classifyId);
                    column.setName(classifyName);
                    columns.add(column);



                    JSONArray contentsJsonArray = contentClassifysObject.getJSONArray("contents");
                    if (!isEmptyJSONArray(contentsJsonArray)) {
                        List<Content> contents = new ArrayList<>();
                        column.setContents(contents);
                        for (int j = 0; j < contentsJsonArray.length(); j++) {
                            JSONObject contentObject = contentsJsonArray.getJSONObject(j);
                            int contentsId=contentObject.getInt("id");
                            int contentsContentId=contentObject.getInt("contentId");
                            int contentType=contentObject.getInt("contentType");
                            int commentCount=contentObject.getInt("commentCount");
                            int playCount = contentObject.getInt("playCount");
                            String title1=contentObject.getString("contentTitle");
                            String introduction=contentObject.getString("introduction");
                            // Keys read through has() are optional and get defaults. Every other
                            // key here is required, and one missing value aborts the rest of the
                            // special.
                            String city = contentObject.has("city") ?  contentObject.getString("city"): "";
                            String shareUrl = contentObject.has("shareUrl") ?  contentObject.getString("shareUrl"): "";
                            int status = contentObject.has("status") ?  contentObject.getInt("status"): 0;
                            int participantsNumber = contentObject.has("participantsNumber") ?  contentObject.getInt("participantsNumber"): 0;
                            String createdTime = contentObject.has("createdTime") ?  contentObject.getString("createdTime"): "";
                            String startTime = contentObject.has("startTime") ?  contentObject.getString("startTime"): "";
                            String endTime = contentObject.has("endTime") ?  contentObject.getString("endTime"): "";
                            String duration = contentObject.has("duration") ?  contentObject.getString("duration"): "";
                            int topCount = contentObject.has("topCount") ?  contentObject.getInt("topCount"): 0;
                            int imgCount = contentObject.has("imgCount") ?  contentObject.getInt("imgCount"): 0;
                            String appPublishTime = contentObject.has("appPublishTime") ?  contentObject.getString("appPublishTime"): "";

                            String style=contentObject.getString("style");//内容样式【先采取字符串】
                            String keyword=contentObject.getString("keyword");//关键字
                            String content_type=contentObject.getString("content_type");//稿件样式
                            String is_original=contentObject.getString("is_original");//是否原创
                            Content content=new Content();
                            content.setId(contentsId);
                            content.setContentId(contentsContentId);
                            // The publish time comes from appPublishTime, which may be the empty
                            // string, and not from createdTime.
                            content.setPublishTime(appPublishTime);
                            content.setContent_type(content_type);
                            content.setIs_original(is_original);
                            content.setKeyword(keyword);
                            // Every content gets the special's title as its column name and the
                            // special's contentId as countId. This ties each item back to the
                            // special.
                            content.setColumnName(title);
                            content.setCountId(contentId);
                            content.setContentType(contentType);
                            content.setCommentCount(commentCount);
                            content.setPlayCount(playCount);
                            content.setTitle(title1);
                            content.setSummary(introduction);
                            // The from-flag is always SPECIAL here, whatever the item carries.
                            content.setFromFlag(TypeFlag.SPECIAL.getmFromFlag());
                            content.setSingleStyle(style);
                            content.setImgCount(imgCount);
                            content.setCity(city);
                            content.setStartTime(startTime);
                            content.setEndTime(endTime);
                            content.setStatus(status);
                            content.setParticipantsNumber(participantsNumber);
                            content.setShareUrl(shareUrl);
                            content.setDuration(duration);
                            content.setTopCount(topCount);
                            // playCount is stored both as play count and as part count.
                            content.setPartCount(playCount);
                            // The content is added before its images are parsed. A failing imgList
                            // leaves it in the list without images.
                            contents.add(content);

                            JSONArray imgListJsonArray = contentObject.getJSONArray("imgList");
                            // The array is turned back into a string so it can go through the
                            // string-based parseImgList.
                            content.setImages(parseImgList(imgListJsonArray.toString()));

                        }
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return special;
    }

}
