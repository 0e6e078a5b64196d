package cn.gx.city

import android.content.Context

object ScreenUtils {
    /**
     * CSS px reported by a page to device px.
     */
    fun jsPxToPx(context: Context, jsPx: Int): Int =
        (jsPx * context.resources.displayMetrics.density + 0.5f).toInt()

    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
