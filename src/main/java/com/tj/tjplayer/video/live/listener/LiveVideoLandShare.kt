/*
 * Host callback for the share button on the fullscreen live player.
 */
package com.tj.tjplayer.video.live.listener

/**
 * 横屏分享点击
 */
interface LiveVideoLandShare {
    fun onClickLandShareListener()
}
