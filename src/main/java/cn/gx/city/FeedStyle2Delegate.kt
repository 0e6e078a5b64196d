/*
 * Builds a FeedStyle2ViewHolder for each FeedStyle2 row from the style-2 layout, and gives every
 * holder the listener this delegate was built with.
 */
package cn.gx.city

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.zennotor.ct.sdk.R
import cn.com.zennotor.ct.sdk.fusion.model.FeedStyle2

class FeedStyle2Delegate(private val iClick: FeedItemListener) : FeedAdapter<FeedStyle2, FeedStyle2ViewHolder>() {
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): FeedStyle2ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return FeedStyle2ViewHolder(iClick, inflater.inflate(R.layout.ct_feed_item_style_2, parent, false))
    }
}
