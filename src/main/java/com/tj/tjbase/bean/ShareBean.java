/*
 * Serializable data for a share dialog: id, title, text, image, link and column. The link has no
 * setter of its own and is written by setShareUrl. The int contentType and the string content_type
 * are separate fields that are set independently.
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * What a share dialog shows and sends.
 */
public class ShareBean implements Serializable {
    private int id;
    private String title;
    private String content;
    private String shareImgUrl;
    private String contentUrl;
    private int contentType;
    private String columnName;
    /**
     * A separate string from contentType; setting one leaves the other as it was.
     */
    private String content_type;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    /**
     * Filled only through setShareUrl, which writes this field.
     */
    public String getContentUrl() {
        return contentUrl;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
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

    /**
     * The link shared is the content's URL.
     */
    public void setShareUrl(String shareUrl) {
        // For example, setShareUrl(u) makes getContentUrl() return u.
        this.contentUrl = shareUrl;
    }
}
