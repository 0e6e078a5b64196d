/*
 * Serializable data for one media account as the feed shows it: id, name, image and follow flag.
 * Because it is Serializable, it can be passed whole in an Intent or Bundle. isSubscribe stays an
 * int, so values other than 1 pass through unchanged.
 */
package com.tj.tjbase.rainbow.bean;

import java.io.Serializable;

/**
 * A media account; isSubscribe 1 when the member follows it.
 */
public class MediaBean implements Serializable {
    private int id;
    private String name;
    private String imagePath;
    private int isSubscribe;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }
}
