/*
 * A questionnaire item that adds start and end times, a state and a prize flag to the shared
 * fields. Its view type is checked against the questionnaire styles before it is passed to
 * RainbowBean.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

/**
 * Questionnaire (or question) feed item; hasPrize when it takes part in a raffle.
 */
public class RainbowQueationnaireBean extends RainbowBean {
    /**
     * The times and the state are stored as the strings they arrive in. Nothing here parses,
     * compares or validates them.
     */
    private String startTime;
    private String endTime;
    private String state;
    /**
     * Stays false until setHasPrize is called, so an item whose prize flag was never set reads as
     * having no prize.
     */
    private boolean hasPrize;

    public RainbowQueationnaireBean(int columnId, int contentId, int contentType, int status) {
        super(columnId, contentId, contentType, status, RainbowContentTypeFactory.QUESTIONNAIRE_DEFAULT_STYLE);
    }

    public RainbowQueationnaireBean(int columnId, int contentId, int contentType, int status, String itemViewType) {
        // A null or empty style, or one that isContainsQuestionnaireItemType rejects, is replaced
        // by QUESTIONNAIRE_DEFAULT_STYLE.
        super(columnId, contentId, contentType, status, TextUtils.isEmpty(itemViewType) || !RainbowItemType.isContainsQuestionnaireItemType(itemViewType) ? RainbowContentTypeFactory.QUESTIONNAIRE_DEFAULT_STYLE : itemViewType);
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

    public boolean isHasPrize() {
        return hasPrize;
    }

    public void setHasPrize(boolean hasPrize) {
        this.hasPrize = hasPrize;
    }
}
