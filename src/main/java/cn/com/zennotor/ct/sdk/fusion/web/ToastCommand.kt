/*
 * Shows its JSON params as a long toast. handle lets only a JSONObject through, unchanged, and
 * throws otherwise. handleWithCallback shows the object's text. When a callback key is present, it
 * replies through the callback with a fixed JSON string.
 */
package cn.com.zennotor.ct.sdk.fusion.web

import android.content.Context

import cn.gx.city.WebCommand

import com.sensorsdata.analytics.android.sdk.util.ToastUtil

import org.json.JSONObject

class ToastCommand(private val context: Context) : WebCommand<JSONObject> {
    override fun handle(params: Any?): JSONObject {
        if (params is JSONObject) {
            return params
        }
        throw Throwable("params not a JSONObject")
    }

    override fun handleWithCallback(
        params: JSONObject?,
        callbackKey: String?,
        callback: ((String, String) -> Unit)?
    ) {
        val paramsStr = params?.toString() ?: throw Throwable("params should not null!")
        ToastUtil.showLong(context, paramsStr)

        if (callbackKey != null) {
            callback?.invoke(callbackKey, "{'data': '1111111111111'}")
        }
    }
}
