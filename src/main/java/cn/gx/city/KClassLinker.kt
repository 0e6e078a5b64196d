package cn.gx.city

import kotlin.reflect.KClass

/**
 * Same contract as ClassLinker, but returns a Kotlin KClass instead of a Java Class.
 */
interface KClassLinker<T> {
    /**
     * Link the item type to its data itemType.
     *
     * @param position the position of the item to inspect because one item may want its item type
     * related to its layout position.
     * @param item     the data to inspect
     * @return The class of the item's type for delegates.
     */
    fun linkClass(position: Int, item: T): KClass<out ItemDelegate<T, *>>
}
