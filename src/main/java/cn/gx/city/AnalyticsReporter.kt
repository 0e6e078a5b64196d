/*
 * Adds a topic label to page, article-read and generic events and forwards them to the Sensors
 * Data SDK. trackPageEvent and trackArticleRead may put "sort_name" into the caller's JSONObject,
 * depending on type, and then track it. A PageStart also starts a timer, and its id is kept in
 * pageTimerId so that a later PageEnd can close it. Those two methods catch any failure and log it
 * through CtSdk. trackEvent does not catch failures.
 */
package cn.gx.city

import cn.com.zennotor.ct.sdk.CtSdk
import cn.com.zennotor.ct.sdk.fusion.FusionAgent
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

internal object AnalyticsReporter {
    val instance get() = this
    /**
     * Holds the timer id from the latest PageStart and is replaced on each one; a PageEnd seen
     * while it is null sends nothing.
     */
    private var pageTimerId: String? = null

    fun trackPageEvent(type: String, eventNm: String, data: JSONObject) {
        runCatching {
            // The first two types add nothing here. "联动专题" sets sort_name to "[subjectId]title",
            // for example subject 12 with title "A" gives "[12]A", but only when topicConfig and
            // its topicInfo are non-null. Any other type leaves data unchanged.
            when (type) {
                "智荐广西", "市县精选" -> {
                }

                "联动专题" -> {
                    val fusionInfo = FusionAgent.topicConfig
                    fusionInfo?.topicInfo?.let {
                        data.put(
                            "sort_name",
                            "[${it.subjectId}]${it.title}"
                        )
                    }
                }
            }
            when (eventNm) {
                "PageStart" -> {
                    SensorsDataAPI.sharedInstance().track(eventNm, data)
                    pageTimerId =
                        SensorsDataAPI.sharedInstance().trackTimerStart("PageEnd")
                }

                "PageEnd" -> pageTimerId?.apply {
                    // Ends the timer with the same data, so the PageEnd event is sent through the
                    // timer rather than through track.
                    SensorsDataAPI.sharedInstance().trackTimerEnd(this, data)
                }

                else -> {
                    SensorsDataAPI.sharedInstance().track(eventNm, data)
                }
            }
        }.exceptionOrNull()?.let {
            CtSdk.log("SDK上报事件失败：....." + it.message)
        }
    }

    fun trackArticleRead(type: String, data: JSONObject) {
        runCatching {
            // Unlike trackPageEvent, "市县精选" and "智荐广西" use their own type name as sort_name here.
            when (type) {
                "市县精选" -> {
                    data.put("sort_name", type)
                }

                "联动专题" -> {
                    val fusionInfo = FusionAgent.topicConfig
                    fusionInfo?.topicInfo?.let {
                        data.put(
                            "sort_name",
                            "[${it.subjectId}]${it.title}"
                        )
                    }
                }

                "智荐广西" -> {
                    data.put("sort_name", type)
                }
            }
            SensorsDataAPI.sharedInstance().track("readArticle", data)
        }.exceptionOrNull()?.let {
            CtSdk.log("SDK上报事件失败：....." + it.message)
        }
    }


    /**
     * Not wrapped in runCatching, so exceptions from the SDK reach the caller.
     */
    fun trackEvent(eventNm: String, data: JSONObject) {
        SensorsDataAPI.sharedInstance().track(eventNm, data)
    }
}
