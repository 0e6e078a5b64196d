/*
 * Adds no members to ItemDelegate; it only bounds the holder type.
 */
package cn.gx.city

import androidx.recyclerview.widget.RecyclerView

abstract class ViewHolderAdapter<T, VH : RecyclerView.ViewHolder> : ItemDelegate<T, VH>()
