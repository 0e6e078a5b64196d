/*
 * Host callback fired after the live player opens its camera list.
 */
package com.tj.tjplayer.video.live.listener

/**
 * 多机位按钮点击
 */
interface LiveVideoMultiCamera {
    fun onClickMultiCameraListener()
}
