package cn.gx.city

/**
 * 绑定关系：对象类型、代理与连接器
 *
 * @param clazz 支持的对象类型
 * @param delegate 代理
 * @param linker 连接器
 */
data class Type<T>(
        val clazz: Class<out T>,
        val delegate: ItemDelegate<T, *>,
        val linker: ItemTypeProvider<T>
)
