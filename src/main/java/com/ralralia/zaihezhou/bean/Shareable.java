package com.ralralia.zaihezhou.bean;

/**
 * What a share dialog needs from a content.
 */
public interface Shareable {
    String getShareTitle();

    String getShareImg();

    String getShareUrl();

    String getShareSubTitle();

    String getSortName();
}
