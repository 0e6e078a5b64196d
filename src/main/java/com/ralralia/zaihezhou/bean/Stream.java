/*
 * Holds a bit-rate name, a play URL and a default flag.
 */
package com.ralralia.zaihezhou.bean;

import java.io.Serializable;

/**
 * One bit rate of a live stream.
 */
public class Stream implements Serializable {
    private String bitStreamName;
    private String playUrl;
    /**
     * The getter doubles the prefix as isIsdefault(); the flag starts false, and no check stops
     * several Streams in one list from being marked default.
     */
    private boolean isdefault;

    public String getBitStreamName() {
        return bitStreamName;
    }

    public void setBitStreamName(String bitStreamName) {
        this.bitStreamName = bitStreamName;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public boolean isIsdefault() {
        return isdefault;
    }

    public void setIsdefault(boolean isdefault) {
        this.isdefault = isdefault;
    }
}
