/*
 * Holds a channel id, logo URL and two flags for one content's media account; the setters only
 * change local state and send nothing anywhere.
 */
package com.ralralia.zaihezhou.bean;

import java.io.Serializable;

/**
 * 媒体号 of a content, and whether the member follows it.
 */
public class SelfMediaFre implements Serializable {
    private int selfMediaFreChannelId;
    private String logoUrl;
    /**
     * This flag shares the class's name, so its getter is isSelfMediaFre(); it and subscribeStatus
     * both start false.
     */
    private boolean selfMediaFre;
    private boolean subscribeStatus;

    public int getSelfMediaFreChannelId() {
        return selfMediaFreChannelId;
    }

    public void setSelfMediaFreChannelId(int selfMediaFreChannelId) {
        this.selfMediaFreChannelId = selfMediaFreChannelId;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public boolean isSelfMediaFre() {
        return selfMediaFre;
    }

    public void setSelfMediaFre(boolean selfMediaFre) {
        this.selfMediaFre = selfMediaFre;
    }

    public boolean isSubscribeStatus() {
        return subscribeStatus;
    }

    public void setSubscribeStatus(boolean subscribeStatus) {
        this.subscribeStatus = subscribeStatus;
    }
}
