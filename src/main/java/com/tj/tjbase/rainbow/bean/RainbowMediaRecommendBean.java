/*
 * Holds a list of MediaBean entries on top of the shared RainbowBean fields. Its view type is
 * always the MEDIA_RECOMMEND item type and is never chosen by the caller.
 */
package com.tj.tjbase.rainbow.bean;

import java.util.List;

/**
 * Recommended media accounts block of a feed.
 */
public class RainbowMediaRecommendBean extends RainbowBean {
    private List<MediaBean> mediaBeanList;

    public RainbowMediaRecommendBean(int columnId, int contentId, int contentType, int status) {
        super(columnId, contentId, contentType, status, RainbowItemType.MEDIA_RECOMMEND.getType());
    }

    public List<MediaBean> getMediaBeanList() {
        return mediaBeanList;
    }

    public void setMediaBeanList(List<MediaBean> mediaBeanList) {
        this.mediaBeanList = mediaBeanList;
    }
}
