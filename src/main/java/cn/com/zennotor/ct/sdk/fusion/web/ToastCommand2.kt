/*
 * Shows params as a long toast. handle turns any non-null params into their toString text, and
 * null fails the !! check. handleWithCallback throws on null, shows the text and never calls the
 * callback.
 */
package cn.com.zennotor.ct.sdk.fusion.web

import android.content.Context

import cn.gx.city.WebCommand

import com.sensorsdata.analytics.android.sdk.util.ToastUtil

class ToastCommand2(private val context: Context) : WebCommand<String> {

    override fun handle(params: Any?): String {
        return params!!.toString()
    }

    override fun handleWithCallback(
        params: String?,
        callbackKey: String?,
        callback: ((String, String) -> Unit)?,
    ) {
        if (params == null) {
            throw Throwable("params should not null!")
        }
        ToastUtil.showLong(context, params)
    }
}
