/*
 * Base delegate for feed item types that hands each bound item to its view holder's bind.
 */
package cn.gx.city

import cn.com.zennotor.ct.sdk.fusion.model.IFeedType

abstract class FeedAdapter<T : IFeedType, VH : FeedViewHolder<T>> : InflatingDelegate<T, FeedViewHolder<T>>() {

    override fun onBindViewHolder(holder: FeedViewHolder<T>, item: T) {
        holder.bind(item)
    }

}
