/*
 * Holds one organizer of an activity as plain Serializable fields with getters and setters: an int
 * id, a name, a link, a thumbnail string and a resource id.
 */
package com.ralralia.zaihezhou.ui.huodong.bean;

import java.io.Serializable;

/**
 * 活动承办方
 */
public class Organizers implements Serializable {
    private int id;
    private String organizerName;
    /**
     * The String fields are null until set, and no getter substitutes a default, so callers that
     * display them must handle null.
     */
    private String organizerURL;
    private String organizerThumbnail;
    /**
     * Nothing here ties organizerResourceId to organizerThumbnail; each is set and read on its
     * own.
     */
    private int organizerResourceId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrganizerName() {
        return organizerName;
    }

    public void setOrganizerName(String organizerName) {
        this.organizerName = organizerName;
    }

    public String getOrganizerURL() {
        return organizerURL;
    }

    public void setOrganizerURL(String organizerURL) {
        this.organizerURL = organizerURL;
    }

    public String getOrganizerThumbnail() {
        return organizerThumbnail;
    }

    public void setOrganizerThumbnail(String organizerThumbnail) {
        this.organizerThumbnail = organizerThumbnail;
    }

    public int getOrganizerResourceId() {
        return organizerResourceId;
    }

    public void setOrganizerResourceId(int organizerResourceId) {
        this.organizerResourceId = organizerResourceId;
    }
}
