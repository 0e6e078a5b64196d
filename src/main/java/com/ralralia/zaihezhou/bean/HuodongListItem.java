/*
 * Holds one row of the activity list: name, subject, description, picture, address, city, time
 * range, status, form, share link, two integer counters and its sponsors. Compared with
 * HuodongDetail it lacks coordinates, detail text and all apply, raffle and vote fields, but adds
 * city, checkStatus and participantsNumber. Accessors only store and return values.
 */
package com.ralralia.zaihezhou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 活动列表项
 */
public class HuodongListItem implements Serializable {
    private int id;
    private String activityName;
    private String subject;
    private String description;
    private String pictureUrl;
    private String address;
    /**
     * city exists only on the list item; HuodongDetail has no counterpart field.
     */
    private String city;
    /**
     * Start and end times are strings, never parsed or compared in this class.
     */
    private String startTime;
    private String endTime;
    private String status;
    private String form;
    /**
     * shareUrl is also declared on HuodongDetail; the two are independent fields, not linked.
     */
    private String shareUrl;
    /**
     * checkStatus is an int code and participantsNumber an int count; both read 0 until set, with
     * no range check.
     */
    private int checkStatus;
    private int participantsNumber;
    /**
     * Null until set; getSponsorUrlList returns this same list, so changes made through it show up
     * on this item.
     */
    private List<SponsorUrlListItem> sponsorUrlList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getForm() {
        return form;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public int getParticipantsNumber() {
        return participantsNumber;
    }

    public void setParticipantsNumber(int participantsNumber) {
        this.participantsNumber = participantsNumber;
    }

    public List<SponsorUrlListItem> getSponsorUrlList() {
        return sponsorUrlList;
    }

    public void setSponsorUrlList(List<SponsorUrlListItem> sponsorUrlList) {
        this.sponsorUrlList = sponsorUrlList;
    }
}
