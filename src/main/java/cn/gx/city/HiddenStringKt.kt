package cn.gx.city

/**
 * Stand-in. The SDK's hidden address templates (FusionAgent.openFeed) are not decoded in this
 * build: the article page comes from CtConf.detailUrl, and without it opening an article fails
 * here. Bridge payloads use the codec String.decodeBase64() in StatusBarUtilsKt.
 */
fun decodeBase64(hidden: String): String =
    throw UnsupportedOperationException("hidden address not decoded; set CtConf.detailUrl")
