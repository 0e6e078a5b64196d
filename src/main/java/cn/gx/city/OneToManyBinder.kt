package cn.gx.city

import cn.com.zennotor.ct.sdk.widget.multi.OneToManyEndpoint

/** 将 T 绑定到多个 ItemDelegate */
interface OneToManyBinder<T : Any> {

    /**
     * 用于定义多个 ItemDelegate 用于处理不同的 item
     * */
    fun withDelegates(vararg delegates: ItemDelegate<T, *>): OneToManyEndpoint<T>

    /**
     * 用于定义 [InflatingDelegate] 作为多个类型的 ItemDelegate
     * */
    fun withBinders(vararg binders: InflatingDelegate<T, *>): OneToManyEndpoint<T>
}
