/*
 * Binds a FeedStyle3 item to a feed row that holds three pictures. The left, middle and right
 * image views are looked up once. bind fills the title, foot and media from the item, then loads
 * each picture.
 */
package cn.gx.city

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.com.zennotor.ct.sdk.R
import cn.com.zennotor.ct.sdk.fusion.FusionAgent
import cn.com.zennotor.ct.sdk.fusion.model.FeedStyle3

class FeedStyle3ViewHolder(itemClick: FeedItemListener, itemView: View) : FeedViewHolder<FeedStyle3>(itemClick, itemView) {
    private val titleView: TextView = itemView.findViewById(R.id.title)
    private val footView: View = itemView.findViewById(R.id.footV)
    private val mediaInfoView: View = itemView.findViewById(R.id.mediaInfoV)
    private val leftImage: ImageView = itemView.findViewById(R.id.imageLeft)
    private val midImage: ImageView = itemView.findViewById(R.id.imageMid)
    private val rightImage: ImageView = itemView.findViewById(R.id.imageRight)
    override fun bind(item: FeedStyle3) {
        super.bind(item)
        bindTitle(titleView, item.shared)
        bindFoot(footView, item.shared)
        bindMedia(mediaInfoView, item.media)
        // apply only scopes the calls to the agent instance. Each picture goes to its own view, in
        // left, middle, right order.
        FusionAgent.instance.apply {
            fusionInf.loadImage(leftImage, item.picLeft)
            fusionInf.loadImage(midImage, item.picMid)
            fusionInf.loadImage(rightImage, item.picRight)
        }
    }
}
