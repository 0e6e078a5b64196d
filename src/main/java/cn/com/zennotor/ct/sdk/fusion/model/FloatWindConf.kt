package cn.com.zennotor.ct.sdk.fusion.model

sealed class Align {
    object Left : Align()
    object Right : Align()
}

sealed class Position {
    object Top : Position()
    object Bottom : Position()
}

/**
 * Where the topic float window sits against its anchor. ratio is the part left on screen when the
 * window is slid away; flexImage keeps the image's own size up to maxWidth.
 */
data class FloatWindConf(
    val align: Align,
    val position: Position,
    val xOffset: Int,
    val yOffset: Int,
    val maxWidth: Int,
    val ratio: Float,
    val alignInner: Boolean,
    val flexImage: Boolean
)
