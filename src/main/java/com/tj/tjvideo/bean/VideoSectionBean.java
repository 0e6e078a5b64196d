/*
 * Holds the heading text for a group of items in a video list; VideoSectionBinder displays it.
 */
package com.tj.tjvideo.bean;

/**
 * 列表分组标题
 */
public class VideoSectionBean {
    private String sectionName;

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }
}
