/*
 * Reports view type 0 for every item, whatever its position or value.
 */
package cn.gx.city

class SingleTypeIndexer<T> : ItemTypeProvider<T> {

    /** {@inheritDoc}  */
    override fun getItemType(position: Int, item: T): Int {
        return 0
    }

}
