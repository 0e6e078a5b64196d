/*
 * Holds one flower option as a Serializable record of a type code, a title and an image url.
 */
package com.ralralia.zaihezhou.ui.liveroom.bean;

import java.io.Serializable;

/**
 * 献花选项
 */
public class Flower implements Serializable {
    /**
     * type is a coded int with no constants in this class.
     */
    private int type;
    private String title;
    private String imageUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
