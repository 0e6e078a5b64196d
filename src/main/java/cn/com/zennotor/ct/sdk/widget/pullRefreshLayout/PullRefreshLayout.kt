/*
 * Wraps SmartRefreshLayout with a classic header and load-more turned off. It forwards the
 * layout's multi-listener events to a single OnPullListener: refresh start, each header offset in
 * px, and each new RefreshState by ordinal. Passing null to setOnPullListener installs no
 * listener.
 */
package cn.com.zennotor.ct.sdk.widget.pullRefreshLayout

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener

/**
 * Pull-down refresh only. The pull state is reported as RefreshState's ordinal, 0 being idle.
 */
class PullRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SmartRefreshLayout(context, attrs) {

    interface OnPullListener {
        fun onRefresh()
        fun onPullOffset(offset: Int)
        fun onPullStateChanged(offset: Int)
    }

    init {
        setRefreshHeader(ClassicsHeader(context))
        // Load-more is off, so only the header side of the layout ever moves.
        setEnableLoadMore(false)
    }

    fun setOnPullListener(listener: OnPullListener?) {
        setOnMultiListener(listener?.let {
            object : SimpleMultiListener() {
                override fun onRefresh(refreshLayout: RefreshLayout) = it.onRefresh()

                /**
                 * Called on every header move. Only offset is forwarded; the drag flag, percent
                 * and heights are dropped.
                 */
                override fun onHeaderMoving(
                    header: RefreshHeader?, isDragging: Boolean, percent: Float, offset: Int,
                    headerHeight: Int, maxDragHeight: Int
                ) = it.onPullOffset(offset)

                /**
                 * Passes newState.ordinal, so the number follows RefreshState's declaration order;
                 * oldState is not passed on.
                 */
                override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) =
                    it.onPullStateChanged(newState.ordinal)
            }
        })
    }
}
