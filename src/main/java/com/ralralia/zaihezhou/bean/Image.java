/*
 * Describes one picture entry: a normal and a large image URL, a caption, an int type, an int
 * duration, a link URL and a nested Content object, all stored and returned unchanged.
 */
package com.ralralia.zaihezhou.bean;

import java.io.Serializable;

/**
 * 图片
 */
public class Image implements Serializable {
    private String imgUrl;
    private String imgUrlBig;
    private String desc;
    /**
     * type and duration are ints with no meaning attached here; both read 0 until set, and
     * duration's unit is not fixed by this class.
     */
    private int type;
    private int duration;
    private String linkUrl;
    private Content content;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrlBig() {
        return imgUrlBig;
    }

    public void setImgUrlBig(String imgUrlBig) {
        this.imgUrlBig = imgUrlBig;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }
}
