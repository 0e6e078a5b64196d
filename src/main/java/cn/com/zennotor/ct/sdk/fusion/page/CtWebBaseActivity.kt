/*
 * Hosts a pooled WebViewX under a toolbar, title, back button and a ViewFlipper that shows load
 * and error states. Subclasses supply the URL, title, font, JS prompt handling and toolbar choice.
 * onCreate registers the three result launchers, adds a layout listener, wires the web view
 * callbacks in setupListeners and then loads the start URL. A file chooser request from the page
 * is held in filePathCallback until deliverResult answers it and clears it, whether it ends in the
 * picker, the camera, a refusal or an error. After the first successful load, onPageLoaded injects
 * a font whose URL the web view intercepts and serves from openFontStream.
 */
package cn.com.zennotor.ct.sdk.fusion.page

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.JsPromptResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import cn.com.zennotor.ct.sdk.CtSdk
import cn.com.zennotor.ct.sdk.R
import cn.com.zennotor.ct.sdk.fusion.FusionAgent
import cn.com.zennotor.ct.sdk.fusion.web.WebViewX
import cn.com.zennotor.ct.sdk.helper.CtUtils
import cn.com.zennotor.ct.sdk.helper.StatusBarHelper
import cn.gx.city.BaseActivity
import cn.gx.city.WebViewPool
import cn.gx.city.encodeBase64
import java.io.InputStream
import org.json.JSONException
import org.json.JSONObject

@Suppress("SameParameterValue", "PropertyName", "DEPRECATION")
abstract class CtWebBaseActivity : BaseActivity() {
    /**
     * The web view is taken from WebViewPool on first access, and because the value is lazy every
     * getWebView call returns that same instance for this activity.
     */
    private val webViewLazy = lazy { WebViewPool.obtain(this) }

    fun getWebView(): WebViewX = webViewLazy.value
    
    /**
     * Set the first time onProgressComplete reaches onPageLoaded, so the font script runs once per
     * activity even though progress completes on every navigation.
     */
    private var fontInjected = false

    /**
     * Views are looked up lazily because findViewById can only find them after setContentView in
     * onCreate.
     */
    private val toolbarLazy = lazy { findViewById<FrameLayout>(R.id.toolbarV) }
    private val toolbar get() = toolbarLazy.value

    private val titleLazy = lazy { findViewById<TextView>(R.id.title) }
    private val title get() = titleLazy.value

    private val backLazy = lazy { findViewById<ImageView>(R.id.back) }
    private val back get() = backLazy.value

    private val containerLazy = lazy { findViewById<FrameLayout>(R.id.container1) }
    /**
     * Public so subclasses can add views; the web view is inserted at index 0, so it is drawn
     * beneath any other children of the frame.
     */
    val container get() = containerLazy.value

    private val switcherLazy = lazy { findViewById<ViewFlipper>(R.id.stateFlipper) }
    private val switcher get() = switcherLazy.value

    /**
     * Non-null only between onFileChooser and deliverResult.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Content URI handed to a camera launcher; handleCapturedFile reads it back and deliverResult
     * clears it.
     */
    private var pendingMediaUri: Uri? = null
    private var jsInterface: CtJsInterface? = null

    abstract fun getPageUrl(): String?

    // 页面标题
    abstract fun getPageTitle(): String?

    // 是否加载自定义字体
    abstract fun isCustomFontEnabled(): Boolean

    /**
     * Called for each intercepted font request in shouldInterceptUrl.
     */
    abstract fun openFontStream(): InputStream?

    // 处理js调用
    @Throws(JSONException::class)
    abstract fun handleJsPrompt(result: JsPromptResult?, url: String?)

    // 是否隐藏标题栏
    abstract fun isToolbarHidden(): Boolean

    fun getJsInterface() = jsInterface

    fun setJsInterface(jsInterface: CtJsInterface?) {
        this.jsInterface = jsInterface
    }

    // 页面首次加载完成后调用
    open fun onPageLoaded() {
        injectFont()
    }

    private fun injectFont() {
        if (isCustomFontEnabled()) {
            getWebView().evaluateJavascript(
                "javascript:{\n" +
                        "    (function() {\n" +
                        "        s = document.createElement('style');\n" +
                        "        s.innerHTML = \"@font-face{font-family:customFont;src:url('**##**/font/customFont.TTF');}*{font-family:customFont !important;}\";\n" +
                        "        document.getElementsByTagName('head')[0].appendChild(s);\n" +
                        "        document.getElementsByTagName('body')[0].style.fontFamily = \"customFont\";\n" +
                        "    })()\n" +
                        "}", null
            )
        }
    }

    abstract fun onReady()

    /**
     * Called once from onCreate after setContentView. The flipper is set to child 0 when a load
     * starts, to child 2 on a page error, and is hidden after a successful load.
     */
    private fun setupListeners() {
        toolbar.visibility = if (isToolbarHidden()) View.GONE else View.VISIBLE
        title.text = getPageTitle() ?: ""
        back.setOnClickListener {
            onBackPressed()
        }
        switcher.setOnClickListener {
            // A tap retries only while the flipper shows the error child at index 2; taps in any
            // other state are ignored.
            if (switcher.displayedChild == 2) {
                loadStartUrl()
            }
        }

        val webViewX = getWebView()

        container.addView(
            webViewX, 0,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        webViewX.setLifecycleOwner(this)

        webViewX.setOnWebChooseFileListener(object : WebViewX.FileChooseListener {
            override fun onFileChooser(
                filePathCallback: ValueCallback<Array<Uri>>?,
                params: WebChromeClient.FileChooserParams?
            ): Boolean {
                // Returning false tells the WebView the request was not handled, and no callback
                // is kept.
                if (filePathCallback == null || params == null) return false
                val capture = params.isCaptureEnabled
                val acceptTypes = params.acceptTypes

                this@CtWebBaseActivity.filePathCallback = filePathCallback
                return try {
                    if (capture)
                        if (acceptTypes.isNotEmpty()) launchMediaChooser(acceptTypes[0]) else launchFileChooser(
                            params
                        )
                    else launchFileChooser(params)
                    true
                } catch (_: Throwable) {
                    // Any launch failure, including an accept type that is neither image nor
                    // video, answers the page with an empty array so its input is not left
                    // waiting, then returns false.
                    deliverResult(emptyArray())
                    false
                }
            }
        })

        webViewX.setOnWebChangeListener(object : WebViewX.WebViewListener {
            override fun shouldInterceptUrl(view: WebView, url: String?): WebResourceResponse? {
                // Any request whose URL contains the marker used by injectFont is answered with
                // the subclass font stream instead of going to the network.
                return if (url != null && url.contains("**##**/")) {
                    WebResourceResponse("application/octet-stream", "UTF8", openFontStream())
                } else {
                    null
                }
            }

            override fun onPageError() {
                switcher.displayedChild = 2
            }

            override fun onJsPrompt2(view: WebView?, promptMsg: String?, result: JsPromptResult?) {
                try {
                    // Exceptions from the subclass handler, JSONException included, are turned
                    // into a code-100 result, so the prompt is still confirmed.
                    handleJsPrompt(result, promptMsg)
                } catch (e: Exception) {
                    result?.confirm(buildResultJson(100, "异常:${e.message}"))
                }
            }

            override fun shouldOverrideUrl(view: WebView, url: String): Boolean {
                // URLs that do not start with http are passed to jsInterface and consumed. If
                // jsInterface is null, the link does nothing.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    jsInterface?.openBrowser(url)
                    return true
                }
                // Pages outside the fixed host show the toolbar and reset the flipper to child 0,
                // while that host only hides the toolbar. Returning false lets the WebView load
                // the URL itself.
                if (!url.contains("news-portal.example")) {
                    toolbar.visibility = View.VISIBLE
                    switcher.visibility = View.VISIBLE
                    switcher.displayedChild = 0
                } else {
                    toolbar.visibility = View.GONE
                }
                return false
            }

            override fun onTitleReceived(title: String) {
            }

            override fun onProgress(view: WebView?, newProgress: Int) {
            }

            override fun onProgressComplete() {
                // While the error child is shown the flipper stays visible, so the user can still
                // tap to retry.
                if (switcher.displayedChild != 2) {
                    switcher.visibility = View.GONE
                    try {
                        if (!fontInjected) {
                            // The flag is set before onPageLoaded runs, so an override that throws
                            // is not retried on later loads.
                            fontInjected = true
                            onPageLoaded()
                        }
                    } catch (_: Throwable) {
                    }
                }
            }
        })
    }

    private fun loadStartUrl() {
        val pageUrl = getPageUrl()
        // With a null URL there is nothing to show, so the activity finishes. Otherwise the
        // flipper returns to child 0, which also clears the error state on retry.
        if (pageUrl != null) {
            val webViewX = getWebView()
            webViewX.loadUrl(pageUrl)
            switcher.displayedChild = 0
        } else finish()
    }

    private val selectLauncherLazy = lazy {
        // Multi-selection arrives in clipData and a single pick in the data string. Two picked
        // files give clipData with itemCount 2 and a two-element array, while a cancel or any
        // non-OK code gives an empty array.
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { res ->
            val result = if (res.resultCode != RESULT_OK) emptyArray<Uri>() else {
                val data = res.data
                var uris: Array<Uri> = emptyArray()

                if (data != null) {
                    val clipData = data.clipData
                    if (clipData != null) {
                        val list = mutableListOf<Uri>()
                        for (i in 0 until clipData.itemCount) {
                            clipData.getItemAt(i)?.uri?.let { list.add(it) }
                        }
                        uris = list.toTypedArray()
                    }
                }
                // Fallback when clipData is absent or held no URIs.
                if (uris.isEmpty()) {
                    data?.dataString?.let {
                        uris = arrayOf(Uri.parse(it))
                    }
                }
                uris
            }
            deliverResult(result)
        }
    }

    private fun deliverResult(result: Array<Uri>?) {
        // Clearing the callback after use makes any later call a no-op, so the page receives at
        // most one answer per request.
        filePathCallback?.onReceiveValue(result)
        filePathCallback = null
        pendingMediaUri = null
    }

    private fun launchMediaChooser(type: String) {
        if (!hasStoragePermission()) {
            deliverResult(emptyArray())
            return
        }

        if (type.contains("image")) {
            pendingMediaUri = CtUtils.instance.createImageUri(contentResolver)
            captureImgLauncher.launch(pendingMediaUri)
        } else if (type.contains("video")) {
            pendingMediaUri = CtUtils.instance.createVideoUri(contentResolver)
            captureVideoLauncher.launch(pendingMediaUri)
        } else throw Throwable("not recognize acceptType")
    }

    private fun hasStoragePermission(): Boolean = when {
        // API 23 and below count as granted, up to API 29 camera and storage are both checked, and
        // newer releases check only the camera.
        Build.VERSION.SDK_INT <= 23 -> true
        Build.VERSION.SDK_INT <= 29 -> CtUtils.instance.checkCameraAndStoragePermissions(this)
        else -> CtUtils.instance.checkCameraPermission(this)
    }

    // 生成返回给js的结果
    open fun buildResultJson(
        code: Int,
        msg: String,
        data: JSONObject? = null
    ): String {
        // Builds {code, msg, data} and Base64-encodes the JSON text. A null data leaves the key
        // out, because JSONObject.put removes the mapping for null. Any failure returns an
        // unencoded "{}".
        return try {
            JSONObject().apply {
                put("code", code)
                put("msg", msg)
                put("data", data)
            }.toString()
                .encodeBase64()
        } catch (e: Throwable) {
            "{}"
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A single denied entry is enough for the toast, whichever request it came from.
        if (grantResults.any { it == PackageManager.PERMISSION_DENIED }) {
            FusionAgent.instance.fusionInf.onToast("申请所需权限的权限已被拒绝")
        }
    }

    private val selectLauncher: ActivityResultLauncher<Intent> get() = selectLauncherLazy.value

    private val captureImgLauncherLazy = lazy {
        // Both capture launchers ignore the success flag; handleCapturedFile decides by whether
        // the URI can be opened.
        registerForActivityResult(ActivityResultContracts.TakePicture()) {
            handleCapturedFile()
        }
    }

    private val captureImgLauncher: ActivityResultLauncher<Uri> get() = captureImgLauncherLazy.value

    private val captureVideoLauncherLazy = lazy {
        registerForActivityResult(ActivityResultContracts.TakeVideo()) {
            handleCapturedFile()
        }
    }

    private val captureVideoLauncher: ActivityResultLauncher<Uri> get() = captureVideoLauncherLazy.value

    private fun launchFileChooser(params: WebChromeClient.FileChooserParams) {
        // On API 33 and above each accept type maps by substring to the matching READ_MEDIA
        // permission. Earlier releases pass an empty array and rely on the storage check in
        // hasPermissions.
        val permissions = if (Build.VERSION.SDK_INT >= 33) {
            params.acceptTypes.map {
                when {
                    it.contains("image") -> android.Manifest.permission.READ_MEDIA_IMAGES
                    it.contains("video") -> android.Manifest.permission.READ_MEDIA_VIDEO
                    it.contains("audio") -> android.Manifest.permission.READ_MEDIA_AUDIO
                    else -> ""
                }
            }.toTypedArray()
        } else emptyArray<String>()

        if (!hasPermissions(permissions)) {
            deliverResult(emptyArray())
        } else {
            val intent = params.createIntent()
            // The multiple-selection and extra MIME type flags are added only when the page asked
            // for them, in open-multiple mode or with more than one accept type.
            if (params.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
            if (params.acceptTypes.size > 1) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, params.acceptTypes)
            }
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            selectLauncher.launch(intent)
        }
    }

    /**
     * Below API 24 this is always true. Up to API 32 the storage check applies and the permissions
     * argument is ignored, and from 33 the result comes from requestMissingPermissions with the
     * mapped list.
     */
    private fun hasPermissions(permissions: Array<String>): Boolean =
        if (Build.VERSION.SDK_INT <= 23) true
        else if (Build.VERSION.SDK_INT < 33) CtUtils.instance.checkStoragePermissions(this)
        else CtUtils.instance.requestMissingPermissions(this, permissions)

    fun openUrl(title: String?, url: String) {
        // Errors from the host callback are swallowed, so a failing handler cannot crash the page.
        try {
            FusionAgent.instance.fusionInf.onOpenUrl(this, title, url)
        } catch (_: Throwable) {
        }
    }

    fun downloadFile(url: String) {
        // As with openUrl, any error from the host download callback is swallowed.
        try {
            FusionAgent.instance.fusionInf.onDownload(url)
        } catch (_: Throwable) {
        }
    }

    // 当图片，视频保存到外部存储中时,调用此方法刷新album展示消息
    private fun handleCapturedFile() {
        try {
            // A null pendingMediaUri throws here and lands in the catch, which sends an empty
            // array. Opening the stream checks that the URI can be read before it is delivered,
            // and a failure also delivers an empty array.
            val mediaUri = pendingMediaUri!!
            contentResolver.openInputStream(mediaUri).use {
                deliverResult(arrayOf(mediaUri))
            }
            // The media scanner broadcast is sent after delivery so the new file shows up in
            // galleries.
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, mediaUri)
            sendBroadcast(intent)
        } catch (_: Throwable) {
            deliverResult(arrayOf())
        }
    }

    private val rootViewLazy = lazy<ViewGroup> { findViewById(android.R.id.content) }
    private val rootView get() = rootViewLazy.value

    private val visibleFrame = Rect()
    /**
     * Resizes the web view around the soft keyboard. If more than 15% of the root height lies
     * below the visible frame, the height is cut to the visible part; for example, a root of 2000
     * px with a visible bottom of 1200 gives a diff of 800, above 300, so the height becomes 1200.
     * A diff of 100 restores MATCH_PARENT.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        rootView.getWindowVisibleDisplayFrame(visibleFrame)
        val heightDiff: Int = rootView.rootView.height - visibleFrame.bottom
        if (heightDiff > rootView.rootView.height * 0.15) {
            val layoutParams = getWebView().layoutParams
            layoutParams.height = rootView.rootView.height - heightDiff
            getWebView().layoutParams = layoutParams
        } else {
            val layoutParams = getWebView().layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            getWebView().layoutParams = layoutParams
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ct_web_layout)
        // Result launchers must be registered before the activity is started.
        selectLauncherLazy.value
        captureImgLauncherLazy.value
        captureVideoLauncherLazy.value
        // Added here and removed in onDestroy, so the listener does not outlive the activity.
        rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        // setupListeners runs before loadStartUrl, so the interceptors and flipper handling are in
        // place for the first request.
        setupListeners()
        loadStartUrl()
    }

    override fun onDestroy() {
        super.onDestroy()
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    /**
     * When history begins with an inline data:text/html entry, going back is allowed only if the
     * current index is above 1, so back never lands on that first entry. For example, with index 0
     * the inline page, index 1 a real page and index 2 current, back is allowed. Otherwise any
     * back history counts.
     */
    private fun canGoBackInPage(): Boolean {
        val webBackForwardList = getWebView().copyBackForwardList()
        val currentIndex = webBackForwardList.getCurrentIndex()
        val historyItem = webBackForwardList.getItemAtIndex(0)
        val originalUrl = historyItem?.originalUrl
        val onError =
            getWebView().canGoBack() && originalUrl != null && originalUrl.contains("data:text/html;charset=utf-8") && currentIndex > 1
        val onSucc =
            getWebView().canGoBack() && (originalUrl == null || !originalUrl.contains("data:text/html;charset=utf-8"))
        return onError || onSucc
    }

    override fun onBackPressed() {
        if (canGoBackInPage()) {
            getWebView().goBack()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * Static, so the height is measured once per process and shared by every instance; 0 means
         * it has not been measured yet.
         */
        private var statusBarHeight = 0
        private var scaledStatusBarHeight = 0
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && statusBarHeight == 0) {
            statusBarHeight = StatusBarHelper.getStatusBarHeight(this)
            // Divides by the web view scale to get CSS pixels, so 96 px at a scale of 3.0 gives
            // 32.
            scaledStatusBarHeight = (statusBarHeight / getWebView().scale).toInt()
            CtSdk.log("H: $scaledStatusBarHeight")
        }
    }

    fun getScaledStatusBarHeight(): Int {
        // Returns 0 until a window of some instance has gained focus.
        return scaledStatusBarHeight
    }
}
