/*
 * Mutable name holder for a section header row; AudioStandSectionBinder writes the name into its
 * text view.
 */
package com.tj.tjaudio.bean;

/**
 * 列表中的分组标题，如“相关音频”
 */
public class AudioStandSectionBean {
    private String sectionName;

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }
}
