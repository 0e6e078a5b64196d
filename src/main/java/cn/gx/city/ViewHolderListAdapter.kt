/*
 * Adds no members to InflatingDelegate; it only bounds the holder type.
 */
package cn.gx.city

import androidx.recyclerview.widget.RecyclerView

abstract class ViewHolderListAdapter<T, VH : RecyclerView.ViewHolder> : InflatingDelegate<T, VH>()
