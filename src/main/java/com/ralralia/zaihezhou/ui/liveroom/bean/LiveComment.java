/*
 * Holds one speech in a live room as a Serializable record: who made it and when, its text and
 * counters, and its media. Media appear in two forms: a single video in videoUrl, videoUrlpicture,
 * videoWidth and videoHeight, and lists of Picture and Video entries that each carry their own url
 * and size. The nested classes are Serializable too, because serializing the outer object also
 * serializes every element of its lists.
 */
package com.ralralia.zaihezhou.ui.liveroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 嘉宾发言 in a live room, with its pictures and videos.
 */
public class LiveComment implements Serializable {
    /**
     * speechId identifies the speech itself and memberId its author; both read 0 when never set.
     */
    private int speechId;
    private int memberId;
    private String memberName;
    private String memberImg;
    private String roleName;
    /**
     * createTime is a String that is never parsed here.
     */
    private String createTime;
    private String text;
    /**
     * topCount and commentCount are stored as set; nothing here increments them when the user
     * acts, so any local change must go back in through the setters.
     */
    private int topCount;
    private int commentCount;
    /**
     * The single-video fields and the videos list are independent; nothing here copies one into
     * the other, so either may be filled while the other stays empty.
     */
    private String videoUrl;
    private String videoUrlpicture;
    /**
     * Width and height are ints that read 0 when unknown, so any aspect ratio computed from them
     * must guard against dividing by zero.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * Both lists may be null when never set, which is different from an empty list.
     */
    private List<Picture> pictureList;
    private List<Video> videos;

    public int getSpeechId() {
        return speechId;
    }

    public void setSpeechId(int speechId) {
        this.speechId = speechId;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberImg() {
        return memberImg;
    }

    public void setMemberImg(String memberImg) {
        this.memberImg = memberImg;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrlpicture() {
        return videoUrlpicture;
    }

    public void setVideoUrlpicture(String videoUrlpicture) {
        this.videoUrlpicture = videoUrlpicture;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public List<Picture> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<Picture> pictureList) {
        this.pictureList = pictureList;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }

    /**
     * One picture with its url and size; it must stay Serializable, or writing a LiveComment that
     * holds pictures throws NotSerializableException.
     */
    public static class Picture implements Serializable {
        private String url;
        private int width;
        private int height;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    /**
     * One video with its cover picture url and its size; the same Serializable rule as for Picture
     * applies.
     */
    public static class Video implements Serializable {
        private String videoUrl;
        private String videoPictureUrl;
        private int videoWidth;
        private int videoHeight;

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoPictureUrl() {
            return videoPictureUrl;
        }

        public void setVideoPictureUrl(String videoPictureUrl) {
            this.videoPictureUrl = videoPictureUrl;
        }

        public int getVideoWidth() {
            return videoWidth;
        }

        public void setVideoWidth(int videoWidth) {
            this.videoWidth = videoWidth;
        }

        public int getVideoHeight() {
            return videoHeight;
        }

        public void setVideoHeight(int videoHeight) {
            this.videoHeight = videoHeight;
        }
    }
}
