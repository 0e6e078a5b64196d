/*
 * Host callback for the live player's danmaku button.
 */
package com.tj.tjplayer.video.live.listener

/**
 * 弹幕按钮点击
 */
interface LiveVideoDanmaku {
    fun onClickDanmakuListener()
}
