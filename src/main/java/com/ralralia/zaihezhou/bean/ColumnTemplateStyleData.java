package com.ralralia.zaihezhou.bean;

import java.io.Serializable;

/**
 * A column's or special's template settings, bound by Gson: whether the recommend block shows,
 * and its item style.
 */
public class ColumnTemplateStyleData implements Serializable {
    private String recommend;
    private boolean isDisplayRecommended;

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public boolean isIsDisplayRecommended() {
        return isDisplayRecommended;
    }

    public void setIsDisplayRecommended(boolean isDisplayRecommended) {
        this.isDisplayRecommended = isDisplayRecommended;
    }
}
