/*
 * Binds speed options to rows of the shared select layout, showing each speed with an X suffix and
 * colouring the selected one, and reports taps by position to a VodSpeedListener; selection
 * changes only when the caller sets the flags and refreshes.
 */
package com.tj.tjplayer.video.vod.noraml.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tj.tjplayer.R

/**
 * 倍速列表，选中项用主题色
 */
class VodVideoSpeedAdapter(context: Context?) : RecyclerView.Adapter<VodVideoSpeedAdapter.ViewHolder>() {

    private var list: List<VodVideoSpeedBean> = ArrayList()
    private var vodSpeedListener: VodSpeedListener? = null

    fun setVodVideoListener(vodSpeedListener: VodSpeedListener) {
        this.vodSpeedListener = vodSpeedListener
    }

    /**
     * 替换列表数据
     */
    fun addListData(list: List<VodVideoSpeedBean>) {
        // Keeps the caller's list, not a copy, and sends no notify to the adapter.
        this.list = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.tjplayer_item_vod_select, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = list[position]
        // Float.toString form: 1.5f shows 1.5X and 1.0f shows 1.0X.
        holder.tvName.text = bean.getPlaySpeed().toString() + "X"
        holder.tvName.setTextColor(ContextCompat.getColor(holder.itemView.context,
            if (bean.isSelect()) R.color.color_theme else R.color.white))
        // Position is read at tap time, so shifted rows report their current index.
        holder.itemView.setOnClickListener { vodSpeedListener?.onVodVideoListenter(holder.adapterPosition) }
    }

    override fun getItemCount(): Int = list.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tv_name)
    }
}
