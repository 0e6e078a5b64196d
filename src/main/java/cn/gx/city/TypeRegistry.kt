/*
 * Contract for a registry that maps classes to indexed type bindings.
 */
package cn.gx.city

interface TypeRegistry {
    fun size(): Int
    fun indexOf(clazz: Class<*>): Int
    fun <T> typeAt(index: Int): TypeDelegateBinding<T>
    fun <T> register(type: TypeDelegateBinding<T>)
    fun hasType(clazz: Class<*>): Boolean
}
