/*
 * Channel list reply; audioList is null in the fallback bean that AudioParse.listChannel returns
 * on failure.
 */
package com.tj.tjaudio.bean;

import java.util.List;

/**
 * 广播频道列表
 */
public class ListChannelBean {
    private List<ListChannelAudioListBean> audioList;

    public List<ListChannelAudioListBean> getAudioList() {
        return audioList;
    }
}
