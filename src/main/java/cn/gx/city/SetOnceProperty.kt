/*
 * Property delegate that must be assigned exactly once, with a non-null value, before any read. A
 * read before the assignment, a second assignment or a null assignment throws
 * IllegalStateException.
 */
package cn.gx.city

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 允许先声明为null，在设定后使用的属性
 * @param T 属性类型
 */
class SetOnceProperty<T> : ReadWriteProperty<Any?, T> {
    private var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return this.value ?: throw IllegalStateException("set a value first")
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        if (this.value != null || value == null) {
            throw IllegalStateException("can't set null value or already set a value")
        }
        this.value = value
    }

}
