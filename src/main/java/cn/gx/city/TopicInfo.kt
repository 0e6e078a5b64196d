/*
 * Holds a topic's display fields; columnList entries are Int-String pairs, and fitCover defaults
 * to false.
 */
package cn.gx.city

data class TopicInfo(
    val cover: String,
    val icon: String,
    val subjectId: String,
    val title: String,
    val description: String,
    val columnList: List<Pair<Int, String>>,
    val fitCover: Boolean = false,
)
