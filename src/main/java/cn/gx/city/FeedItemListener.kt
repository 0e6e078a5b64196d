/*
 * Callbacks for clicks on a feed item, with or without its data.
 */
package cn.gx.city

import cn.com.zennotor.ct.sdk.fusion.model.IFeedType

interface FeedItemListener {
    fun onFeedItemClick(itemData: IFeedType, pos: Int)
    fun onPositionClick(pos: Int)
}
