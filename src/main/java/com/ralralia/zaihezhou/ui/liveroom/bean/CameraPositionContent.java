/*
 * Holds one camera position of a live room: its label, its stream url, a cover image given both as
 * an id and as a url, and a default flag.
 */
package com.ralralia.zaihezhou.ui.liveroom.bean;

import java.io.Serializable;

/**
 * 直播间的一个机位. isDefault 1 marks the camera shown first.
 */
public class CameraPositionContent implements Serializable {
    private String label;
    private String url;
    /**
     * coverResourceId and coverResourceUrl are set independently; nothing here derives one from
     * the other.
     */
    private int coverResourceId;
    private String coverResourceUrl;
    /**
     * The flag is an int, not a boolean, and nothing here ensures that only one position in a list
     * carries the default value.
     */
    private int isDefault;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCoverResourceId() {
        return coverResourceId;
    }

    public void setCoverResourceId(int coverResourceId) {
        this.coverResourceId = coverResourceId;
    }

    public String getCoverResourceUrl() {
        return coverResourceUrl;
    }

    public void setCoverResourceUrl(String coverResourceUrl) {
        this.coverResourceUrl = coverResourceUrl;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
