/*
 * Feed row whose ViewFlipper shows the child at index item.state on each bind. The flipper is
 * found once in the constructor, and super.bind stores the item first.
 */
package cn.gx.city

import android.view.View
import android.widget.ViewFlipper

import cn.com.zennotor.ct.sdk.R
import cn.com.zennotor.ct.sdk.fusion.model.FeedStyleHolder

class StateViewHolder : FeedViewHolder<FeedStyleHolder> {

    private val stateFlipper: ViewFlipper

    constructor(itemClick: FeedItemListener, itemView: View) : super(itemClick, itemView) {
        stateFlipper = itemView.findViewById(R.id.stateFlipper)
    }

    override fun bind(item: FeedStyleHolder) {
        super.bind(item)
        stateFlipper.displayedChild = item.state
    }
}
