/*
 * Loads paged feed lists for a fixed set of feed types and keeps the adapter's backing list in
 * step with the results. The companion registry caches one loader per type, and for 联动专题 one per
 * subject and column, so callers asking for the same key share a loader and its list. loadFeeds
 * decides whether to ignore, replace or start a load. launchLoad fetches on the IO dispatcher, and
 * back on Main applyFeeds merges the page while the tail and placeholder states are updated.
 * Clicks on the tail or placeholder retry a load, and clicks on content items are reported to
 * FusionAgent.
 */
package cn.com.zennotor.ct.sdk.fusion

import cn.com.zennotor.ct.sdk.CtSdk
import cn.com.zennotor.ct.sdk.fusion.model.FeedStyle0
import cn.com.zennotor.ct.sdk.fusion.model.FeedStyle1
import cn.com.zennotor.ct.sdk.fusion.model.FeedStyle2
import cn.com.zennotor.ct.sdk.fusion.model.FeedStyle3
import cn.com.zennotor.ct.sdk.fusion.model.FeedStyleHolder
import cn.com.zennotor.ct.sdk.fusion.model.FeedStyleTail
import cn.com.zennotor.ct.sdk.fusion.model.IFeedType
import cn.com.zennotor.ct.sdk.fusion.model.ISdkFeedLoader
import cn.com.zennotor.ct.sdk.fusion.net.FusionHttpTools
import cn.com.zennotor.ct.sdk.tracking.Tracking
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedsLoader private constructor(private val feedType: String) : FeedsBaseLoader() {

    companion object {
        /**
         * Keyed by the type alone, or by "type:subjectId:columnId" for 联动专题; nothing here removes
         * entries.
         */
        private val loaders = mutableMapOf<String, FeedsLoader>()

        @JvmStatic
        fun getLoader(type: String): ISdkFeedLoader = getLoader(type, "", "")

        @JvmStatic
        fun getLoader(type: String, subjectId: String, columnId: String): FeedsLoader =
            when (type) {
                "联动专题" -> {
                    var loader = loaders["$type:$subjectId:$columnId"]
                    if (null == loader) {
                        loader = FeedsLoader(subjectId, columnId)
                        loaders["$type:$subjectId:$columnId"] = loader
                    }
                    loader
                }
                "智荐广西", "市县精选" -> {
                    var loader = loaders[type]
                    if (null == loader) {
                        loader = FeedsLoader(type)
                        loaders[type] = loader
                    }
                    loader
                }
                else -> throw Throwable("Not support feed type: $type")
            }
    }

    private var subjectId = ""
    private var columnId = ""

    /**
     * feedType is fixed to 联动专题 by the primary constructor; the two ids are only sent with this
     * type's requests and the subject id with click callbacks.
     */
    private constructor(subjectId: String, columnId: String) : this("联动专题") {
        this.subjectId = subjectId
        this.columnId = columnId
    }


    private fun buildParams(refresh: Boolean) = mutableMapOf<String, Any>().apply {
        // A refresh always asks for page 1, and a load-more asks for 1 + pageType: after a refresh
        // sets pageType to 1, the next request is page 2, then page 3.
        put("page", if (refresh) 1 else 1 + pageType)
        put("size", 10)

        // 市县精选 requests carry only page and size.
        when (feedType) {
            "智荐广西" -> {
                put("appkey", CtSdk.ctConf.appKey)
                put("bid", "YOUR_BID")
                put("gid", Tracking.getAnonymousId())
            }
            "市县精选" -> {

            }
            "联动专题" -> {
                put("subjectId", subjectId)
                put("columnId", columnId)
            }
        }
    }


    private fun launchLoad(refresh: Boolean) {
        loadJob = GlobalScope.launch(Dispatchers.Main) {
            // Captured so the result can be checked against the loader's load type once the
            // suspended request returns.
            val expectedLoadType = if (refresh) 1 else 2

            if (refresh) showPlaceHolder()
            try {
                val feeds = withContext(Dispatchers.IO) {
                    if (feedType == "智荐广西") {
                        // 需要确认专题是否已加载
                        while (!FusionAgent.topicLoaded) delay(100L)
                    }
                    FusionHttpTools.loadFeeds(feedType, buildParams(refresh))
                }

                // A result is applied only if the load type still matches; if loadFeeds switched
                // between refresh and load-more meanwhile, the stale page is dropped.
                if (expectedLoadType == loadType) {
                    applyFeeds(refresh, feeds)

                    // 成功加载后，更新尾部状态
                    setTailState(if (feeds.isEmpty()) 1 else 0)

                    updateLoadState(true, 0, feeds)
                } else {
                    CtSdk.log("加载任务已变更")
                }

            } catch (e: Throwable) {
                // Failures, including the exception a job gets when cancelPendingJob cancels it,
                // end up here and only touch the UI if the load type is unchanged.
                CtSdk.log("${e.message}")

                if (expectedLoadType == loadType) {
                    // State 2 on the tail or placeholder is what onFeedItemClick treats as a retry
                    // trigger.
                    setTailState(2)
                    setHolderState(2)

                    updateLoadState(false)
                } else {
                    CtSdk.log("加载任务已变更")
                }

            }
        }
    }

    private fun cancelPendingJob() {
        // Only an active job is cancelled, but the reference is cleared either way.
        if (loadJob?.isActive == true) loadJob?.cancel()
        loadJob = null
    }

    override fun clickFeedItem(feedItem: IFeedType) {
        onFeedItemClick(feedItem, 0)
    }

    override fun loadFeeds(refresh: Boolean) {
        // If a load of the same kind is already running, the call is ignored.
        if ((refresh && loadType == 1) || (!refresh && loadType == 2)) {
            CtSdk.log("data Loading!!!")

        } else if ((refresh && loadType == 2) || (!refresh && loadType == 1)) {
            // 取消旧的加载请求
            CtSdk.log("取消旧的加载任务: $refresh")
            // If a load of the other kind is running, it is cancelled before the new one starts.
            cancelPendingJob()
            if (refresh) {
                setTailState(1)
            } else {
                updateLoadState(false)
            }

            // Set before launchLoad so the new job's expectedLoadType matches the current type.
            updateLoadState(newType = if (refresh) 1 else 2)

            launchLoad(refresh)

        } else {
            updateLoadState(newType = if (refresh) 1 else 2)

            launchLoad(refresh)

        }
    }


    private fun applyFeeds(refresh: Boolean, feeds: List<IFeedType>) {
        if (refresh) {
            // A refresh resets paging even when the page is empty; an empty refresh keeps the
            // current list and only marks the placeholder.
            pageType = 1
            if (feeds.isNotEmpty()) {
                this.feeds.clear()
                // The tail item moreType always follows the data.
                this.feeds.addAll(feeds + moreType)
                adapter.notifyDataSetChanged()
            } else {
                setHolderState(1)
            }

        } else {
            // A load-more advances pageType even when the page comes back empty.
            pageType += 1
            val oldLastPos = this.feeds.size
            if (this.feeds.lastOrNull() == moreType) {
                // New items go just before the tail: with 10 feeds plus the tail (size 11), 5 new
                // items are inserted at 10..14 and the tail moves to 15.
                this.feeds.addAll(oldLastPos - 1, feeds)
                adapter.notifyItemRangeInserted(oldLastPos - 1, feeds.size)
            } else if (feeds.isNotEmpty()) {
                // Without the tail the list holds at most the placeholder, which the data replaces.
                this.feeds.clear()
                this.feeds.addAll(feeds + moreType)
                adapter.notifyDataSetChanged()
            }

        }
    }

    override fun onFeedItemClick(itemData: IFeedType, pos: Int) {
        when {
            // A tail in state 2 retries load-more, and a placeholder in any nonzero state retries
            // refresh.
            itemData is FeedStyleTail && itemData.state == 2 -> {
                setTailState(0)
                loadFeeds(false)
            }
            itemData is FeedStyleHolder && itemData.state > 0 -> {
                setHolderState(0)
                loadFeeds(true)
            }
            itemData is FeedStyle0
                    || itemData is FeedStyle1
                    || itemData is FeedStyle2
                    || itemData is FeedStyle3 -> {
                val shared = itemData.getFeedId()
                // Items without a feed id are not reported; subjectId is empty for every type
                // except 联动专题.
                if (shared != null) {
                    FusionAgent.feedClickedCallback(feedType, shared, subjectId)
                }
            }
            else -> {
                CtSdk.log("Not support itemData: $itemData")
            }
        }
    }


}
