/*
 * Feed block wrapping a HotNewsList. The constructor fixes its style to RAINBOW_ITEM_NEWS_HOT, so
 * no caller-given style can change how it is shown. The list is null until set.
 */
package com.tj.tjbase.rainbow.bean;

import com.tj.tjbase.bean.HotNewsList;

/**
 * 大湾区热点新闻 block of a feed.
 */
public class RainbowItemHotNewsBean extends RainbowBean {
    private HotNewsList itemNewsHotList;

    public RainbowItemHotNewsBean(int columnId, int contentId, int contentType, int status) {
        super(columnId, contentId, contentType, status, RainbowItemType.RAINBOW_ITEM_NEWS_HOT.getType());
    }

    public HotNewsList getItemNewsHotList() {
        return itemNewsHotList;
    }

    public void setItemNewsHotList(HotNewsList itemNewsHotList) {
        this.itemNewsHotList = itemNewsHotList;
    }
}
