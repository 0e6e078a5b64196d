package cn.com.zennotor.ct.sdk.widget.multi

import cn.gx.city.ClassLinker
import cn.gx.city.ItemTypeProvider

/**
 * Last step of a one-to-many registration: picks, per item, which of the delegates shows it.
 */
interface OneToManyEndpoint<T : Any> {
    fun link(linker: ItemTypeProvider<T>)

    fun linkJavaClass(javaClassLinker: ClassLinker<T>)
}
