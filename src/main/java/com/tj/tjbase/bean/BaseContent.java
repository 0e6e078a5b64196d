/*
 * Serializable base for article list items. It carries a fixed identity (ad id, content id,
 * content type and flag) set in the constructor, plus display fields that have setters. The two
 * integer type codes are turned into enums once, at construction, so later reads need no
 * conversion.
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * 文章列表基类
 */

public class BaseContent implements Serializable {
    /**
     * Protected, so subclasses can read and write these directly without going through the
     * setters.
     */
    protected String title;
    protected String time;
    protected String shareUrl;
    protected String keyword;
    protected String columnName;
    protected String is_original;
    protected String content_type;
    private boolean isVerticalVideo = false;//是否为竖屏视频，默认横屏
    /**
     * id, contentId, typeContent and typeFlag have no setters and stay fixed after construction.
     */
    private int id;//广告 URLID
    private int contentId;
    private TypeContent typeContent;
    private TypeFlag typeFlag;

    /**
     * Reads 0 when never set.
     */
    private int isSpecialVideo;//视频是否是特殊视频  1，是
    /**
     * liveRoomType reads 0 and liveRoomUrl reads null until their setters are called.
     */
    private int liveRoomType;
    private String liveRoomUrl;
    /**
     * Reads 0 when never set, which is none of the listed template values.
     */
    private int styleType;//样式模板 1 2 3


    public BaseContent(int id, int contentId, int typeContent, int typeFlag) {
        this.id = id;
        this.contentId = contentId;
        // TypeContent.valueOf(int) never throws. An unknown code such as 13 becomes NEWS, while 9
        // becomes VIDEO, so a bad code yields a news item instead of an error.
        this.typeContent = TypeContent.valueOf(typeContent);
        this.typeFlag = TypeFlag.valueOf(typeFlag);
    }

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    public TypeContent getTypeContent() {
        return typeContent;
    }

    public TypeFlag getTypeFlag() {
        return typeFlag;
    }

    public boolean isVerticalVideo() {
        return isVerticalVideo;
    }

    public void setVerticalVideo(boolean verticalVideo) {
        isVerticalVideo = verticalVideo;
    }

    public int getIsSpecialVideo() {
        return isSpecialVideo;
    }

    public void setIsSpecialVideo(int isSpecialVideo) {
        this.isSpecialVideo = isSpecialVideo;
    }

    public int getLiveRoomType() {
        return liveRoomType;
    }

    public void setLiveRoomType(int liveRoomType) {
        this.liveRoomType = liveRoomType;
    }

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public String getLiveRoomUrl() {
        return liveRoomUrl;
    }

    public void setLiveRoomUrl(String liveRoomUrl) {
        this.liveRoomUrl = liveRoomUrl;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getIs_original() {
        return is_original;
    }

    public void setIs_original(String is_original) {
        this.is_original = is_original;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
