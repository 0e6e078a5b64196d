package com.ralralia.zaihezhou.api;

import android.text.TextUtils;
import com.ralralia.zaihezhou.bean.Column;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.bean.Special;
import com.ralralia.zaihezhou.styletype.TemplateStyle;
import com.ralralia.zaihezhou.ui.integral.bean.Order;
import com.ralralia.zaihezhou.ui.integral.bean.Product;
import com.ralralia.zaihezhou.ui.liveroom.bean.Flower;
import com.ralralia.zaihezhou.ui.liveroom.bean.Reward;
import com.ralralia.zaihezhou.utils.JSONArray;
import com.ralralia.zaihezhou.utils.JSONObject;
import com.tj.tjbase.rainbow.bean.RainbowActivityBean;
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

/*
 * Parses JSON strings returned by the server into beans.
 */
public class JsonParser {

    /**
     * Empty input yields a blank Product rather than null. A failed read leaves the fields set so
     * far in place, so a partly filled Product can come back.
     */
    public static Product getCommodityDetailed(String commodityDetailedJSONString) {
        if (TextUtils.isEmpty(commodityDetailedJSONString)) {
            return new Product();
        }
        Product commodityDetailed = new Product();
        try {
            JSONObject data = filterData(commodityDetailedJSONString);
            String commodityName = data.getString("name");
            commodityDetailed.setName(commodityName);
            JSONArray picsJSONArray = data.getJSONArray("pics");
            List<String> pics = new ArrayList<>();

            if (!isEmptyJSONArray(picsJSONArray)) {
                for (int i = 0; i < picsJSONArray.length(); i++) {
                    pics.add(picsJSONArray.getJSONObject(i).getString("picUrl"));
                }
            }

            // The restriction fields are read here but set last, so a failure on any later key
            // leaves them unset even though they were read.
            boolean isRestriction = data.getBoolean("isRestriction");
            int restrictionTime = data.getInt("restrictionTime");
            int restrictionNum = data.getInt("restrictionNum");

            // The picture list is set only after the restriction reads succeed. When "pics" is
            // empty, an empty list is set.
            commodityDetailed.setPics(pics);
            int price = data.getInt("price");
            commodityDetailed.setPrice(price);
            int remain = data.getInt("remain");
            commodityDetailed.setRemain(remain);
            String merchantName = data.getString("merchantName");
            commodityDetailed.setMerchantName(merchantName);
            int commodityType = data.getInt("commodityType");
            commodityDetailed.setCommodityType(commodityType);
            int deliveryType = data.getInt("deliveryType");
            commodityDetailed.setDeliveryType(deliveryType);
            String detail = data.getString("detail");
            commodityDetailed.setDetail(detail);
            String pickUpAddress = data.getString("pickUpAddress");
            commodityDetailed.setPickUpAddress(pickUpAddress);
            commodityDetailed.setRestriction(isRestriction);
            commodityDetailed.setRestrictionTime(restrictionTime);
            commodityDetailed.setRestrictionNum(restrictionNum);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return commodityDetailed;
    }

    /**
     * Empty input yields null, while a response without items yields an empty list, so callers
     * must handle both. Only JSONException is caught; other runtime exceptions reach the caller.
     */
    public static List<Order> listOrderFormByMerchantId(String listOrderFormByMerchantIdJSONString) {
        if (TextUtils.isEmpty(listOrderFormByMerchantIdJSONString)) {
            return null;
        }
        List<Order> orderForms = new ArrayList<>();

        try {
            JSONArray orderFormJSONArray = filterData(listOrderFormByMerchantIdJSONString).getJSONArray("list");
            // A null "list" ends the loop at once and gives an empty, non-null result.
            for (int i = 0; orderFormJSONArray != null && i < orderFormJSONArray.length(); i++) {
                JSONObject orderFormJSONObject = orderFormJSONArray.getJSONObject(i);
                Order orderForm = new Order();
                int orderId = orderFormJSONObject.getInt("id");
                String commodityName = orderFormJSONObject.getString("commodityName");
                String picUrl = orderFormJSONObject.getString("picUrl");
                int price = orderFormJSONObject.getInt("price");
                int commodityNumber = orderFormJSONObject.getInt("commodityNumber");
                int status = orderFormJSONObject.getInt("status");
                String orderFormTime = orderFormJSONObject.getString("orderFormTime");

                orderForm.setId(orderId);
                orderForm.setCommodityName(commodityName);
                orderForm.setPicUrl(picUrl);
                orderForm.setPrice(price);
                orderForm.setCommodityNumber(commodityNumber);
                orderForm.setStatus(status);
                orderForm.setOrderFormTime(orderFormTime);

                // An order is added only after all its keys are read, so a failure mid-item drops
                // that item and keeps the ones before it.
                orderForms.add(orderForm);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderForms;
    }

    /**
     * Empty input yields a blank Order, not null. On a failed read, the fields set before it
     * remain, and the rest keep their defaults.
     */
    public static Order getOrderFormDetailed(String listOrderFormByMerchantIdJSONString) {
        if (TextUtils.isEmpty(listOrderFormByMerchantIdJSONString)) {
            return new Order();
        }
        Order detailedOrderForm = new Order();
        try {
            JSONObject data = filterData(listOrderFormByMerchantIdJSONString);
            int id = data.getInt("id");
            detailedOrderForm.setId(id);
            String serialNumber = data.getString("serialNumber");
            detailedOrderForm.setSerialNumber(serialNumber);
            String authenticationCode = data.getString("authenticationCode");
            detailedOrderForm.setAuthenticationCode(authenticationCode);
            String commodityName = data.getString("commodityName");
            detailedOrderForm.setCommodityName(commodityName);
            int commodityId = data.getInt("commodityId");
            detailedOrderForm.setCommodityId(commodityId);
            String commodityDetail = data.getString("commodityDetail");
            detailedOrderForm.setCommodityDetail(commodityDetail);
            String picUrl = data.getString("picUrl");
            detailedOrderForm.setPicUrl(picUrl);
            int deliveryType = data.getInt("deliveryType");
            detailedOrderForm.setDeliveryType(deliveryType);
            int commodityType = data.getInt("commodityType");
            detailedOrderForm.setCommodityType(commodityType);
            String deliveryAddress = data.getString("deliveryAddress");
            detailedOrderForm.setDeliveryAddress(deliveryAddress);
            String pickUpAddress = data.getString("pickUpAddress");
            detailedOrderForm.setPickUpAddress(pickUpAddress);
            String linkMan = data.getString("linkMan");
            detailedOrderForm.setLinkMan(linkMan);
            String phoneNumber = data.getString("phoneNumber");
            detailedOrderForm.setPhoneNumber(phoneNumber);
            String expressName = data.getString("expressName");
            detailedOrderForm.setExpressName(expressName);
            String expressSerialNumber = data.getString("expressSerialNumber");
            detailedOrderForm.setExpressSerialNumber(expressSerialNumber);
            int status = data.getInt("status");
            detailedOrderForm.setStatus(status);
            String orderFormTime = data.getString("orderFormTime");
            detailedOrderForm.setOrderFormTime(orderFormTime);
            String deliveryTime = data.getString("deliveryTime");
            detailedOrderForm.setDeliveryTime(deliveryTime);
            String exchangeTime = data.getString("exchangeTime");
            detailedOrderForm.setExchangeTime(exchangeTime);
            int price = data.getInt("price");
            detailedOrderForm.setPrice(price);
            int commodityNumber = data.getInt("commodityNumber");
            detailedOrderForm.setCommodityNumber(commodityNumber);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return detailedOrderForm;
    }

    /**
     * Empty input yields null. If an item fails with a JSONException, the entries parsed before it
     * are returned.
     */
    public static List<Content> listFlowersLog(String listOrderFormByMerchantIdJSONString) {
        if (TextUtils.isEmpty(listOrderFormByMerchantIdJSONString)) {
            return null;
        }
        List<Content> flowerDonationLogList = new ArrayList<>();
        try {
            JSONArray logJSONArray = filterData(listOrderFormByMerchantIdJSONString).getJSONArray("list");
            for (int i = 0; logJSONArray != null && i < logJSONArray.length(); i++) {
                JSONObject logItem = logJSONArray.getJSONObject(i);
                Content flowerDonationLog = new Content();
                // The member's id, nickname and portrait are carried in the generic Content fields
                // id, title and imgUrl.
                int memberId = logItem.getInt("memberId");
                String memberNickname = logItem.getString("memberNickname");
                String portraitUrl = logItem.getString("portraitUrl");
                flowerDonationLog.setId(memberId);
                flowerDonationLog.setTitle(memberNickname);
                flowerDonationLog.setImgUrl(portraitUrl);

                JSONObject flowerJSONObject = logItem.getJSONObject("flowerJson");
                Flower flower = new Flower();
                String type = "";
                // The type is checked as a string first, so an empty value skips the numeric read
                // and the flower type stays unset.
                if (!TextUtils.isEmpty(flowerJSONObject.getString("type"))) {
                    type = flowerJSONObject.getInt("type") + "";
                    flower.setType(Integer.parseInt(type));
                }
                String name = flowerJSONObject.getString("name");
                String picUrl = flowerJSONObject.getString("picUrl");
                flower.setTitle(name);
                flower.setImageUrl(picUrl);
                flowerDonationLogList.add(flowerDonationLog);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return flowerDonationLogList;
    }

    /**
     * Empty input yields null. The member's id, nickname and portrait map onto Content id, title
     * and imgUrl, as in listFlowersLog.
     */
    public static List<Content> listDonationLog(String listOrderFormByMerchantIdJSONString) {
        if (TextUtils.isEmpty(listOrderFormByMerchantIdJSONString)) {
            return null;
        }
        List<Content> flowerDonationLogList = new ArrayList<>();
        try {
            JSONArray logJSONArray = filterData(listOrderFormByMerchantIdJSONString).getJSONArray("list");
            for (int i = 0; logJSONArray != null && i < logJSONArray.length(); i++) {
                JSONObject logItem = logJSONArray.getJSONObject(i);
                Content donationLog = new Content();
                int memberId = logItem.getInt("memberId");
                String memberNickname = logItem.getString("memberNickname");
                String portraitUrl = logItem.getString("portraitUrl");
                donationLog.setId(memberId);
                donationLog.setTitle(memberNickname);
                donationLog.setImgUrl(portraitUrl);

                Reward reward = new Reward();
                String title = logItem.getString("title");
                String amount = logItem.getString("amount");
                reward.setName(title);
                reward.setAmount(amount);
                flowerDonationLogList.add(donationLog);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return flowerDonationLogList;
    }

    /**
     * Empty input yields a blank TemplateStyle, but a parse failure yields null, so callers must
     * handle both outcomes.
     */
    public static TemplateStyle getTemplateStyle(String templateStyleJSONString) {
        if (TextUtils.isEmpty(templateStyleJSONString)) {
            return new TemplateStyle();
        }
        try {
            JSONObject data = filterData(templateStyleJSONString);
            JSONObject templateStyle = data.getJSONObject("templateStyle");
            String style = templateStyle.getString("style");
            TemplateStyle templateStyle1 = new TemplateStyle();
            templateStyle1.setStyle(style);
            return templateStyle1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same contract as getTemplateStyle: blank bean on empty input, null on failure.
     */
    public static TemplateStyle getTemplateTheme(String templateStyleJSONString) {
        if (TextUtils.isEmpty(templateStyleJSONString)) {
            return new TemplateStyle();
        }
        try {
            JSONObject data = filterData(templateStyleJSONString);
            JSONObject templateStyle = data.getJSONObject("templateStyle");
            String theme = templateStyle.getString("theme");
            TemplateStyle templateTheme = new TemplateStyle();
            // The theme value goes into the style field, so this bean carries the theme where
            // getTemplateStyle's bean carries the style.
            templateTheme.setStyle(theme);
            return templateTheme;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Empty input yields null. Otherwise a Special is always returned, but its fields are filled
     * only at the end. A failure anywhere leaves it with no title, image, share URL or columns.
     */
    public static Special listContentClassifyBySpecialId(String contents) {
        if (TextUtils.isEmpty(contents)) {
            return null;
        }
        Special special = new Special();
        List<Column> columns = new ArrayList<>();
        try {
            JSONObject data = filterData(contents);
            String bigImgUrl = data.getString("bigResouceUrl");
            String title = data.getString("title");
            String introduction = data.getString("introduction");
            String shareUrl = data.getString("shareUlr");
            JSONArray ja = data.getJSONArray("list");
            if (!isEmptyJSONArray(ja)) {
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = ja.getJSONObject(i);
                    int id = jo.getInt("id");
                    String name = jo.getString("name");
                    Column column = new Column();
                    column.setId(id);
                    column.setName(name);
                    columns.add(column);
                }
            }
            // All header fields and the column list are set together here, after the whole list
            // parsed successfully.
            special.setImgUrl(bigImgUrl);
            special.setTitle(title);
            special.setSummary(introduction);
            special.setShareUrl(shareUrl);
            special.setColumns(columns);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return special;
    }

    /**
     * Returns null both for empty input and for an empty "list". On a JSONException mid-loop, the
     * beans built before the failing item are returned.
     */
    public static List<RainbowBean> listSpecialContentsByContentClassifyId(String contents,int contentClassifyId) {
        if (TextUtils.isEmpty(contents)) {
            return null;
        }
        List<RainbowBean> rainbowBeans = null;
        try {
            JSONObject data = filterData(contents);
            JSONArray ja = data.getJSONArray("list");
            if (!isEmptyJSONArray(ja)) {
                // The list is created only when there is at least one item, which is why an empty
                // "list" gives null instead of an empty list.
                rainbowBeans = new ArrayList<>();
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = ja.getJSONObject(i);
                    int originalId = jo.getInt("originalId");
                    int id = jo.getInt("id");
                    String datetime = jo.getString("appPublishedTime");
                    String title = jo.getString("title");

                    String imgUrl = jo.getString("listThumbnail");
                    int contentType = jo.getInt("contentType");
                    int hits = jo.getInt("hits");
                    String source = jo.getString("source");
                    String city = "";
                    // Keys read under has() are optional and keep the defaults declared above.
                    // Keys read without it, such as subhead, imgList and style, are expected in
                    // every item.
                    if (jo.has("city")) {
                        city = jo.getString("city");
                    }

                    String shareUrl = "";
                    if (jo.has("shareUrl")) {
                        shareUrl = jo.getString("shareUrl");
                    }

                    int status = 0;
                    if (jo.has("status")) {
                        status = jo.getInt("status");
                    }

                    int participantsNumber = 0;
                    if (jo.has("participantsNumber")) {
                        participantsNumber = jo.getInt("participantsNumber");
                    }
                    if (jo.has("createdTime")) {
                        String createdTime = jo.getString("createdTime");
                    }
                    String startTime = "";
                    if (jo.has("startTime")) {
                        startTime = jo.getString("startTime");
                    }
                    String endTime = "";
                    if (jo.has("endTime")) {
                        endTime = jo.getString("endTime");
                    }
                    String duration = "";
                    if (jo.has("duration")) {
                        duration = jo.getString("duration");
                    }
                    if (jo.has("topCount")) {
                        int topCount = jo.getInt("topCount");
                    }
                    if (jo.has("imgCount")) {
                        int imgCount = jo.getInt("imgCount");
                    }
                    String subhead = jo.getString("subhead");
                    // Uses 0 as the fallback for a missing comment count.
                    int commentCount = jo.getInt("commentCount", 0);
                    String imgList = jo.getJSONArray("imgList").toString();
                    String style = jo.getString("style");
                    int liveRoomType = 0;
                    if (jo.has("liveRoomType")) {
                        liveRoomType = jo.getInt("liveRoomType");
                    }
                    String thirdPartyUrl = "";
                    if (jo.has("thirdPartyUrl")) {
                        thirdPartyUrl = jo.getString("thirdPartyUrl");
                    }
                    int isVideo = 0;
                    if (jo.has("isVideo")) {
                        isVideo = jo.getInt("isVideo");
                    }
                    // Adwords are shown unless the item explicitly turns them off.
                    boolean isShowAdwords = true;
                    if (jo.has("isShowAdwords")) {
                        isShowAdwords = jo.getBoolean("isShowAdwords");
                    }

                    // The factory picks the bean subclass from contentType and style. The
                    // instanceof blocks below fill in only the fields that subclass has.
                    RainbowBean rainbowBean = RainbowContentTypeFactory.getRainbowBean(originalId, id, contentType, 1,style);
                    rainbowBean.setTitle(title);
                    rainbowBean.setTime(datetime);
                    rainbowBean.setSource(source);
                    rainbowBean.setCommentNum(commentCount+"");
                    rainbowBean.setLiveRoomType(liveRoomType);
                    rainbowBean.setThirdPartyUrl(thirdPartyUrl);
                    rainbowBean.setShowAdwords(isShowAdwords);
                    rainbowBean.setIsVideo(isVideo);
                    JSONArray imgListJSONArray = jo.getJSONArray("imgList");
                    List<String> imgs = new ArrayList<>();
                    // An empty imgList falls back to a single image, the list thumbnail.
                    if (isEmptyJSONArray(imgListJSONArray)) {
                        imgs.add(jo.getString("listThumbnail"));
                    } else {
                        for (int j = 0; j < imgListJSONArray.length(); j++) {
                            JSONObject joj = imgListJSONArray.getJSONObject(j);
                            String url = joj.getString("url");
                            String bigUrl = joj.getString("bigUrl");
                            String img = "";
                            // Each entry prefers "url", falls back to "bigUrl", and otherwise adds
                            // an empty string. An entry is added even when both are empty, so imgs
                            // keeps one slot per imgList element.
                            if (TextUtils.isEmpty(url)) {
                                if (!TextUtils.isEmpty(bigUrl)) {
                                    img = bigUrl;
                                }
                            } else {
                                img = url;
                            }
                            imgs.add(img);
                        }
                    }
                    rainbowBean.setImgList(imgs);

                    // These checks are separate ifs rather than else-if. A bean matching several
                    // types gets each block applied.
                    if (rainbowBean instanceof RainbowVideoBean) {
                        ((RainbowVideoBean) rainbowBean).setDuration(jo.getString("duration"));
                        JSONObject playInfo = jo.getJSONObject("playInfo");
                        // Without a play URL the player URL is set to an empty string rather than
                        // left unset.
                        if (playInfo != null && !TextUtils.isEmpty(playInfo.getString("playUrl"))) {
                            ((RainbowVideoBean) rainbowBean).setPlayUrl(playInfo.getString("playUrl"));
                            int videoWidth = playInfo.getInt("videoWidth");
                            int videoHeight = playInfo.getInt("videoHeight");
                            // Vertical only when strictly taller than wide: 720x1280 is vertical,
                            // and a square 720x720 is not. The flag is only ever set to true here,
                            // so otherwise it keeps the bean's default.
                            if (videoHeight > videoWidth) {
                                rainbowBean.setVerticalVideo(true);
                            }
                        } else {
                            ((RainbowVideoBean) rainbowBean).setPlayUrl("");
                        }
                    }
                    if (rainbowBean instanceof RainbowAudioBean) {
                        ((RainbowAudioBean) rainbowBean).setDuration(duration);
                    }

                    // Numeric status and participant counts are stored as strings: status 2
                    // becomes "2".
                    if (rainbowBean instanceof RainbowLiveBean) {
                        ((RainbowLiveBean) rainbowBean).setState(status+"");
                        ((RainbowLiveBean) rainbowBean).setStartTime(startTime);
                        ((RainbowLiveBean) rainbowBean).setEndTime(endTime);
                        ((RainbowLiveBean) rainbowBean).setJoinNum(participantsNumber+"");
                    }

                    // Activities take status, start and end time but no participant count.
                    if (rainbowBean instanceof RainbowActivityBean) {
                        ((RainbowActivityBean) rainbowBean).setState(status+"");
                        ((RainbowActivityBean) rainbowBean).setStartTime(startTime);
                        ((RainbowActivityBean) rainbowBean).setEndTime(endTime);
                    }

                    if (rainbowBean instanceof RainbowVoteBean) {
                        ((RainbowVoteBean) rainbowBean).setState(""+status);
                        ((RainbowVoteBean) rainbowBean).setStartTime(startTime);
                        ((RainbowVoteBean) rainbowBean).setEndTime(endTime);
                        ((RainbowVoteBean) rainbowBean).setJoinNum(participantsNumber+"");
                    }

                    // A missing isRelatedDrawRaffle key means no prize.
                    if (rainbowBean instanceof RainbowQueationnaireBean) {
                        ((RainbowQueationnaireBean) rainbowBean).setState(""+status);
                        ((RainbowQueationnaireBean) rainbowBean).setStartTime(startTime);
                        ((RainbowQueationnaireBean) rainbowBean).setEndTime(endTime);
                        ((RainbowQueationnaireBean) rainbowBean).setHasPrize(jo.getBoolean("isRelatedDrawRaffle",false));
                    }


                    rainbowBeans.add(rainbowBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rainbowBeans;
    }


}
