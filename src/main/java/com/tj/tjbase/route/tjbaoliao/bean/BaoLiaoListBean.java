/*
 * Serializable data holder for one entry in a list of baoliao posts: text, location, review and
 * publish status, counters, poster details, pictures, video info, comments and a nested
 * SelfMediaFreClass block. Values arrive and leave only through plain setters and getters; the
 * sole computed value is getDistanceDecimal, which turns the raw distance string into kilometres
 * rounded to one decimal place. Being Serializable, an instance can be passed whole between
 * screens, and the expanded flag travels with it.
 */
package com.tj.tjbase.route.tjbaoliao.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BaoLiaoListBean implements Serializable {

    /**
     * The four status constants hold the values 0 to 3 described on getStatus; nothing in this
     * class compares status against them, so callers must do the matching.
     */
    public static final int STATUS_NOT_CHECK = 0;

    public static final int STATUS_CHECKED = 1;

    public static final int STATUS_FAILD_CHECK = 2;

    public static final int STATUS_CANCEL_CHECKED = 3;


    private int id;
    private String title;
    private String description;
    /**
     * Stream-present flag, read through isIsExistStream; the video details themselves sit in
     * streamInfo.
     */
    private boolean isExistStream;
    private String address;
    private String longitude;
    private String latitude;
    /**
     * Kept as the raw string; getDistanceDecimal parses it as a number and divides by 1000, so it
     * is treated as metres.
     */
    private String distance;
    private int status;
    private String replyContent;
    private int publishStatus;
    private int topCount;
    private int commentCount;
    private String publishTime;
    private String memberId;
    /**
     * Per-item display state set only through setExpanded; it is not transient, so it is
     * serialized along with the data.
     */
    private boolean isExpanded;


    private String memberNickname;
    private String memberResourceUrl;

    private String ipTerritory;

    /**
     * Exposed through getPictureUrlList and setPictureUrlList, whose names differ from the field.
     */
    private List<BLPicBean> pictureList;

    private BLVideoBean streamInfo;

    private ArrayList<CommentArrBean> commentArr;

    /**
     * The field name starts with a capital letter and is reached through getSelfMediaFre and
     * setSelfMediaFre.
     */
    private SelfMediaFreClass SelfMediaFre;

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public SelfMediaFreClass getSelfMediaFre() {
        return SelfMediaFre;
    }

    public void setSelfMediaFre(SelfMediaFreClass smfc) {
        SelfMediaFre = smfc;
    }

    public ArrayList<CommentArrBean> getCommentArr() {
        return commentArr;
    }

    public void setCommentArr(ArrayList<CommentArrBean> commentArr) {
        this.commentArr = commentArr;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * 获取控制台距离当前位置的空间距离（单位：公里）
     */
    public float getDistanceDecimal() {
        // A null or empty distance gives 0 without parsing; any other non-numeric text makes
        // Double.parseDouble throw NumberFormatException, which is not caught here.
        if (TextUtils.isEmpty(getDistance())) {
            return 0f;
        }
        double dis = Double.parseDouble(distance);
        // Metres to kilometres, then rounded half-up to one decimal: "2345" gives 2.345 and then
        // 2.3, and "1250" gives 1.25 and then 1.3.
        double result = dis / 1000;
        BigDecimal bigDecimal = new BigDecimal(result);
        return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public BLVideoBean getStreamInfo() {
        return streamInfo;
    }

    public void setStreamInfo(BLVideoBean streamInfo) {
        this.streamInfo = streamInfo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Getter for isExistStream, keeping the doubled "isIs" prefix.
     */
    public boolean isIsExistStream() {
        return isExistStream;
    }

    public void setIsExistStream(boolean isExistStream) {
        this.isExistStream = isExistStream;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * 爆料审核状态  0-未处理  1-采纳  2-未采纳  3-取消审核状态
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(int publishStatus) {
        this.publishStatus = publishStatus;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getMemberNickname() {
        return memberNickname;
    }

    public void setMemberNickname(String memberNickname) {
        this.memberNickname = memberNickname;
    }

    public String getMemberResourceUrl() {
        return memberResourceUrl;
    }

    public void setMemberResourceUrl(String memberResourceUrl) {
        this.memberResourceUrl = memberResourceUrl;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller show up in this bean.
     */
    public List<BLPicBean> getPictureUrlList() {
        return pictureList;
    }

    public void setPictureUrlList(List<BLPicBean> pictureList) {
        this.pictureList = pictureList;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public String getIpTerritory() {
        return ipTerritory;
    }

    public void setIpTerritory(String ipTerritory) {
        this.ipTerritory = ipTerritory;
    }

    /**
     * Nested Serializable block for the SelfMediaFre data: a flag, a channel id and name, and a
     * logo URL; the outer bean holds it as a reference that may be null.
     */
    public static class SelfMediaFreClass implements Serializable {
        private boolean isSelfMediaFre;
        private int selfMediaFreChannelId;
        private String selfMediaFreChannelName;
        private String logoUrl;

        public boolean isSelfMediaFre() {
            return isSelfMediaFre;
        }

        public void setSelfMediaFre(boolean selfMediaFre) {
            isSelfMediaFre = selfMediaFre;
        }

        public int getSelfMediaFreChannelId() {
            return selfMediaFreChannelId;
        }

        public void setSelfMediaFreChannelId(int selfMediaFreChannelId) {
            this.selfMediaFreChannelId = selfMediaFreChannelId;
        }

        public String getSelfMediaFreChannelName() {
            return selfMediaFreChannelName;
        }

        public void setSelfMediaFreChannelName(String selfMediaFreChannelName) {
            this.selfMediaFreChannelName = selfMediaFreChannelName;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }
    }
}
