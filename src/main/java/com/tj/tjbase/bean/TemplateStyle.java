/*
 * Holds the template settings for a column or content as a style code, an item count and nine
 * feature flags, with plain accessors. It is Serializable and has only String, int and boolean
 * fields, so whole instances survive Java serialization. There is no serialVersionUID, so adding,
 * removing or retyping a field changes the computed one and breaks reading back older serialized
 * copies.
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * A column's or content's template settings (templateStyle in the replies).
 */
public class TemplateStyle implements Serializable {
    /**
     * The style code can be turned into a number with StyleType.typeTheme, for example "1_4_1"
     * becomes 141.
     */
    private String style;
    /**
     * Defaults to 0 when never set; nothing here checks the range.
     */
    private int contentCount;
    /**
     * Each flag from here down is false until set, so a flag left out reads as false.
     */
    private boolean isDisplayTitle;
    private boolean isDisplayMore;
    private boolean isDisplayCollection;
    private boolean isDisplayShare;
    private boolean isSupportComment;
    private boolean isSupportRelatedVideo;
    private boolean isSupportDescription;

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public int getContentCount() {
        return contentCount;
    }

    public void setContentCount(int contentCount) {
        this.contentCount = contentCount;
    }

    /**
     * The accessors repeat the field's is prefix, giving names such as isIsDisplayTitle and
     * setIsDisplayTitle; callers must use them as they stand.
     */
    public boolean isIsDisplayTitle() {
        return isDisplayTitle;
    }

    public void setIsDisplayTitle(boolean isDisplayTitle) {
        this.isDisplayTitle = isDisplayTitle;
    }

    public boolean isIsDisplayMore() {
        return isDisplayMore;
    }

    public void setIsDisplayMore(boolean isDisplayMore) {
        this.isDisplayMore = isDisplayMore;
    }

    public boolean isIsDisplayCollection() {
        return isDisplayCollection;
    }

    public void setIsDisplayCollection(boolean isDisplayCollection) {
        this.isDisplayCollection = isDisplayCollection;
    }

    public boolean isIsDisplayShare() {
        return isDisplayShare;
    }

    public void setIsDisplayShare(boolean isDisplayShare) {
        this.isDisplayShare = isDisplayShare;
    }

    public boolean isIsSupportComment() {
        return isSupportComment;
    }

    public void setIsSupportComment(boolean isSupportComment) {
        this.isSupportComment = isSupportComment;
    }

    public boolean isIsSupportRelatedVideo() {
        return isSupportRelatedVideo;
    }

    public void setIsSupportRelatedVideo(boolean isSupportRelatedVideo) {
        this.isSupportRelatedVideo = isSupportRelatedVideo;
    }

    public boolean isIsSupportDescription() {
        return isSupportDescription;
    }

    public void setIsSupportDescription(boolean isSupportDescription) {
        this.isSupportDescription = isSupportDescription;
    }
}
