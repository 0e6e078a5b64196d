package cn.com.zennotor.ct.sdk.fusion.model

import android.content.Context
import android.view.View

/**
 * Optional host views for feed rows: for each type it handles, the host creates and binds the
 * row's view instead of the SDK's default one.
 */
interface IFeedsAdapter {
    fun handleFeedType(clazz: Class<out IFeedType>): Boolean

    fun <T : IFeedType> onCreateFeedView(context: Context, clazz: Class<T>): View?

    fun onBindView(view: View, item: IFeedType)
}
