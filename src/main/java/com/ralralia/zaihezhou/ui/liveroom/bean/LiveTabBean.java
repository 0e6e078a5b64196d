package com.ralralia.zaihezhou.ui.liveroom.bean;

import java.io.Serializable;

/**
 * A tab of a live room: its name, kind and html text.
 */
public class LiveTabBean implements Serializable {
    private String name;
    private int tabType;
    private String text;

    public LiveTabBean(String name, int tabType, String text) {
        this.name = name;
        this.tabType = tabType;
        this.text = text;
    }

    public String getName() {
        return name;
    }

    public int getTabType() {
        return tabType;
    }

    public String getText() {
        return text;
    }
}
