/*
 * One audio segment of an article with its play URL entries; Gson leaves the list null when the
 * key is absent.
 */
package com.tj.tjaudio.bean;

import java.util.List;

/**
 * 音频稿件中的一段音频及其播放地址
 */
public class AudioDetailListBean {
    private List<AudioDetailPlayUrlBean> playUrls;

    public List<AudioDetailPlayUrlBean> getPlayUrls() {
        return playUrls;
    }
}
