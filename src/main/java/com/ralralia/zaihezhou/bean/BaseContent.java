/*
 * Abstract base that holds the list-display, author and sharing fields each content subclass has
 * in common, with plain getters and setters. Subclasses supply three int values through getRealId,
 * getCountID and getContentType. Those values are separate from the stored id and the content_type
 * string. Because the class is Serializable, every field a subclass adds must also be
 * serializable.
 */
package com.ralralia.zaihezhou.bean;

import java.io.Serializable;

/**
 * 内容基类: the fields every content kind shows in a list and shares.
 */
public abstract class BaseContent implements Serializable {
    /**
     * Reads 0 when never set.
     */
    private int id;
    private String title;
    private String subtitle;
    private String summary;
    private String author;
    private String editName;
    private String publishTime;
    private String keyword;
    /**
     * Held as a String rather than a boolean, so whatever text arrives is kept unchanged.
     */
    private String is_original;
    private String shareLogoUrl;
    /**
     * Defaults to false, so an item with no collect value reads as not collected.
     */
    private boolean collect;
    private String backerName;
    private String backerURL;
    private String backerThumbnail;
    /**
     * The only int among the backer fields; it reads 0 when never set.
     */
    private int backerResourceId;
    private String imgUrl;
    private String shareUrl;
    private String time;
    private String columnName;
    /**
     * String field that this class never links to the int from getContentType, so the two can
     * disagree.
     */
    private String content_type;

    /**
     * The subclass decides which id identifies the item, and it need not equal getId().
     */
    public abstract int getRealId();

    public abstract int getCountID();

    public abstract int getContentType();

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

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getEditName() {
        return editName;
    }

    public void setEditName(String editName) {
        this.editName = editName;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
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

    public String getShareLogoUrl() {
        return shareLogoUrl;
    }

    public void setShareLogoUrl(String shareLogoUrl) {
        this.shareLogoUrl = shareLogoUrl;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public String getBackerName() {
        return backerName;
    }

    public void setBackerName(String backerName) {
        this.backerName = backerName;
    }

    public String getBackerURL() {
        return backerURL;
    }

    public void setBackerURL(String backerURL) {
        this.backerURL = backerURL;
    }

    public String getBackerThumbnail() {
        return backerThumbnail;
    }

    public void setBackerThumbnail(String backerThumbnail) {
        this.backerThumbnail = backerThumbnail;
    }

    public int getBackerResourceId() {
        return backerResourceId;
    }

    public void setBackerResourceId(int backerResourceId) {
        this.backerResourceId = backerResourceId;
    }
}
