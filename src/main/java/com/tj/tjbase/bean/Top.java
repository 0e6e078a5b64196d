/*
 * Records a like: the liked content's id and content type, its like count, a type value, and the
 * title, column name and link that go with it. NORMAL and COMMENT give the two kinds of like the
 * integer values 0 and 1.
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * 点赞: what was liked and how many likes it has.
 */
public class Top implements Serializable {
    /** 普通内容的点赞 */
    public static final int NORMAL = 0;
    /** 评论的点赞 */
    public static final int COMMENT = 1;

    /**
     * contentType and type are plain ints with no range check, so any value is accepted.
     */
    private int contentType;
    private String contentId;
    /**
     * The count is stored as given; nothing here increments it or guards against negatives.
     */
    private int topCount;
    private int type;
    private String contentTitle;
    private String columnName;
    private String link;

    /**
     * Leaves every int at 0 and every String null, so an int field that is never set holds the
     * same value as NORMAL.
     */
    public Top() {
    }

    /**
     * Sets only the id, count and kind fields; contentTitle, columnName and link stay null until
     * their setters run.
     */
    public Top(int contentType, String contentId, int topCount, int type) {
        this.contentType = contentType;
        this.contentId = contentId;
        this.topCount = topCount;
        this.type = type;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
