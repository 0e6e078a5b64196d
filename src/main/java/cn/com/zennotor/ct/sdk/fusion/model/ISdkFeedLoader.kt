package cn.com.zennotor.ct.sdk.fusion.model

import androidx.recyclerview.widget.RecyclerView

/**
 * A feed list that fills the RecyclerView it is attached to.
 */
interface ISdkFeedLoader {

    fun interface IFeedState {
        /**
         * state: 0 loading, 1 loaded, 2 failed; increase holds the rows just added.
         */
        fun onLoadResult(state: Int, increase: List<IFeedType>)
    }

    fun addPlaceHolder(add: Boolean)

    fun attachRv(recyclerView: RecyclerView)

    fun detachRv(recyclerView: RecyclerView)

    fun getFeedsCount(): Int

    fun setLoadFeedListener(iFeedState: IFeedState?)

    fun loadFeeds(refresh: Boolean)

    fun clickFeedItem(feedItem: IFeedType)
}
