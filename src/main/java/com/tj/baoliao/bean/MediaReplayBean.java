/*
 * Read-only holder for who replied to a BaoLiao entry: a flag for a self-media reply, plus that
 * channel's name and logo URL.
 */
package com.tj.baoliao.bean;

/**
 * 爆料的回复方：isSelfMediaFre为true时是媒体号回复
 */
public class MediaReplayBean {
    private boolean isSelfMediaFre;
    private String selfMediaFreChannelName;
    private String logoUrl;

    public boolean isIsSelfMediaFre() {
        return isSelfMediaFre;
    }

    public String getSelfMediaFreChannelName() {
        return selfMediaFreChannelName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }
}
