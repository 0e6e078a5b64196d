/*
 * One option of a vote, filled by VotePaser.setItems, which reads count from the reply and derives
 * percent from it. It is Serializable, so a serialized Vote can carry its list of options.
 */
package com.tj.tjvote;

import java.io.Serializable;

/**
 * 投票选项: its votes as a count and as a percent of the vote's total; isDefault when the member
 * already chose it.
 */
public class VoteItem implements Serializable {
    private int itemId;
    private String title;
    /**
     * VotePaser sets an empty string when the reply has no image key.
     */
    private String image;
    private int count;
    /**
     * A whole percent from integer division, so rounding down can leave the options' sum below
     * 100.
     */
    private int percent;
    private boolean isDefault;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
