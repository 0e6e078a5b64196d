/*
 * A single read-only play URL string, filled from the reply by Gson.
 */
package com.tj.tjaudio.bean;

/**
 * 音频的一个播放地址
 */
public class AudioDetailPlayUrlBean {
    private String playUrl;

    public String getPlayUrl() {
        return playUrl;
    }
}
