/*
 * A video item that adds a duration, a play URL and the video's width and height to the shared
 * fields. Its view type is checked against the video styles. The accessors do no conversion.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

/**
 * Video feed item.
 */
public class RainbowVideoBean extends RainbowBean {
    /**
     * Duration is kept as a string. Nothing here parses it into a number of seconds.
     */
    private String duration;
    private String playUrl;
    /**
     * Width and height default to 0 until set. Code that reads them to size a player must expect 0
     * when no size was given.
     */
    private int videoWidth;
    private int videoHeight;

    public RainbowVideoBean(int columnId, int contentId, int contentType, int status) {
        super(columnId, contentId, contentType, status, RainbowContentTypeFactory.VIDEO_DEFAULT_STYLE);
    }

    public RainbowVideoBean(int columnId, int contentId, int contentType, int status, String itemViewType) {
        // A null or empty style, or one that isContainsVideoItemType rejects, falls back to
        // VIDEO_DEFAULT_STYLE.
        super(columnId, contentId, contentType, status, TextUtils.isEmpty(itemViewType) || !RainbowItemType.isContainsVideoItemType(itemViewType) ? RainbowContentTypeFactory.VIDEO_DEFAULT_STYLE : itemViewType);
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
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
