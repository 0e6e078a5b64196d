/*
 * Quality entry pairing a play URL with its label; select starts false and is set by the caller.
 */
package com.tj.tjplayer.video.vod.noraml.adapter

/**
 * 清晰度：播放地址和名称（如“标清”）
 */
class VodVideoRateBean(private val playUrls: String?, private val rateStr: String?) {
    private var select = false

    fun getPlayUrls(): String? = playUrls

    fun getRateStr(): String? = rateStr

    fun isSelect(): Boolean = select

    fun setSelect(select: Boolean) {
        this.select = select
    }
}
