/*
 * Groups two ColumnBean lists, one under a net name and one under a local name, with an edit flag;
 * it does no merging or comparison of the lists, leaving that to callers.
 */
package com.ralralia.zaihezhou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The member's home columns: all of them, and the editable ones.
 */
public class NetColumnDataBean implements Serializable {
    /**
     * edit starts false and is only changed through setEdit; nothing here reacts to it.
     */
    private boolean edit;
    private List<ColumnBean> netSubscribeColumnList;
    private List<ColumnBean> localSubscirbeColumnList;

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public List<ColumnBean> getNetSubscribeColumnList() {
        return netSubscribeColumnList;
    }

    public void setNetSubscribeColumnList(List<ColumnBean> netSubscribeColumnList) {
        this.netSubscribeColumnList = netSubscribeColumnList;
    }

    public List<ColumnBean> getLocalSubscirbeColumnList() {
        return localSubscirbeColumnList;
    }

    public void setLocalSubscirbeColumnList(List<ColumnBean> localSubscirbeColumnList) {
        this.localSubscirbeColumnList = localSubscirbeColumnList;
    }
}
