/*
 * Holds the data for one ad clip: the base title, path and thumb, plus ids, a duration and a link.
 */
package com.tj.tjplayer.video.ad

import com.tj.tjplayer.video.base.BaseVideoModel

/**
 * 广告视频播放信息
 */
class AdVideoModel(title: String, path: String, thumb: String) : BaseVideoModel(title, path, thumb) {
    var id = 0
    var contentId = 0
    var duration = 0
    var linkUrl: String = ""

}
