/*
 * Base for feed loaders that bind a feed list to one RecyclerView through a lazily built
 * ItemAdapter. attachRv registers the loader with FusionAgent and installs the adapter, and
 * detachRv undoes both. Subclasses fill feeds, where a placeholder item stands in for an empty
 * list and a tail item's state is redrawn in place. updateLoadState turns the load outcome into a
 * code for the registered listener.
 */
package cn.com.zennotor.ct.sdk.fusion

import androidx.recyclerview.widget.RecyclerView
import cn.com.zennotor.ct.sdk.fusion.model.FeedStyleHolder
import cn.com.zennotor.ct.sdk.fusion.model.FeedStyleTail
import cn.com.zennotor.ct.sdk.fusion.model.IFeedType
import cn.com.zennotor.ct.sdk.fusion.model.ISdkFeedLoader
import cn.com.zennotor.ct.sdk.helper.CtUtils
import cn.gx.city.FeedItemListener
import cn.gx.city.FusionInfo
import cn.gx.city.FusionListener
import cn.gx.city.ItemAdapter
import cn.gx.city.initAdapter
import kotlinx.coroutines.Job

abstract class FeedsBaseLoader() : ISdkFeedLoader, FeedItemListener, FusionListener {

    var pageType = TYPE_NONE
    var loadType = TYPE_NONE
    private var placeHolderEnabled = true

    var feeds = mutableListOf<IFeedType>()
    val adapter by lazy { ItemAdapter(feeds).initAdapter(this) }
    var loadJob: Job? = null

    private var feedStateListener: ISdkFeedLoader.IFeedState? = null

    var recyclerView :RecyclerView? = null

    private val holderType by lazy { FeedStyleHolder(0) }
    val moreType by lazy { FeedStyleTail(0) }

    override fun applyFusionConf(fusionConf: FusionInfo) {
        super.applyFusionConf(fusionConf)
    }

    override fun addPlaceHolder(add: Boolean) {
        placeHolderEnabled = add
    }

    override fun attachRv(recyclerView: RecyclerView) {
        if (this.recyclerView != null)
            // A loader holds only one RecyclerView, so a second attach needs detachRv first.
            throw Throwable("recyclerView is already attached!")
        this.recyclerView = recyclerView
        CtUtils.instance.setViewGrayscale(recyclerView, Fusion.sadMode)
        FusionAgent.instance.addConfig(this)
        setupAdapter(recyclerView)
    }
    override fun detachRv(recyclerView: RecyclerView) {
        FusionAgent.instance.removeConfig(this)
        recyclerView.adapter = null
        this.recyclerView = null
    }

    override fun getFeedsCount(): Int {
        // The count is the size minus one, treating one entry as the tail item, and a list holding
        // the placeholder counts as zero. For example, 10 items plus the tail give 10.
        return if (feeds.size > 0 && feeds.contains(holderType).not())
            feeds.size - 1
        else
            0
    }
    override fun setLoadFeedListener(iFeedState: ISdkFeedLoader.IFeedState?) {
        feedStateListener = iFeedState
    }

    fun setHolderState(state: Int) {
        if (!placeHolderEnabled) return
        holderType.state = state
        val pos = feeds.indexOf(holderType)
        // The placeholder is redrawn only when it is the first item, with the state passed as the
        // change payload.
        if (pos == 0) {
            adapter.notifyItemChanged(pos, state)
        }
    }
    fun setTailState(state: Int) {
        moreType.state = state
        val pos = feeds.indexOf(moreType)
        // Index 0 and -1 are skipped, so the tail is redrawn only when it follows other items.
        if (pos > 0)
            adapter.notifyItemChanged(pos, state)
    }
    private fun setupAdapter(recyclerView: RecyclerView) {
        // An ItemAdapter that is already set gets replaced unless it is this loader's own, in
        // which case the listener is just told of success.
        if (recyclerView.adapter != null) {
            if (recyclerView.adapter !is ItemAdapter)
                throw Throwable("adapter is already set!")
            if (recyclerView.adapter == adapter) {
                updateLoadState(true)
                return
            }
        }
        recyclerView.adapter = adapter
        if (getFeedsCount() != 0)
            updateLoadState(true)
    }
    override fun onPositionClick(pos: Int) {
        if (feeds[pos] is FeedStyleTail) {
            val state = (feeds[pos] as FeedStyleTail).state
            // Clicking a tail item whose state is 0 calls loadFeeds(false), and any other state
            // ignores the click.
            if (state == 0)
                loadFeeds(false)
        }
    }

    override fun setEnabled(on: Boolean) {
        recyclerView?.let{ CtUtils.instance.setViewGrayscale(it, Fusion.sadMode) }
    }

    fun updateLoadState(result: Boolean = false, newType: Int = TYPE_NONE, added: List<IFeedType> = emptyList()) {
        loadType = newType
        // The code is 0 when newType is not TYPE_NONE, 1 on success and 2 otherwise. For example,
        // updateLoadState(true) resets loadType and reports 1.
        val rs = when {
            loadType != TYPE_NONE -> 0
            result -> 1
            else -> 2
        }
        feedStateListener?.onLoadResult(rs, added)
    }

    fun showPlaceHolder() {
        if (!placeHolderEnabled) return
        // The placeholder is added only to an empty list.
        if (feeds.size == 0) {
            feeds.clear()
            feeds.add(holderType)
            @Suppress("NotifyDataSetChanged")
            adapter.notifyDataSetChanged()
        }
    }
    companion object {
        const val TYPE_NONE = 0
        const val TYPE_FIRST = 1
        const val TYPE_LAST = 2

        const val PAGE_SIZE = 10
    }
}
