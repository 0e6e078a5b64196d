/*
 * Draws a text tag on a filled rounded rectangle in place of the characters the span covers. It
 * draws builder.text and never the span's own characters. The Builder holds the size, color and
 * text settings, and build passes it to the private constructor. getSize reports the measured
 * width plus padding. draw centers the rectangle on the line's text and the tag text inside the
 * rectangle.
 */
package cn.gx.city

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ReplacementSpan
import android.util.DisplayMetrics
import android.util.TypedValue

class RoundTagSpan private constructor(private val builder: Builder) : ReplacementSpan() {
    private lateinit var mBgPaint: Paint
    private var width: Float = 0.0f
    private lateinit var mTextPaint: TextPaint

    init {
        // initPaints must run first because measureText reads mTextPaint, which is lateinit and
        // would throw if it had not been set.
        initPaints()
        measureText(builder.text)
    }

    class Builder(val displayMetrics: DisplayMetrics) {
        var text: String = ""
        var radius: Float = 4f
        var textColor: Int = Color.parseColor("#E50012")
        var bgColor: Int = Color.parseColor("#ffe5e7")
        /**
         * Defaults are converted once, when the Builder is created, using the displayMetrics it is
         * given. For example, at density 2.0 the 22dp height becomes 44px.
         */
        var height: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22f, displayMetrics).toInt()
        var padding: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, displayMetrics).toInt()
        var textSize: Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, displayMetrics)
        var textOffsetY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, displayMetrics).toInt()
        var textOffsetX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, displayMetrics).toInt()
        var typeface: Typeface? = null

        fun withText(value: String) = apply { text = value }

        fun withTypeface(value: Typeface?) = apply { typeface = value }

        fun withRadius(value: Float) = apply { radius = value }

        fun withBgColor(value: Int) = apply { bgColor = value }

        fun withHeight(value: Int) = apply { height = value }

        fun withPadding(value: Int) = apply { padding = value }

        fun withTextColor(value: Int) = apply { textColor = value }

        fun withTextSize(value: Float) = apply { textSize = value }

        fun withTextOffsetX(value: Int) = apply { textOffsetX = value }

        fun withTextOffsetY(value: Int) = apply { textOffsetY = value }

        fun build() = RoundTagSpan(this)

    }

    private fun initPaints() {
        mBgPaint = Paint().apply {
            color = builder.bgColor
            style = Paint.Style.FILL
            isAntiAlias = true
        }
        mTextPaint = TextPaint().apply {
            color = builder.textColor
            textSize = builder.textSize
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            builder.typeface?.let { typeface = builder.typeface }
        }
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val bgHeight = builder.height
        val rx = builder.radius
        val frontMetrics = paint.fontMetrics
        // This centers the rectangle on the host text's ascent-to-descent box. For example, with y
        // 100, ascent -30, descent 8 and height 60: (38 - 60) / 2 = -11, so bgTop = 100 - 11 - 30
        // = 59. Both boxes then have their center at 89.
        val bgTop = y + frontMetrics.descent.minus(frontMetrics.ascent).minus(bgHeight).div(2f) + frontMetrics.ascent
        val bgRect = RectF(
            x,
            bgTop,
            x + width,
            bgTop + bgHeight
        )
        canvas.drawRoundRect(bgRect, rx, rx, mBgPaint)

        val txFrontMetrics = mTextPaint.fontMetrics
        val content = builder.text
        // The text paint aligns CENTER, so contentX is the middle of the tag, moved right by
        // textOffsetX.
        val contentX = (x + width / 2) + builder.textOffsetX
        // Sets the baseline so that the text's top-to-bottom box sits in the middle of the
        // rectangle. For example, with top -28, bottom 8 and height 44, the baseline is bgTop + 28
        // + 4. A positive textOffsetY moves the text up.
        val contentY = bgTop - txFrontMetrics.top + (bgHeight - (txFrontMetrics.bottom - txFrontMetrics.top)) / 2f - builder.textOffsetY
        canvas.drawText(content, contentX, contentY, mTextPaint)
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // The size is fixed when the span is built, and the text range, paint and fm are not used.
        // The rectangle is only width wide, so the padding is left as blank space after the tag.
        return (width + builder.padding).toInt()
    }

    private fun measureText(text: String) {
        // Only non-empty texts are measured. Otherwise width stays 0, and getSize
        // returns just the padding.
        if (text.isNotEmpty()) {
            val drawRect = Rect()
            mTextPaint.getTextBounds(text, 0, text.length, drawRect)
            // The radius is converted here as dp and added on each side, while draw uses it
            // unconverted as the corner radius. For example, 60px of text with radius 4 at density
            // 2 gives 60 + 16 = 76.
            width = drawRect.width() + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, builder.radius, builder.displayMetrics) * 2f
        }
    }


}
