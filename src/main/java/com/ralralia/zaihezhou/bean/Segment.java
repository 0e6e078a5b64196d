/*
 * Pairs a title with a list of Stream entries, the same stream type Program holds; the list is
 * null until setStreamList is called.
 */
package com.ralralia.zaihezhou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 视频分段
 */
public class Segment implements Serializable {
    private String title;
    private List<Stream> streamList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Stream> getStreamList() {
        return streamList;
    }

    public void setStreamList(List<Stream> streamList) {
        this.streamList = streamList;
    }
}
