/*
 * Measures the text with a StaticLayout at the TextView's inner width. When the text needs more
 * than maxLines lines, it is replaced with a folded or unfolded spannable whose trailing
 * ClickableSpan calls show again with the other state. The builder setters only change fields,
 * which are read each time show runs, so they should be called before bind.
 */
package cn.com.zennotor.ct.sdk.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Folds the text of a TextView to maxLines, ending in "…" and a link that unfolds it; the unfolded
 * text ends in a link that folds it again.
 */
class ExpandTextView(context: Context) {
    /**
     * Line limit for the folded text; text that fits within this many lines gets no link at all.
     */
    private var maxLines = 2
    private var collapseText = ""
    private var expandText = ""
    private var expandTextColor = Color.BLUE

    fun maxLines(lines: Int) = apply { maxLines = lines }

    fun collapseText(text: String) = apply { collapseText = text }

    fun expandText(text: String) = apply { expandText = text }

    fun expandTextColor(color: Int) = apply { expandTextColor = color }

    fun bind(textView: TextView, text: CharSequence) {
        // Without LinkMovementMethod, taps on the ClickableSpan links would not reach onClick.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = text
        // Posted so the view has been laid out and width is known. The full text is set first, so
        // it stays visible unfolded if show finds no width.
        textView.post { show(textView, text, false) }
    }

    private fun show(textView: TextView, text: CharSequence, expanded: Boolean) {
        val width = textView.width - textView.paddingLeft - textView.paddingRight
        // An unmeasured or fully padded view has no width to fold against, so the plain text set
        // by bind is kept.
        if (width <= 0) return
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, textView.paint, width).build()
        // Fitting text is restored as given, which also drops a link from an earlier fold.
        if (layout.lineCount <= maxLines) {
            textView.text = text
            return
        }
        val builder = SpannableStringBuilder()
        if (expanded) {
            builder.append(text).append(" ")
            // The unfolded form is the whole text, a space and the fold link, whose click rebuilds
            // the folded form.
            appendLink(builder, collapseText) { show(textView, text, false) }
        } else {
            // The last shown line gives up as many characters as "…" and the link take.
            val tail = "…$expandText"
            val tailWidth = textView.paint.measureText(tail)
            val lineStart = layout.getLineStart(maxLines - 1)
            var end = layout.getLineEnd(maxLines - 1)
            // Drops characters from the end of the last kept line until that line plus the tail
            // fits. For example, with width 300 px and a tail of 40 px, the kept part must measure
            // at most 260 px. The loop can shrink the line down to its start when the tail alone
            // is too wide.
            while (end > lineStart && textView.paint.measureText(text, lineStart, end) + tailWidth > width) end--
            builder.append(text.subSequence(0, end).trimEnd('\n')).append("…")
            appendLink(builder, expandText) { show(textView, text, true) }
        }
        textView.text = builder
    }

    private fun appendLink(builder: SpannableStringBuilder, link: String, onClick: () -> Unit) {
        // Start offset is taken before appending, so the span covers exactly the link text.
        val start = builder.length
        builder.append(link)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()

            // Draws the link in expandTextColor with no underline, instead of the default link
            // style.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = expandTextColor
                ds.isUnderlineText = false
            }
        }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
