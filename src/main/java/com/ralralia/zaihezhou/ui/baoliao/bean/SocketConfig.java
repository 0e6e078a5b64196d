/*
 * Holds a server host, a port and a type code. They are fixed at construction because only getters
 * are exposed. The class is Serializable so it can be put into extras.
 */
package com.ralralia.zaihezhou.ui.baoliao.bean;

import java.io.Serializable;

/**
 * Address of an upload server.
 */
public class SocketConfig implements Serializable {
    private String serverIp;
    private int port;
    private int type;

    public SocketConfig(String serverIp, int port, int type) {
        this.serverIp = serverIp;
        this.port = port;
        this.type = type;
    }

    public String getServerIp() {
        return serverIp;
    }

    public int getPort() {
        return port;
    }

    public int getType() {
        return type;
    }
}
