/*
 * List item holding the service buttons for the horizontally scrolling recommend row. The
 * constructor passes SERVICE_RECOMMEND as the item type to RainbowBean. The button list is not set
 * there and stays null until setFindButtonBeans is called.
 */
package com.ralralia.zaihezhou.ui.find.bean;

import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowItemType;

import java.util.List;

/**
 * 综合栏目推荐服务（横向滑动）
 */
public class RainbowServiceRecommendBean extends RainbowBean {
    private List<AppFindButtonBean> findButtonBeans;

    public RainbowServiceRecommendBean(int columnId, int contentId, int contentType, int status) {
        super(columnId, contentId, contentType, status, RainbowItemType.SERVICE_RECOMMEND.getType());
    }

    public List<AppFindButtonBean> getFindButtonBeans() {
        return findButtonBeans;
    }

    public void setFindButtonBeans(List<AppFindButtonBean> findButtonBeans) {
        this.findButtonBeans = findButtonBeans;
    }
}
