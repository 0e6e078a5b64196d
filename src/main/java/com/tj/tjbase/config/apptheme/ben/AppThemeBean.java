/*
 * Gson fills this from the theme JSON by field name, so appTabsArr, topPictureUrl and
 * pullPictureUrl must match the server's keys, and any key missing from the JSON leaves its field
 * null. AppThemeManager treats a null or empty appTabsArr as no custom theme.
 */
package com.tj.tjbase.config.apptheme.ben;

import java.io.Serializable;
import java.util.List;

/**
 * The server's app theme (bound by Gson): bottom tabs, top and pull-down pictures.
 */
public class AppThemeBean implements Serializable {
    private List<MainTabBean> appTabsArr;
    private String topPictureUrl;
    private String pullPictureUrl;

    public List<MainTabBean> getAppTabsArr() {
        return appTabsArr;
    }

    public void setAppTabsArr(List<MainTabBean> appTabsArr) {
        this.appTabsArr = appTabsArr;
    }

    public String getTopPictureUrl() {
        return topPictureUrl;
    }

    public void setTopPictureUrl(String topPictureUrl) {
        this.topPictureUrl = topPictureUrl;
    }

    public String getPullPictureUrl() {
        return pullPictureUrl;
    }

    public void setPullPictureUrl(String pullPictureUrl) {
        this.pullPictureUrl = pullPictureUrl;
    }
}
