/*
 * One episode in a featured column. It extends BaseContent with an image URL, a duration and a
 * publish time.
 */
package com.tj.tjvideo.binders;

import com.tj.tjbase.bean.BaseContent;

/**
 * 精选栏目下的一期节目
 */
public class RelatedVideoBean extends BaseContent {
    private String imgUrl;
    private String duration;
    private String publishTime;

    /**
     * The four ids are passed unchanged to BaseContent; RelatedVideoBinder reads the title from
     * that base class.
     */
    public RelatedVideoBean(int id, int contentId, int typeContent, int typeFlag) {
        super(id, contentId, typeContent, typeFlag);
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
}
