/*
 * Serializable holder of three strings, userId, userName and mobile. Each is set and read on its
 * own without checks, so any of them may be null until it is set.
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * The names of the user parameters a service link carries (urlMemberParam).
 */
public class ServiceUserDetail implements Serializable {
    private String userId;
    private String userName;
    private String mobile;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
