/*
 * Registers one Type per delegate with the adapter, and all of them share the same class and the
 * same linker. Callers first set delegates with withDelegates or withBinders, then call link or
 * linkJavaClass. Linking before any delegates are set fails on the non-null assertion.
 */
package cn.gx.city

import cn.com.zennotor.ct.sdk.widget.multi.OneToManyEndpoint

/**
 * 将 T 转换为多个 item，每种 item 由一个 ItemDelegate 处理
 *
 * 通过 linker 决定一条 T 使用哪个 ItemDelegate
 */
class MultiTypeEndpoint<T : Any>(
    private val adapter: ItemAdapter,
    private val clazz: Class<T>
) : OneToManyBinder<T>, OneToManyEndpoint<T> {

    /**
     * Null until withDelegates or withBinders is called; each call replaces the whole previous
     * set.
     */
    private var delegates: Array<out ItemDelegate<T, *>>? = null

    override fun withDelegates(vararg delegates: ItemDelegate<T, *>): MultiTypeEndpoint<T> {
        this.delegates = delegates
        return this
    }

    override fun withBinders(vararg binders: InflatingDelegate<T, *>): MultiTypeEndpoint<T> {
        delegates = binders
        return this
    }

    private fun registerLinker(linker: ItemTypeProvider<T>) {
        delegates!!.map { Type(clazz, it, linker) }
            .forEach(adapter::register)
    }

    override fun link(linker: ItemTypeProvider<T>) {
        registerLinker(linker)
    }

    override fun linkJavaClass(javaClassLinker: ClassLinker<T>) {
        link(MultiTypeIndexer.create(javaClassLinker, delegates!!))
    }
}
