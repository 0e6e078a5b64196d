/*
 * Replaces a span's characters with a drawable scaled to the font's ascent-to-descent height,
 * keeping its aspect ratio. getSize reserves that width plus paddingRight, and draw paints the
 * drawable at that same size.
 */
package cn.gx.city

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import androidx.core.content.ContextCompat

/**
 * Draws a drawable as tall as the text in place of its characters, followed by paddingRight px.
 */
class TagSpan(context: Context, drawableRes: Int, private val paddingRight: Int) : ReplacementSpan() {
    private val drawable = ContextCompat.getDrawable(context, drawableRes)!!

    /**
     * Scales width by height over intrinsic height. A 40×20 drawable at a text height of 30 px
     * gives 60 px; with no intrinsic height, the drawable is drawn square.
     */
    private fun drawableWidth(height: Int) =
        if (drawable.intrinsicHeight > 0) drawable.intrinsicWidth * height / drawable.intrinsicHeight else height

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val metrics = paint.fontMetricsInt
        return drawableWidth(metrics.descent - metrics.ascent) + paddingRight
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val metrics = paint.fontMetricsInt
        val height = metrics.descent - metrics.ascent
        // ascent is negative, so this is the top of the text above the baseline y.
        val drawTop = y + metrics.ascent
        drawable.setBounds(x.toInt(), drawTop, x.toInt() + drawableWidth(height), drawTop + height)
        drawable.draw(canvas)
    }
}
