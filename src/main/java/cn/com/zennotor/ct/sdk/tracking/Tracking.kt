/*
 * Hooks the Sensors Data SDK so that tracked events are also forwarded to SessionEventReporter.
 * start must run after the SDK is started: it stores the config, adds appkey and channel to the
 * SDK server URL, and registers instant events, an event callback, super properties and a property
 * plugin. For each event, the plugin's isMatchedWithFilter adds a uid and records the event name
 * in currentEvent, which properties then reads to forward TRACK events. The callback shares one
 * mutable flag across calls and drops events that SessionEventReporter has rewritten.
 */
package cn.com.zennotor.ct.sdk.tracking

import android.net.Uri
import android.text.TextUtils
import cn.com.zennotor.ct.sdk.CtSdk
import cn.com.zennotor.ct.sdk.helper.CtUtils
import cn.com.zennotor.ct.sdk.model.CtConf
import cn.com.zennotor.ct.sdk.model.CtConstant
import cn.gx.city.SessionEventReporter
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataAPIEmptyImplementation
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack
import com.sensorsdata.analytics.android.sdk.data.persistent.PersistentLoader
import com.sensorsdata.analytics.android.sdk.internal.beans.EventType
import com.sensorsdata.analytics.android.sdk.plugin.property.SAPropertyPlugin
import com.sensorsdata.analytics.android.sdk.plugin.property.SAPropertyPluginPriority
import com.sensorsdata.analytics.android.sdk.plugin.property.beans.SAPropertiesFetcher
import com.sensorsdata.analytics.android.sdk.plugin.property.beans.SAPropertyFilter
import kotlin.jvm.internal.Ref
import org.json.JSONObject

object Tracking {

    private const val TAG = "Tracking"

    /**
     * Set only in start; reading it earlier throws because it is lateinit.
     */
    private lateinit var baseServerUrl: String
    private var ctConf: CtConf? = null

    fun start(ctConf: CtConf): Boolean {
        this.ctConf = ctConf
        // A missing instance and the SDK's empty implementation both fail with the same message,
        // so start cannot run before the SDK is started.
        val cs = SensorsDataAPI.sharedInstance() ?: throw Throwable("Call method 'SensorsDataAPI.startWithConfigOptions(Context, SAConfigOptions)' first !")

        if (cs is SensorsDataAPIEmptyImplementation) throw Throwable("Call method 'SensorsDataAPI.startWithConfigOptions(Context, SAConfigOptions)' first !")

        baseServerUrl = cs.serverUrl

        val options = SensorsDataAPI.getConfigOptions()
        options.setInstantEvents(CtConstant.events)

        // With base "base?project=p", appKey "k" and channel "c", the SDK gets
        // "base?project=p&appkey=k&channel=c".
        setUpSdk(cs, buildServerUrl(baseServerUrl, ctConf.appKey, ctConf.channel))
        return true
    }

    private val propertyPlugin = PropertyPlugin()

    /**
     * Computed once, on the first forwarded event, and passed to every later report.
     */
    private val isMainPro by lazy { CtUtils.instance.isMainProcess(CtSdk.application) }

    /**
     * Because of lazy, the first anonymous id read is cached and later changes in the SDK are not
     * seen here.
     */
    private val gid by lazy {
        SensorsDataAPI.sharedInstance().anonymousId
    }

    fun getAnonymousId(): String {
        return gid
    }

    /**
     * 属性插件: 为事件添加uid, 并记录当前的track事件.
     */
    private class PropertyPlugin : SAPropertyPlugin() {
        var pageUrl: String? = null
        var currentEvent: String? = null

        override fun priority(): SAPropertyPluginPriority {
            return SAPropertyPluginPriority.HIGH
        }

        override fun properties(fetcher: SAPropertiesFetcher) {
            // currentEvent is whatever the most recent isMatchedWithFilter call stored; null means
            // the last filter was not a TRACK event.
            if (currentEvent != null) trackEvent(currentEvent!!, fetcher, pageUrl)
        }

        override fun isMatchedWithFilter(filter: SAPropertyFilter): Boolean {

            val loginId = SensorsDataAPI.sharedInstance().loginId.orEmpty()

            // uid is added for every filter, TRACK or not, and is an empty string when no login id
            // is set.
            filter.properties?.put("uid", loginId)
            return if (filter.type == EventType.TRACK) {
                currentEvent = filter.event
                true
            } else {
                CtSdk.log("UnFilterEvent: ${filter.event}")
                currentEvent = null
                false
            }
        }
    }

    /**
     * 自定义事件内容
     */
    private fun trackEvent(event: String, properties: SAPropertiesFetcher, pageUrl: String?) {
        val map = properties.properties
        kotlin.runCatching {
            val loginId = SensorsDataAPI.sharedInstance().loginId.orEmpty()
            // Failures are printed and swallowed, so a reporting error does not interrupt SDK
            // tracking.
            SessionEventReporter.instance.report(event, map, loginId, pageUrl, isMainPro)
        }.onFailure { it.printStackTrace() }
    }

    /**
     * 会话事件回调: 已被重写的事件不再上报.
     */
    class TrackEventCallback(val ref: Ref.BooleanRef) : SensorsDataTrackEventCallBack {
        override fun onTrackEvent(eventName: String, eventProperties: JSONObject): Boolean {
            // ref is shared by every call; once fixDirtyAppEnd returns true, the flag stays true
            // and is passed in on all later events.
            var rs = SessionEventReporter.instance.fixDirtyAppEnd(eventName, eventProperties, ref.element)
            if (rs) ref.element = true
            // 如果重写了原宿主应用使用的SDK抛弃的sessionEvent,则不需要再次上报.
            return !rs
        }
    }

    /**
     * 初始化配置
     */
    private fun setUpSdk(cs: SensorsDataAPI, realUrl: String) {
        // 全埋点及session 加入通用属性
        cs.serverUrl = realUrl
        CtSdk.log("Server_Url: ${cs.serverUrl}")
        // The appkey is read back from the rewritten URL; an empty ctConf.appKey, or a URL left
        // unchanged because buildServerUrl failed, ends in the throw below.
        val appKey = Uri.parse(cs.serverUrl).getQueryParameter("appkey")
        if (TextUtils.isEmpty(appKey)) throw Throwable("未提供appkey!")

        // BooleanRef lets the callback change a flag that starts out as CtSdk.isFixed34Bug.
        val fix34Bug = Ref.BooleanRef()
        fix34Bug.element = CtSdk.isFixed34Bug

        cs.setTrackEventCallBack(TrackEventCallback(fix34Bug))

        // Any failure here, such as persisted super properties that are not a JSONObject, is
        // swallowed, and neither property is registered.
        kotlin.runCatching {
            val sp =
                PersistentLoader.getInstance().superPropertiesPst.get() as JSONObject

            val jsonObject = JSONObject().apply {
                // An AppName already held in the super properties is kept; one is added only when
                // it is absent.
                if (!sp.has("AppName")) put(
                    "AppName",
                    CtUtils.instance.getAppName(CtSdk.app.applicationContext)
                )
                put("ct_version", "3.5.2")
            }

            cs.registerSuperProperties(jsonObject)
        }

        val saContextManager = cs.saContextManager
        saContextManager.pluginManager.registerPropertyPlugin(propertyPlugin)

        cs.enableLog(CtSdk.isDebugMode)
    }

    /**
     * 在原始链接上追加appkey和channel参数, 失败时返回原始链接.
     */
    fun buildServerUrl(
        baseServerUrl: String,
        appKey: String,
        channel: String
    ): String {
        // Query parameters are appended, not replaced, so a base URL that already carries appkey
        // ends up with two.
        val newUrl = kotlin.runCatching {
            Uri.parse(baseServerUrl).buildUpon().appendQueryParameter("appkey", appKey)
                .appendQueryParameter("channel", channel).build()
                .toString()
        }.getOrDefault(baseServerUrl)
        return newUrl
    }
}
