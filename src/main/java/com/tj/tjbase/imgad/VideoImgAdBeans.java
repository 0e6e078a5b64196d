/*
 * Mutable holder filled through setters. Until it is set, both addresses are null and the duration
 * is 0.
 */
package com.tj.tjbase.imgad;

/**
 * 视频前贴图片广告：图片、点击地址、展示时长(秒)
 */
public class VideoImgAdBeans {
    private String imgUrl;
    private String adUrl;
    private int duration;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
