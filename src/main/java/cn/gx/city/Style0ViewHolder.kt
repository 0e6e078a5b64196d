/*
 * Title-and-foot feed row for FeedStyle0. Views are looked up once at construction, and bind
 * stores the item before bindFoot so its type checks see this FeedStyle0.
 */
package cn.gx.city

import android.view.View
import android.widget.TextView

import cn.com.zennotor.ct.sdk.R
import cn.com.zennotor.ct.sdk.fusion.model.FeedStyle0

class Style0ViewHolder(
    itemClick: FeedItemListener,
    itemView: View,
) : FeedViewHolder<FeedStyle0>(itemClick, itemView) {

    private val titleView: TextView = itemView.findViewById(R.id.title)
    private val footView: View = itemView.findViewById(R.id.footV)

    override fun bind(item: FeedStyle0) {
        super.bind(item)
        bindTitle(titleView, item.shared)
        bindFoot(footView, item.shared)
    }
}
