/*
 * Keeps idle WebViewX instances in a singleton list for reuse. Each instance wraps a
 * MutableContextWrapper, so obtain points it at the caller's context and recycle points it back at
 * the application context. The list is not synchronized, and prewarm needs a thread with a Looper.
 */
package cn.gx.city

import android.content.Context
import android.content.MutableContextWrapper
import android.os.Looper
import android.os.MessageQueue
import android.view.ViewGroup
import cn.com.zennotor.ct.sdk.fusion.web.WebViewX

object WebViewPool {
    /**
     * 预留一个webView的"坑"
     */
    private val pool: MutableList<WebViewX> = ArrayList<WebViewX>(1)
    /**
     * Every view built for the pool has these three named JavaScript interfaces removed.
     */
    private fun newWebView(context: Context): WebViewX {
        return WebViewX(context).apply {
            removeJavascriptInterface("searchBoxJavaBridge_")
            removeJavascriptInterface("accessibility")
            removeJavascriptInterface("accessibilityTraversal")
        }
    }

    /**
     * 获取可使用的WebView,用完后千万别忘了[recycle]
     */
    @JvmStatic
    fun obtain(context: Context): WebViewX {
        if (pool.isEmpty()) {
            // An empty pool builds a view on demand, so obtain never fails for lack of a pooled
            // entry.
            pool.add(newWebView(context = MutableContextWrapper(context)))
        }
        val webView = pool.first()
        // 将旧context换成新的context
        (webView.context as MutableContextWrapper).setBaseContext(context)
        webView.clearHistory()
        webView.resumeTimers()
        pool.remove(webView)
        return webView
    }

    /**
     * 预加载
     */
    @JvmStatic
    fun prewarm(context: Context) {
        if (pool.isEmpty()) {
            // Runs once the queue goes idle and returns false so it is removed after one run.
            // isEmpty is checked when scheduling, not when the handler runs.
            Looper.myQueue().addIdleHandler(object : MessageQueue.IdleHandler {
                override fun queueIdle(): Boolean {
                    pool.add(newWebView(context = MutableContextWrapper(context)))
                    pool.add(newWebView(context = MutableContextWrapper(context)))
                    pool.add(newWebView(context = MutableContextWrapper(context)))
                    return false
                }
            })
        }
    }

    /**
     * 回收用完的WebView
     */
    @JvmStatic
    fun recycle(webView: WebViewX) {
        try {
            webView.apply {
                stopLoading()
                // 清空WebView
                loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
                clearHistory()
                clearFormData()
                removeJavascriptInterface("webkit")
                // WebView复用时，先从父容器中移除
                (parent as ViewGroup?)?.removeView(webView)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            (webView.context as? MutableContextWrapper)?.setBaseContext(webView.context.applicationContext)
            // 将WebView缓存到池中，而不是直接销毁
            if (!pool.contains(webView)) {
                // Runs even if cleanup threw, after the context is reset so the pooled view keeps
                // no Activity. The contains check stops a double recycle from adding a duplicate.
                pool.add(webView)
            }
        }
    }

    @JvmStatic
    fun releaseAll() {
        try {
            val iterator = pool.iterator()

            while (iterator.hasNext()) {
                val webView = iterator.next()
                // An exception stops the loop, leaving the remaining entries pooled.
                webView.removeAllViews()
                webView.destroy()
                iterator.remove()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
