package cn.gx.city

/**
 * MultiTypeIndexer compares the returned class against each registered delegate's exact runtime
 * class.
 */
interface ClassLinker<T> {
    /**
     * Link the item type to its data itemType.
     *
     * @param position the position of the item to inspect because one item may want its item type
     * related to its layout position.
     * @param item     the data to inspect
     * @return The class of the item's type for delegates.
     */
    fun linkClass(position: Int, item: T): Class<out ItemDelegate<T, *>>
}
