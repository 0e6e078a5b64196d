/*
 * Feed item for an external web link, with no fields of its own. Its only job is to pin the view
 * style to an H5 style, falling back to H5_DEFAULT_STYLE for an empty or non-H5 value.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

/**
 * Outer link (H5) feed item.
 */
public class RainbowH5Bean extends RainbowBean {
    public RainbowH5Bean(int columnId, int contentId, int contentType, int status) {
        super(columnId, contentId, contentType, status, RainbowContentTypeFactory.H5_DEFAULT_STYLE);
    }

    public RainbowH5Bean(int columnId, int contentId, int contentType, int status, String itemViewType) {
        super(columnId, contentId, contentType, status, TextUtils.isEmpty(itemViewType) || !RainbowItemType.isContainsH5ItemType(itemViewType) ? RainbowContentTypeFactory.H5_DEFAULT_STYLE : itemViewType);
    }
}
