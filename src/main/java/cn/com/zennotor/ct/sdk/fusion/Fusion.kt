/*
 * Exposes the public fusion API. initFusion must succeed once before the float-window and
 * feed-loader calls, which throw otherwise, and every member hands its work to FusionAgent,
 * FloatWindLoader or FeedsLoader.
 */
package cn.com.zennotor.ct.sdk.fusion

import android.view.View
import cn.com.zennotor.ct.sdk.CtSdk
import cn.com.zennotor.ct.sdk.fusion.model.FloatWindConf
import cn.com.zennotor.ct.sdk.fusion.model.IFeedsAdapter
import cn.com.zennotor.ct.sdk.fusion.model.IFusionInf
import cn.com.zennotor.ct.sdk.fusion.model.ISdkFeedLoader
import cn.gx.city.WebViewPool

object Fusion {
    /**
     * Set only by initFusion, after FusionAgent.init returns.
     */
    private var initialized = false

    @JvmStatic
    fun closeFloatWindow() {
        FloatWindLoader.release()
    }

    @JvmStatic
    fun configFloatWindow(anchorView: View, conf: FloatWindConf) {
        if (!initialized)
            throw Throwable("Call Fusion.initFusion() first !")
        // The pool is prewarmed before the ratio check, so this happens even when the call then
        // throws.
        WebViewPool.prewarm(CtSdk.application)
        // Accepts 0.0 to 1.0 inclusive; NaN also fails this check.
        if (!(conf.ratio >= 0.0f && conf.ratio <= 1.0f))
            throw Throwable("field 'ratio' illegal !")
        FloatWindLoader.initFloatWindow(anchorView, conf)
    }

    @JvmStatic
    fun getFeesLoader(type: String): ISdkFeedLoader {
        if (!initialized)
            throw Throwable("Call Fusion.initFusion() first !")
        return FeedsLoader.getLoader(type)
    }

    @JvmStatic
    fun initFusion(inf: IFusionInf, feedsAdapter: IFeedsAdapter?) {
        if (!CtSdk.isInitialized) throw Throwable("call CtSdk.init() first!")
        // Repeat calls return early, so the inf and adapter passed by later calls are ignored.
        if (initialized) return
        FusionAgent.init(inf, feedsAdapter)
        initialized = true
    }


    @JvmStatic
    var sadMode = false
        set(value) {
            // Every assignment notifies FusionAgent, even when the value is unchanged.
            field = value
            FusionAgent.notifyConfigs()
        }

    @JvmStatic
    fun toTopic() = FusionAgent.jumpToTopic()
}
