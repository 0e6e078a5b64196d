/*
 * Holds an Activity and a WebView for subclasses, and builds javascript: URLs that call page
 * functions, loading them on the UI thread. Numbers and booleans are written as literals. Anything
 * else, including null, becomes a quoted JSON string.
 */
package com.tj.tjbase.utils;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * H5交互基类：子类以@JavascriptInterface提供给页面的方法，invokeJs调用页面中的js函数
 */
public class JSTool {
    protected Activity mActivity;
    protected WebView mWebView;

    public JSTool(Activity activity, WebView webView) {
        this.mActivity = activity;
        this.mWebView = webView;
    }

    /**
     * 调用页面函数，如invokeJs("setTop", 5)执行javascript:setTop(5)；字符串参数按js字符串传入
     */
    public void invokeJs(String method, Object... params) {
        StringBuilder js = new StringBuilder("javascript:").append(method).append("(");
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                if (i > 0) {
                    js.append(",");
                }
                Object param = params[i];
                if (param instanceof Number || param instanceof Boolean) {
                    js.append(param);
                } else {
                    // quote escapes quotes and backslashes, so text cannot break out of the string
                    // literal. null becomes "", so invokeJs("f", 1, null) builds
                    // javascript:f(1,"").
                    js.append(JSONObject.quote(param == null ? "" : param.toString()));
                }
            }
        }
        js.append(")");
        final String script = js.toString();
        if (mActivity == null || mWebView == null) {
            return;
        }
        // loadUrl must run on the UI thread, while @JavascriptInterface methods are called on a
        // background thread, so the call is posted to the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(script);
            }
        });
    }
}
