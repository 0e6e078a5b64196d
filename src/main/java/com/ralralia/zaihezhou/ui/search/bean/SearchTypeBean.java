/*
 * Serializable, so instances can be put into an Intent or Bundle. It has plain getters and setters
 * with no checks.
 */
package com.ralralia.zaihezhou.ui.search.bean;

import java.io.Serializable;

/**
 * 搜索分类：type为接口的searchType，title为标签名
 */
public class SearchTypeBean implements Serializable {
    private String type;
    private String title;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
