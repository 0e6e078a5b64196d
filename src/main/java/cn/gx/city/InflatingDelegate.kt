/*
 * Gives delegates one inflation path. onCreateViewHolder is final: it builds a LayoutInflater from
 * the given context and passes it with the parent to createViewHolder, which each subclass
 * implements to inflate its own layout.
 */
package cn.gx.city

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A item delegate implementation which handles the inflation of the view.
 */
abstract class InflatingDelegate<T, VH : RecyclerView.ViewHolder> : ItemDelegate<T, VH>() {
    abstract fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH
    final override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): VH {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        return createViewHolder(inflater, parent)
    }
}
