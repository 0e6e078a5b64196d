/*
 * Contract for choosing a view type from an item and its position.
 */
package cn.gx.city

interface ItemTypeProvider<ITEM> {

    fun getItemType(position: Int, item: ITEM): Int
}
