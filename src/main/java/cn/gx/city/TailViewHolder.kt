/*
 * List tail row whose root view is a ViewFlipper, found once in the constructor. Each bind stores
 * the item, then displays the child at index item.state.
 */
package cn.gx.city

import android.view.View
import android.widget.ViewFlipper

import cn.com.zennotor.ct.sdk.R
import cn.com.zennotor.ct.sdk.fusion.model.FeedStyleTail

class TailViewHolder : FeedViewHolder<FeedStyleTail> {

    private val tailFlipper: ViewFlipper

    constructor(itemClick: FeedItemListener, itemView: View) : super(itemClick, itemView) {
        tailFlipper = itemView.findViewById(R.id.itemRootV)
    }

    override fun bind(item: FeedStyleTail) {
        super.bind(item)
        tailFlipper.displayedChild = item.state
    }
}
