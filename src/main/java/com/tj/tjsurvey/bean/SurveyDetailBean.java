/*
 * Holds one questionnaire's detail as Gson parses it from the detail response, and being
 * Serializable it can travel in an Intent extra or Bundle. With the default Gson the parser uses,
 * each JSON key must equal a field name exactly, and a missing key leaves ints at 0, booleans
 * false and strings null.
 */
package com.tj.tjsurvey.bean;

import java.io.Serializable;

/**
 * 问卷详情（Gson解析）；status 1 即将开始，2 正在进行，3 已经结束
 */
public class SurveyDetailBean implements Serializable {
    private int id;
    private String title;
    private String focusPicUrl;
    private String introduction;
    private String description;
    private String shareUrl;
    private String startTime;
    private String startDate;
    private String endDate;
    /**
     * Stays 0 when the key is absent, which matches none of the three documented states.
     */
    private int status;
    private int participateNumber;
    private boolean isSubmitDraw;
    private boolean isGradeDraw;
    private boolean isFlagInvolvement;
    private boolean isSubmittedAnswer;
    private boolean isMemberInfo;
    private boolean isMultiagent;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getFocusPicUrl() {
        return focusPicUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getDescription() {
        return description;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getStatus() {
        return status;
    }

    public int getParticipateNumber() {
        return participateNumber;
    }

    /**
     * participateNumber and isSubmittedAnswer are the only fields with setters; every other field
     * keeps its parsed value.
     */
    public void setParticipateNumber(int participateNumber) {
        this.participateNumber = participateNumber;
    }

    public boolean isIsSubmitDraw() {
        return isSubmitDraw;
    }

    public boolean isIsGradeDraw() {
        return isGradeDraw;
    }

    /**
     * 参与人数已达上限
     */
    public boolean IsFlagInvolvement() {
        return isFlagInvolvement;
    }

    public boolean isIsSubmittedAnswer() {
        return isSubmittedAnswer;
    }

    public void setIsSubmittedAnswer(boolean isSubmittedAnswer) {
        this.isSubmittedAnswer = isSubmittedAnswer;
    }

    /**
     * 答题前须填写个人信息
     */
    public boolean isIsMemberInfo() {
        return isMemberInfo;
    }

    public boolean isIsMultiagent() {
        return isMultiagent;
    }
}
