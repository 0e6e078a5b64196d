/*
 * Bridges page JavaScript to the hosting CtWebActivity. Calls arrive on the WebView's bridge
 * thread, not the main thread. Methods that touch UI or activity state post their work with
 * runOnUiThread. Getters return directly. logger doubles as the channel through which the
 * activity's injected script reports the modal height that drives onReady.
 */
package cn.com.zennotor.ct.sdk.fusion.page

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface

import cn.com.zennotor.ct.sdk.fusion.FusionAgent
import cn.com.zennotor.ct.sdk.fusion.web.WebViewX

class CtJsInterface(private val activity: CtWebBaseActivity, private val webView: WebViewX) {
    @JavascriptInterface
    fun toast(msg: String?) {
        // A null message is ignored inside the posted block rather than forwarded to onToast.
        activity.runOnUiThread {
            msg?.let { FusionAgent.instance.fusionInf.onToast(it) }
        }
    }

    @JavascriptInterface
    fun logger(msg: String?) {
        Log.e("From Js", "message: $msg")
        // A message made only of digits is taken as the modal-height report sent by the script
        // CtWebActivity injects, so it triggers onReady to re-check the touch bound.
        if (TextUtils.isDigitsOnly(msg)) {
            activity.runOnUiThread {
                activity.onReady()
            }
        }
    }

    @JavascriptInterface
    fun getUserInfo(): String? {
        return FusionAgent.instance.buildUserJson()
    }

    @JavascriptInterface
    fun goBack() {
        activity.runOnUiThread { activity.onBackPressed() }
    }

    @JavascriptInterface
    fun openUrl(url: String) {
        activity.runOnUiThread {
            activity.openUrl(null, url)
        }
    }


    @JavascriptInterface
    fun phoneModel(): String {
        return Build.MODEL.trim()
    }

    @JavascriptInterface
    fun statusBarHeight(): Int {
        return activity.getScaledStatusBarHeight()
    }

    @JavascriptInterface
    fun openBrowser(url: String) {
        // This runs on the bridge thread. If no app can handle the URL, the exception is caught
        // and only logged.
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url)
        try {
            activity.startActivity(intent)
        } catch (e: Throwable) {
            Log.e("From Js", "openBrowser error: $e")
        }
    }

    @JavascriptInterface
    fun downloadFile(url: String?) {
        activity.runOnUiThread {
            url?.let { activity.downloadFile(it) }
        }
    }
}
