package com.ralralia.zaihezhou.bean;

import java.io.Serializable;

/**
 * 搜索关键词
 */
public class KeyWord implements Serializable {
    private String word;
    private long time;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
