/*
 * Adds shared fields to event properties before they are reported, and on the first $AppStart
 * sends MSession and MUserInfo in its place. report changes the caller's JSONObject in place, and
 * when debug mode is on it can log the result. sessionStarted limits the session events to one
 * successful send. fixDirtyAppEnd keeps its own state, the time of the last $AppStart, and uses it
 * to flag $AppEnd events that should be dropped.
 */
package cn.gx.city

import android.text.TextUtils
import cn.com.zennotor.ct.sdk.CtSdk
import cn.com.zennotor.ct.sdk.model.CtConstant
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.util.DeviceUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * 会话和设备事件上报器
 * 
 * 职责：
 * 1. 发送 MSession 会话开始事件
 * 2. 发送 MUserInfo 用户信息事件
 * 3. 为普通事件补充公共字段（ctime、uid、os、model）
 */
internal object SessionEventReporter {
    val instance get() = this
    
    /**
     * Set only at the end of trackSessionStart. If either track call throws first, it stays false
     * and the next $AppStart tries again.
     */
    private var sessionStarted = false
    
    /**
     * 上报事件逻辑
     * 
     * 执行流程：
     * 1. 准备公共字段（ctime、uid、os、model）
     * 2. 第一次 $AppStart 时发送 MSession + MUserInfo
     * 3. 跳过 MSession/MUserInfo 事件的公共字段补充
     * 4. 为 Favor/UnFavor 处理子事件字段
     * 5. 调试模式下打印事件日志
     */
    @Throws(JSONException::class)
    fun report(
        eventName: String, 
        properties: JSONObject, 
        uid: String, 
        pageUrl: String?, 
        isMain: Boolean
    ) {
        // Seconds since the epoch as a string, for example 1700000000123 ms gives "1700000000".
        val ctime = (System.currentTimeMillis() / 1000).toString()
        val os = properties.optString("\$os", "Android")
        // Joins brand and model with "-", for example brand "X" and model "Y" give "X-Y".
        // DeviceUtils values are used when the properties lack "$brand" or "$model".
        val model = properties.optString("\$brand", DeviceUtils.getBrand()) + "-" + 
                    properties.optString("\$model", DeviceUtils.getModel())
        
        // Put for every event, even when uid is empty, and before the early return below.
        properties.put("uid", uid)
        
        // 第一次 $AppStart 事件时，发送会话开始事件
        if (!sessionStarted && TextUtils.equals("\$AppStart", eventName)) {
            CtSdk.log("事件：>>>>>>>>>>>>>>${eventName }---${isMain}")
            try {
                trackSessionStart(properties)
            } catch (e: Throwable) {
            }
            // This $AppStart gets no ctime, os or model and no debug dump. Once sessionStarted is
            // true, later $AppStart events take the normal path.
            return
        }
        
        // MSession/MUserInfo 事件不需要公共字段
        if (eventName != "MSession" && eventName != "MUserInfo") {
            // 为普通事件填充公共字段
            properties.put("ctime", ctime)
            if (!TextUtils.isEmpty(uid)) {
                properties.put("uid", uid)
            }
            properties.put("os", os)
            properties.put("model", model)
        }
        
        if (eventName == "Favor" || eventName == "UnFavor") {
            try {
                // Copies link into "ep" only when the key exists and is not JSON null.
                if (!properties.isNull("link")) {
                    properties.put("ep", properties.optString("link"))
                }
            } catch (e: Throwable) {
            }
        }
        
        try {
            // Logging runs only in debug mode and only for events in CtConstant.events, plus
            // $AppStart and $AppEnd. Keys that start with "$" are left out of the log.
            if (!CtSdk.isDebugMode) return
            if (!CtConstant.events.contains(eventName) && 
                (!TextUtils.equals("\$AppEnd", eventName) && !TextUtils.equals("\$AppStart", eventName))) {
                return
            }
            CtSdk.log("事件：>>>>>>>>>>>>>>${eventName }---${isMain}")
            val iterator = properties.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                // A key with a JSON null value prints as "null".
                val value = properties.opt(key)?.toString()
                if (!key.startsWith("\$")) {
                    CtSdk.log("${key}----${value}")
                }
            }
        } catch (e: Throwable) {
        }
    }
    
    /**
     * 上报会话开始和用户信息
     * 发送两个事件：MSession（会话开始）+ MUserInfo（用户信息）
     */
    @Throws(JSONException::class)
    private fun trackSessionStart(properties: JSONObject) {
        val sensorsAPI = SensorsDataAPI.sharedInstance()
        // One timestamp serves as sid, ctime and stime in both events, so MSession and MUserInfo
        // share the same sid.
        val stime = (System.currentTimeMillis() / 1000).toString()
        val gid = sensorsAPI.anonymousId  // 设备唯一标识
        val isWifi = properties.optBoolean("\$wifi")
        
        // 上报会话开始事件（MSession）
        val sessionInfo = JSONObject()
        // A missing "$wifi" reads as false, which gives "mobile".
        sessionInfo.put("network", if (isWifi) "wifi" else "mobile")
        sessionInfo.put("sid", stime)  // 使用时间戳作为唯一ID
        sessionInfo.put("gid", gid)
        sessionInfo.put("ctime", stime)
        sessionInfo.put("stime", stime)
        
        sensorsAPI.track("MSession", sessionInfo)
        
        // 上报用户信息事件（MUserInfo）
        val userInfo = JSONObject()
        val os = properties.optString("\$os")
        val osVersion = properties.optString("\$os_version")
        val brand = properties.optString("\$brand")
        val manufacturer = properties.optString("\$brand")  // 使用相同值
        val model = properties.optString("\$model")
        
        userInfo.put("sid", stime)
        userInfo.put("gid", gid)
        userInfo.put("ctime", stime)
        userInfo.put("stime", stime)
        userInfo.put("brand", brand)
        userInfo.put("os", os)
        // The version and channel are fixed values, not read from properties.
        userInfo.put("v", "2.1")
        userInfo.put("channel", "ct_sdk")
        
        sensorsAPI.track("MUserInfo", userInfo)
        
        // 标记会话已开始
        sessionStarted = true
    }
    
    /**
     * Zero means no $AppStart has been recorded yet, so no $AppEnd is dropped before the first
     * one.
     */
    private var lastAppStartTime = 0L

    /**
     * 过滤 $AppStart 后 1 秒内上报且时长超过 5 秒的 $AppEnd 事件
     *
     * @return true 表示该事件需要丢弃
     */
    fun fixDirtyAppEnd(eventName: String, eventProperties: JSONObject, hasFixed: Boolean): Boolean {
        // When hasFixed is true the method returns at once, without recording the $AppStart time.
        if (hasFixed) return false
        if (TextUtils.equals("\$AppStart", eventName)) {
            lastAppStartTime = System.currentTimeMillis()
        }
        if (TextUtils.equals("\$AppEnd", eventName)) {
            // For example, a $AppStart at 10000 ms and a $AppEnd at 10600 ms are 600 ms apart,
            // which is under 1000, so the duration is checked.
            if (lastAppStartTime != 0L && System.currentTimeMillis() - lastAppStartTime < 1000) {
                try {
                    CtSdk.log("AppEnd事件补发")
                    val eventDuration = eventProperties.optDouble("event_duration")
                    // optDouble gives NaN when event_duration is missing or not a number, and NaN
                    // > 5000.0 is false, so such an event is kept. A duration of 7000 marks the
                    // data cleaned and returns true.
                    if (eventDuration > 5000.0) {
                        CtSdk.markDataCleaned()
                        CtSdk.log("fixedV34DirtyAppEndEvent")
                        return true
                    }
                } catch (e: Throwable) {
                }
            }
        }
        return false
    }
}
