/*
 * Carries one 爆料 item as plain fields with getters and setters: its text, the poster, the place, a
 * status, the comment count, a share link and any attached media. Media can arrive in two forms.
 * One is single values: imgUrl, or videoUrl with videoScreenshot. The other is lists: imgUrlList,
 * and videoList of BaoLVideo. The class does not keep the two forms in step. Because it is
 * Serializable, a whole item can go into an Intent or Bundle extra, but only if the list
 * implementations it holds are serializable too.
 */
package com.ralralia.zaihezhou.ui.baoliao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 爆料
 */
public class BaoliaoContent implements Serializable {
    /**
     * The id is 0 until it is set, and nothing here checks that it is unique.
     */
    private int id;
    private String title;
    private String message;
    /**
     * time and timeInssue are both kept exactly as given. This class never parses, formats or
     * compares them.
     */
    private String time;
    private String timeInssue;
    private String username;
    private String usernickname;
    private String userPhoto;
    private String address;
    /**
     * Latitude and longitude default to 0.0 when never set. This class alone cannot tell that case
     * apart from a real point at 0,0.
     */
    private double latitude;
    private double longitude;
    /**
     * Tags are held as one string, not a list. Any splitting is left to whoever reads it.
     */
    private String tags;
    /**
     * Status is a bare int. Whoever fills it decides its meaning, and no range is checked here.
     */
    private int status;
    private String reply;
    private int commentTotal;
    private String shareUrl;
    private String imgUrl;
    /**
     * The getter returns this same list, not a copy, so edits made through it change this item.
     * The list is null until it is set.
     */
    private List<String> imgUrlList;
    private String picFileId;
    /**
     * audioId is an int while videoId is a String, so the two ids cannot be handled the same way.
     */
    private int audioId;
    private String videoId;
    private String videoUrl;
    private String videoScreenshot;
    /**
     * Like imgUrlList, this list is returned as stored and is null until set. Each entry carries
     * its own size for layout.
     */
    private List<BaoLVideo> videoList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimeInssue() {
        return timeInssue;
    }

    public void setTimeInssue(String timeInssue) {
        this.timeInssue = timeInssue;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsernickname() {
        return usernickname;
    }

    public void setUsernickname(String usernickname) {
        this.usernickname = usernickname;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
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

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<String> getImgUrlList() {
        return imgUrlList;
    }

    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    public String getPicFileId() {
        return picFileId;
    }

    public void setPicFileId(String picFileId) {
        this.picFileId = picFileId;
    }

    public int getAudioId() {
        return audioId;
    }

    public void setAudioId(int audioId) {
        this.audioId = audioId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoScreenshot() {
        return videoScreenshot;
    }

    public void setVideoScreenshot(String videoScreenshot) {
        this.videoScreenshot = videoScreenshot;
    }

    public List<BaoLVideo> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<BaoLVideo> videoList) {
        this.videoList = videoList;
    }
}
