/*
 * Holds a title and intro pair for the intro row of a video special. The constructor sets both and
 * there are no setters, so they cannot change afterwards.
 */
package com.ralralia.zaihezhou.ui.special.bean;

/**
 * 视频专题简介
 */
public class SpecialVideoIntroBean {
    private String title;
    private String intro;

    public SpecialVideoIntroBean(String title, String intro) {
        this.title = title;
        this.intro = intro;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }
}
