/*
 * One no-argument callback the player fires around the pause ad.
 */
package com.tj.tjplayer.video.vod

/**
 * 广告图片数据：暂停广告显示或隐藏时回调，由调用方加载图片
 */
interface AdImgDataListener {
    fun onAdImgDataListener()
}
