/*
 * Describes one user video: its two ids, title, address, content type, publish time, share URL,
 * topCount and a nested PlayInfo with play and cover URLs. Java serialization needs every object
 * in the graph to be Serializable, which is why PlayInfo implements it too. Any new nested field
 * type would need the same.
 */
package com.ralralia.zaihezhou.ui.ucgvideo.bean;

import java.io.Serializable;

/**
 * A user video (bound by Gson from the video recommend list).
 */
public class UCGVideoBean implements Serializable {
    private int id;
    private int contentId;
    private String title;
    private String address;
    /**
     * With Gson's default naming the field name is the JSON key. Keeping content_type in snake
     * case lets it bind without an annotation, and renaming only the field would leave it unset.
     */
    private String content_type;
    private String publishTime;
    private String shareUrl;
    private int topCount;
    /**
     * Gson leaves this null when the reply has no such object. Code reading the play or cover URL
     * has to go through it and check for null.
     */
    private PlayInfo playInfo;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public PlayInfo getPlayInfo() {
        return playInfo;
    }

    public void setPlayInfo(PlayInfo playInfo) {
        this.playInfo = playInfo;
    }

    /**
     * Holds the stream to play and its cover image. It is Serializable so a serialized
     * UCGVideoBean can include it.
     */
    public static class PlayInfo implements Serializable {
        private String playUrl;
        private String coverUrl;

        public String getPlayUrl() {
            return playUrl;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }
    }
}
