package com.tj.tjaudio.bean;

/**
 * 广播频道的一路直播流（与电视频道的直播流相同）
 */
public class ChannelInfoStreamListBean extends com.tj.tjvideo.bean.ChannelInfoStreamListBean {
}
