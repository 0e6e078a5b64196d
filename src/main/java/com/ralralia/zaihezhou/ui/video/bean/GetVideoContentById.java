/*
 * Models one video page as bound by field name from a server reply. It carries content ids and
 * type, title, subtitle, summary, cover image, publish time, share link, comment and top counts
 * and the collect flag. It also carries four lists: videos with play URLs per bit stream, related
 * videos, ads and ad. Every class here implements Serializable, so the whole object can be
 * serialized. A list missing from the reply stays null, so readers must check before indexing.
 * TemplateVideoDetailAdapter's header row reads title and publishTime, and its ad row reads the
 * first element of ad.
 */
package com.ralralia.zaihezhou.ui.video.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A video page as Gson binds the getVideoContentById reply: its videos (one per bit rate),
 * related videos, player ads (ads) and page ads (ad).
 */
public class GetVideoContentById implements Serializable {
    private int id;
    private int contentId;
    private int contentType;
    private String title;
    private String subtitle;
    private String summary;
    private String imgUrl;
    private String publishTime;
    /**
     * Binding matches this exact field name to the reply key. Changing the spelling here alone
     * would leave the value unset, and the getter and setter carry the same spelling.
     */
    private String shareUlr;
    private int commentCount;
    private int topCount;
    /**
     * Gson binds by the field name isCollect. The accessors follow the JavaBeans boolean pattern
     * instead, isCollect() and setCollect(), so property-based tools see this as a property named
     * collect.
     */
    private boolean isCollect;
    /**
     * Each element has a title and a list of PlayUrlsBean entries. Each entry pairs one
     * bitStreamName with its playUrl, so a player chooses one entry by stream name.
     */
    private List<VideoListBean> videoList;
    private List<RelatedList> relatedList;
    /**
     * Ads and ad are separate lists of different types whose names differ only in case and plural.
     * Ads entries carry video and image resources with type codes and a duration, while AD entries
     * carry only an image and a link.
     */
    private List<Ads> ads;
    /**
     * Only the first element is shown by TemplateVideoDetailAdapter's ad row.
     */
    private List<AD> ad;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getShareUlr() {
        return shareUlr;
    }

    public void setShareUlr(String shareUlr) {
        this.shareUlr = shareUlr;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public boolean isCollect() {
        return isCollect;
    }

    /**
     * Writes the isCollect field. Only the setter's name drops the prefix.
     */
    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoListBean> videoList) {
        this.videoList = videoList;
    }

    public List<RelatedList> getRelatedList() {
        return relatedList;
    }

    public void setRelatedList(List<RelatedList> relatedList) {
        this.relatedList = relatedList;
    }

    public List<Ads> getAds() {
        return ads;
    }

    public void setAds(List<Ads> ads) {
        this.ads = ads;
    }

    public List<AD> getAd() {
        return ad;
    }

    public void setAd(List<AD> ad) {
        this.ad = ad;
    }

    /**
     * Groups the play URLs of one video under a title.
     */
    public static class VideoListBean implements Serializable {
        private String title;
        private List<PlayUrlsBean> playUrls;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<PlayUrlsBean> getPlayUrls() {
            return playUrls;
        }

        public void setPlayUrls(List<PlayUrlsBean> playUrls) {
            this.playUrls = playUrls;
        }

        /**
         * One stream of a video: a bitStreamName and the URL to play for it.
         */
        public static class PlayUrlsBean implements Serializable {
            private String bitStreamName;
            private String playUrl;

            public String getBitStreamName() {
                return bitStreamName;
            }

            public void setBitStreamName(String bitStreamName) {
                this.bitStreamName = bitStreamName;
            }

            public String getPlayUrl() {
                return playUrl;
            }

            public void setPlayUrl(String playUrl) {
                this.playUrl = playUrl;
            }
        }
    }

    /**
     * One entry of the ads list. adType, resourceType and duration are plain ints kept exactly as
     * received, with no meaning defined in this class.
     */
    public static class Ads implements Serializable {
        private int id;
        private int contentId;
        private String videoPictureUrl;
        private int adType;
        private int resourceType;
        private String title;
        private String videoUrl;
        private String imagePath;
        private String url;
        private int duration;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getContentId() {
            return contentId;
        }

        public void setContentId(int contentId) {
            this.contentId = contentId;
        }

        public String getVideoPictureUrl() {
            return videoPictureUrl;
        }

        public void setVideoPictureUrl(String videoPictureUrl) {
            this.videoPictureUrl = videoPictureUrl;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public int getResourceType() {
            return resourceType;
        }

        public void setResourceType(int resourceType) {
            this.resourceType = resourceType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
    }

    /**
     * One entry of the ad list. Its imgUrl is loaded into the ad row and its link is opened when
     * that row is tapped.
     */
    public static class AD implements Serializable {
        private int id;
        private String title;
        private String imgUrl;
        private String link;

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

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
