/*
 * A vote item that adds start and end times, a state and a participant count to the shared fields.
 * Its view type is checked against the vote styles. All four extra values are stored as strings.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

/**
 * Vote feed item. state: 1 not started, 2 running, 3 ended.
 */
public class RainbowVoteBean extends RainbowBean {
    private String startTime;
    private String endTime;
    /**
     * The state is a String, not an int. Callers must compare it as text, for example
     * "2".equals(state), and this class does not check that it is one of the known codes.
     */
    private String state;
    /**
     * The participant count is also a String, so it has to be parsed before any arithmetic.
     */
    private String joinNum;

    public RainbowVoteBean(int columnId, int contentId, int contentType, int status) {
        super(columnId, contentId, contentType, status, RainbowContentTypeFactory.VOTE_DEFAULT_STYLE);
    }

    public RainbowVoteBean(int columnId, int contentId, int contentType, int status, String itemViewType) {
        // A null or empty style, or one that isContainsVoteItemType rejects, falls back to
        // VOTE_DEFAULT_STYLE.
        super(columnId, contentId, contentType, status, TextUtils.isEmpty(itemViewType) || !RainbowItemType.isContainsVoteItemType(itemViewType) ? RainbowContentTypeFactory.VOTE_DEFAULT_STYLE : itemViewType);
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

    public String getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(String joinNum) {
        this.joinNum = joinNum;
    }
}
