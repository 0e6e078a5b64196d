/*
 * Holds one featured column for the featured list. FineColumnItemBinder passes the id to the
 * column's video list when the item is tapped, and shows the title and list picture URL.
 */
package com.tj.tjvideo.binders;

/**
 * 精选栏目
 */
public class FineColumnItemBean {
    private int columnId;
    private String columnTitle;
    private String columnListPicUrl;

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public String getColumnTitle() {
        return columnTitle;
    }

    public void setColumnTitle(String columnTitle) {
        this.columnTitle = columnTitle;
    }

    public String getColumnListPicUrl() {
        return columnListPicUrl;
    }

    public void setColumnListPicUrl(String columnListPicUrl) {
        this.columnListPicUrl = columnListPicUrl;
    }
}
