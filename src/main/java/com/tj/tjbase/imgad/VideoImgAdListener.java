package com.tj.tjbase.imgad;

/**
 *
 * 视频图片广告监听
 */

public interface VideoImgAdListener {
    //广告结束
    void onFinishImgAdListener();
    //返回
    void onBackListener();
}
