/*
 * Maps one live-room reservation to a row of the xUtils table live_yuyue, with each field bound to
 * its own column, so a reservation can be saved and read back by liveId.
 */
package com.ralralia.zaihezhou.ui.liveroom.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 直播预约
 */
@Table(name = "live_yuyue")
public class LiveYuYueBean implements Serializable {
    /**
     * The primary key, with autoGen false: the database does not assign it, so liveId must be set
     * before saving, and one live can have at most one row.
     */
    @Column(name = "liveId", isId = true, autoGen = false)
    private int liveId;
    @Column(name = "title")
    private String title;
    @Column(name = "imgUrl")
    private String imgUrl;
    /**
     * startTime is stored as a text column, not as a time type.
     */
    @Column(name = "startTime")
    private String startTime;
    /**
     * yuYueState is a coded int with no constants here.
     */
    @Column(name = "yuYueState")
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
