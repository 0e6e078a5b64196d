/*
 * Media account bean used both for category account lists and for the detail page.
 */
package com.tj.tjmediasub.bean;

/**
 * 媒体号，isubscribe为1时当前用户已订阅
 */
public class MediaSelfFreChannelBean {
    private int id;
    private String name;
    private String introduce;
    private String lconImagePath;
    /**
     * Only 1 is read as subscribed. The subscription callbacks overwrite this value through
     * setIsubscribe after a successful change.
     */
    private int isubscribe;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getLconImagePath() {
        return lconImagePath;
    }

    public int getIsubscribe() {
        return isubscribe;
    }

    public void setIsubscribe(int isubscribe) {
        this.isubscribe = isubscribe;
    }
}
