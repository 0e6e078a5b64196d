/*
 * Event that carries the index of the short-video page now shown.
 */
package com.tj.tjvideo.douyin;

/**
 * 短视频详情当前页
 */
public class EventDouYin {
    private int position;

    public EventDouYin(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
