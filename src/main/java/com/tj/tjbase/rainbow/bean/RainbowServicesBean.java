/*
 * A service item carrying a list of image strings next to the shared RainbowBean fields. The style
 * passed in is used as its view type whenever it is non-empty.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

import java.util.List;

/**
 * Service feed item with its pictures.
 */
public class RainbowServicesBean extends RainbowBean {
    /**
     * Null until setImgServiceList is called. The list reference is stored as given.
     */
    private List<String> imgServiceList;

    public RainbowServicesBean(int columnId, int contentId, int contentType, int status) {
        super(columnId, contentId, contentType, status, RainbowContentTypeFactory.SERVICES_DEFAULT_STYLE);
    }

    public RainbowServicesBean(int columnId, int contentId, int contentType, int status, String itemViewType) {
        // Only a null or empty style falls back to SERVICES_DEFAULT_STYLE. Unlike the other typed
        // beans, no item-type membership check is made, so any non-empty string becomes the view
        // type.
        super(columnId, contentId, contentType, status, TextUtils.isEmpty(itemViewType) ? RainbowContentTypeFactory.SERVICES_DEFAULT_STYLE : itemViewType);
    }

    public List<String> getImgServiceList() {
        return imgServiceList;
    }

    public void setImgServiceList(List<String> imgServiceList) {
        this.imgServiceList = imgServiceList;
    }
}
