/*
 * Holds one entry of a work list, filled from the response fields of the same names. supportCount
 * is the only field with a setter, so a displayed count can be changed in place without refetching
 * the item.
 */
package com.tj.tjhuodong.bean;

import java.io.Serializable;

/**
 * 活动的一件参赛作品（Gson解析）
 */
public class ApplyFormListItem implements Serializable {
    private int applyFormId;
    private String title;
    private String imgUrl;
    private String memberNickName;
    private int supportCount;

    public int getApplyFormId() {
        return applyFormId;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMemberNickName() {
        return memberNickName;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }
}
