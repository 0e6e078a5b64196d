/*
 * Holds only the live id, read through getLiveId. No code in this class sets it.
 */
package com.tj.tjanchorshow.push.bean;

import java.io.Serializable;

/**
 * 一场主播直播的推流设置，按直播id保存
 */
public class LiveConfig implements Serializable {
    private int liveId;

    public int getLiveId() {
        return liveId;
    }
}
