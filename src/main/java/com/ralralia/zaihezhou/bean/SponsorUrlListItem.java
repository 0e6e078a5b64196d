/*
 * Holds one sponsor entry: id, name, link address, thumbnail URL and a resource id. Both
 * HuodongListItem and HuodongDetail keep lists of it.
 */
package com.ralralia.zaihezhou.bean;

import java.io.Serializable;

/**
 * 活动主办方
 */
public class SponsorUrlListItem implements Serializable {
    /**
     * id and sponsorResourceId are separate ints; both read 0 until set and nothing ties one to
     * the other.
     */
    private int id;
    private String sponsor;
    private String linkAddress;
    private String sponsorThumbnail;
    private int sponsorResourceId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    /**
     * Returned as stored; a null or empty link is not filtered here.
     */
    public String getLinkAddress() {
        return linkAddress;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }

    public String getSponsorThumbnail() {
        return sponsorThumbnail;
    }

    public void setSponsorThumbnail(String sponsorThumbnail) {
        this.sponsorThumbnail = sponsorThumbnail;
    }

    public int getSponsorResourceId() {
        return sponsorResourceId;
    }

    public void setSponsorResourceId(int sponsorResourceId) {
        this.sponsorResourceId = sponsorResourceId;
    }
}
