/*
 * Serializable pair of a column header and its RainbowBean items, each set and read whole. The
 * setter stores the list it is given, so later changes to that list show through the getter.
 */
package com.tj.tjbase.bean;

import com.tj.tjbase.rainbow.bean.RainbowBean;

import java.io.Serializable;
import java.util.List;

/**
 * One hot-news column: its header and its items.
 */
public class HotNewsList implements Serializable {
    private HotNewsListSection hotNewsListSection;
    private List<RainbowBean> rainbowBeanList;

    public HotNewsListSection getHotNewsListSection() {
        return hotNewsListSection;
    }

    public void setHotNewsListSection(HotNewsListSection hotNewsListSection) {
        this.hotNewsListSection = hotNewsListSection;
    }

    public List<RainbowBean> getRainbowBeanList() {
        return rainbowBeanList;
    }

    public void setRainbowBeanList(List<RainbowBean> rainbowBeanList) {
        this.rainbowBeanList = rainbowBeanList;
    }
}
