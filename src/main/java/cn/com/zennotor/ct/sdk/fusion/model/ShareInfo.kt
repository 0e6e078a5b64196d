/*
 * Content handed to IFusionInf.onShare; @JvmField lets Java read each value as a plain field.
 */
package cn.com.zennotor.ct.sdk.fusion.model

data class ShareInfo(
    @JvmField val title: String,
    @JvmField val summary: String,
    @JvmField val pic: String,
    @JvmField val link: String,
    @JvmField val shareType: Int,
    @JvmField val extra0: String,
    @JvmField val extra1: String,
    @JvmField val extra2: String
)
