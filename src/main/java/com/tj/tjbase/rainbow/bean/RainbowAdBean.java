/*
 * Feed item for an ad, limited to ad styles in the same way as the other typed beans: an empty or
 * non-ad style becomes AD_DEFAULT_STYLE. adList is typed as RainbowBean, so each page can be any
 * feed bean, and it stays null until set.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

import java.util.List;

/**
 * Ad feed item; a banner ad carries its pages in adList.
 */
public class RainbowAdBean extends RainbowBean {
    private List<RainbowBean> adList;

    public RainbowAdBean(int columnId, int contentId, int contentType, int status) {
        super(columnId, contentId, contentType, status, RainbowContentTypeFactory.AD_DEFAULT_STYLE);
    }

    public RainbowAdBean(int columnId, int contentId, int contentType, int status, String itemViewType) {
        super(columnId, contentId, contentType, status, TextUtils.isEmpty(itemViewType) || !RainbowItemType.isContainsAdItemType(itemViewType) ? RainbowContentTypeFactory.AD_DEFAULT_STYLE : itemViewType);
    }

    public List<RainbowBean> getAdList() {
        return adList;
    }

    public void setAdList(List<RainbowBean> adList) {
        this.adList = adList;
    }
}
