/*
 * Exposes two read-only values to page JavaScript: the user JSON built by FusionAgent and the
 * trimmed device model.
 */
package cn.com.zennotor.ct.sdk.fusion.page

import android.os.Build
import android.webkit.JavascriptInterface

import cn.com.zennotor.ct.sdk.fusion.FusionAgent

class CtJsInf {
    @JavascriptInterface
    fun getUserInfo(): String? {
        return FusionAgent.instance.buildUserJson()
    }

    @JavascriptInterface
    fun phoneModel(): String {
        return Build.MODEL.trim()
    }
}
