/*
 * One check-in record holding only its sign-in time, kept as the string received.
 */
package com.tj.tjuser.bean;

import java.io.Serializable;

/**
 * 签到记录
 */
public class UserBookInData implements Serializable {
    private String signtime;

    public String getSigntime() {
        return signtime;
    }

    public void setSigntime(String signtime) {
        this.signtime = signtime;
    }
}
