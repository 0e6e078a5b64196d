/*
 * Mutable Serializable holder for one report picture's two URLs and its size, read and written
 * through plain getters and setters.
 */
package com.tj.tjbase.route.tjbaoliao.bean;

import java.io.Serializable;

/**
 * A picture of a citizen report (bound by Gson from "pictureList").
 */
public class BLPicBean implements Serializable {
    private String picUrl;
    private String originalPicUrl;
    /**
     * Width and height are kept as Strings, unlike BLVideoBean's ints, so size math must parse
     * them and cope with null or non-numeric text.
     */
    private String picWidth;
    private String picHeight;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getOriginalPicUrl() {
        return originalPicUrl;
    }

    public void setOriginalPicUrl(String originalPicUrl) {
        this.originalPicUrl = originalPicUrl;
    }

    public String getPicWidth() {
        return picWidth;
    }

    public void setPicWidth(String picWidth) {
        this.picWidth = picWidth;
    }

    public String getPicHeight() {
        return picHeight;
    }

    public void setPicHeight(String picHeight) {
        this.picHeight = picHeight;
    }
}
