/*
 * A WebView that joins a JavaScript bridge, page event callbacks and lifecycle handling into one
 * view. The constructor applies WebViewConfigurator, installs its own WebViewClient and
 * WebChromeClient, and exposes itself to scripts as "bridge". Page scripts call sendCommand, which
 * feeds JsCommandDispatcher, and replies return through sendToJs into
 * window.jsBridge.postBridgeCallback. Progress, title, error, prompt and URL events go to an
 * optional WebViewListener, and file picking goes to a FileChooseListener. After
 * setLifecycleOwner, resume and pause reach the WebView, and destroy detaches the bridge and
 * listener.
 */
package cn.com.zennotor.ct.sdk.fusion.web

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.webkit.GeolocationPermissions
import android.webkit.JavascriptInterface
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import cn.com.zennotor.ct.sdk.CtSdk
import cn.gx.city.WebViewConfigurator

import java.io.IOException
import java.io.InputStream

import org.json.JSONObject

/**
 * 支持JS桥接与生命周期感知的webview
 */
class WebViewX : WebView, LifecycleEventObserver {
    private var webSettings: WebSettings? = null
    /**
     * When non-null, onTouchEvent lets through only touches inside this rectangle. Null means
     * every touch is handled normally.
     */
    private var touchBound: Rect? = null
    /**
     * Both listeners are optional. Every use goes through ?., so with null the default WebView
     * behaviour applies.
     */
    private var webListener: WebViewListener? = null
    private var fileChooseListener: FileChooseListener? = null

    /**
     * Denies geolocation and other web permission requests, and answers alerts without showing
     * anything. It hands prompts, progress, title and file chooser events to the listeners.
     */
    private val webChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onGeolocationPermissionsShowPrompt(
            origin: String,
            callback: GeolocationPermissions.Callback
        ) {
            // 默认拒绝授权,告诉js位置信息不可用。
            callback.invoke(origin, false, false)
        }

        override fun onGeolocationPermissionsHidePrompt() {

        }

        override fun onJsAlert(
            view: WebView,
            url: String,
            message: String,
            result: JsResult
        ): Boolean {
            // Returning true marks the alert as handled by this client, so the confirm here is the
            // only thing that lets the calling script continue.
            result.confirm() //注意:结果的响应必须调用
            return true
        }

        override fun onJsPrompt(
            view: WebView?,
            url: String?,
            message: String?,
            defaultValue: String?,
            result: JsPromptResult?
        ): Boolean {
            // 由于WebView在新建的时候就会调用webView.addJavascriptInterface, 按理说提供了JavascriptInterface就不需要再监听这里了
            webListener?.onJsPrompt2(view, defaultValue, result) ?: result?.cancel()
            // With a listener set, the listener takes over answering result. Without one, the
            // prompt is cancelled, so prompt() in the page returns null.
            return true
        }

        override fun onPermissionRequest(request: PermissionRequest) {
            request.deny()
            request.origin
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // Progress from the blank placeholder page is ignored, so listeners only see progress
            // for real pages.
            if (TextUtils.equals(view.url, "about:blank")) {
                return
            }
            webListener?.onProgress(view, newProgress)
            super.onProgressChanged(view, newProgress)
            // onProgressComplete comes after onProgress has already received the same value of
            // 100.
            if (newProgress == 100) {
                webListener?.onProgressComplete()
            }
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            webListener?.onTitleReceived(title)
            super.onReceivedTitle(view, title)
        }

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            // A listener returning true takes over filePathCallback. Otherwise the default
            // handling runs, which returns false.
            if (fileChooseListener?.onFileChooser(filePathCallback, fileChooserParams) == true) {
                return true
            }
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        }
    }

    constructor(context: Context) : this(context, null)

    /**
     * @param context  上下文
     * @param attrs    属性
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // configure runs first, and the two clients are installed after it, so these clients are
        // the ones in effect once construction ends.
        WebViewConfigurator.configure(this)
        setWebViewClient(webViewClient)
        setWebChromeClient(webChromeClient)
        // Page scripts reach this object as window.bridge. Only methods marked
        // @JavascriptInterface, here sendCommand, are callable from the page.
        addJavascriptInterface(this, "bridge")
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> onResume()
            Lifecycle.Event.ON_PAUSE -> onPause()
            // Tear-down: the observer, the touch bound, the listener and the bridge are all
            // cleared, so no further commands or page events reach the host. The WebView itself is
            // not destroyed here.
            Lifecycle.Event.ON_DESTROY -> {
                touchBound = null
                source.lifecycle.removeObserver(this)
                webSettings?.javaScriptEnabled = false
                setOnWebChangeListener(null)
                removeJavascriptInterface("bridge")
            }
            else -> {}
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Inside the rectangle, edges included, touches are handled normally, and any other touch
        // returns false unhandled. Example: with bound (0,0,100,50), a touch at (120,10) returns
        // false.
        touchBound?.let {
            if (event != null) {
                val x: Float = event.x
                val y: Float = event.y
                //判断是否在指定区域内 超出则拦截事件
                return if (x in it.left.toFloat()..it.right.toFloat() && y in it.top.toFloat()..it.bottom.toFloat()) {
                    Log.e("TouchEvent", "点击在区域内")
                    super.onTouchEvent(event)
                } else false
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Called from page script on the WebView's JavaScript bridge thread, not the main thread, and
     * dispatching runs on that same thread. A null json is ignored. Malformed JSON throws while
     * parsing and is caught and logged below.
     */
    @JavascriptInterface
    fun sendCommand(json: String?) {
        CtSdk.log("sendCommand: $json")
        try {
            json?.let {
                JsCommandDispatcher.dispatch(this,JSONObject(it))
            }
        } catch (e: Throwable) {
            CtSdk.log("sendCommand: " + e.message)
        }
    }


    /**
     * webViewClient
     */
    private val webViewClient: WebViewClient = object : WebViewClient() {
        // Automatic image loading is switched on again after each page finishes.
        override fun onPageFinished(view: WebView, url: String) {
            webSettings?.loadsImagesAutomatically = true
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            super.onReceivedError(view, request, error)
        }

        override fun onReceivedHttpError(
            view: WebView,
            request: WebResourceRequest,
            errorResponse: WebResourceResponse
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
        }

        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError
        ) {
            // Any certificate error cancels the load instead of proceeding.
            handler.cancel()
        }

        override fun shouldInterceptRequest(
            view: WebView,
            request: WebResourceRequest
        ): WebResourceResponse? {
            return super.shouldInterceptRequest(view, request)
        }

        override fun shouldInterceptRequest(view: WebView, url: String?): WebResourceResponse? {
            val webResourceResponse = super.shouldInterceptRequest(view, url)
            // A non-null response from the listener replaces the default one, and null keeps the
            // default.
            return webListener?.shouldInterceptUrl(view, url) ?: webResourceResponse
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            //如果上层交给他人处理,就不再处理
            val isOtherHandler = webListener?.shouldOverrideUrl(view, url) ?: false
            if (isOtherHandler) {
                return true
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return false
            }
            if (!TextUtils.isEmpty(url)) {
                view.settings.javaScriptEnabled = !url.startsWith("file://")
                view.loadUrl(url)
            }
            return true
        }

        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String?
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            // && binds tighter than ||. Errors for other resources return early: a non-null URL
            // that is neither the current nor the original URL. With a null URL, only errorCode
            // -12 (ERROR_BAD_URL) continues.
            if (failingUrl != null && failingUrl != view.url && failingUrl != view.originalUrl || failingUrl == null && errorCode != -12) {
                return
            }
            // -1 (ERROR_UNKNOWN) is never reported. The listener hears only errors whose failing
            // URL equals the current URL, so the null-URL -12 case never reaches onPageError.
            if (errorCode != -1) {
                if (!TextUtils.isEmpty(failingUrl) && TextUtils.equals(
                        failingUrl,
                        view.url
                    )
                ) {
                    webListener?.onPageError()
                }
            }
        }
    }

    /**
     * Called from both clients above. An implementation of onJsPrompt2 must confirm or cancel
     * result itself.
     */
    interface WebViewListener {
        fun shouldOverrideUrl(view: WebView, url: String): Boolean

        fun shouldInterceptUrl(view: WebView, url: String?): WebResourceResponse?

        fun onPageError()
        fun onProgress(view: WebView?, progress: Int)

        fun onJsPrompt2(view: WebView?, defaultValue: String?, result: JsPromptResult?)
        fun onTitleReceived(title: String)
        fun onProgressComplete()
    }

    /**
     * Return true only when the listener will deliver a result to filePathCallback itself.
     */
    interface FileChooseListener {
        fun onFileChooser(
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: WebChromeClient.FileChooserParams?
        ): Boolean
    }

    fun setLifecycleOwner(owner: LifecycleOwner) {
        // Without this call, no lifecycle events reach onStateChanged. The observer removes itself
        // on ON_DESTROY.
        owner.lifecycle.addObserver(this)
    }

    fun setOnWebChangeListener(listener: WebViewListener?) {
        // null detaches the listener, and ON_DESTROY also clears it this way.
        this.webListener = listener
    }

    fun setOnWebChooseFileListener(listener: FileChooseListener?) {
        this.fileChooseListener = listener;
    }

    /**
     * 设置触屏生效区域
     */
    fun setTouchBound(rect: Rect?) {
        // The rectangle is compared against the event's view-local x and y. null removes the
        // restriction.
        this.touchBound = rect
    }

    /**
     * 第一页返回逻辑特殊处理
     *
     * @return true - 成功返回; false - 无法返回
     */
    fun goBackIfPossible(): Boolean {
        // When the first history entry is an inline data:text/html page, going back onto it is
        // refused. With currentIndex 1 this returns false, and with 2 or more it goes back. With
        // any other first page, canGoBack alone decides.
        val webBackForwardList = copyBackForwardList()
        val item = webBackForwardList.getItemAtIndex(0) //获取历史记录的第一条
        val firstPageUrl = item?.originalUrl //拿到第一条的url
        val currentIndex = webBackForwardList.currentIndex //拿到当前页面在历史记录中的位置
        if (canGoBack()) {
            if (firstPageUrl?.contains("data:text/html;charset=utf-8") == true) {
                return if (currentIndex > 1) {
                    goBack()
                    true
                } else {
                    false
                }
            } else {
                goBack()
                return true
            }
        }
        return false
    }

    /**
     * 判断webview是否已经滑到底部
     */
    val isAtBottom: Boolean
        get() = (contentHeight.toFloat() * scale
                == (height + scrollY).toFloat())

    /**
     * Returns null after printing the stack trace when the asset cannot be opened. A returned
     * stream belongs to the caller, who must close it.
     */
    private fun openAsset(fontNmPath: String): InputStream? {
        var inputStream: InputStream? = null
        try {
            inputStream = context.assets.open(fontNmPath)
        } catch (e1: IOException) {
            e1.printStackTrace()
        }
        return inputStream
    }

    fun sendToJs(key: String, data: String) {
        // Posted to the UI thread because evaluateJavascript must run there, while sendCommand
        // replies start on the bridge thread. Key and data are embedded as escaped template
        // literals, and the script's result is ignored.
        post {
            evaluateJavascript(
                "javascript:window.jsBridge.postBridgeCallback(`${escapeTemplateLiteral(key)}`, `${escapeTemplateLiteral(data)}`)",
                ValueCallback<String> { }
            )
        }
    }

    // 转义模板字符串中的特殊字符,避免注入脚本
    private fun escapeTemplateLiteral(value: String): String =
        value.replace("\\", "\\\\").replace("`", "\\`").replace("\$", "\\\$")
}
