/*
 * Loads a topic configuration on a background thread, caches its icon and cover images, and hands
 * the result to registered FusionListener objects. It also turns feed clicks into launches of a
 * web page or a topic page. init must run first. It stores the adapter and interface, wires the
 * click and float-window callbacks, and starts loading in the main process only. topicConfig and
 * topicLoaded are written by loading and read later by jumpToTopic, openFeed and the float-window
 * callback.
 */
package cn.com.zennotor.ct.sdk.fusion

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import cn.com.zennotor.ct.sdk.CtSdk
import cn.com.zennotor.ct.sdk.fusion.model.FeedInfoShared
import cn.com.zennotor.ct.sdk.fusion.model.IFeedsAdapter
import cn.com.zennotor.ct.sdk.fusion.model.IFusionInf
import cn.com.zennotor.ct.sdk.fusion.net.FusionHttpTools
import cn.com.zennotor.ct.sdk.fusion.page.CtTopicActivity
import cn.com.zennotor.ct.sdk.fusion.page.CtWebActivity
import cn.com.zennotor.ct.sdk.helper.CtUtils
import cn.gx.city.FusionInfo
import cn.gx.city.FusionListener
import cn.gx.city.SetOnceProperty
import cn.gx.city.decodeBase64
import cn.gx.city.encodeBase64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import java.util.Locale

internal object FusionAgent {
    val instance get() = this
    /**
     * Handle of the load started by loadFusionInfo; it is reset to null when that load finishes.
     */
    private var job: Job? = null
    var feedsAdapter: IFeedsAdapter? = null
    /**
     * Set in the finally block of loadTopicStuff, so it becomes true after any attempt, including
     * failed or empty ones.
     */
    var topicLoaded = false
    var topicConfig: FusionInfo? = null
        private set

    var sadMode = false

    private val configs = mutableListOf<FusionListener>()
    internal var fusionInf by SetOnceProperty<IFusionInf>()
    internal var feedClickedCallback by SetOnceProperty<(feedType: String, sharedInfo: FeedInfoShared, sortName: String?) -> Unit>()


    /**
     * Both callbacks read topicConfig when they are invoked, so they see a configuration loaded
     * after init.
     */
    private fun registerCallbacks() {
        feedClickedCallback = { feedType, sharedInfo, sortName ->
            try {
                // Any failure while opening is logged and swallowed, so nothing is thrown back to
                // the caller of the callback.
                if (sharedInfo.type == 7) {
                    //type为7时打开专题页
                    jumpToTopic()
                } else {
                    openFeed(feedType, sortName, sharedInfo)
                }
            } catch (t: Throwable) {
                CtSdk.log("check Feeds failed :${t.message}")
            }
        }
        // Does nothing until a configuration has loaded. FLAG_ACTIVITY_NEW_TASK is needed because
        // the application context starts the page.
        FloatWindLoader.floatWindCallback = {
            val ctx = CtSdk.application
            if (topicConfig != null) {
                val intent = Intent(ctx, CtTopicActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ctx.startActivity(intent)
            }
        }
    }

    /**
     * Opens the topic page at once when a configuration is cached. Otherwise it loads one, hands
     * it to every listener and then opens the page, or stops if loading yields null.
     */
    fun jumpToTopic() {
        GlobalScope.launch(Dispatchers.Main) {
            if (topicConfig != null) {
                FloatWindLoader.floatWindCallback()
            } else {
                topicConfig = loadTopicStuff()
                topicConfig?.let {
                    configs.forEach { it1 -> it1.applyFusionConf(it) }
                    delay(10)
                    FloatWindLoader.floatWindCallback()
                }
            }
        }
    }

    fun loadFusionInfo() {
        // A load starts when job is null (both checks compare null and pass) or when job has
        // completed. An active job fails the first check, so overlapping calls do not launch a
        // second load.
        if (job?.isActive != true && job?.isCompleted != false) {
            job = GlobalScope.launch(Dispatchers.Main) {
                topicConfig = loadTopicStuff()
                topicConfig?.let {
                    configs.forEach { it1 ->
                        it1.applyFusionConf(it)
                    }
                }
                CtSdk.log("loadConfig done!!")
                job = null
            }
        }
    }

    /**
     * 通知模块配置改变
     */
    fun notifyConfigs() {
        // Passes Fusion.sadMode, not this object's sadMode field, to each listener.
        configs.forEach {
            it.setEnabled(Fusion.sadMode)
        }
    }

    //用户信息的Base64编码JSON
    fun buildUserJson(): String? {
        // Yields null when there is no profile or when building or encoding the JSON throws.
        // Otherwise it yields the Base64 text of the profile fields plus channel and app key.
        return fusionInf.onGetUserProfile()?.run {
            kotlin.runCatching {
                val json = JSONObject()
                json.put("userId", userId)
                json.put("nickName", nickName)
                json.put("avatar", avatar)
                json.put("phoneNumber", phoneNumber)
                json.put("cid", CtSdk.ctConf.channel)
                json.put("appkey", CtSdk.ctConf.appKey)
                json.toString().encodeBase64()
            }.getOrNull()
        }
    }

    /**
     * Listeners live in a plain list, so adding one twice delivers each configuration to it twice.
     */
    fun addConfig(iConfig: FusionListener) = configs.add(iConfig)
    fun removeConfig(iConfig: FusionListener) = configs.remove(iConfig)

    /**
     * SDK层初始化
     */
    fun init(inf: IFusionInf, feedsAdapter: IFeedsAdapter?) {
        this.feedsAdapter = feedsAdapter
        this.fusionInf = inf
        registerCallbacks()

        //在主进程时才加载主题信息
        if (CtUtils.isMainProcess(CtSdk.application)) {
            // Other processes skip loading, so topicConfig stays null there and the float-window
            // callback does nothing.
            loadFusionInfo()
        }
    }

    private fun openFeed(feedType: String, subjectId: String?, sharedInfo: FeedInfoShared) {
        val ctx = CtSdk.application
        // Any feed-type label other than the three listed keeps list type "0".
        var listType = "0"
        when (feedType) {
            "市县精选" -> listType = "1"
            "智荐广西" -> listType = "0"
            "联动专题" -> listType = "2"
        }

        // For the third label, the sort name becomes the loaded topic title, or "" if no topic is
        // loaded.
        val realSortName = if (TextUtils.equals(feedType, "联动专题")) {
            topicConfig?.topicInfo?.title ?: ""
        } else {
            feedType
        }

        // A configured detailUrl wins. Otherwise one of two built-in templates is chosen by
        // whether sharedInfo.url is empty. All three paths format outId, subjectId and listType in
        // that order; for example, outId "42", subjectId "s" and the third label give the
        // arguments 42, s and 2.
        val url = CtSdk.ctConf.detailUrl?.let { String.format(Locale.getDefault(), it, sharedInfo.outId, subjectId, listType) } ?: if (TextUtils.isEmpty(sharedInfo.url)) {
            String.format(
                Locale.getDefault(),
                decodeBase64("aHR0cHM6Ly9ib29raW5nbWFzdGVyLmd4cmIuY29tLmNuL2Zyb250L2N0c2RldGFpbDIwMjRoNS8jL2RldGFpbD9vcmlnaW5hbElkPSVzJnN1YmplY3RJZD0lcyZjdExpc3RUeXBlPSVz"),
                sharedInfo.outId, subjectId, listType
            )
        } else {
            String.format(
                Locale.getDefault(),
                decodeBase64("aHR0cHM6Ly9ib29raW5nbWFzdGVyLmd4cmIuY29tLmNuL2Zyb250L2N0c2RldGFpbDIwMjRoNVRlc3QvIy9kZXRhaWw/b3JpZ2luYWxJZD0lcyZzdWJqZWN0SWQ9JXMmY3RMaXN0VHlwZT0lcw=="),
                sharedInfo.outId, subjectId, listType
            )
        }

        val intent = Intent(ctx, CtWebActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("inner", true)
        intent.putExtra("title", sharedInfo.title)
        intent.putExtra("url", url)
        val bundle = Bundle()
        bundle.putParcelable("info", sharedInfo)
        intent.putExtra("data", bundle)
        intent.putExtra("feedType", feedType)
        intent.putExtra("sortName", realSortName)
        ctx.startActivity(intent)

    }

    /**
     * Never throws. A missing topic, an empty cover, a failed icon download or any exception all
     * yield null.
     */
    suspend fun loadTopicStuff(): FusionInfo? {
        return withContext(Dispatchers.IO) {
            try {
                val topicInfo =
                    FusionHttpTools.fetchTopicInfo(CtSdk.ctConf.appKey)
                if (topicInfo == null || topicInfo.cover.length <= 0) {
                    null
                } else {


                    // File names are the hash codes of the image URLs, so the same URL maps to the
                    // same file in cacheDir.
                    val iconFile =
                        File(CtSdk.application.cacheDir, topicInfo.icon.hashCode().toString())

                    val backgroundFile =
                        File(CtSdk.application.cacheDir, topicInfo.cover.hashCode().toString())

                    val iconDownload = async {
                        FusionHttpTools.downloadImg(topicInfo.icon, iconFile)
                    }

                    // This result is not awaited, but withContext still waits for this child
                    // coroutine before returning.
                    async {
                        FusionHttpTools.downloadImg(topicInfo.cover, backgroundFile)
                    }

                    (if (iconDownload.await()) iconFile.absolutePath else null).let {
                        // The result pairs the local icon path with the remote cover URL and the
                        // fetched topic record.
                        if (it != null) {
                            FusionInfo(it, topicInfo.cover, topicInfo)
                        } else null
                    }
                }
            } catch (t: Throwable) {
                null
            } finally {
                topicLoaded = true
            }
        }
    }
}
