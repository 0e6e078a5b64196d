/*
 * Read-only bean for one subscribed media account. The parser fills it from the subscription list,
 * and it has no setters.
 */
package com.tj.tjmediasub.bean;

/**
 * 已订阅的媒体号
 */
public class MediaFollowSubBean {
    private int id;
    private String name;
    private String introduce;
    private String lconImagePath;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getLconImagePath() {
        return lconImagePath;
    }
}
