package com.ralralia.zaihezhou.api;

import android.text.TextUtils;
import android.util.SparseArray;
import com.ralralia.zaihezhou.bean.Comment;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.ui.baoliao.bean.BaoLVideo;
import com.ralralia.zaihezhou.ui.baoliao.bean.BaoliaoContent;
import com.ralralia.zaihezhou.ui.baoliao.bean.SocketConfig;
import com.ralralia.zaihezhou.ui.integral.bean.Category;
import com.ralralia.zaihezhou.ui.integral.bean.Product;
import com.ralralia.zaihezhou.utils.JSONArray;
import com.ralralia.zaihezhou.utils.JSONObject;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserReceiveAddress;
import com.tj.tjbase.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Static parsers for server JSON. Each method has its own result for empty input and for a failed
 * parse: null, an empty result, or whatever was read before the failure. Check that before
 * swapping one method for another.
 */
public class JsonParser {

    /**
     * Null or "" input yields an empty list, while a JSON error yields null, so callers can tell
     * "nothing listed" from "unparseable". Absent fields default to "" or 0, except picUrl, which
     * defaults to null.
     */
    public static List<BaoliaoContent> listApprovedProgramByCategoryId(String jsonData) {
        List<BaoliaoContent> contents = new ArrayList<BaoliaoContent>();

        if (jsonData == null || jsonData.equals(""))
            return contents;
        try {

            JSONObject jsonObject = new JSONObject(jsonData);
            JSONArray jsonArray = jsonObject.getJSONArray("programList");
            int i = 0;
            while (jsonArray != null && i < jsonArray.length()) {
                JSONObject object = jsonArray.getJSONObject(i++);
                int id = object.has("id") ? object.getInt("id") : 0;
                String title = object.has("title") ? object.getString("title") : "";
                String keyWord = object.has("keyWord") ? object.getString("keyWord") : "";
                String site = object.has("site") ? object.getString("site") : "";
                String discloseMember = object.has("discloseMember") ? object
                        .getString("discloseMember") : "";
                String description = object.has("description") ? object
                        .getString("description") : "";
                String videoStreamId = object.has("videoStreamId") ? object
                        .getString("videoStreamId") : "";
                int audioStreamId = object.has("audioStreamId") ? object.getInt("audioStreamId") : 0;
                String picFileId = object.has("picFileId") ? object.getString("picFileId") : "";
                // Unlike the fields around it, createTime has no has() guard, so each item is
                // expected to carry it.
                String createTime = object.getString("createTime");
                String picUrl = object.has("picUrl") ? object.getString("picUrl") : null;
                String userphoto = object.has("userphoto") ? object.getString("userphoto") : "";
                int status = object.has("status") ? object.getInt("status") : 0;

                BaoliaoContent content = new BaoliaoContent();
                content.setId(id);
                content.setTitle(title);
                content.setTags(keyWord);
                content.setAddress(site);
                content.setUsername(discloseMember);
                content.setTimeInssue(createTime);

                // The raw createTime goes to timeInssue and a humanized form goes to time. Both
                // come from the same value.
                content.setTime(Utils.getHumanizationTimeBL(createTime));

                content.setImgUrl(picUrl);
                content.setMessage(description);
                content.setVideoId(videoStreamId);
                content.setAudioId(audioStreamId);
                content.setPicFileId(picFileId);
                content.setStatus(status);
                content.setUserPhoto(userphoto);
                if(object.has("picUrlList")){
                    // picUrlList is read as an array only when its text contains "[". Any other
                    // value leaves the image list unset.
                    if(object.getString("picUrlList").contains("[")){
                        JSONArray array = object.getJSONArray("picUrlList");
                        List<String> urls = new ArrayList<String>();
                        for(int k = 0;k < array.length();k++){
                            JSONObject obj = array.getJSONObject(k);
                            urls.add(obj.getString("picUrl"));
                        }
                        content.setImgUrlList(urls);
                    }
                }
                contents.add(content);
            }

            return contents;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike listApprovedProgramByCategoryId, absent string fields here become null rather than
     * "", and createTime is stored raw without humanizing. Empty input gives an empty list and any
     * exception gives null.
     */
    public static List<BaoliaoContent> listProgramByUser(String jsonData) {
        List<BaoliaoContent> contents = new ArrayList<BaoliaoContent>();
        if (jsonData == null || jsonData.equals(""))
            return contents;

        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            JSONArray jsonArray = jsonObject.getJSONArray("programList");
            int i = 0;
            while (jsonArray != null && i < jsonArray.length()) {
                JSONObject object = jsonArray.getJSONObject(i++);
                int id = object.has("id") ? object.getInt("id") : 0;
                String title = object.has("title") ? object.getString("title")
                        : null;
                String keyWord = object.has("keyWord") ? object
                        .getString("keyWord") : null;
                String site = object.has("site") ? object.getString("site")
                        : null;
                String discloseMember = object.has("discloseMember") ? object
                        .getString("discloseMember") : null;
                String createTime = object.has("createTime") ? object
                        .getString("createTime") : null;
                String videoStreamId = object.has("videoStreamId") ? object
                        .getString("videoStreamId") : null;
                String picFileId = object.has("picFileId") ? object
                        .getString("picFileId") : null;
                int status = object.has("status") ? object.getInt("status") : 0;
                BaoliaoContent content = new BaoliaoContent();
                content.setId(id);
                content.setTitle(title);
                content.setTags(keyWord);
                content.setAddress(site);
                content.setUsername(discloseMember);
                content.setTime(createTime);
                content.setVideoUrl(videoStreamId);
                content.setImgUrl(picFileId);
                content.setStatus(status);
                contents.add(content);
            }
            return contents;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Empty input returns a blank BaoliaoContent rather than null. A JSON error returns null.
     */
    public static BaoliaoContent getProgram(String jsonData) {
        BaoliaoContent content = new BaoliaoContent();
        if (TextUtils.isEmpty(jsonData)) return content;
        try {
            JSONObject object = new JSONObject(jsonData);
            int id = object.getInt("id");
            String title = object.getString("title");
            String description = object.getString("description");
            String keyWord = object.getString("keyWord");
            String site = object.getString("site");
            String discloseMember = object.getString("discloseMember");
            String createTime = object.getString("createTime");
            String longitude = object.getString("longitude");
            String latitude = object.getString("latitude");
            String reply = object.getString("replyContent");
            String shareUrl = object.getString("amcShareUrl");
            String userNickName = object.getString("discloseMember");
            String videoScreenshot = object.has("videoScreenshot") ? object.getString("videoScreenshot") : "";
            int commentTotal = object.getInt("commentTotal");
            JSONArray array = object.has("videos") ? object.getJSONArray("videos") : null;

            List<BaoLVideo> videoList = new ArrayList<>();
            if (null != array && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    BaoLVideo video = new BaoLVideo();
                    JSONObject json = array.getJSONObject(i);
                    String videoUrl = json.getString("videoUrl");
                    int videoHeight = json.getInt("videoHeight");
                    int videoWidth = json.getInt("videoWidth");
                    video.setVideoUrl(videoUrl);
                    video.setVideoHeight(videoHeight);
                    video.setVideoWidth(videoWidth);
                    videoList.add(video);
                }
            }

            // imgUrlList stays null when there are no pictures, while videoList is always non-null
            // and possibly empty.
            List<String> imgUrlList = null;
            JSONArray array2 = object.has("picUrlList") ? object.getJSONArray("picUrlList") : null;
            if (null != array2 && array2.length() > 0) {
                imgUrlList = new ArrayList<>();
                for (int i = 0; i < array2.length(); i++) {
                    JSONObject object1 = array2.getJSONObject(i);
                    imgUrlList.add(object1.getString("picUrl"));
                }
            }

            content.setId(id);
            content.setTitle(title);
            content.setMessage(description);
            content.setTags(keyWord);
            content.setAddress(site);
            content.setUsername(discloseMember);
            content.setUsernickname(userNickName);

            content.setTime(createTime);
            content.setVideoList(videoList);
            content.setImgUrlList(imgUrlList);
            content.setReply(reply);
            content.setShareUrl(shareUrl);
            content.setVideoScreenshot(videoScreenshot);
            content.setCommentTotal(commentTotal);
            // An empty coordinate string maps to 0.0, so 0.0 also stands for no location.
            content.setLongitude(TextUtils.isEmpty(longitude) ? 0.0 : Double.parseDouble(longitude));
            content.setLatitude(!TextUtils.isEmpty(latitude) ? Double.parseDouble(latitude) : 0.0);
            return content;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Empty input returns null. On a JSON error the comments read before the failing item are
     * returned, so a partial list is possible.
     */
    public static List<Comment> getComments(String jsonData) {
        if (TextUtils.isEmpty(jsonData)) return null;
        List<Comment> list = new ArrayList<Comment>();
        try {
            JSONObject object = new JSONObject(jsonData);
            JSONArray array = object.getJSONArray("commentList");
            int i = 0;
            while (array != null && i < array.length()) {
                JSONObject object2 = array.getJSONObject(i++);
                object2.getInt("id");
                String createTime = object2.getString("commentTime");
                String commentUserNick = object2.getString("commentUserNick");
                String commentContent = object2.getString("commentContent");

                Comment comment = new Comment();
                comment.setMemberName(commentUserNick);
                // commentTime is held as a number in a string and is passed to formatData as a
                // long. An empty value leaves the create time unset.
                if (!TextUtils.isEmpty(createTime))
                    comment.setCreateTime(Utils.formatData(Long.parseLong(createTime)));
                comment.setText(commentContent);
                list.add(comment);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Returns a SparseArray keyed 2 for video upload and 1 for picture upload. Empty input gives
     * null. A failure before the final puts gives an empty array, so callers must handle both a
     * null array and a missing key.
     */
    public static SparseArray<SocketConfig> getFileUploadInfo(String jsonData) {
        if (TextUtils.isEmpty(jsonData)) return null;
        SparseArray<SocketConfig> array = new SparseArray<>(2);
        try {
            JSONObject object = new JSONObject(jsonData);
            JSONObject json = object.has("videoFileUploadInfo") ? object.getJSONObject("videoFileUploadInfo") : null;
            SocketConfig videoConfig = null;
            if (null != json) {
                String serverIp = json.has("serverIp") ? json.getString("serverIp") : null;
                int port = json.has("port") ? json.getInt("port") : 0;
                // A config is built only when serverIp is non-empty and port is non-zero. An
                // address with port 0 counts as not configured.
                if (!TextUtils.isEmpty(serverIp) && port != 0) {
                    videoConfig = new SocketConfig(serverIp, port, 2);
                }
            }

            json = object.has("picFileUploadInfo") ? object.getJSONObject("picFileUploadInfo") : null;
            SocketConfig picConfig = null;
            if (null != json) {
                String serverIp = json.has("serverIp") ? json.getString("serverIp") : null;
                int port = json.has("port") ? json.getInt("port") : 0;
                if (!TextUtils.isEmpty(serverIp) && port != 0) {
                    picConfig = new SocketConfig(serverIp, port, 2);
                }
            }
            // Both keys are always put, even with a null value. So get(2) or get(1) returning null
            // means either the section was absent or its address was unusable.
            array.put(2, videoConfig);
            array.put(1, picConfig);
            return array;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array;
    }


    /**
     * Falls back to "0" when the result field cannot be read, so "0" also covers malformed
     * responses.
     */
    public static String getResultCode(String jsonData) {
        String result = "0";
        try {
            JSONObject obj = filterData(jsonData);
            result = obj.getString("result");

        } catch (JSONException e) {
            e.printStackTrace();
            result = "0";
        }
        return result;
    }

    /**
     * The fallback here is "1", not "0", when daffleForm cannot be read.
     */
    public static String getResultDaffleForm(String jsonData) {
        String result = "1";
        try {
            JSONObject obj = filterData(jsonData);
            result = obj.getString("daffleForm");

        } catch (JSONException e) {
            e.printStackTrace();
            result = "1";
        }
        return result;
    }

    /**
     * Parses the raw text directly instead of going through filterData, with the same "0" fallback
     * as getResultCode.
     */
    public static String getResultCodeBaoliao(String jsonData) {
        String result = "0";
        try {
            JSONObject object = new JSONObject(jsonData);
            result = object.getString("result");

        } catch (JSONException e) {
            e.printStackTrace();
            result = "0";
        }
        return result;
    }

    /**
     * Fills the shared User singleton in place and returns it, so every caller gets the same
     * object. If a read fails partway, fields set before it hold the new values and the rest keep
     * their old ones.
     */
    public static User memberLogin(String jsonData) {
        User.getInstance();
        try {
            JSONObject obJect = filterData(jsonData);
            JSONObject object = obJect.getJSONObject("memberInfo");
            int id = object.getInt("id");
            int anchorId = object.getInt("anchorId");
            String phone = object.getString("mobilePhone");
            String userName = object.getString("nickName");
            int sex = object.getInt("sex");
            String imgUrl = object.getString("resourceUrl");
            String email = object.getString("email");
            String province = object.getString("province");
            String city = object.getString("city");
            String county = object.getString("county");
            String invtaionCode = object.getString("invitationCode");
            String inviterInvitationCode = object.getString("inviterInvitationCode");
            String shareUrl = object.getString("shareUlr");
            User.getInstance().setUserId(id);
            User.getInstance().setAnchorId(anchorId);
            User.getInstance().setPhone(phone);
            User.getInstance().setUsername(userName);
            User.getInstance().setGender("" + sex);
            User.getInstance().setPhotoUrl(imgUrl);
            User.getInstance().setEmail(email);
            User.getInstance().setProvince(province);
            User.getInstance().setCity(city);
            User.getInstance().setCounty(county);
            User.getInstance().setInvitationCode(invtaionCode);
            User.getInstance().setInviterInvitationCode(inviterInvitationCode);
            User.getInstance().setShareUlr(shareUrl);

            JSONArray hasBindJsonArray = object.getJSONArray("thirdPlatform");
            // When the platform array counts as empty, setBindThirdPlatforms is not called, so the
            // User keeps the platforms it already had.
            if (!isEmptyJSONArray(hasBindJsonArray)) {
                List<ThirdPlatform> hasBindList = new ArrayList<ThirdPlatform>();
                User.getInstance().setBindThirdPlatforms(hasBindList);
                for (int i = 0; i < hasBindJsonArray.length(); i++) {
                    JSONObject platformJson = hasBindJsonArray.getJSONObject(i);
                    ThirdPlatform.PlatformType type = ThirdPlatform.PlatformType.parseValue(platformJson.getInt("platformFlag"));
                    // Entries whose platformFlag yields no PlatformType are skipped rather than
                    // stored with a null type.
                    if (type != null) {
                        ThirdPlatform platform = new ThirdPlatform();
                        platform.setOpenid(platformJson.getString("openid"));
                        platform.setNickname(platformJson.getString("nickName"));
                        platform.setPlatformType(type);
                        hasBindList.add(platform);
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return User.getInstance();
    }

    /**
     * Fills the User singleton the same way as memberLogin, but anchorId is not read, so the
     * singleton keeps whatever anchorId it already held.
     */
    public static User thirdPlatformLogin(String jsonData) {
        User.getInstance();
        try {
            JSONObject obJect = filterData(jsonData);
            JSONObject object = obJect.getJSONObject("memberInfo");
            int id = object.getInt("id");
            String phone = object.getString("mobilePhone");
            String userName = object.getString("nickName");
            int sex = object.getInt("sex");
            String imgUrl = object.getString("resourceUrl");
            String email = object.getString("email");
            String province = object.getString("province");
            String city = object.getString("city");
            String county = object.getString("county");
            String invtaionCode = object.getString("invitationCode");
            String inviterInvitationCode = object.getString("inviterInvitationCode");
            String shareUrl = object.getString("shareUlr");
            User.getInstance().setUserId(id);
            User.getInstance().setPhone(phone);
            User.getInstance().setUsername(userName);
            User.getInstance().setGender("" + sex);
            User.getInstance().setPhotoUrl(imgUrl);
            User.getInstance().setEmail(email);
            User.getInstance().setProvince(province);
            User.getInstance().setCity(city);
            User.getInstance().setCounty(county);
            User.getInstance().setInvitationCode(invtaionCode);
            User.getInstance().setInviterInvitationCode(inviterInvitationCode);
            User.getInstance().setShareUlr(shareUrl);

            JSONArray hasBindJsonArray = object.getJSONArray("thirdPlatform");
            if (!isEmptyJSONArray(hasBindJsonArray)) {
                List<ThirdPlatform> hasBindList = new ArrayList<ThirdPlatform>();
                User.getInstance().setBindThirdPlatforms(hasBindList);
                for (int i = 0; i < hasBindJsonArray.length(); i++) {
                    JSONObject platformJson = hasBindJsonArray.getJSONObject(i);
                    ThirdPlatform.PlatformType type = ThirdPlatform.PlatformType.parseValue(platformJson.getInt("platformFlag"));
                    if (type != null) {
                        ThirdPlatform platform = new ThirdPlatform();
                        platform.setOpenid(platformJson.getString("openid"));
                        platform.setNickname(platformJson.getString("nickName"));
                        platform.setPlatformType(type);
                        hasBindList.add(platform);
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return User.getInstance();
    }

    /**
     * Returns data.suc, or 0 for empty input or any exception. A server value of 0 therefore looks
     * the same as a failed parse.
     */
    public static int boundOrRemoveBoundOpenid(String jsonData) {
        if (TextUtils.isEmpty(jsonData)) return 0;
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            JSONObject json = jsonObject.getJSONObject("data");
            return json.getInt("suc");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Never returns null. On a JSON error the addresses read before the failing item are returned.
     */
    public static List<UserReceiveAddress> getAddresses(String jsonData) {

        List<UserReceiveAddress> addresses = new ArrayList<>();
        try {

            JSONObject obj = filterData(jsonData);
            JSONArray objArray = obj.getJSONArray("list");
            for (int i = 0; i < objArray.length(); i++) {
                UserReceiveAddress address = new UserReceiveAddress();
                JSONObject jsonObject = objArray.getJSONObject(i);
                String id = jsonObject.getString("id");
                String nice = jsonObject.getString("nice");
                String phone = jsonObject.getString("phone");
                String province = jsonObject.getString("province");
                String city = jsonObject.getString("city");
                String county = jsonObject.getString("county");
                String addressDetail = jsonObject.getString("address");
                int isDefaultAddress = jsonObject.getInt("isDefaultAddress");
                boolean isDefault = false;
                // Only the value 1 marks the default address. 0 or any other number counts as not
                // default.
                if (1 == isDefaultAddress) {
                    isDefault = true;
                }
                address.setAddressId(id);
                address.setReceiverName(nice);
                address.setPhone(phone);
                address.setProvince(province);
                address.setCity(city);
                address.setCounty(county);
                address.setDetailAddress(addressDetail);
                address.setIsDefaultAddress(isDefault);
                addresses.add(address);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return addresses;
    }

    /**
     * Returns the signtime strings unchanged and in server order. On error it returns the dates
     * read so far.
     */
    public static List<String> getSignedDates(String jsonData) {
        List<String> list = new ArrayList<>();
        try {
            JSONObject obj = filterData(jsonData);
            JSONArray array = obj.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                String date = json.getString("signtime");
                list.add(date);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Empty input gives an empty list, but any exception during parsing gives null.
     */
    public static List<Content> listAwardLogsByMemberId(String jsonData) {
        if (TextUtils.isEmpty(jsonData)) return new ArrayList<>();
        try {
            List<Content> contents = new ArrayList<Content>();
            JSONObject jsonObject = filterData(jsonData);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                int i = 0;
                while (i < jsonArray.length()) {
                    Content content = new Content();
                    JSONObject object = jsonArray.getJSONObject(i);
                    int id = object.getInt("id");
                    String raffleName = object.getString("raffleName");
                    // drawTime is stored as the content's start time.
                    String startTime = object.getString("drawTime");
                    String awardid = object.getString("awardId");
                    String awardName = object.getString("awardName");
                    String award = object.getString("award");

                    String picUrl = object.getString("resourceUrl");
                    int status = object.getInt("luckerStatus");
                    String awardRule = object.getString("awardRule");
                    content.setId(id);
                    content.setTitle(raffleName);
                    content.setStartTime(startTime);
                    content.setAwardid(awardid);
                    content.setAwardName(awardName);
                    content.setAward(award);
                    content.setResourceUrl(picUrl);
                    content.setStatus(status);
                    content.setAwardRule(awardRule);
                    contents.add(content);
                    i++;
                }
            }
            return contents;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Empty input returns null. A JSON error returns the comments read so far.
     */
    public static List<Comment> getTVComments(String jsonData) {
        if (TextUtils.isEmpty(jsonData)) return null;
        List<Comment> list = new ArrayList<Comment>();
        try {
            JSONObject object = new JSONObject(jsonData);
            JSONArray array = object.getJSONArray("list");
            int i = 0;
            while (array != null && i < array.length()) {
                JSONObject object2 = array.getJSONObject(i++);
                Comment comment = new Comment();
                //评论ID
                comment.setId(object2.getString("id"));
                //会员ID
                comment.setMemberId(object2.getInt("memberid"));
                //评论内容
                comment.setText(object2.getString("commentContent"));
                //评论时间
                comment.setCreateTime(object2.getString("createdTimeDescription"));
                //评论人
                comment.setMemberName(object2.getString("memberNickName"));
                //评论人头像
                comment.setMemberImg(object2.getString("portraitUrl"));

                list.add(comment);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 获取商品一级分类
     */
    public static List<Category> getCommodityCate(String jsonData) {
        // Empty input returns null. Otherwise it returns a list, which is partial if an exception
        // interrupts parsing.
        if (TextUtils.isEmpty(jsonData)) return null;
        List<Category> list = new ArrayList<>();
        try {
            JSONObject jsonObject = filterData(jsonData);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    Category category = new Category();
                    category.setId(object.getInt("id"));
                    category.setName(object.getString("name"));
                    // Top-level categories read their count from commodityTotal and children read
                    // theirs from commodityCount. The two keys differ.
                    category.setCommodityCount(object.getInt("commodityTotal"));
                    JSONArray jsonArray_ = object.getJSONArray("children");
                    List<Category> list_ = new ArrayList<>();
                    if (!isEmptyJSONArray(jsonArray_)) {
                        for (int j = 0; j < jsonArray_.length(); j++) {
                            JSONObject object_ = jsonArray_.getJSONObject(j);
                            Category category_ = new Category();
                            category_.setId(object_.getInt("id"));
                            category_.setName(object_.getString("name"));
                            category_.setCommodityCount(object_.getInt("commodityCount"));
                            list_.add(category_);
                        }

                    }
                    // Every category gets a non-null child list, which is empty when children
                    // counts as empty.
                    category.setChildCg(list_);
                    list.add(category);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Empty input returns null. A JSON error returns the products read so far.
     */
    public static List<Product> listCommodity(String jsonData) {
        if (TextUtils.isEmpty(jsonData)) return null;
        List<Product> list = new ArrayList<Product>();
        try {
            JSONObject object = filterData(jsonData);
            JSONArray array = object.getJSONArray("list");
            int i = 0;
            while (array != null && i < array.length()) {
                JSONObject object2 = array.getJSONObject(i++);
                Product product = new Product();
                product.setId(object2.getInt("id"));
                product.setName(object2.getString("name"));
                product.setPicUrl(object2.getString("picUrl"));
                product.setPrice(object2.getInt("price"));
                product.setRemain(object2.getInt("remain"));
                list.add(product);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
