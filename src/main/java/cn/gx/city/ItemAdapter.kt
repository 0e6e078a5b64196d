package cn.gx.city

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter whose rows are made by the ItemDelegate registered for each item class.
 * The view type is the index of the item's registration plus what its linker picks.
 */
class ItemAdapter(var items: List<Any> = emptyList()) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), TypeRegistry {

    private val types = ArrayList<Type<*>>()

    override fun size() = types.size

    /**
     * The exact class first, else the first registration the class is assignable to; -1 if none.
     */
    override fun indexOf(clazz: Class<*>): Int {
        val index = types.indexOfFirst { it.clazz == clazz }
        return if (index != -1) index else types.indexOfFirst { it.clazz.isAssignableFrom(clazz) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> typeAt(index: Int) = types[index] as TypeDelegateBinding<T>

    override fun <T> register(type: TypeDelegateBinding<T>) {
        types.add(type)
        type.delegate.adapter = this
    }

    override fun hasType(clazz: Class<*>) = indexOf(clazz) != -1

    /**
     * One delegate for every item of clazz; replaces an earlier registration of the same class.
     */
    fun <T : Any> register(clazz: Class<T>, delegate: ItemDelegate<T, *>) {
        types.removeAll { it.clazz == clazz }
        register(Type(clazz, delegate, SingleTypeIndexer()))
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        val index = indexOf(item.javaClass)
        if (index == -1) throw IllegalStateException("No delegate registered for ${item.javaClass.name}")
        return index + typeAt<Any>(index).linker.getItemType(position, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        types[viewType].delegate.onCreateViewHolder(parent.context, parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        onBindViewHolder(holder, position, mutableListOf())

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) =
        delegateOf(holder).bindWithPayloads(holder, items[position], payloads)

    override fun getItemId(position: Int) = typeAt<Any>(getItemViewType(position)).delegate.getItemId(items[position])

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) = delegateOf(holder).onViewRecycled(holder)

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder) = delegateOf(holder).onFailedToRecycleView(holder)

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) = delegateOf(holder).onViewAttachedToWindow(holder)

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) = delegateOf(holder).onViewDetachedFromWindow(holder)

    @Suppress("UNCHECKED_CAST")
    private fun delegateOf(holder: RecyclerView.ViewHolder) =
        types[holder.itemViewType].delegate as ItemDelegate<Any, RecyclerView.ViewHolder>
}
