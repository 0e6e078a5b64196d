/*
 * Playback speed factor with a select flag that starts false and is set by the caller.
 */
package com.tj.tjplayer.video.vod.noraml.adapter

/**
 * 倍速
 */
class VodVideoSpeedBean(private val playSpeed: Float) {
    private var select = false

    fun getPlaySpeed(): Float = playSpeed

    fun isSelect(): Boolean = select

    fun setSelect(select: Boolean) {
        this.select = select
    }
}
