/*
 * Binds a FeedStyle1 item to a feed row with one picture. The view references are looked up once,
 * when the holder is built. bind fills the title, foot and media views from the item's shared and
 * media data, then passes the picture to FusionAgent's loadImage.
 */
package cn.gx.city

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.com.zennotor.ct.sdk.R
import cn.com.zennotor.ct.sdk.fusion.FusionAgent
import cn.com.zennotor.ct.sdk.fusion.model.FeedStyle1

class FeedStyle1ViewHolder(itemClick: FeedItemListener, itemView: View) : FeedViewHolder<FeedStyle1>(itemClick, itemView) {
    private val titleView: TextView = itemView.findViewById(R.id.title)
    private val footView: View = itemView.findViewById(R.id.footV)
    private val mediaInfoView: View = itemView.findViewById(R.id.mediaInfoV)
    private val imageView: ImageView = itemView.findViewById(R.id.image)
    override fun bind(item: FeedStyle1) {
        super.bind(item)
        bindTitle(titleView, item.shared)
        bindFoot(footView, item.shared)
        bindMedia(mediaInfoView, item.media)
        FusionAgent.instance.fusionInf.loadImage(imageView, item.pic)
    }
}
