package cn.com.zennotor.ct.sdk.model

/**
 * SDK settings handed to CtSdk.init. appKey and channel go into every tracked event and request;
 * baseUrl, where set, is the address the feed and topic requests are posted to; detailUrl, where
 * set, is the article page format (originalId, subjectId, listType).
 */
data class CtConf @JvmOverloads constructor(
    val appKey: String,
    val channel: String,
    val debugMode: Boolean = false,
    val baseUrl: String? = null,
    val detailUrl: String? = null
)
