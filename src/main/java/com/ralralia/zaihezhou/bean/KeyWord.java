/*
 * Maps one search keyword and its time onto the search_history table through xUtils annotations.
 */
package com.ralralia.zaihezhou.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 搜索关键词
 */
@Table(name = "search_history")
public class KeyWord implements Serializable {
    /**
     * word is the primary key, supplied by the caller rather than generated, so saving the same
     * word again replaces its row.
     */
    @Column(name = "word", isId = true, autoGen = false)
    private String word;
    @Column(name = "time")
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
