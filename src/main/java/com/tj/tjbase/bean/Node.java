/*
 * Serializable site record that holds a node code, a name and the mms URL and token as plain
 * strings. Each field is set and read on its own with no checks, and each stays null until it is
 * set.
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * 站点
 */
public class Node implements Serializable {
    private String nodeCode;
    private String name;
    private String mmsUrl;
    private String mmsToken;

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMmsUrl() {
        return mmsUrl;
    }

    public void setMmsUrl(String mmsUrl) {
        this.mmsUrl = mmsUrl;
    }

    public String getMmsToken() {
        return mmsToken;
    }

    public void setMmsToken(String mmsToken) {
        this.mmsToken = mmsToken;
    }
}
