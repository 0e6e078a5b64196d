/*
 * Read-only data part of an audio article reply, bound by Gson in AudioParse.getAudioDetail. It
 * has no setters, so every field comes from the JSON key of the same name as it stands. Its audio
 * list holds the segments with their play URLs, and its related list holds items of the type the
 * related-audio binders show.
 */
package com.tj.tjaudio.bean;

import java.util.List;

/**
 * 音频稿件详情
 */
public class AudioDetail {
    private int id;
    private int contentId;
    private int contentType;
    private String title;
    private String subtitle;
    private String imgUrl;
    private String publishTime;
    private String shareUlr;
    private String source;
    private String summary;
    private int commentCount;
    private int topCount;
    /**
     * Gson reads this from the key isCollect, and a missing key leaves it false.
     */
    private boolean isCollect;
    /**
     * Null, not empty, when the reply has no such key.
     */
    private List<AudioDetailListBean> audioList;
    /**
     * Also null when the key is missing, so check it before building the related rows.
     */
    private List<AudioDetailRelatedBean> relatedList;

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getShareUlr() {
        return shareUlr;
    }

    public String getSource() {
        return source;
    }

    public String getSummary() {
        return summary;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getTopCount() {
        return topCount;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public List<AudioDetailListBean> getAudioList() {
        return audioList;
    }

    public List<AudioDetailRelatedBean> getRelatedList() {
        return relatedList;
    }
}
