/*
 * Holds the user details that the page's getUserInfo call sends back. It has seven private fields,
 * each written through its own setter, and no getters.
 */
package com.tj.tjweb.bean;

/**
 * 网页getUserInfo回传的用户信息
 */
public class UserWebBean {
    private int userId;
    private String userName;
    private String userPhone;
    private String userPicture;
    /**
     * userSex is a bare int, and the class gives its values no meaning.
     */
    private int userSex;
    private String userRealName;
    private String departmentName;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserPicture(String userPicture) {
        this.userPicture = userPicture;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }
}
