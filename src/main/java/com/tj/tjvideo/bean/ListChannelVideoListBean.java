/*
 * Describes one TV channel in the channel list. It also implements the tab bar's CustomTabEntity,
 * so a channel object can act as a tab entry directly.
 */
package com.tj.tjvideo.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 一个电视频道，也是频道切换栏的一项（标题为频道名，无图标）
 */
public class ListChannelVideoListBean implements CustomTabEntity {
    private int id;
    private String name;
    private String imageUrl;
    private String currentProgram;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCurrentProgram() {
        return currentProgram;
    }

    public void setCurrentProgram(String currentProgram) {
        this.currentProgram = currentProgram;
    }

    @Override
    public String getTabTitle() {
        // The tab title is the channel name, so a channel with a null name gives a null title.
        return name;
    }

    @Override
    public int getTabSelectedIcon() {
        // Both icon methods return 0, so no icon resource is supplied for any tab.
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
