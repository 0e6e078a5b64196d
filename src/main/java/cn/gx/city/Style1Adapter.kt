/*
 * Delegate for FeedStyle1 items that inflates ct_feed_item_style_1 unattached and wraps it in a
 * FeedStyle1ViewHolder with the shared click listener. Binding goes through FeedAdapter to
 * holder.bind.
 */
package cn.gx.city

import android.view.LayoutInflater
import android.view.ViewGroup

import cn.com.zennotor.ct.sdk.R
import cn.com.zennotor.ct.sdk.fusion.model.FeedStyle1

class Style1Adapter(private val iClick: FeedItemListener) : FeedAdapter<FeedStyle1, FeedStyle1ViewHolder>() {

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): FeedStyle1ViewHolder {
        return FeedStyle1ViewHolder(
            iClick,
            inflater.inflate(R.layout.ct_feed_item_style_1, parent, false),
        )
    }

}
