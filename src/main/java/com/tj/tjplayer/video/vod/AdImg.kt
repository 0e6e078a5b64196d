/*
 * Plain record with an id, image path, title and target url.
 */
package com.tj.tjplayer.video.vod

/**
 * 暂停广告图片
 */
class AdImg {
    var id = 0
    var imgPath: String? = null
    var title: String? = null
    var url: String? = null
}
