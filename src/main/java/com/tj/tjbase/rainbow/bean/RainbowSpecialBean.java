/*
 * Builds a special-topic item. Its view type is the caller's style when RainbowItemType accepts it
 * as a special style, and SPECIAL_DEFAULT_STYLE otherwise.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

/**
 * Special topic feed item.
 */
public class RainbowSpecialBean extends RainbowBean {
    public RainbowSpecialBean(int columnId, int contentId, int contentType, int status) {
        super(columnId, contentId, contentType, status, RainbowContentTypeFactory.SPECIAL_DEFAULT_STYLE);
    }

    public RainbowSpecialBean(int columnId, int contentId, int contentType, int status, String itemViewType) {
        // A null or empty style, or one that isContainsSpecialItemType rejects, is replaced by the
        // special default style before it reaches RainbowBean.
        super(columnId, contentId, contentType, status, TextUtils.isEmpty(itemViewType) || !RainbowItemType.isContainsSpecialItemType(itemViewType) ? RainbowContentTypeFactory.SPECIAL_DEFAULT_STYLE : itemViewType);
    }
}
