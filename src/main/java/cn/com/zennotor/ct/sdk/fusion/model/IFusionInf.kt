package cn.com.zennotor.ct.sdk.fusion.model

import android.app.Activity
import android.widget.ImageView

/**
 * What the host app does for the SDK: toasts, images, login, the user, web pages, downloads and
 * sharing. Handed in once through Fusion.initFusion.
 */
interface IFusionInf {
    fun onDownload(url: String)

    fun onToast(msg: String)

    /**
     * type: 0 feed picture, 1 float window, 2 topic cover.
     */
    fun onImageLoad(imageView: ImageView, url: String, type: Int)

    fun onLogin(activity: Activity, callback: (Boolean) -> Unit)

    fun onGetUserProfile(): UserProfile?

    fun onOpenUrl(activity: Activity, title: String?, url: String)

    fun onShare(activity: Activity, shareInfo: ShareInfo, callback: (Int) -> Unit)

    /**
     * The app's own link appended to shared article links; none by default.
     */
    fun onAppDispatchUrl(): String? = null

    fun loadImage(imageView: ImageView, url: String) = onImageLoad(imageView, url, 0)
}
