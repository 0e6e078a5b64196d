/*
 * Base holder for feed rows. bind stores the item in data, and subclasses call super.bind before
 * bindTitle, bindFoot or bindMedia, because bindFoot checks data's class. The row click handler
 * also passes data along with the adapter position. bindTitle prefixes a type label drawn by a
 * cached span, bindFoot fills the original tag and the source-and-time line, and bindMedia shows
 * at most one image, audio or video badge.
 */
package cn.gx.city

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ReplacementSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.zennotor.ct.sdk.R
import cn.com.zennotor.ct.sdk.fusion.model.FeedInfoShared
import cn.com.zennotor.ct.sdk.fusion.model.FeedMediaShared
import cn.com.zennotor.ct.sdk.fusion.model.FeedStyle1
import cn.com.zennotor.ct.sdk.fusion.model.FeedStyle2
import cn.com.zennotor.ct.sdk.fusion.model.IFeedType
import cn.com.zennotor.ct.sdk.helper.CtUtils

abstract class FeedViewHolder<T : IFeedType>(
    private val itemClick: FeedItemListener,
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Set only by bind; a click on the row before the first bind reads it uninitialized and
     * throws.
     */
    lateinit var data: T

    /**
     * One span per label text, kept for this holder's life, so rebinding a recycled row reuses the
     * span instead of building a new one.
     */
    private val spanCache = LinkedHashMap<String, ReplacementSpan>()

    init {
        itemView.setOnClickListener {
            itemClick.onFeedItemClick(data, absoluteAdapterPosition)
        }
    }

    open fun bind(item: T) {
        data = item
    }

    fun bindTitle(titleTv: TextView, shared: FeedInfoShared) {
        val title = shared.title
        val tag = typeLabel(shared.type)
        // Type 5 gets a span with the live drawable; every other non-empty label gets a span from
        // CtUtils.createTagSpan. Either way the span covers only the label's characters.
        titleTv.text = if (TextUtils.equals(tag, "直播")) {
            val span = spanCache.getOrPut(tag) { createTagSpan() }
            SpannableString(tag + title).apply {
                setSpan(span, 0, tag.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else if (tag.isNotEmpty()) {
            val span = spanCache.getOrPut(tag) {
                CtUtils.createTagSpan(itemView.context, tag)
            }
            SpannableString(tag + title).apply {
                setSpan(span, 0, tag.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else {
            SpannableString(title)
        }
    }

    /**
     * Right padding comes from ct_feed_tag_paddingRight so the title does not touch the icon.
     */
    private fun createTagSpan(): ReplacementSpan {
        val context = itemView.context
        return TagSpan(
            context,
            R.drawable.ct_feed_ico_tag_living,
            context.resources.getDimensionPixelOffset(R.dimen.ct_feed_tag_paddingRight),
        )
    }

    fun bindFoot(footView: View, shared: FeedInfoShared) {
        val tagView = footView.findViewById<TextView>(R.id.infoTag)
        val otherView = footView.findViewById<TextView>(R.id.infoOther)

        val source = shared.source.ifEmpty { "" }
        val publishTime = TimeFormat.format(shared.publishTime * 1000)

        // Type 7 items shown as FeedStyle2 get no foot text at all, and the early return leaves
        // both views hidden on that recycled row.
        if (shared.type == 7) {
            if (data is FeedStyle2) {
                tagView.visibility = View.GONE
                otherView.visibility = View.GONE
                return
            }
        }

        tagView.text = if (shared.original) "原创" else ""
        tagView.visibility = if (shared.original) View.VISIBLE else View.GONE
        otherView.visibility = View.VISIBLE
        // FeedStyle1 drops the time once the source exceeds 7 characters, other styles once it
        // exceeds 15. An 8-character source therefore shows alone in FeedStyle1, but elsewhere as
        // source, two spaces, then time.
        if (data is FeedStyle1) {
            if (source.length > 7) {
                otherView.text = source
            } else {
                otherView.text = "$source  $publishTime"
            }
        } else {
            if (source.length > 15) {
                otherView.text = source
            } else {
                otherView.text = "$source  $publishTime"
            }
        }
    }

    fun bindMedia(mediaView: View, shared: FeedMediaShared) {
        val imageView = mediaView.findViewById<TextView>(R.id.infoImage)
        val videoView = mediaView.findViewById<TextView>(R.id.infoVideo)
        val audioView = mediaView.findViewById<TextView>(R.id.infoAudio)
        val liveView = mediaView.findViewById<ImageView>(R.id.infoLive)

        // Every badge is hidden first because holders are recycled; liveView is never made visible
        // by this method.
        imageView.visibility = View.GONE
        videoView.visibility = View.GONE
        audioView.visibility = View.GONE
        liveView.visibility = View.GONE

        when (shared.type) {
            1 -> {
                if (shared.imageCount > 0) {
                    imageView.visibility = View.VISIBLE
                    imageView.text = shared.imageCount.toString()
                }
            }
            3 -> {
                // The duration text is set even when a zero duration keeps the badge hidden.
                audioView.visibility = if (shared.duration > 0) View.VISIBLE else View.GONE
                audioView.text = TimeFormat.format(shared.duration)
            }
            2 -> {
                videoView.visibility = if (shared.duration > 0) View.VISIBLE else View.GONE
                videoView.text = TimeFormat.format(shared.duration)
            }
        }
    }

    /**
     * Types other than 5, 6 and 7 map to the empty string, which bindTitle treats as no label.
     */
    private fun typeLabel(type: Int): String {
        return when (type) {
            5 -> "直播"
            6 -> "H5"
            7 -> "专题"
            else -> ""
        }
    }
}
