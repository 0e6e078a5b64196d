/*
 * Feed block holding a list of other feed beans. Its style is always RAINBOW_ITEM_NEWS, whatever
 * the content type, and the list stays null until set.
 */
package com.tj.tjbase.rainbow.bean;

import java.util.List;

/**
 * 大家都在看 block of a feed.
 */
public class RainbowItemNewsBean extends RainbowBean {
    private List<RainbowBean> itemNewsBeanList;

    public RainbowItemNewsBean(int columnId, int contentId, int contentType, int status) {
        super(columnId, contentId, contentType, status, RainbowItemType.RAINBOW_ITEM_NEWS.getType());
    }

    public List<RainbowBean> getItemNewsBeanList() {
        return itemNewsBeanList;
    }

    public void setItemNewsBeanList(List<RainbowBean> itemNewsBeanList) {
        this.itemNewsBeanList = itemNewsBeanList;
    }
}
