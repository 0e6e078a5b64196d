/*
 * Mutable holder for an on-demand video's title, rate list, thumbnail, cache flag and ad flag.
 */
package com.tj.tjplayer.video.vod.noraml

import com.tj.tjplayer.video.vod.noraml.adapter.VodVideoRateBean

class VodVideoModel(title: String, path: List<VodVideoRateBean>, thumb: String, cache: Boolean) {
    var title = title
    var path = path
    var thumb = thumb
    var cache = cache
    var isNeedAd = false
}
