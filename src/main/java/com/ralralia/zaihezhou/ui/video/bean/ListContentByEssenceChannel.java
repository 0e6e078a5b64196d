/*
 * Plain data holder for one content-list payload: a count, a picIds string and a list of
 * ListContentByEssenceChannelContentList entries. Getters and setters read and store these fields
 * with no checks, and the setters keep the references they are given.
 */
package com.ralralia.zaihezhou.ui.video.bean;

import java.util.List;

public class ListContentByEssenceChannel {

    private int count;
    private String picIds;
    private List<ListContentByEssenceChannelContentList> contentList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPicIds() {
        return picIds;
    }

    public void setPicIds(String picIds) {
        this.picIds = picIds;
    }

    public List<ListContentByEssenceChannelContentList> getContentList() {
        return contentList;
    }

    public void setContentList(List<ListContentByEssenceChannelContentList> contentList) {
        this.contentList = contentList;
    }
}
