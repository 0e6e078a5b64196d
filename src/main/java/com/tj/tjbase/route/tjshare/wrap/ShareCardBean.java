/*
 * Holds the five strings of a news card, set once by the constructor and read through getters.
 * With no setters and private fields, a built card does not change. Being Serializable, it can
 * travel as an Intent or Bundle extra.
 */
package com.tj.tjbase.route.tjshare.wrap;

import java.io.Serializable;

/**
 * 新闻卡片内容
 */
public class ShareCardBean implements Serializable {
    private String title;
    private String subTitle;
    private String publishTime;
    private String imgUrl;
    private String shareUrl;

    public ShareCardBean(String title, String subTitle, String publishTime, String imgUrl, String shareUrl) {
        this.title = title;
        this.subTitle = subTitle;
        this.publishTime = publishTime;
        this.imgUrl = imgUrl;
        this.shareUrl = shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
