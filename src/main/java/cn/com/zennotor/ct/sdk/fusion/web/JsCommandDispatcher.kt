/*
 * Takes a JSON message sent by page script and passes it to a command handler. dispatch first
 * requires a non-empty "command" string. executeCommand then reads "command", "params" and
 * "callback", and checks that WebCommandRegistry knows the command. It hands the result of
 * execute, the callback key and a reply lambda to post. The lambda forwards a key and data to
 * webViewX.sendToJs.
 */
package cn.com.zennotor.ct.sdk.fusion.web

import android.text.TextUtils

import cn.com.zennotor.ct.sdk.CtSdk
import cn.gx.city.WebCommandRegistry

import org.json.JSONObject

object JsCommandDispatcher {

    private fun checkParams(params: JSONObject): Boolean {
        // A key holding an empty string still passes has(), so the emptiness check is what rejects
        // {"command": ""}.
        val validCommand =
            params.has("command") && !TextUtils.isEmpty(params.optString("command"))
        CtSdk.log(
            "checkParams : " + params.has("command") + "--" +
                    !TextUtils.isEmpty(params.optString("command"))
        )
        return validCommand
    }

    fun dispatch(webViewX: WebViewX, params: JSONObject) {
        if (checkParams(params)) {
            executeCommand(webViewX, params);
        }
    }

    private fun executeCommand(
        webViewX: WebViewX,
        message: JSONObject
    ) {
        val command = message.optString("command")
        val params = message.opt("params")
        // Any JSON value is accepted as the key and turned into text, so a numeric 7 becomes "7".
        // Without a "callback" entry, both the key and the callback stay null.
        val callbackKey = message.opt("callback")?.toString()
        val callback: ((String, String) -> Unit)? = if (callbackKey != null) {
            { key: String, data: String ->
                webViewX.sendToJs(
                    key,
                    data,
                )
            }
        } else null
        if (WebCommandRegistry.isRegistered(command)) {
            // execute runs before post, so if it throws, post is never called. Any throwable from
            // either one is only logged, and the page gets no reply.
            runCatching {
                WebCommandRegistry.post(
                    webViewX,
                    command,
                    WebCommandRegistry.execute(command, params),
                    callbackKey,
                    callback
                )
            }.onFailure {
                CtSdk.log("verify Params ERROR!!")
            }
        } else {
            CtSdk.log("$command not register yet!")
        }
    }
}
