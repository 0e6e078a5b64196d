/*
 * Serializable holder for one entry submitted to an activity: its title and profile, the submit
 * time, the submitting member's id, nickname and profile, a like count and the filled-in form
 * fields. Fields are stored as set, with no parsing or checks.
 */
package com.ralralia.zaihezhou.ui.huodong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 活动作品详情
 */
public class ContentDetailBean implements Serializable {
    private int id;
    private String title;
    private String profile;
    /**
     * Kept as text; no date parsing happens here.
     */
    private String applyTime;
    private int memberId;
    private String memberNickName;
    private String memberProfile;
    /**
     * Like count as received; nothing here changes it.
     */
    private int topTimes;
    /**
     * One CustomeItem per form field. This may be null when never set, and the list is stored by
     * reference.
     */
    private List<CustomeItem> custom;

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

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getMemberNickName() {
        return memberNickName;
    }

    public void setMemberNickName(String memberNickName) {
        this.memberNickName = memberNickName;
    }

    public String getMemberProfile() {
        return memberProfile;
    }

    public void setMemberProfile(String memberProfile) {
        this.memberProfile = memberProfile;
    }

    public int getTopTimes() {
        return topTimes;
    }

    public void setTopTimes(int topTimes) {
        this.topTimes = topTimes;
    }

    public List<CustomeItem> getCustom() {
        return custom;
    }

    public void setCustom(List<CustomeItem> custom) {
        this.custom = custom;
    }
}
