/*
 * Delegate for FeedStyle0 items that inflates ct_feed_item_style_0 into a Style0ViewHolder sharing
 * the adapter's click listener. Inflating with attach set to false leaves adding the view to
 * RecyclerView.
 */
package cn.gx.city

import android.view.LayoutInflater
import android.view.ViewGroup

import cn.com.zennotor.ct.sdk.R
import cn.com.zennotor.ct.sdk.fusion.model.FeedStyle0

class Style0Adapter(private val iClick: FeedItemListener) : FeedAdapter<FeedStyle0, Style0ViewHolder>() {

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): Style0ViewHolder {
        return Style0ViewHolder(
            iClick,
            inflater.inflate(R.layout.ct_feed_item_style_0, parent, false),
        )
    }

}
