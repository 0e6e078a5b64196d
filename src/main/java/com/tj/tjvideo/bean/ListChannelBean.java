/*
 * Wraps the list of TV channels, where each channel is a ListChannelVideoListBean that also serves
 * as a tab entry.
 */
package com.tj.tjvideo.bean;

import java.util.List;

/**
 * 电视频道列表
 */
public class ListChannelBean {
    private List<ListChannelVideoListBean> videoList;

    public List<ListChannelVideoListBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<ListChannelVideoListBean> videoList) {
        this.videoList = videoList;
    }
}
