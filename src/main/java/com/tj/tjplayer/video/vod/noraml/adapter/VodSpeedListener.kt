/*
 * Receives the adapter position of the tapped speed row.
 */
package com.tj.tjplayer.video.vod.noraml.adapter

/**
 * 倍速列表点击
 */
interface VodSpeedListener {
    fun onVodVideoListenter(position: Int)
}
