/*
 * Collects a user's profile fields to be sent to the community H5 page as JSON. It has setters but
 * no getters, so whatever turns it into JSON must read the private fields directly. With a
 * field-based serializer, renaming a field changes the key the page receives.
 */
package com.ralralia.zaihezhou.ui.composite.bean;

import java.io.Serializable;

/**
 * 社区H5页面所需的用户信息，以json回传给js
 */
public class CommunityUserBean implements Serializable {
    private int id;
    private String realName;
    private String mobilePhone;
    private String resourceUrl;
    private int sex;
    private String nickName;
    private int unitId;
    private String unitName;

    public void setId(int id) {
        this.id = id;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
