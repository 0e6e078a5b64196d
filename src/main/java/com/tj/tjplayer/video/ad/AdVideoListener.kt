package com.tj.tjplayer.video.ad

/**
 * 广告视频回调监听
 */
interface AdVideoListener
