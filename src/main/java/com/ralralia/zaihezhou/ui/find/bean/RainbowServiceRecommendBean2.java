/*
 * List item holding the service buttons for a grid row. The constructor passes SERVICE_RECOMMEND_2
 * as the item type to RainbowBean. The button list stays null until setFindButtonBeans is called.
 */
package com.ralralia.zaihezhou.ui.find.bean;

import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowItemType;

import java.util.List;

/**
 * 一行的服务（宫格）
 */
public class RainbowServiceRecommendBean2 extends RainbowBean {
    private List<AppFindButtonBean> findButtonBeans;

    public RainbowServiceRecommendBean2(int columnId, int contentId, int contentType, int status) {
        super(columnId, contentId, contentType, status, RainbowItemType.SERVICE_RECOMMEND_2.getType());
    }

    public List<AppFindButtonBean> getFindButtonBeans() {
        return findButtonBeans;
    }

    public void setFindButtonBeans(List<AppFindButtonBean> findButtonBeans) {
        this.findButtonBeans = findButtonBeans;
    }
}
