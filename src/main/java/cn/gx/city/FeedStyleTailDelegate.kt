/*
 * Handles the FeedStyleTail row with a TailViewHolder. A non-empty payload list rebinds the row in
 * place with a new state, and each attach to the window reports the row's position to the
 * listener.
 */
package cn.gx.city

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.zennotor.ct.sdk.R
import cn.com.zennotor.ct.sdk.fusion.model.FeedStyleTail

class FeedStyleTailDelegate(private val iClick: FeedItemListener) : FeedAdapter<FeedStyleTail, TailViewHolder>() {

    override fun bindWithPayloads(holder: FeedViewHolder<FeedStyleTail>, item: FeedStyleTail, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            super.bindWithPayloads(holder, item, payloads)
        } else {
            // Only payloads[0] is read, and it is cast to Int, so any other payload type throws.
            // The state is written into the item before holder.bind runs.
            item.state = payloads[0] as Int
            holder.bind(item)
        }

    }

    override fun onViewAttachedToWindow(holder: FeedViewHolder<FeedStyleTail>) {
        iClick.onPositionClick(holder.absoluteAdapterPosition)
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): TailViewHolder {
        return TailViewHolder(iClick, inflater.inflate(R.layout.ct_feed_item_style_tail, parent, false))

    }
}
