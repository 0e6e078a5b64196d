/*
 * No-argument callback fired when the ad picture is tapped.
 */
package com.tj.tjplayer.video.vod

/**
 * 广告图片点击
 */
interface VerticalAdImgListener {
    fun onClickAdImgListener()
}
