package com.ralralia.zaihezhou.ui.liveroom.bean;

import java.io.Serializable;

/**
 * 直播预约
 */
public class LiveYuYueBean implements Serializable {
    private int liveId;
    private String title;
    private String imgUrl;
    private String startTime;
    private int yuYueState;

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getYuYueState() {
        return yuYueState;
    }

    public void setYuYueState(int yuYueState) {
        this.yuYueState = yuYueState;
    }
}
