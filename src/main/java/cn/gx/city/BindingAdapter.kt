/*
 * Runs a RecyclerView item type whose subclasses build a plain view and fill it from an item, with
 * a BindingHolder wrapped around it. Each bind stores the holder in the view's tag before calling
 * bindItemView, so the extension properties on the view can give positions from inside
 * bindItemView.
 */
package cn.gx.city

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.zennotor.ct.sdk.R

abstract class BindingAdapter<T, V : View> : ItemDelegate<T, BindingAdapter.BindingHolder<V>>() {

    /**
     * Reads the holder from the view's tag, so it works only after bindViewHolder has tagged this
     * view. Calling it inside createItemView throws IllegalAccessException.
     */
    val V.holder: BindingHolder<V>
        @Suppress("UNCHECKED_CAST")
        get() = getTag(R.id.ct_tagViewHolder) as? BindingHolder<V>
            ?: throw IllegalAccessException("The view holder property can only be called after onCreateView()!")
    val V.layoutPosition: Int
        get() = holder.layoutPosition
    val V.bindingAdapterPosition: Int
        get() = holder.bindingAdapterPosition
    val V.absoluteAdapterPosition: Int
        get() = holder.absoluteAdapterPosition

    /**
     * The cast fails if the view has no layout params yet or has params of another type.
     */
    fun itemLayoutParams(view: View): RecyclerView.LayoutParams {
        return view.layoutParams as RecyclerView.LayoutParams
    }

    abstract fun createItemView(context: Context): V
    abstract fun bindItemView(view: V, item: T)

    open fun createView(context: Context, parent: ViewGroup): V {
        return createItemView(context)
    }

    open fun bindViewHolder(holder: BindingHolder<V>, view: V, item: T) {
        view.setTag(R.id.ct_tagViewHolder, holder)
        bindItemView(view, item)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BindingHolder<V> {
        return BindingHolder(createView(context, parent))
    }

    override fun onBindViewHolder(holder: BindingHolder<V>, item: T) {
        bindViewHolder(holder, holder.view, item)
    }

    class BindingHolder<V : View>(val view: V)
        : RecyclerView.ViewHolder(view)

}
