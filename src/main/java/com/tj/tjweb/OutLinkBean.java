/*
 * Plain data holder for an external link entry: an int id, a title, the link URL, a content type
 * code, a share URL, an image URL and a share logo URL, plus a publish time held both as a string
 * and as a long. Each field has a matching getter and setter with no checks or conversion.
 */
package com.tj.tjweb;

public class OutLinkBean {

    private int id;
    private String title;
    private String linkUrl;
    /**
     * Stored as a raw int; this class gives its values no meaning or range.
     */
    private int contentType;
    private String shareUrl;
    private String imgurl;
    private String shareLogoUrl;
    private String publishTime;
    /**
     * Set independently of publishTime; nothing in this class keeps the two in step.
     */
    private long publishTimeLong;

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

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getShareLogoUrl() {
        return shareLogoUrl;
    }

    public void setShareLogoUrl(String shareLogoUrl) {
        this.shareLogoUrl = shareLogoUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public long getPublishTimeLong() {
        return publishTimeLong;
    }

    public void setPublishTimeLong(long publishTimeLong) {
        this.publishTimeLong = publishTimeLong;
    }
}
