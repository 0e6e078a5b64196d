/*
 * Carries one page of videos for a featured column, together with the column's total count and its
 * share address.
 */
package com.tj.tjvideo.bean;

import com.tj.tjvideo.binders.RelatedVideoBean;

import java.util.List;

/**
 * 精选栏目的一页视频，及栏目的总数和分享地址
 */
public class VideoColumnPageData {
    /**
     * This is the column-wide count, not the size of this page, so it can be larger than
     * relatedVideoBeans.size().
     */
    private int total;
    private String shareURL;
    private List<RelatedVideoBean> relatedVideoBeans;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getShareURL() {
        return shareURL;
    }

    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }

    public List<RelatedVideoBean> getRelatedVideoBeans() {
        return relatedVideoBeans;
    }

    public void setRelatedVideoBeans(List<RelatedVideoBean> relatedVideoBeans) {
        this.relatedVideoBeans = relatedVideoBeans;
    }
}
