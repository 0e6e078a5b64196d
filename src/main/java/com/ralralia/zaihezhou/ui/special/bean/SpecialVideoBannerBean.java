/*
 * Holds one banner page of a video special: a cover image URL and a title, both read by
 * SpecialVideoBannerAdapter when it binds a page.
 */
package com.ralralia.zaihezhou.ui.special.bean;

/**
 * 视频专题轮播图
 */
public class SpecialVideoBannerBean {
    private String imageUrl;
    private String title;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
