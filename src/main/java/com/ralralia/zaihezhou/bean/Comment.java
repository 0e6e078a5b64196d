/*
 * Serializable record of one comment. It holds its id, the posting member's id, name, avatar and
 * role, the creation time, the text, a topCount value and an optional video URL.
 */
package com.ralralia.zaihezhou.bean;

import java.io.Serializable;

/**
 * 评论
 */
public class Comment implements Serializable {
    /**
     * id is a String while memberId is an int, so ids must be compared with equals, not ==.
     */
    private String id;
    private int memberId;
    private String memberName;
    private String memberImg;
    private String roleName;
    /**
     * Kept as text; no parsing or format is applied here.
     */
    private String createTime;
    private String text;
    /**
     * Reads 0 when never set.
     */
    private int topCount;
    /**
     * Null unless set; nothing here supplies a default.
     */
    private String videoUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberImg() {
        return memberImg;
    }

    public void setMemberImg(String memberImg) {
        this.memberImg = memberImg;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
