/*
 * Mutable Serializable holder for a report video's play URL, a preview picture URL and its pixel
 * size.
 */
package com.tj.tjbase.route.tjbaoliao.bean;

import java.io.Serializable;

/**
 * The video of a citizen report (bound by Gson from "streamInfo").
 */
public class BLVideoBean implements Serializable {
    private String streamPlayUrl;
    private String samplePicUrl;
    /**
     * The int sizes default to 0 when never set, so code that computes an aspect ratio from them
     * must guard against a zero height.
     */
    private int videoWidth;
    private int videoHeight;

    public String getStreamPlayUrl() {
        return streamPlayUrl;
    }

    public void setStreamPlayUrl(String streamPlayUrl) {
        this.streamPlayUrl = streamPlayUrl;
    }

    public String getSamplePicUrl() {
        return samplePicUrl;
    }

    public void setSamplePicUrl(String samplePicUrl) {
        this.samplePicUrl = samplePicUrl;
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
