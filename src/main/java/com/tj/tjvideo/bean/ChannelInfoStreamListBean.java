/*
 * Describes one playable live stream of a channel: a display label, its URL and whether it is the
 * default choice.
 */
package com.tj.tjvideo.bean;

/**
 * 频道的一路直播流
 */
public class ChannelInfoStreamListBean {
    private String displayName;
    private String streamURL;
    /**
     * Read through isIsdefault; it is false unless set.
     */
    private boolean isdefault;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getStreamURL() {
        return streamURL;
    }

    public void setStreamURL(String streamURL) {
        this.streamURL = streamURL;
    }

    public boolean isIsdefault() {
        return isdefault;
    }

    public void setIsdefault(boolean isdefault) {
        this.isdefault = isdefault;
    }
}
