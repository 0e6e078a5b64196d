package com.tj.tjplayer.video.live

import com.tj.tjplayer.video.base.BaseVideoModel

/**
 * 直播播放信息
 */
class LiveVideoModel(title: String?, path: String?, thumb: String?) : BaseVideoModel(title, path, thumb) {
    /**
     * 是否支持弹幕
     */
    var isNeedDanma = false
}
