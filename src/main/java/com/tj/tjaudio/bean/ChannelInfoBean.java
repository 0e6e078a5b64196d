/*
 * Channel detail bound by Gson in AudioParse.getChannelInfo, read-only. streamList stays null when
 * the reply carries no streams, so check it before indexing.
 */
package com.tj.tjaudio.bean;

import java.util.List;

/**
 * 广播频道详情：名称、分享地址及其直播流
 */
public class ChannelInfoBean {
    private int id;
    private String name;
    private String shareUlr;
    private List<ChannelInfoStreamListBean> streamList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShareUlr() {
        return shareUlr;
    }

    public List<ChannelInfoStreamListBean> getStreamList() {
        return streamList;
    }
}
