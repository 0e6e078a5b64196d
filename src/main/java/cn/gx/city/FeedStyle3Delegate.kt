/*
 * Builds a FeedStyle3ViewHolder for each FeedStyle3 row from the style-3 layout, and gives every
 * holder the listener this delegate was built with.
 */
package cn.gx.city

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.zennotor.ct.sdk.R
import cn.com.zennotor.ct.sdk.fusion.model.FeedStyle3

class FeedStyle3Delegate(private val iClick: FeedItemListener) : FeedAdapter<FeedStyle3, FeedStyle3ViewHolder>() {
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): FeedStyle3ViewHolder {
        return FeedStyle3ViewHolder(iClick, inflater.inflate(R.layout.ct_feed_item_style_3, parent, false))
    }
}
