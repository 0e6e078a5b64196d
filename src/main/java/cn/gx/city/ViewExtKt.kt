package cn.gx.city

import android.content.Context
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat

/**
 * The colour ratio of the way from one colour to the other, alpha included.
 */
fun blendColor(from: Int, to: Int, ratio: Float): Int = ColorUtils.blendARGB(from, to, ratio)

/**
 * Height of a topic cover: 16:9 of the screen width.
 */
fun getTopicCoverHeight(context: Context): Int = ScreenUtils.screenWidth(context) * 9 / 16

/**
 * The view keeps its layout whatever insets the window hands it.
 */
fun View.ignoreWindowInsets() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets -> insets }
}

/**
 * Pads the view by the insets of the given types, on the top and/or bottom edge, over the padding
 * it had.
 */
fun View.applyWindowInsetsPadding(typeMask: Int, top: Boolean, bottom: Boolean) {
    val initTop = paddingTop
    val initBottom = paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        val bars = insets.getInsets(typeMask)
        v.setPadding(
            v.paddingLeft, initTop + if (top) bars.top else 0,
            v.paddingRight, initBottom + if (bottom) bars.bottom else 0
        )
        insets
    }
    ViewCompat.requestApplyInsets(this)
}
