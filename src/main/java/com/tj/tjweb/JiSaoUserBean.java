/*
 * Carries a user's id, name, phone and Android id, set once in the constructor; the class has no
 * setters.
 */
package com.tj.tjweb;

/**
 * 祭扫页面需要的用户信息
 */
public class JiSaoUserBean {
    private int userId;
    private String userName;
    private String phone;
    private String androidId;

    public JiSaoUserBean(int userId, String userName, String phone, String androidId) {
        this.userId = userId;
        this.userName = userName;
        this.phone = phone;
        this.androidId = androidId;
    }
}
