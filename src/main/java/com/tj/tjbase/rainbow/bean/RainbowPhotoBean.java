/*
 * Builds a gallery item. Its view type is the caller's style only when RainbowItemType accepts it
 * as a photo-list style, and PHOTOLIST_DEFAULT_STYLE otherwise.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

/**
 * Gallery feed item.
 */
public class RainbowPhotoBean extends RainbowBean {
    public RainbowPhotoBean(int columnId, int contentId, int contentType, int status) {
        super(columnId, contentId, contentType, status, RainbowContentTypeFactory.PHOTOLIST_DEFAULT_STYLE);
    }

    public RainbowPhotoBean(int columnId, int contentId, int contentType, int status, String itemViewType) {
        // A null or empty style falls back to the photo-list default. So does one that
        // isContainsPhotoListItemType rejects, which keeps this bean from carrying another content
        // type's style.
        super(columnId, contentId, contentType, status, TextUtils.isEmpty(itemViewType) || !RainbowItemType.isContainsPhotoListItemType(itemViewType) ? RainbowContentTypeFactory.PHOTOLIST_DEFAULT_STYLE : itemViewType);
    }
}
