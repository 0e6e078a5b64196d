package com.tj.baoliao.bean;

/**
 * 爆料的回复方：isSelfMediaFre为true时是媒体号回复
 */
public class MediaReplayBean {
    private boolean isSelfMediaFre;
    private int selfMediaFreChannelId;
    private String selfMediaFreChannelName;
    private String logoUrl;

    public boolean isIsSelfMediaFre() {
        return isSelfMediaFre;
    }

    public int getSelfMediaFreChannelId() {
        return selfMediaFreChannelId;
    }

    public String getSelfMediaFreChannelName() {
        return selfMediaFreChannelName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }
}
