/*
 * Caches the children of one root view by id, so repeated lookups skip findViewById.
 */
package com.tj.tjbase.customview.dialog

import android.util.SparseArray
import android.view.View

/**
 * 对话框根布局的控件缓存
 */
class ViewHolder(val convertView: View) {
    private val views = SparseArray<View>()

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(viewId: Int): T? {
        var view = views.get(viewId)
        if (view == null) {
            view = convertView.findViewById(viewId)
            // An id that is not found is not cached, so a later call searches again and again gets
            // null.
            if (view != null) {
                views.put(viewId, view)
            }
        }
        return view as T?
    }
}
