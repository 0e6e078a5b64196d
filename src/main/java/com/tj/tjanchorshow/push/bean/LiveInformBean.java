/*
 * Bean for one live's details: id, anchorliveName, cover, host avatar, replay URL and share URL.
 * It has no setters, so the values can only come from deserialization.
 */
package com.tj.tjanchorshow.push.bean;

import java.io.Serializable;

/**
 * 主播直播信息：名称、封面、主播头像、回放地址、分享地址
 */
public class LiveInformBean implements Serializable {
    private int anchorLiveId;
    private String anchorliveName;
    private String imageUrl;
    private String headPictureUrl;
    private String replayUrl;
    private String shareUrl;

    public int getAnchorLiveId() {
        return anchorLiveId;
    }

    public String getAnchorliveName() {
        return anchorliveName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getHeadPictureUrl() {
        return headPictureUrl;
    }

    public String getReplayUrl() {
        return replayUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
