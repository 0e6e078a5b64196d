/*
 * Holds the full record of one activity: text and image fields, an address with latitude and
 * longitude, start and end times, apply, raffle and vote settings, and lists of ad videos,
 * backers, organizers and sponsors. It shares its basic fields with HuodongListItem but adds
 * detail text, coordinates and participation settings, while only the list item keeps city,
 * checkStatus and participantsNumber. Each accessor just reads or writes its field; nothing is
 * validated, derived or kept in step with another field. Java serialization of an instance also
 * needs every nested type to be serializable.
 */
package com.ralralia.zaihezhou.bean;

import com.ralralia.zaihezhou.ui.huodong.bean.AdVideoItem;
import com.ralralia.zaihezhou.ui.huodong.bean.BackerItem;
import com.ralralia.zaihezhou.ui.huodong.bean.HuodongVote;
import com.ralralia.zaihezhou.ui.huodong.bean.Organizers;

import java.io.Serializable;
import java.util.List;

/**
 * 活动详情
 */
public class HuodongDetail implements Serializable {
    /**
     * All int fields here, ids included, read as 0 until set, so 0 cannot be told apart from a
     * value that was never filled in.
     */
    private int id;
    private String activityName;
    private String subject;
    private String description;
    /**
     * Detail text held alongside description; HuodongListItem has a description but no
     * activityDetail field.
     */
    private String activityDetail;
    private String pictureUrl;
    private String address;
    /**
     * Coordinates as doubles default to 0.0 when never set, so an unset location reads as the
     * point 0,0 rather than as missing; the address string is separate and not derived from them.
     */
    private double latitude;
    private double longitude;
    /**
     * Start and end times are kept as strings; no parsing, format check or start-before-end check
     * happens here, so callers that compare or display them must parse them themselves.
     */
    private String startTime;
    private String endTime;
    /**
     * status and form are free strings with no allowed values enforced in this class.
     */
    private String status;
    private String form;
    private String shareUrl;
    private String liveRoomId;
    private int applyCount;
    private int applyFormType;
    private int applyRaffleId;
    private int applyRaffleTimes;
    private int raffleForm;
    /**
     * raffleId, relatedSignedRaffleId and signUpRaffleId, like applyRaffleId above, are separate
     * ints with no link kept between them; an unset one reads as 0.
     */
    private int raffleId;
    private int relatedSignedRaffleId;
    private int signUpRaffleId;
    /**
     * The multiselect setting is stored as an int, not a boolean, alongside multiselectNumber and
     * voteTimes; no check ties multiselectNumber to the flag or to the vote's options.
     */
    private int isMultiselect;
    private int multiselectNumber;
    private int voteTimes;
    /**
     * Each boolean flag starts false; its getter has the same name as the field and its setter
     * puts set before the field name, e.g. isApplyValid() and setIsApplyValid(boolean).
     */
    private boolean isApplyValid;
    private boolean isLiveSignUp;
    private boolean isNeedApply;
    private boolean isSupportSignUp;
    private boolean isVoteValid;
    /**
     * Nested vote data; null until setVote is called.
     */
    private HuodongVote vote;
    /**
     * The four lists are null until set, and their getters hand back the stored list itself, so
     * adding to or clearing a returned list changes this object.
     */
    private List<AdVideoItem> adVideo;
    private List<BackerItem> backers;
    private List<Organizers> organizers;
    /**
     * Same item type as HuodongListItem.sponsorUrlList, so sponsor entries from a list item and
     * from this detail can be handled by the same code.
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

    public String getActivityDetail() {
        return activityDetail;
    }

    public void setActivityDetail(String activityDetail) {
        this.activityDetail = activityDetail;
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

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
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

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public int getApplyCount() {
        return applyCount;
    }

    public void setApplyCount(int applyCount) {
        this.applyCount = applyCount;
    }

    public int getApplyFormType() {
        return applyFormType;
    }

    public void setApplyFormType(int applyFormType) {
        this.applyFormType = applyFormType;
    }

    public int getApplyRaffleId() {
        return applyRaffleId;
    }

    public void setApplyRaffleId(int applyRaffleId) {
        this.applyRaffleId = applyRaffleId;
    }

    public int getApplyRaffleTimes() {
        return applyRaffleTimes;
    }

    public void setApplyRaffleTimes(int applyRaffleTimes) {
        this.applyRaffleTimes = applyRaffleTimes;
    }

    public int getRaffleForm() {
        return raffleForm;
    }

    public void setRaffleForm(int raffleForm) {
        this.raffleForm = raffleForm;
    }

    public int getRaffleId() {
        return raffleId;
    }

    public void setRaffleId(int raffleId) {
        this.raffleId = raffleId;
    }

    public int getRelatedSignedRaffleId() {
        return relatedSignedRaffleId;
    }

    public void setRelatedSignedRaffleId(int relatedSignedRaffleId) {
        this.relatedSignedRaffleId = relatedSignedRaffleId;
    }

    public int getSignUpRaffleId() {
        return signUpRaffleId;
    }

    public void setSignUpRaffleId(int signUpRaffleId) {
        this.signUpRaffleId = signUpRaffleId;
    }

    public int IsMultiselect() {
        return isMultiselect;
    }

    public void setIsMultiselect(int isMultiselect) {
        this.isMultiselect = isMultiselect;
    }

    public int getMultiselectNumber() {
        return multiselectNumber;
    }

    public void setMultiselectNumber(int multiselectNumber) {
        this.multiselectNumber = multiselectNumber;
    }

    public int getVoteTimes() {
        return voteTimes;
    }

    public void setVoteTimes(int voteTimes) {
        this.voteTimes = voteTimes;
    }

    public boolean isApplyValid() {
        return isApplyValid;
    }

    public void setIsApplyValid(boolean isApplyValid) {
        this.isApplyValid = isApplyValid;
    }

    public boolean isLiveSignUp() {
        return isLiveSignUp;
    }

    public void setIsLiveSignUp(boolean isLiveSignUp) {
        this.isLiveSignUp = isLiveSignUp;
    }

    public boolean isNeedApply() {
        return isNeedApply;
    }

    public void setIsNeedApply(boolean isNeedApply) {
        this.isNeedApply = isNeedApply;
    }

    public boolean isSupportSignUp() {
        return isSupportSignUp;
    }

    public void setIsSupportSignUp(boolean isSupportSignUp) {
        this.isSupportSignUp = isSupportSignUp;
    }

    public boolean isVoteValid() {
        return isVoteValid;
    }

    public void setIsVoteValid(boolean isVoteValid) {
        this.isVoteValid = isVoteValid;
    }

    public HuodongVote getVote() {
        return vote;
    }

    public void setVote(HuodongVote vote) {
        this.vote = vote;
    }

    public List<AdVideoItem> getAdVideo() {
        return adVideo;
    }

    public void setAdVideo(List<AdVideoItem> adVideo) {
        this.adVideo = adVideo;
    }

    public List<BackerItem> getBackers() {
        return backers;
    }

    public void setBackers(List<BackerItem> backers) {
        this.backers = backers;
    }

    public List<Organizers> getOrganizers() {
        return organizers;
    }

    public void setOrganizers(List<Organizers> organizers) {
        this.organizers = organizers;
    }

    public List<SponsorUrlListItem> getSponsorUrlList() {
        return sponsorUrlList;
    }

    public void setSponsorUrlList(List<SponsorUrlListItem> sponsorUrlList) {
        this.sponsorUrlList = sponsorUrlList;
    }
}
