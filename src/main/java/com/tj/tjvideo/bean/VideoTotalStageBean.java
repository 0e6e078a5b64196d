/*
 * Immutable holder for a column's total number of episodes, set only in the constructor.
 */
package com.tj.tjvideo.bean;

/**
 * 栏目视频总期数
 */
public class VideoTotalStageBean {
    private int total;

    public VideoTotalStageBean(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }
}
