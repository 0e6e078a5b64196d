/*
 * A related audio item, filled by Gson from the detail reply's related list and from a column's
 * contentList in AudioParse.getColumnAudioList. The two related-audio binders show its image,
 * title, duration and play count.
 */
package com.tj.tjaudio.bean;

/**
 * 相关音频
 */
public class AudioDetailRelatedBean {
    private int id;
    private int contentId;
    private int fromFlag;
    private String title;
    private String imgUrl;
    private String duration;
    private int playCount;

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    public int getFromFlag() {
        return fromFlag;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getDuration() {
        return duration;
    }

    public int getPlayCount() {
        return playCount;
    }
}
