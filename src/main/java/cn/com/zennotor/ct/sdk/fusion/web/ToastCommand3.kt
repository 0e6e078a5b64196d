/*
 * Command typed on Unit. handle accepts any params and produces Unit. handleWithCallback shows the
 * toString of a non-null value as a long toast, throws when params are null and never uses the
 * callback.
 */
package cn.com.zennotor.ct.sdk.fusion.web

import android.content.Context

import cn.gx.city.WebCommand

import com.sensorsdata.analytics.android.sdk.util.ToastUtil

class ToastCommand3(private val context: Context) : WebCommand<Unit> {

    override fun handle(params: Any?) {
    }

    override fun handleWithCallback(
        params: Unit?,
        callbackKey: String?,
        callback: ((String, String) -> Unit)?
    ) {
        if (params != null) {
            val paramsStr = params.toString()
            ToastUtil.showLong(context, paramsStr)
            return
        }
        throw Throwable("params should not null!")
    }
}
