/*
 * Registers a view binder on a DaoAdapter for each of six feed item types. For each type,
 * initAdapter asks the host feeds adapter whether it handles that type. If it does, a generic
 * binder is registered that leaves view creation and binding to the host adapter; otherwise the
 * built-in delegate for that type is registered. Clicks and view attachments are reported to the
 * ItemClickListener with the row's absolute adapter position.
 */
package cn.gx.city

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.com.zennotor.ct.sdk.CtSdk
import cn.com.zennotor.ct.sdk.fusion.FusionAgent
import cn.com.zennotor.ct.sdk.fusion.model.FeedStyle0
import cn.com.zennotor.ct.sdk.fusion.model.FeedStyle1
import cn.com.zennotor.ct.sdk.fusion.model.FeedStyle2
import cn.com.zennotor.ct.sdk.fusion.model.FeedStyle3
import cn.com.zennotor.ct.sdk.fusion.model.FeedStyleHolder
import cn.com.zennotor.ct.sdk.fusion.model.FeedStyleTail
import cn.com.zennotor.ct.sdk.fusion.model.IFeedType

/**
 * The binder is typed to IFeedType itself, so the host adapter is asked for a view by
 * IFeedType::class.java rather than by a concrete style.
 */
fun createBinder(
    iItemClick: ItemClickListener,
) = createAnyBinder<IFeedType>(iItemClick)

/**
 * 由宿主的IFeedsAdapter创建并绑定T类型的view
 */
private inline fun <reified T : IFeedType> createAnyBinder(
    iItemClick: ItemClickListener,
): BindingAdapter<T, View> = object : BindingAdapter<T, View>() {

    override fun createItemView(context: Context): View {
        // Reified T tells the host which feed style to build; this throws NullPointerException if
        // no host adapter is set or it returns no view.
        val view = FusionAgent.instance.feedsAdapter!!.onCreateFeedView(
            context, T::class.java
        )!!
        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT.
        view.layoutParams = RecyclerView.LayoutParams(-1, -2)
        return view
    }

    override fun bindItemView(view: View, item: T) {
        FusionAgent.instance.feedsAdapter!!.onBindView(view, item)
        // The position is read when the click happens, not at bind time, so it stays correct after
        // rows move.
        view.setOnClickListener {
            iItemClick.onFeedItemClick(item, view.absoluteAdapterPosition)
        }
    }

    override fun bindWithPayloads(
        holder: BindingHolder<View>,
        item: T,
        payloads: List<Any>,
    ) {
        // The first payload is cast to Int and stored as the tail's state before the default bind
        // runs; a non-Int first payload throws ClassCastException.
        if (item is FeedStyleTail && payloads.isNotEmpty()) {
            CtSdk.log("onBindViewHolder payloads")
            (item as? FeedStyleTail)?.state = payloads[0] as Int
        }
        super.bindWithPayloads(holder, item, payloads)
    }

    override fun onViewAttachedToWindow(holder: BindingHolder<View>) {
        super.onViewAttachedToWindow(holder)
        // This runs each time a row attaches, not on a click.
        iItemClick.onPositionClick(holder.absoluteAdapterPosition)
    }
}

/**
 * 宿主处理该Feed类型时使用自定义Binder，否则使用默认Delegate
 */
private inline fun <reified T : IFeedType> DaoAdapter.addDefaultBinder(
    iItemClick: ItemClickListener,
    registered: Boolean,
    baseBinder: DefaultBinder<T, out RecyclerView.ViewHolder>?,
) {
    if (registered) {
        register(T::class.java, createAnyBinder<T>(iItemClick))
    } else {
        register(T::class.java, baseBinder as ItemViewDelegate<T, *>)
    }
}

/**
 * 初始化
 * 如果是默认框架Feed 则使用DefaultBinder
 * 如果采用DIY的Feed 则使用自定义Binder实现fun createItemView显示view
 */
fun DaoAdapter.initAdapter(iItemClick: ItemClickListener): DaoAdapter {
    // Comparing with == true means a missing host adapter counts as not handled, so the built-in
    // delegate is used; each delegate is built even when it goes unused.
    addDefaultBinder<FeedStyle0>(
        iItemClick,
        FusionAgent.instance.feedsAdapter?.handleFeedType(FeedStyle0::class.java) == true,
        Style0Delegate(iItemClick),
    )
    addDefaultBinder<FeedStyle1>(
        iItemClick,
        FusionAgent.instance.feedsAdapter?.handleFeedType(FeedStyle1::class.java) == true,
        Style1Delegate(iItemClick),
    )
    addDefaultBinder<FeedStyle2>(
        iItemClick,
        FusionAgent.instance.feedsAdapter?.handleFeedType(FeedStyle2::class.java) == true,
        Style2Delegate(iItemClick),
    )
    addDefaultBinder<FeedStyle3>(
        iItemClick,
        FusionAgent.instance.feedsAdapter?.handleFeedType(FeedStyle3::class.java) == true,
        Style3Delegate(iItemClick),
    )
    addDefaultBinder<FeedStyleHolder>(
        iItemClick,
        FusionAgent.instance.feedsAdapter?.handleFeedType(FeedStyleHolder::class.java) == true,
        HolderDelegate(iItemClick),
    )
    addDefaultBinder<FeedStyleTail>(
        iItemClick,
        FusionAgent.instance.feedsAdapter?.handleFeedType(FeedStyleTail::class.java) == true,
        TailDelegate(iItemClick),
    )
    return this
}
