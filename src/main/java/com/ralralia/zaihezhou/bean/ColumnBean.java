package com.ralralia.zaihezhou.bean;

import java.io.Serializable;

/**
 * A column of the home tabs. subscribed: 0 not subscribed, 1 subscribed, 2 recommended (fixed).
 * columnType: 1 user column, 2 recommended, 3 external link, 4 community H5.
 */
public class ColumnBean implements Serializable {
    /** 本地栏目: 媒体号 */
    public static final int LOCAL_COLUMN_MEDIA_ID = -1;
    /** 本地栏目: 关注的媒体号 */
    public static final int LOCAL_COLUMN_MEDIA_ATTENTION_ID = -2;
    /** 市县精选 (CT SDK) column */
    public static final int LOCAL_COLUMN_CTS_ID = 99999;

    private int columnId;
    private String columnName;
    private int columnType;
    private boolean existSubcolumn;
    private String externalLink;
    private String imageUrl;
    private int listDisplayStyle;
    private int subscribed;

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public int getColumnType() {
        return columnType;
    }

    public void setColumnType(int columnType) {
        this.columnType = columnType;
    }

    public boolean isExistSubcolumn() {
        return existSubcolumn;
    }

    public void setExistSubcolumn(boolean existSubcolumn) {
        this.existSubcolumn = existSubcolumn;
    }

    public String getExternalLink() {
        return externalLink;
    }

    public void setExternalLink(String externalLink) {
        this.externalLink = externalLink;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getListDisplayStyle() {
        return listDisplayStyle;
    }

    public void setListDisplayStyle(int listDisplayStyle) {
        this.listDisplayStyle = listDisplayStyle;
    }

    public int getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(int subscribed) {
        this.subscribed = subscribed;
    }

    /**
     * A recommended column stays in the user's tabs and cannot be removed.
     */
    public boolean isRecommend() {
        return subscribed == 2;
    }

    /**
     * Two beans are the same column when their ids are equal.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof ColumnBean && ((ColumnBean) o).columnId == columnId;
    }

    @Override
    public int hashCode() {
        return columnId;
    }
}
