/*
 * Read-only holder for one pushed barrage message: a review flag and the barrage content, reached
 * through getters only.
 */
package com.tj.websocket;

import java.io.Serializable;

/**
 * 弹幕服务推送的一条消息：审核状态及弹幕
 */
public class BarrageNode implements Serializable {
    private boolean checkStatus;
    private BarrageNodeContent content;

    public boolean isCheckStatus() {
        return checkStatus;
    }

    public BarrageNodeContent getContent() {
        return content;
    }
}
