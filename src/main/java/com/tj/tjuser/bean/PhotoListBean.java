/*
 * Holds one selectable avatar: its URL from the avatar list response and a selection flag set on
 * the client by the profile screen, which keeps at most one item selected.
 */
package com.tj.tjuser.bean;

import java.io.Serializable;

/**
 * 可选头像
 */
public class PhotoListBean implements Serializable {
    private String resourceUrl;
    private boolean isSelect;

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
