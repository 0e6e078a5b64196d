/*
 * Holds a column's introduction: its id, title, intro text and list picture URL.
 * FineByColumnIdBinder binds it to a row.
 */
package com.tj.tjvideo.binders;

/**
 * 专栏介绍
 */
public class FineByColumnIdBean {
    /**
     * The binder does not display this id; it is kept alongside the displayed fields.
     */
    private int columnId;
    private String columnTitle;
    private String intro;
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

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getColumnListPicUrl() {
        return columnListPicUrl;
    }

    public void setColumnListPicUrl(String columnListPicUrl) {
        this.columnListPicUrl = columnListPicUrl;
    }
}
