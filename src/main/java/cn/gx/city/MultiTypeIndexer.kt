/*
 * Maps an item to a view type number. The linker picks a delegate class for the item, and the type
 * is that class's index in the delegates array, so the array order sets the numbers. Instances
 * come only from Factory.create.
 */
package cn.gx.city

class MultiTypeIndexer<T> private constructor(
        private val linker: ClassLinker<T>,
        private val delegates: Array<out ItemDelegate<T, *>>
) : ItemTypeProvider<T> {

    /** {@inheritDoc}  */
    override fun getItemType(position: Int, item: T): Int {
        val clz: Class<out ItemDelegate<T, *>> = linker.linkClass(position, item)
        for (index in delegates.indices) {
            val delegate: ItemDelegate<T, *> = delegates[index]
            // This compares exact runtime classes, so a subclass of the linked class does not
            // match. If a class appears twice, the first index is returned.
            if (delegate.javaClass == clz) {
                return index
            }
        }
        // If no delegate matches, this throws instead of falling back to a default type.
        throw IndexOutOfBoundsException(
                "The delegates'("
                        + delegates.contentToString()
                        + ") you registered do not contain this "
                        + clz.name
                        + "."
        )
    }

    companion object Factory {
        fun <T> create(javaClassLinker: ClassLinker<T>, delegates: Array<out ItemDelegate<T, *>>): ItemTypeProvider<T> {
            return MultiTypeIndexer<T>(javaClassLinker, delegates)
        }
    }


}
