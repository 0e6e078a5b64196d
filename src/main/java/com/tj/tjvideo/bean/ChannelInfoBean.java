/*
 * Holds one TV channel's details: its id, its name, the program now airing and the list of live
 * streams it can be played from.
 */
package com.tj.tjvideo.bean;

import java.util.List;

/**
 * 电视频道详情及其直播流
 */
public class ChannelInfoBean {
    private int id;
    private String name;
    private String currentProgram;
    /**
     * Stays null until it is set; each entry is one stream the channel offers.
     */
    private List<ChannelInfoStreamListBean> streamList;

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

    public String getCurrentProgram() {
        return currentProgram;
    }

    public void setCurrentProgram(String currentProgram) {
        this.currentProgram = currentProgram;
    }

    public List<ChannelInfoStreamListBean> getStreamList() {
        return streamList;
    }

    public void setStreamList(List<ChannelInfoStreamListBean> streamList) {
        this.streamList = streamList;
    }
}
