/*
 * Receives the adapter position of the tapped quality row.
 */
package com.tj.tjplayer.video.vod.noraml.adapter

/**
 * 清晰度列表点击
 */
interface VodVideoListener {
    fun onVodVideoListenter(position: Int)
}
