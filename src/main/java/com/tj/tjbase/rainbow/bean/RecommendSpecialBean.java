/*
 * A block of recommended specials. It holds its channel's id and name, four int layout values
 * (row, hight, picType, scrollSpeed) and the list of RecommendSpecialDetailBean entries to show.
 * Its view type is always RECOMMEND_SPECIAL. The accessors only store and return values.
 */
package com.tj.tjbase.rainbow.bean;

import java.util.List;

/**
 * Recommended specials block of a feed, shown at row of its column.
 */
public class RecommendSpecialBean extends RainbowBean {
    private int channelId;
    private String channelName;
    /**
     * These four ints default to 0 until set. This class neither checks their ranges nor uses
     * them, so any meaning or limit is applied by whatever reads them.
     */
    private int row;
    private int hight;
    private int picType;
    private int scrollSpeed;
    /**
     * Null until setSpecialList is called. The list reference is stored as given.
     */
    private List<RecommendSpecialDetailBean> specialList;

    public RecommendSpecialBean(int columnId, int contentId, int contentType, int status) {
        // No style argument exists, so every instance gets the same fixed RECOMMEND_SPECIAL view
        // type.
        super(columnId, contentId, contentType, status, RainbowItemType.RECOMMEND_SPECIAL.getType());
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getHight() {
        return hight;
    }

    public void setHight(int hight) {
        this.hight = hight;
    }

    public int getPicType() {
        return picType;
    }

    public void setPicType(int picType) {
        this.picType = picType;
    }

    public int getScrollSpeed() {
        return scrollSpeed;
    }

    public void setScrollSpeed(int scrollSpeed) {
        this.scrollSpeed = scrollSpeed;
    }

    public List<RecommendSpecialDetailBean> getSpecialList() {
        return specialList;
    }

    public void setSpecialList(List<RecommendSpecialDetailBean> specialList) {
        this.specialList = specialList;
    }
}
