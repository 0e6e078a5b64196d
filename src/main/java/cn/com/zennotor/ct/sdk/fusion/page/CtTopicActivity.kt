/*
 * Shows a topic page: a collapsing header with a cover image, title and expandable summary, a
 * horizontal row of column tabs, and a pull-to-refresh feed list. onCreate reads
 * FusionAgent.topicConfig and closes the page if it is null; otherwise it sets up refresh,
 * toolbar, background and topic info in turn. Choosing a tab, from the row or the dialog, goes
 * through setSelectedTab, which binds the feed loader for that column to the list. The app bar's
 * scroll offset drives the toolbar colours and whether pull-to-refresh is allowed. Page start and
 * end events are reported from onCreate and onDestroy.
 */
package cn.com.zennotor.ct.sdk.fusion.page

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView

import cn.com.zennotor.ct.sdk.R
import cn.com.zennotor.ct.sdk.fusion.FeedsLoader
import cn.com.zennotor.ct.sdk.fusion.Fusion
import cn.com.zennotor.ct.sdk.fusion.FusionAgent
import cn.com.zennotor.ct.sdk.fusion.toTopicTrackJson
import cn.com.zennotor.ct.sdk.fusion.model.IFeedType
import cn.com.zennotor.ct.sdk.fusion.model.ISdkFeedLoader
import cn.com.zennotor.ct.sdk.helper.CtUtils
import cn.com.zennotor.ct.sdk.helper.StatusBarHelper
import cn.com.zennotor.ct.sdk.widget.ExpandTextView
import cn.com.zennotor.ct.sdk.widget.pullRefreshLayout.PullRefreshLayout
import cn.gx.city.AnalyticsReporter
import cn.gx.city.BaseFusionActivity
import cn.gx.city.FusionInfo
import cn.gx.city.TopicDialogFragment
import cn.gx.city.TopicInfo
import cn.gx.city.applyWindowInsetsPadding
import cn.gx.city.blendColor
import cn.gx.city.getStatusBarsHeight
import cn.gx.city.getTopicCoverHeight
import cn.gx.city.ignoreWindowInsets
import cn.gx.city.getCustomAttr

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.sensorsdata.analytics.android.sdk.util.ToastUtil

import kotlin.math.abs

class CtTopicActivity : BaseFusionActivity() {

    /**
     * Holds the value last passed to onPullStateChanged; the feed listener only finishes a refresh
     * while it is nonzero.
     */
    private var currentColumnId: Int = 0

    /**
     * The view lookups are lazy, so they resolve on first use and are only valid after
     * setContentView in onCreate.
     */
    private val toolbarV by lazy { findViewById<FrameLayout>(R.id.toolbarV) }
    private val toolbar by lazy { findViewById<LinearLayout>(R.id.toolbar) }
    private val appBar by lazy { findViewById<AppBarLayout>(R.id.appBar) }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.list) }
    private val collapsingLayout by lazy { findViewById<CollapsingToolbarLayout>(R.id.collapsingLayout) }
    private val rootV by lazy { findViewById<FrameLayout>(R.id.rootV) }
    private val title by lazy { findViewById<TextView>(R.id.title) }
    private val summary by lazy { findViewById<TextView>(R.id.summary) }
    private val back by lazy { findViewById<ImageView>(R.id.back) }
    private val topicTitle by lazy { findViewById<TextView>(R.id.topicTitle) }
    private val bgImage by lazy { findViewById<ImageView>(R.id.bgIV) }
    private val cateView by lazy { findViewById<LinearLayout>(R.id.cateV) }
    private val cateLayout by lazy { findViewById<LinearLayout>(R.id.tagV) }
    private val cateMoreView by lazy { findViewById<ImageView>(R.id.cateMoreV) }
    private val tabScroll by lazy { findViewById<HorizontalScrollView>(R.id.tabV) }
    private val pullLayout by lazy { findViewById<PullRefreshLayout>(R.id.pullRefreshLayout) }

    /**
     * The icon is wrapped so that the tint applied in updateAlpha takes effect on it.
     */
    private val backDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(this, R.drawable.ct_topic_back)?.let {
            DrawableCompat.wrap(
                it
            )
        }
    }
    private val cateFragment: TopicDialogFragment by lazy {
        TopicDialogFragment().apply {
            // The dialog reports a column id, and the row tab carrying that id as its tag becomes
            // the selection.
            setCallback {
                setSelectedTab(cateView.findViewWithTag<TextView>(it))
            }
        }
    }
    private val feedStateListener = object : ISdkFeedLoader.IFeedState {
        // Refresh completion is handled only for a positive state while a pull refresh is running;
        // the toast depends on whether the loader now holds any feeds.
        override fun onLoadResult(state: Int, increase: List<IFeedType>) {
            if (state > 0 && currentColumnId != 0) {
                if (pullLayout.isRefreshing()) {
                    pullLayout.finishRefresh()
                    ToastUtil.showShort(
                        this@CtTopicActivity,
                        if ((feedLoader?.getFeedsCount() ?: 0) > 0) "数据已更新完成" else "暂无数据更新"
                    )
                    FusionAgent.loadFusionInfo()
                }
            }
        }
    }
    private var feedLoader: ISdkFeedLoader? = null

    private fun initPullRefresh() {
        // Pull is disabled until the app bar listener finds the header fully expanded.
        pullLayout.isEnabled = false
        pullLayout.setDragRate(0.4f)
        pullLayout.setOnPullListener(object : PullRefreshLayout.OnPullListener {
            override fun onRefresh() {
                // With no loader bound there is nothing to load, so the refresh indicator is
                // closed at once.
                feedLoader?.loadFeeds(true) ?: run {
                    pullLayout.finishRefresh()
                }
            }

            override fun onPullOffset(offset: Int) {}
            override fun onPullStateChanged(offset: Int) {
                this@CtTopicActivity.currentColumnId = offset
            }
        })
    }

    private fun initToolbar() {
        toolbar.background = null
        back.setOnClickListener { onBackPressed() }
        back.setImageDrawable(backDrawable ?: ContextCompat.getDrawable(this, R.drawable.ct_topic_back))
        val win = window
        ViewCompat.getWindowInsetsController(win.decorView)
            ?.isAppearanceLightNavigationBars = getCustomAttr(theme, R.attr.ct_navigationAppearance)
        collapsingLayout.ignoreWindowInsets()
        toolbarV.applyWindowInsetsPadding(WindowInsetsCompat.Type.statusBars(), true, true)
        // The offset runs from 0 (expanded) down to minus totalScrollRange (collapsed).
        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
            //维护refreshLayout
            if (layout.totalScrollRange == 0) return@OnOffsetChangedListener
            // Pull-to-refresh is allowed only at offset 0, and isEnabled is written only when it
            // has to change.
            if ((abs(verticalOffset) == 0) != pullLayout.isEnabled) {
                pullLayout.isEnabled = abs(verticalOffset) == 0
            }
            // For example a range of 400 and an offset of -100 give a progress of 0.25.
            scrollProgress = abs(verticalOffset.toFloat() / layout.totalScrollRange)
            updateAlpha(scrollProgress)
        })
    }

    private fun trackPageEnd() {
        val config = FusionAgent.topicConfig ?: return
        AnalyticsReporter.instance.trackEvent("PageEnd", config.topicInfo.toTopicTrackJson())
    }

    private fun trackPageStart() {
        val config = FusionAgent.topicConfig ?: return
        AnalyticsReporter.instance.trackEvent("PageStart", config.topicInfo.toTopicTrackJson())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ct_topic_main)
        // Without a topic config there is nothing to show, so the page finishes before any view is
        // set up.
        val topicConfig = FusionAgent.topicConfig ?: run {
            finish()
            return
        }
        initPullRefresh()
        initToolbar()
        initBackground(topicConfig)
        bindTopicInfo(topicConfig)
        FusionAgent.fusionInf.onImageLoad(bgImage, topicConfig.coverImage, 2)
        trackPageStart()
    }

    override fun onDestroy() {
        super.onDestroy()
        trackPageEnd()
        // The listener and list are detached so the loader no longer refers to this page's views.
        feedLoader?.setLoadFeedListener(null)
        feedLoader?.detachRv(recyclerView)
        pullLayout.setOnPullListener(null)
        cateFragment.setCallback(null)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // The status bar height is applied again each time the window regains focus.
            toolbarV.setPadding(0, getStatusBarsHeight(), 0, 0)
        }
    }

    private fun initBackground(item: FusionInfo) {
        // In normal mode the cover fills a fixed cover height with center crop; otherwise it is
        // only kept at least as tall as the action bar plus status bar.
        if (!Fusion.sadMode) {
            bgImage.adjustViewBounds = false
            bgImage.scaleType = ImageView.ScaleType.CENTER_CROP
            bgImage.layoutParams =
                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getTopicCoverHeight(this))
        } else {
            val turnImgHeight =
                resources.getDimensionPixelOffset(R.dimen.ct_actionBarSize) + StatusBarHelper.getStatusBarHeight(
                    this
                )
            bgImage.minimumHeight = turnImgHeight
        }
    }

    private fun bindTopicInfo(item: FusionInfo) {
        if (item.topicInfo.description.isEmpty()) {
            // The summary is still formatted and bound below, but it stays hidden.
            summary.visibility = View.GONE
        }

        val sumStr = summary.resources.getString(R.string.ct_topic_summary_format)
            .format("简介：", item.topicInfo.description)
        // The formatted summary is parsed as HTML so markup in the format string or description is
        // rendered.
        val html = HtmlCompat.fromHtml(sumStr, HtmlCompat.FROM_HTML_MODE_LEGACY)

        // The summary is cut to two lines with a toggle to expand and collapse it.
        val expand = ExpandTextView(this)
            .maxLines(2).collapseText("收起").expandText("展开")
            .expandTextColor(ContextCompat.getColor(this, R.color.ct_topic_summary_expand))
        expand.bind(summary, html)

        val topicName = item.topicInfo.title
        title.text = topicName
        topicTitle.text = buildTopicTitle(topicName)

        bindCateTabs(item.topicInfo)
    }

    override fun applyFusionConf(fusionConf: FusionInfo) {
        // Any exception thrown while rebinding is caught and dropped, leaving the page as it was.
        runCatching {
            bindTopicInfo(fusionConf)
            FusionAgent.fusionInf.onImageLoad(bgImage, fusionConf.coverImage, 2)
        }
    }

    private fun bindFeedLoader(columnId: String) {
        // Without a config the subject id falls back to "0".
        val subjectId = FusionAgent.topicConfig?.topicInfo?.subjectId ?: "0"
        val tempLoader = FeedsLoader.getLoader(
            "联动专题",
            subjectId,
            columnId
        )
        // Selecting the column already bound keeps the current loader and its content untouched.
        if (tempLoader == feedLoader) {
            return
        }
        // The old loader is released before the new one is attached, so only one loader drives the
        // list.
        feedLoader?.detachRv(recyclerView)
        feedLoader?.setLoadFeedListener(null)
        feedLoader = tempLoader
        feedLoader?.attachRv(recyclerView)
        feedLoader?.setLoadFeedListener(feedStateListener)
        // Feeds are fetched only when the loader has none, so a loader that already holds content
        // shows it without a reload.
        if (feedLoader?.getFeedsCount() == 0) {
            feedLoader?.loadFeeds(true)
        }
    }

    /**
     * The highlighted tab; its tag is the id of the column whose feeds are shown.
     */
    private var selectedTab: TextView? = null
    private fun buildTopicTitle(textStr: String?): Spanned {
        val span = CtUtils.createTagSpan(this, "专题")
        val spannable = SpannableString("专题$textStr")
        // The span covers exactly the two prefix characters, marking them as a tag before the
        // title text.
        spannable.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * Last collapse fraction of the app bar, from 0 expanded to 1 collapsed.
     */
    private var scrollProgress = 0f
    private fun updateAlpha(alpha: Float?) {
        // A NaN value fails both comparisons and is rejected along with values outside 0 to 1.
        if (alpha == null || !(alpha >= 0f && alpha <= 1f)) {
            return
        }
        val bgColor = ContextCompat.getColor(this, R.color.ct_actionBarColor)
        // Background and title colours are blended between 0 and the themed colour by the
        // progress, and the back icon between white and black.
        toolbarV.setBackgroundColor(blendColor(0, bgColor, alpha))
        val txtColor = ContextCompat.getColor(this, R.color.ct_toolbar_textColor)
        title.setTextColor(blendColor(0, txtColor, alpha))
        CtUtils.tintDrawableWithList(
            back.drawable,
            ColorStateList.valueOf(blendColor(Color.WHITE, Color.BLACK, alpha))
        )
    }

    private fun setSelectedTab(view: TextView) {
        // Re-selecting the current tab returns early, which also avoids rebinding the loader.
        if (view == selectedTab) return
        selectedTab?.let { it.isSelected = false }
        selectedTab = view
        selectedTab?.let { it.isSelected = true }
        tabScroll.smoothScrollTo(selectedTab!!.left, selectedTab!!.top)
        // The dialog is kept in step with the row, using 0 when the tag is not an Int.
        cateFragment.selectColumn(selectedTab?.tag as? Int ?: 0)
        bindFeedLoader(view.tag.toString())
    }

    private fun bindCateTabs(info: TopicInfo) {
        if (info.columnList.isEmpty()) {
            cateLayout.visibility = View.GONE
        }
        cateMoreView.setOnClickListener {
            cateFragment.show(supportFragmentManager, "moreCate")
        }
        val columnList = info.columnList
        // The previous selection is restored on the rebuilt tabs
        val lastSelected = selectedTab
        // Clearing the selection lets the check after the loop detect that no rebuilt tab matched.
        cateView.removeAllViews(); selectedTab = null
        columnList.forEach {
            (layoutInflater.inflate(
                R.layout.ct_topic_item_cate,
                cateView,
                false
            ) as TextView).apply {
                val itemId = it.first
                tag = itemId
                text = it.second
                setOnClickListener { v -> setSelectedTab(v as TextView) }
                cateView.addView(this)
                // A tab whose id matches the previous selection is selected again, e.g. a previous
                // tag of 5 reselects the new tab tagged 5.
                if (lastSelected?.tag as? Int == itemId) {
                    setSelectedTab(this)
                }
            }
        }
        // When nothing matched, or there was no earlier selection, the first tab is selected.
        if (selectedTab == null && cateView.childCount > 0) {
            setSelectedTab(cateView.getChildAt(0) as TextView)
        }
        // The dialog receives the full list and the selected id, or 0 when no tab exists.
        cateFragment.updateCates(columnList, selectedTab?.tag as? Int ?: 0)
    }
}
