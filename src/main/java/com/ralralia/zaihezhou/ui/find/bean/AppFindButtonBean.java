/*
 * One service button as parsed from the service JSON. The fragment sends id with the detail
 * request on tap, and name and pictureUrl fill the button's label and icon. Being Serializable
 * lets it be stored in a Bundle or an Intent.
 */
package com.ralralia.zaihezhou.ui.find.bean;

import java.io.Serializable;

/**
 * 服务按钮
 */
public class AppFindButtonBean implements Serializable {
    private int id;
    private int classifyId;
    private String name;
    private String pictureUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
