/*
 * Extends BaseContent with a background URL, a page size and a list of Column entries, and answers
 * the base content hooks for this type: both getRealId and getCountID return getId(),
 * getContentType returns TypeContent.SPECIAL.value(), and the three share getters reuse the title,
 * image URL and subtitle.
 */
package com.ralralia.zaihezhou.bean;

import com.tj.tjbase.bean.TypeContent;

import java.util.List;

/**
 * 专题: its head and its columns.
 */
public class Special extends BaseContent {
    private String backgroundResouceUrl;
    /**
     * pageSize is an int stored as given; 0 until set.
     */
    private int pageSize;
    private List<Column> columns;

    public String getBackgroundResouceUrl() {
        return backgroundResouceUrl;
    }

    public void setBackgroundResouceUrl(String backgroundResouceUrl) {
        this.backgroundResouceUrl = backgroundResouceUrl;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<Column> getColumns() {
        return columns;
    }

    public void setColumns(List<Column> columns) {
        this.columns = columns;
    }

    @Override
    public int getRealId() {
        return getId();
    }

    @Override
    public int getCountID() {
        return getId();
    }

    @Override
    public int getContentType() {
        return TypeContent.SPECIAL.value();
    }

    public String getShareTitle() {
        return getTitle();
    }

    public String getShareImg() {
        return getImgUrl();
    }

    public String getShareSubTitle() {
        return getSubtitle();
    }
}
