/*
 * Related-audio row model with setters only. Each setter replaces one field without any check, so
 * a zero contentId or a null title is stored as given.
 */
package com.tj.tjaudio.bean;

/**
 * 相关音频的列表项
 */
public class RelatedAudioBean {
    private String title;
    private int contentId;
    private String duration;
    private int playCount;
    private String imgUrl;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
