/*
 * One related video for the vertical detail screens. It adds an image URL, a publish time and a
 * duration to BaseContent.
 */
package com.tj.tjvideo.binders;

import com.tj.tjbase.bean.BaseContent;

/**
 * 相关视频
 */
public class VerticalRelatedVideoBean extends BaseContent {
    private String imgUrl;
    private String publishTime;
    private String duration;

    /**
     * All four ids pass straight to BaseContent; the display fields stay null until they are set.
     */
    public VerticalRelatedVideoBean(int id, int contentId, int typeContent, int typeFlag) {
        super(id, contentId, typeContent, typeFlag);
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
