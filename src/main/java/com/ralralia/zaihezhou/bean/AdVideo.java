/*
 * Plain Serializable holder for a start-up video ad. It keeps the video and cover picture URLs,
 * two durations, a type, and a link URL or a Content to open.
 */
package com.ralralia.zaihezhou.bean;

import java.io.Serializable;

/**
 * 启动视频广告
 */
public class AdVideo implements Serializable {
    private String videoUrl;
    private String videoPicUrl;
    /**
     * duration and videoDuration are separate values, and nothing here relates them.
     */
    private int duration;
    private int videoDuration;
    /**
     * A bare int with no constants defined here; its meaning is set by whoever reads it.
     */
    private int type;
    private String linkUrl;
    /**
     * Serializing an AdVideo also serializes content, so a non-null value must itself be
     * serializable.
     */
    private Content content;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoPicUrl() {
        return videoPicUrl;
    }

    public void setVideoPicUrl(String videoPicUrl) {
        this.videoPicUrl = videoPicUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }
}
