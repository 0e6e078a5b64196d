/*
 * Shows a feed article page in a WebView. It optionally stacks a pooled second WebView underneath
 * for the feed URL carried in the intent. Once the page loads, injected scripts measure the header
 * to limit touches on the top view, and then watch a modal whose height reports come back through
 * CtJsInterface.logger into onReady. Window focus drives PageStart/PageEnd analytics. JS prompts
 * carrying base64 JSON are routed to host login and share callbacks.
 */
package cn.com.zennotor.ct.sdk.fusion.page

import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.JsPromptResult
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle

import cn.com.zennotor.ct.sdk.R
import cn.com.zennotor.ct.sdk.fusion.FusionAgent
import cn.com.zennotor.ct.sdk.fusion.model.ShareInfo
import cn.com.zennotor.ct.sdk.fusion.model.FeedInfoShared
import cn.com.zennotor.ct.sdk.fusion.toTrackClickJson
import cn.com.zennotor.ct.sdk.fusion.toTrackPageJson
import cn.com.zennotor.ct.sdk.fusion.toTrackReadArticleJson
import cn.com.zennotor.ct.sdk.fusion.web.WebViewX
import cn.gx.city.AnalyticsReporter
import cn.gx.city.ScreenUtils
import cn.gx.city.WebViewPool
import cn.gx.city.decodeBase64

import java.io.InputStream
import java.net.URLEncoder

import org.json.JSONObject

class CtWebActivity : CtWebBaseActivity() {
    companion object {
        /**
         * This counter is shared by every instance in the process and is never reset, so it counts
         * all activity creations.
         */
        private var createCount: Int = 0
    }

    /**
     * -1 means no font resource has been resolved. This field and assetPath are filled lazily by
     * isCustomFontEnabled and read by openFontStream.
     */
    private var resourceId = -1
    private var assetPath: String? = null

    private var feedType: String? = null
    private var feedInfo: FeedInfoShared? = null
    private var sortName: String? = null
    /**
     * This is the header area, in screen pixels, from setupWebLayout. onReady restores it when the
     * modal is closed.
     */
    private var touchBound: Rect? = null
    /**
     * JvmName gives the getter a different JVM name so it does not clash with the inherited
     * getWebView().
     */
    private val webView: WebViewX @JvmName("webViewX") get() = getWebView()
    /**
     * The first script pushes testPage below the navtop header and returns testPage's offsetTop as
     * a string. A non-numeric result such as "null" makes toInt throw, and runCatching swallows
     * that, so no sub-view is added.
     */
    private fun setupWebLayout() {
        webView.evaluateJavascript(
            """var offset = document.getElementById('navtop').offsetHeight;
document.getElementById('testPage').style.marginTop = offset + 'px' ;
document.getElementById('testPage').offsetTop;""".trimIndent()
        ) { h ->
            runCatching {
                h?.let {
                    val v = ScreenUtils.jsPxToPx(this, h.toInt())
                    // Only this top strip of the main WebView stays touchable. The pooled view
                    // below it starts at the same height v.
                    touchBound = Rect(0, 0, ScreenUtils.screenWidth(this), v)
                    webView.setTouchBound(touchBound)
                    // The sub-view is inserted at index 0 so it draws beneath the main WebView.
                    val subView = WebViewPool.obtain(this)
                    subView.id = View.generateViewId()
                    container.addView(subView, 0)
                    (subView.layoutParams as FrameLayout.LayoutParams).topMargin = v
                    // onPageLoaded only calls setupWebLayout when feedInfo.url is non-null, so the
                    // assertion holds.
                    subView.loadUrl(feedInfo!!.url)
                }
            }
        }

        // Polls until the modal exists, then reports its height to the host via logger()
        webView.evaluateJavascript(
            """
var idd=self.setInterval("clock()",1000);
function clock()
{
    if(document.getElementById('modalUtil')){
        var io = new IntersectionObserver(
          entries => {
            console.log(entries);
            var element = document.getElementById('modalUtil');
            var height = element.offsetHeight;
            console.log("元素的高度: " + height + "px");
            window.ctsdkHost.logger(height +'');
          }
        ); 
        io.observe(document.getElementById('modalUtil'));
        window.clearInterval(idd)
    }                
}""", ValueCallback<String> { }
        )
    }

    /**
     * The layout scripts run only for feeds that carry their own URL.
     */
    override fun onPageLoaded() {
        super.onPageLoaded()
        if (feedInfo?.url != null) {
            setupWebLayout()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The interface is registered as "ctsdkHost", the name the injected polling script calls.
        setJsInterface(CtJsInterface(this, webView))
        webView.addJavascriptInterface(getJsInterface()!!, "ctsdkHost")
        feedType = intent.getStringExtra("feedType")
        sortName = intent.getStringExtra("sortName")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            feedInfo = intent.getBundleExtra("data")?.getParcelable("info", FeedInfoShared::class.java)
        } else {
            feedInfo = intent.getBundleExtra("data")?.getParcelable("info")
        }
        // Read events are tracked only when both feedType and feedInfo were supplied.
        feedType?.let { feedType ->
            feedInfo?.let { info ->
                AnalyticsReporter.instance.apply {
                    trackEvent("readCount", info.toTrackClickJson(sortName))
                    trackArticleRead(feedType, info.toTrackReadArticleJson(sortName))
                }
            }
        }
        // finish() only schedules closing, so the rest of onCreate still runs.
        if (getPageUrl() == null) { // 无法执行
            finish()
        }
        // Debugging is turned on from the third creation onward, and only in a debuggable build.
        // For example, creations 1 and 2 pass false and creation 3 passes true.
        createCount++
        WebView.setWebContentsDebuggingEnabled(
            createCount >= 3 && (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )
    }

    /**
     * A resource ID takes precedence over an asset path. Any failure while opening yields null.
     * isCustomFontEnabled is called first, which resolves the fields.
     */
    override fun openFontStream(): InputStream? {
        return kotlin.runCatching {
            if (isCustomFontEnabled()) {
                when {
                    resourceId != -1 -> contentResolver?.openInputStream(
                        Uri.parse("android.resource://$packageName/$resourceId")
                    )

                    !TextUtils.isEmpty(assetPath) -> assets?.open(assetPath!!)
                    else -> null
                }
            } else {
                null
            }
        }.getOrNull()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // The main WebView is made transparent so the pooled sub-view added behind it can show
            // through.
            if (feedInfo?.url?.isEmpty() == false) {
                // 这个放这里的话，仅在存在url的情况下才有效
                webView.setBackgroundColor(Color.TRANSPARENT)
                webView.background?.alpha = 0
            }
        }

        // PageStart and PageEnd follow window focus, so dialogs or switching apps also end a page
        // span.
        if (hasFocus) {
            reportPageStart()
        } else {
            reportPageEnd()
        }
    }

    /**
     * After 500 ms, and only while resumed, the modal height is read. For example, "350" (more
     * than 20) clears the bound so the whole view takes touches while the modal shows. "0"
     * restores the header bound. "null" fails toIntOrNull and leaves the bound unchanged.
     */
    override fun onReady() {
        webView.postDelayed({
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                webView.evaluateJavascript("document.getElementById('modalUtil').offsetHeight;") { h ->
                    h?.toIntOrNull()?.let { hv ->
                        if (hv > 20) {
                            webView.setTouchBound(null)
                        } else {
                            webView.setTouchBound(touchBound)
                        }
                    }
                }
            }
        }, 500)
    }

    override fun getPageUrl(): String? {
        return intent?.getStringExtra("url")
    }

    override fun isToolbarHidden(): Boolean {
        return intent?.getBooleanExtra("inner", false) ?: false
    }

    override fun isCustomFontEnabled(): Boolean {
        // Theme attributes are read only while neither source has been found, so a failed lookup
        // is retried on the next call.
        if (resourceId == -1 && assetPath == null) {
            runCatching {
                val attrs = intArrayOf(R.attr.ct_customFont, R.attr.ct_customFontPath)
                val typedArray = theme.obtainStyledAttributes(R.style.CtTheme, attrs)
                resourceId = typedArray.getResourceId(0, -1)
                assetPath = typedArray.getString(1)
                typedArray.recycle()
            }
            if (resourceId == -1 && assetPath == null) {
                return false
            }
        }
        return true
    }

    override fun getPageTitle(): String? {
        return intent?.getStringExtra("title")
    }

    /**
     * The message is base64 text holding JSON with "method" and, for sharing, "params". Unknown
     * methods and empty input are confirmed at once with code 100. Login and share confirm later
     * from their callbacks.
     */
    override fun handleJsPrompt(result: JsPromptResult?, message: String?) {
        if (result == null || message.isNullOrEmpty()) {
            result?.confirm(buildResultJson(100, "异常:SDK 调用异常"))
            return
        }

        val body = message.decodeBase64()
        val json = JSONObject(body)
        when (json.getString("method")) {
            "loginApp" -> {
                login(result)
                return
            }
            "sharePost" -> {
                share(result, json.getString("params"))
                return
            }
        }
        result.confirm(buildResultJson(100, "异常:not support method"))
    }

    /**
     * An empty summary, or the literal "null", becomes "". The host callback's code is passed
     * straight to JS, and any exception in this block confirms 101.
     */
    private fun share(result: JsPromptResult, params: String) {
        runOnUiThread {
            runCatching {
                val json = JSONObject(params)
                val title = json.optString("title")
                val summary = json.optString("summary")
                val pic = json.optString("pic")
                var link = json.optString("link")
                val shareType = json.optInt("shareType")
                val extra0: String = json.optString("extra0")
                val extra1: String = json.optString("extra1")
                val extra2: String = json.optString("extra2")
                val fusion = FusionAgent.instance
                val dispatch = fusion.fusionInf.onAppDispatchUrl()
                val dispatchEncoded = dispatch?.let { URLEncoder.encode(it, "UTF-8") }
                if (link.isNotEmpty() && link.contains("dailynews.example") &&
                    dispatchEncoded != null
                ) {
                    link = "$link&dispatchUrl=$dispatchEncoded"
                }
                fusion.fusionInf.onShare(
                    this,
                    ShareInfo(
                        title,
                        if (TextUtils.isEmpty(summary) || TextUtils.equals("null", summary)) {
                            ""
                        } else {
                            summary
                        },
                        pic,
                        link,
                        shareType,
                        extra0,
                        extra1,
                        extra2
                    )
                ) {
                    result.confirm(
                        buildResultJson(it, "分享完成")
                    )
                }
            }.onFailure {
                result.confirm(buildResultJson(101, "分享取消"))
            }
        }
    }

    /**
     * The host's boolean becomes code 0 or 101. An exception thrown while starting login also
     * confirms 101.
     */
    private fun login(result: JsPromptResult) {
        runOnUiThread {
            runCatching {
                FusionAgent.instance.fusionInf.onLogin(this) {
                    if (it) {
                        result.confirm(buildResultJson(0, "Ok"))
                    } else {
                        result.confirm(buildResultJson(101, "登录失败"))
                    }
                }
            }.onFailure {
                result.confirm(buildResultJson(101, "登录失败"))
            }
        }
    }

    /**
     * Nothing is reported unless both feedType and feedInfo are present. reportPageEnd follows the
     * same rule.
     */
    private fun reportPageStart() {
        feedType?.let { feedType ->
            feedInfo?.let { info ->
                AnalyticsReporter.instance.trackPageEvent(
                    feedType, "PageStart",
                    info.toTrackPageJson(sortName)
                )
            }
        }
    }

    private fun reportPageEnd() {
        feedType?.let { feedType ->
            feedInfo?.let { info ->
                AnalyticsReporter.instance.trackPageEvent(
                    feedType, "PageEnd",
                    info.toTrackPageJson(sortName)
                )
            }
        }
    }
}
