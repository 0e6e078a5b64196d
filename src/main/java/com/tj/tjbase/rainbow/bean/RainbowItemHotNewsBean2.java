/*
 * Feed block wrapping a HotNewsList, like RainbowItemHotNewsBean, but its style is fixed to
 * RAINBOW_ITEM_NEWS_HOT_2 so the two blocks are told apart. The list is null until set.
 */
package com.tj.tjbase.rainbow.bean;

import com.tj.tjbase.bean.HotNewsList;

/**
 * 要闻 block of a feed.
 */
public class RainbowItemHotNewsBean2 extends RainbowBean {
    private HotNewsList itemNewsHotList;

    public RainbowItemHotNewsBean2(int columnId, int contentId, int contentType, int status) {
        super(columnId, contentId, contentType, status, RainbowItemType.RAINBOW_ITEM_NEWS_HOT_2.getType());
    }

    public HotNewsList getItemNewsHotList() {
        return itemNewsHotList;
    }

    public void setItemNewsHotList(HotNewsList itemNewsHotList) {
        this.itemNewsHotList = itemNewsHotList;
    }
}
