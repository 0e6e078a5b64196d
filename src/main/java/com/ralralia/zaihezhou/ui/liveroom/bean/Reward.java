/*
 * Holds one reward option: a display name and an amount.
 */
package com.ralralia.zaihezhou.ui.liveroom.bean;

import java.io.Serializable;

/**
 * 打赏选项
 */
public class Reward implements Serializable {
    private String name;
    /**
     * amount is a String; RewardDialog shows it after "￥" and, for a custom reward, fills it with
     * the typed text as is.
     */
    private String amount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
