package com.tj.tjaudio.bean;

import com.tj.tjvideo.bean.ListChannelVideoListBean;

/**
 * 一个广播频道，也是频道切换栏的一项（与电视频道同样的字段）
 */
public class ListChannelAudioListBean extends ListChannelVideoListBean {
}
