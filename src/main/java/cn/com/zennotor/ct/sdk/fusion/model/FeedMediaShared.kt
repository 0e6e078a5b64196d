package cn.com.zennotor.ct.sdk.fusion.model

/**
 * Media badge data of a feed row: thumbnails, the video/audio duration and the picture count.
 */
data class FeedMediaShared(
    val type: Int,
    val pics: ArrayList<String>,
    val duration: Int,
    val imageCount: Int
)
