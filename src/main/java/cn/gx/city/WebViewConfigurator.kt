package cn.gx.city

import android.webkit.WebSettings
import android.webkit.WebView

/**
 * Settings every SDK web view starts with: script, DOM storage and a page laid out to the view's
 * width.
 */
object WebViewConfigurator {
    @Suppress("SetJavaScriptEnabled")
    fun configure(webView: WebView) {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            textZoom = 100
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
    }
}
