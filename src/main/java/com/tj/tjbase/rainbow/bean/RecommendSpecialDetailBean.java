/*
 * One entry of a specials list: an int id, a name and a url, with plain accessors. It implements
 * Serializable, so entries can be written with Java serialization, for example when put into a
 * Bundle or Intent extra.
 */
package com.tj.tjbase.rainbow.bean;

import java.io.Serializable;

/**
 * One special in a recommended specials block (bound by Gson).
 */
public class RecommendSpecialDetailBean implements Serializable {
    /**
     * The id defaults to 0, and the name and url to null, until the setters or the binder fill
     * them.
     */
    private int specialId;
    private String specialName;
    private String url;

    public int getSpecialId() {
        return specialId;
    }

    public void setSpecialId(int specialId) {
        this.specialId = specialId;
    }

    public String getSpecialName() {
        return specialName;
    }

    public void setSpecialName(String specialName) {
        this.specialName = specialName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
