/*
 * Holds one related video of a video page: ids, content type, fromFlag, title, image, duration,
 * publish time and play count. TemplateVideoDetailAdapter binds imgUrl, title, publishTime and
 * duration into a related row. On a tap it passes this whole object to VideoClickListener, so
 * fields not shown in the row still reach the listener.
 */
package com.ralralia.zaihezhou.ui.video.bean;

import java.io.Serializable;

/**
 * A related video of a video page (bound by Gson from "relatedList").
 */
public class RelatedList implements Serializable {
    private int id;
    private int contentId;
    private int contentType;
    private int fromFlag;
    private String title;
    private String imgUrl;
    /**
     * Kept as a string that goes straight into the row's duration text. It must arrive already
     * formatted, because nothing here converts seconds.
     */
    private String duration;
    /**
     * Also shown as the row's time text exactly as received.
     */
    private String publishTime;
    private int playCount;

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

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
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

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }
}
