/*
 * Contract for a command that returns its result directly or through a callback.
 */
package cn.gx.city

internal interface WebCommand<T> {

    /** 同步执行命令并返回结果 */
    fun handle(params: Any?): T

    /** 执行命令，结果通过 callback 回调 */
    fun handleWithCallback(params: T?, callbackKey: String?, callback: ((String, String) -> Unit)?)
}
