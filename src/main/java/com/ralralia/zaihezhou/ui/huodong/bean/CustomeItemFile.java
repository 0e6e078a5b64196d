/*
 * Serializable holder for one file uploaded in a sign-up form: a resource id, a file URL, a cover
 * URL, a transcode status and the video's width and height. Values are stored as set, with no
 * checks.
 */
package com.ralralia.zaihezhou.ui.huodong.bean;

import java.io.Serializable;

/**
 * 报名表中上传的文件
 */
public class CustomeItemFile implements Serializable {
    private int resourceId;
    private String url;
    private String coverUrl;
    private int transcodeStatus;
    /**
     * Width and height are plain ints and stay 0 until they are set.
     */
    private int videoWidth;
    private int videoHeight;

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

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }
}
