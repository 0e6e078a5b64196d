/*
 * Handles the FeedStyleHolder loading row with a StateViewHolder. A non-empty payload list rebinds
 * the row in place with a new state, and each attach to the window reports the row's position to
 * the listener.
 */
package cn.gx.city

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.zennotor.ct.sdk.R
import cn.com.zennotor.ct.sdk.fusion.model.FeedStyleHolder

class LoadHolderDelegate(private val iClick: FeedItemListener) : FeedAdapter<FeedStyleHolder, StateViewHolder>() {
    override fun bindWithPayloads(holder: FeedViewHolder<FeedStyleHolder>, item: FeedStyleHolder, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            super.bindWithPayloads(holder, item, payloads)
        } else {
            // Only payloads[0] is read, and it is cast to Int, so any other payload type throws.
            // The state is written into the item before holder.bind runs.
            item.state = payloads[0] as Int
            holder.bind(item)
        }

    }

    override fun onViewAttachedToWindow(holder: FeedViewHolder<FeedStyleHolder>) {
        iClick.onPositionClick(holder.absoluteAdapterPosition)
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): StateViewHolder {
        return StateViewHolder(iClick, inflater.inflate(R.layout.ct_load_holder, parent, false))
    }
}
