/*
 * Builds a news item. Its view type is the caller's style when RainbowItemType accepts it as a
 * news style, and the news default style otherwise.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

/**
 * News feed item.
 */
public class RainbowNewsBean extends RainbowBean {
    public RainbowNewsBean(int columnId, int contentId, int contentType, int status) {
        super(columnId, contentId, contentType, status, RainbowContentTypeFactory.NEWS_DEFAULT_STYLE);
    }

    public RainbowNewsBean(int columnId, int contentId, int contentType, int status, String itemViewType) {
        // An empty or null style falls back to NEWS_DEFAULT_STYLE, since TextUtils.isEmpty treats
        // null as empty. So does any style that isContainsNewsItemType rejects.
        super(columnId, contentId, contentType, status, TextUtils.isEmpty(itemViewType) || !RainbowItemType.isContainsNewsItemType(itemViewType) ? RainbowContentTypeFactory.NEWS_DEFAULT_STYLE : itemViewType);
    }
}
