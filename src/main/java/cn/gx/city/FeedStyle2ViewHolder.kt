/*
 * Binds a FeedStyle2 item to a feed row with one picture and a play icon. Views are looked up once
 * in the constructor. bind fills the title, foot and media from the item, loads the picture and
 * then sets the icon's visibility.
 */
package cn.gx.city

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.com.zennotor.ct.sdk.R
import cn.com.zennotor.ct.sdk.fusion.FusionAgent
import cn.com.zennotor.ct.sdk.fusion.model.FeedStyle2

class FeedStyle2ViewHolder(itemClick: FeedItemListener, itemView: View) : FeedViewHolder<FeedStyle2>(itemClick, itemView) {
    private val titleView: TextView = itemView.findViewById(R.id.title)
    private val footView: View = itemView.findViewById(R.id.footV)
    private val mediaInfoView: View = itemView.findViewById(R.id.mediaInfoV)
    private val imageView: ImageView = itemView.findViewById(R.id.image)
    private val playIconView: ImageView = itemView.findViewById(R.id.playIcon)
    override fun bind(item: FeedStyle2) {
        super.bind(item)
        bindTitle(titleView, item.shared)
        bindFoot(footView, item.shared)
        bindMedia(mediaInfoView, item.media)
        FusionAgent.instance.fusionInf.loadImage(imageView, item.pic)
        // the play icon is shown only for shared types 2 and 5
        if (item.shared.type == 2 || item.shared.type == 5) {
            playIconView.visibility = View.VISIBLE
        } else {
            // GONE, not INVISIBLE, so the icon takes no space. Both branches set visibility so
            // that a recycled holder never keeps the icon from an earlier item.
            playIconView.visibility = View.GONE
        }
    }
}
