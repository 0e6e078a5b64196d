/*
 * Serializable holder for an activity's promo video: a resource id, a play URL, a cover image URL
 * and a transcode status. Fields are stored exactly as set, with no checks.
 */
package com.ralralia.zaihezhou.ui.huodong.bean;

import java.io.Serializable;

/**
 * 活动宣传视频
 */
public class AdVideoItem implements Serializable {
    private int resourceId;
    private String url;
    private String coverUrl;
    /**
     * Stored as given; what each status value means is not defined here.
     */
    private int transcodeStatus;

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getTranscodeStatus() {
        return transcodeStatus;
    }

    public void setTranscodeStatus(int transcodeStatus) {
        this.transcodeStatus = transcodeStatus;
    }
}
