/*
 * Four callbacks tracing a vertical player through prepare, play, pause and completion.
 */
package com.tj.tjplayer.video.vod.vertical

/**
 * 竖屏播放状态回调
 */
interface VerticalVideoListener {
    fun onPrepareing()
    fun onPlaying()
    fun onPause()
    fun onComplete()
}
