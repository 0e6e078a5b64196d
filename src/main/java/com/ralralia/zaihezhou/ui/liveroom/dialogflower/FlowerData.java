/*
 * Holds one flower option with a charge type, and turns that code into three yes/no checks through
 * isFree, isIntegral and isMoney.
 */
package com.ralralia.zaihezhou.ui.liveroom.dialogflower;

import java.io.Serializable;

/**
 * 献花选项. chargeType: 0 免费, 1 积分, 2 现金.
 */
public class FlowerData implements Serializable {
    /**
     * These are the codes stored in chargeType; compare against them rather than against bare
     * numbers.
     */
    public static final int CHARGE_FREE = 0;
    public static final int CHARGE_INTEGRAL = 1;
    public static final int CHARGE_MONEY = 2;

    private int type;
    private String name;
    private String picUrl;
    /**
     * amount is a String and is never parsed here.
     */
    private String amount;
    private int chargeType;
    private boolean checkApp;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public boolean isCheckApp() {
        return checkApp;
    }

    public void setCheckApp(boolean checkApp) {
        this.checkApp = checkApp;
    }

    /**
     * Each check tests a single code, so at most one of the three is true; a chargeType outside 0
     * to 2, for example 3, makes all three false.
     */
    public boolean isFree() {
        return chargeType == CHARGE_FREE;
    }

    public boolean isIntegral() {
        return chargeType == CHARGE_INTEGRAL;
    }

    public boolean isMoney() {
        return chargeType == CHARGE_MONEY;
    }
}
