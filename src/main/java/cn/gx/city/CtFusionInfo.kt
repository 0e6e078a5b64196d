/*
 * Holds a topic's icon image, cover image and its TopicInfo.
 */
package cn.gx.city

data class CtFusionInfo(
    val iconImage: String, val coverImage: String, val topicInfo: TopicInfo
)
