/*
 * A recommend block whose children are RainbowBean items themselves, so one feed entry can carry
 * other entries. Its own view type is validated against the recommend styles, and the child list
 * is only stored and returned here.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

import java.util.List;

/**
 * The recommend block of a column: its items in one row.
 */
public class RainbowRecommendBean extends RainbowBean {
    /**
     * Null until setRecommendList is called. The setter keeps the caller's list reference, so
     * later changes to that list show through the getter.
     */
    private List<RainbowBean> recommendList;

    public RainbowRecommendBean(int columnId, int contentId, int contentType, int status) {
        super(columnId, contentId, contentType, status, RainbowContentTypeFactory.RECOMMEND_DEFAULT_STYLE);
    }

    public RainbowRecommendBean(int columnId, int contentId, int contentType, int status, String itemViewType) {
        // Falls back to RECOMMEND_DEFAULT_STYLE when the style is null or empty, or when
        // isContainsRecommendItemType rejects it.
        super(columnId, contentId, contentType, status, TextUtils.isEmpty(itemViewType) || !RainbowItemType.isContainsRecommendItemType(itemViewType) ? RainbowContentTypeFactory.RECOMMEND_DEFAULT_STYLE : itemViewType);
    }

    public List<RainbowBean> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<RainbowBean> recommendList) {
        this.recommendList = recommendList;
    }
}
