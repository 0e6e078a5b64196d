package cn.gx.city

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A item delegate, which is in charge of the creation of view holder, and the binding of specific
 * item type to the corresponding view holder.
 */
abstract class ItemDelegate<T, VH : RecyclerView.ViewHolder> {
    /**
     * Stays null until the delegate is registered. Until then, requireAdapter and items throw.
     */
    var adapter: ItemAdapter? = null
    abstract fun onCreateViewHolder(context: Context, parent: ViewGroup): VH
    abstract fun onBindViewHolder(holder: VH, item: T)
    /**
     * By default, payloads are ignored and a full bind is done.
     */
    open fun bindWithPayloads(
        holder: VH,
        item: T,
        payloads: List<Any>
    ) {
        onBindViewHolder(holder, item)
    }

    /**
     * -1 equals RecyclerView.NO_ID, so by default items have no stable id.
     */
    open fun getItemId(item: T): Long {
        return -1
    }

    /**
     * Called when the recycling of a [RecyclerView.ViewHolder] failed.
     * By convention, it should return `true` if this View holder can be recycled even
     * though the recycling has failed.
     *
     * @param holder The View holder which contains the View to be recycled
     * @return `True` if the View holder should be recycled
     */
    open fun onFailedToRecycleView(
        holder: VH
    ): Boolean {
        // By default, a holder whose recycling failed is not recycled.
        return false
    }

    /**
     * Called when a view created by this Adapter has been recycled.
     * @param holder The ViewHolder containing the view that was recycled
     */
    open fun onViewRecycled(holder: VH) {}

    /**
     * @return The [ItemAdapter] instance related to this delegate.
     * @throws IllegalStateException if no adapter has been set before.
     */
    val requireAdapter: ItemAdapter
        get() = adapter ?: throw IllegalStateException(
            "This " + this
                    + " has not been attached to MultiTypeAdapter yet. You should not call the method before registering the delegate."
        )

    /**
     * Convenient way to access and update the globally shared item data across all types during
     * the adapter's callbacks.
     * @see ItemAdapter.items
     */
    var items: List<Any>
        get() = requireAdapter.items
        set(items) {
            // Replaces the list shared by every delegate of the adapter, not just this delegate's
            // items.
            requireAdapter.items = items
        }

    /**
     * Called when a view created by this adapter has been attached to a window.
     * @param holder Holder of the view being attached
     */
    open fun onViewAttachedToWindow(holder: VH) {}

    /**
     * Called when a view created by this adapter has been detached from its window.
     * @param holder Holder of the view being detached
     */
    open fun onViewDetachedFromWindow(holder: VH) {}

    companion object {

        /**
         * Does nothing.
         */
        @JvmStatic
        fun noop() {
        }
    }
}
