/*
 * Models a recommended-column block: a channel's id and name, a row value, and the nested feed
 * items listed under it. Its style code starts as "recommend_column", which typeValueOf would map
 * to NEWS_150.
 */
package com.tj.tjbase.rainbow.bean;

import java.util.List;

public class RecommendColumnBean extends RainbowBean {
    private int channelId;
    private String channelName;
    private int row;
    /**
     * Child items exactly as passed to setContentList; null until that setter is called.
     */
    private List<RainbowBean> contentList;
    public RecommendColumnBean(int columnId, int contentId, int contentType, int status) {
        super(columnId, contentId, contentType, status, RainbowItemType.RECOMMEND_COLUMN.getType());
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public List<RainbowBean> getContentList() {
        return contentList;
    }

    public void setContentList(List<RainbowBean> contentList) {
        this.contentList = contentList;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
