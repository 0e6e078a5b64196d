/*
 * Holds one content entry of an essence channel list: two ids, fromFlag, title, cover image URL,
 * duration and publish time. Duration and publish time are plain strings kept as received, with no
 * parsing here, so they must already be in display form. The class implements Serializable, so
 * instances can be put into a Bundle or Intent as extras.
 */
package com.ralralia.zaihezhou.ui.video.bean;

import java.io.Serializable;

/**
 * One content of an essence channel (bound by Gson from "contentList").
 */
public class ListContentByEssenceChannelContentList implements Serializable {
    private int id;
    private int contentId;
    /**
     * Stored as the int received, with no values defined in this class. RelatedList carries a
     * field of the same name.
     */
    private int fromFlag;
    private String title;
    private String imgUrl;
    private String duration;
    private String publishTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getFromFlag() {
        return fromFlag;
    }

    public void setFromFlag(int fromFlag) {
        this.fromFlag = fromFlag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
}
