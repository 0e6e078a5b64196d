/*
 * Host callback for the like button, told whether fullscreen was active.
 */
package com.tj.tjplayer.video.live.listener

/**
 * 点赞点击，isLand 为是否全屏
 */
interface LiveVideoTop {
    fun onClickLiveTopListener(isLand: Boolean)
}
