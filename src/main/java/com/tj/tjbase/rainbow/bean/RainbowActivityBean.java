/*
 * Feed item for an activity, with its start time, end time and state kept as strings. Each
 * constructor forces the view style into the activity group. The four-argument constructor always
 * uses ACTIVITY_DEFAULT_STYLE, and the five-argument one keeps the given style only when
 * RainbowItemType lists it as an activity style.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

/**
 * Activity feed item; a style that is no activity style becomes the default one.
 */
public class RainbowActivityBean extends RainbowBean {
    private String startTime;
    private String endTime;
    private String state;

    public RainbowActivityBean(int columnId, int contentId, int contentType, int status) {
        super(columnId, contentId, contentType, status, RainbowContentTypeFactory.ACTIVITY_DEFAULT_STYLE);
    }

    public RainbowActivityBean(int columnId, int contentId, int contentType, int status, String itemViewType) {
        // An empty style, or one from another group such as an ad style, falls back to
        // ACTIVITY_DEFAULT_STYLE. TextUtils.isEmpty is true for null, so the membership check is
        // never called with null.
        super(columnId, contentId, contentType, status, TextUtils.isEmpty(itemViewType) || !RainbowItemType.isContainsActivityItemType(itemViewType) ? RainbowContentTypeFactory.ACTIVITY_DEFAULT_STYLE : itemViewType);
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
