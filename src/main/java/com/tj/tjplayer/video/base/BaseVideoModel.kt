/*
 * Mutable title, stream path and cover image handed to a player's setUp.
 */
package com.tj.tjplayer.video.base

/**
 * 视频播放信息
 */
open class BaseVideoModel(title: String?, path: String?, thumb: String?) {
    var title = title
    var path = path
    var thumb = thumb
}
