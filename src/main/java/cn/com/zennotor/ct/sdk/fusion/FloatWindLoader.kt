/*
 * Shows one popup holding an image beside an anchor view, and slides it partly off-screen when the
 * user closes it. initFloatWindow must run first. It stores the config and holds the anchor
 * weakly. It also registers a detach listener that dismisses the popup, and posts a step that
 * reads the anchor's visible rectangle and then loads and shows the image. The object registers
 * itself with FusionAgent when initialised, so applyFusionConf repeats the load-and-show path.
 * layoutWindow computes windowX, windowY and hiddenX, which animateWindow then slides between,
 * while shown records which end the popup is at.
 */
package cn.com.zennotor.ct.sdk.fusion

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import cn.com.zennotor.ct.sdk.CtSdk
import cn.com.zennotor.ct.sdk.R
import cn.com.zennotor.ct.sdk.fusion.model.Align
import cn.com.zennotor.ct.sdk.fusion.model.FloatWindConf
import cn.com.zennotor.ct.sdk.fusion.model.Position
import cn.com.zennotor.ct.sdk.helper.CtUtils
import cn.gx.city.FusionInfo
import cn.gx.city.FusionListener
import cn.gx.city.ImageInfo
import cn.gx.city.SetOnceProperty
import java.io.File
import java.lang.ref.WeakReference
import kotlin.math.ceil

object FloatWindLoader : FusionListener {
    /**
     * Lazy, so one listener instance exists; removal only works because the same instance was
     * added.
     */
    private val attachListener by lazy {
        object : View.OnAttachStateChangeListener{
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                dismissWindow(true)
            }
        }
    }
    private lateinit var windConf: FloatWindConf
    private var anchorRef: WeakReference<View>? = null
    private val anchorRect = Rect()
    /**
     * X position at which only the configured ratio of the popup's width stays on screen.
     */
    private var hiddenX = 0
    private var windowX = 0
    private var windowY = 0

    /**
     * Lazy computes its value once, so if no anchor exists on first access the value stays null
     * from then on.
     */
    private val popupWin by lazy {
        if(anchorView!=null) createPopupWindow(CtSdk.application) else null
    }
    private var screenWidth = 0
    private var shown = false

    internal var floatWindCallback by SetOnceProperty<() -> Unit>()

    private val anchorView: View?
        get() = anchorRef?.get()

    private fun createPopupWindow(context: Context) :PopupWindow{
        val contentView = View.inflate(context, R.layout.ct_float_window,null)
        contentView.findViewById<ImageView>(R.id.close).setOnClickListener {
            animateWindow(false)
        }
        // When fully shown, a click runs the callback and animateWindow(true) then returns at
        // once; when hidden, a click only slides the popup back in.
        contentView.setOnClickListener {
            if(shown) floatWindCallback()
            animateWindow(true)
        }
        val popupWindow = PopupWindow(contentView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true)
        popupWindow.setBackgroundDrawable(ColorDrawable())
        contentView.alpha = 1f
        // Clipping is off so the popup can sit partly outside the screen at hiddenX.
        popupWindow.isClippingEnabled = false
        popupWindow.isFocusable = false
        popupWindow.isOutsideTouchable = false

        return popupWindow
    }
    private fun fitImageToWidth(imgView: ImageView, info: ImageInfo) {
        imgView.scaleType = ImageView.ScaleType.CENTER_CROP
        val layoutParams = imgView.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = windConf.maxWidth
        // Height is 16:9 of maxWidth, rounded up: 300 gives 168.75, so 169.
        layoutParams.height = ceil((windConf.maxWidth * 9f/16f).toDouble()).toInt()
    }

    private fun sizeImageToInfo(imgView: ImageView,info: ImageInfo) {
        val layoutParams = imgView.layoutParams as FrameLayout.LayoutParams
        //宽度小于最大宽度，原尺寸展示
        if (info.width < windConf.maxWidth) {
            layoutParams.width = info.width
            layoutParams.height = info.height
        } else if (info.width > windConf.maxWidth) {
            layoutParams.width = windConf.maxWidth
            // Example: a 600x400 image with maxWidth 300 gives ratio 0.667 and height 200.
            val ratio = info.height.toFloat() / info.width.toFloat()
            layoutParams.height = (layoutParams.width * ratio).toInt()
        }
    }
    init {
        FusionAgent.instance.addConfig(this)
    }

    fun initFloatWindow(anchorView: View,conf: FloatWindConf) {
        // A maxWidth of 0 becomes 300; every later sizing and measuring step reads windConf.
        windConf = conf.copy(maxWidth = if(conf.maxWidth ==0) 300 else conf.maxWidth)
        // The listener is moved only when the anchor changes, so the same view never gets it
        // twice.
        if(this.anchorView!=anchorView) {
            this.anchorView?.removeOnAttachStateChangeListener(attachListener)
            this.anchorRef = WeakReference<View>(anchorView)
            CtSdk.log("==>addOnAttachStateChangeListener")
            this.anchorView?.addOnAttachStateChangeListener(attachListener)
        }
        // Screen width is captured once, from the first anchor's display metrics.
        if(screenWidth ==0) screenWidth = anchorView.context.resources.displayMetrics.widthPixels
        // Posting waits until the anchor has been laid out, so getGlobalVisibleRect returns real
        // coordinates.
        this.anchorView?.post {
            if(this.anchorView != null && this.anchorView?.isAttachedToWindow == true) {
                anchorView.getGlobalVisibleRect(anchorRect)
                loadImageAndShow()
            }
        }
    }

    fun release() {
        dismissWindow(true)
    }

    private fun bindImage(imgView: ImageView,info: ImageInfo) {
        if(windConf.flexImage) sizeImageToInfo(imgView,info)
        else fitImageToWidth(imgView,info)
        applyGravity(imgView)
    }

    private fun applyGravity(imgView: ImageView) {
        val layoutParams = (imgView.layoutParams as FrameLayout.LayoutParams)
        when{
            // A Top position maps to Gravity.BOTTOM and a Bottom position to Gravity.TOP, with the
            // horizontal side matching align.
            windConf.align == Align.Left && windConf.position == Position.Top -> layoutParams.gravity = Gravity.LEFT or Gravity.BOTTOM
            windConf.align == Align.Right && windConf.position == Position.Top -> layoutParams.gravity = Gravity.RIGHT or Gravity.BOTTOM
            windConf.align == Align.Left && windConf.position == Position.Bottom -> layoutParams.gravity = Gravity.LEFT or Gravity.TOP
            windConf.align == Align.Right && windConf.position == Position.Bottom -> layoutParams.gravity = Gravity.RIGHT or Gravity.TOP
        }
        imgView.invalidate()
        // Adds an EXACTLY mode to maxWidth and leaves the height unspecified; layoutWindow reads
        // the resulting measured sizes.
        popupWin?.contentView?.measure(View.MeasureSpec.EXACTLY + windConf.maxWidth, View.MeasureSpec.UNSPECIFIED)
        popupWin?.contentView?.invalidate()
        popupWin?.contentView?.let { CtUtils.setViewGrayscale(it,Fusion.sadMode) }
    }

    private fun layoutWindow() {
        if(popupWin ==null) return
        val top = anchorRect.top
        val bottom = anchorRect.bottom
        val left = anchorRect.left
        val width = anchorRect.right - left
        val popWidth = popupWin?.contentView?.measuredWidth ?: 0
        val popHeight = popupWin?.contentView?.measuredHeight ?: 0
        // Example for Right: anchor left 0, width 1080, popWidth 300 and xOffset 16 give 764.
        windowX = when(windConf.align) {
            Align.Left -> {
                left + windConf.xOffset
            }
            Align.Right -> {
                left + width - popWidth - windConf.xOffset
            }
        }
        // Example: popWidth 300 and ratio 0.2 give -240 for Left, leaving 60 px visible, and
        // screenWidth - 60 for Right.
        hiddenX = if(windConf.align ==Align.Left) -(popWidth * (1 - windConf.ratio)).toInt()
        else
            screenWidth -(popWidth * windConf.ratio).toInt()
        // alignInner keeps the popup inside the anchor's top or bottom edge; otherwise it sits
        // just outside that edge, offset by yOffset.
        windowY = when {
            windConf.alignInner -> {
                when(windConf.position) {
                    Position.Top -> top + windConf.yOffset
                    Position.Bottom -> bottom - popHeight - windConf.yOffset
                }
            }
            else -> {
                when(windConf.position) {
                    Position.Top ->  top - popHeight - windConf.yOffset
                    Position.Bottom -> bottom + windConf.yOffset
                }
            }
        }
        anchorView?.let {
            popupWin?.contentView?.alpha= 1f
            // Gravity 0 places the popup at the computed coordinates, which come from the anchor's
            // global visible rectangle.
            popupWin?.showAtLocation(it,0, windowX, windowY)
            shown = true
        }
    }
    private fun loadImageAndShow() {
        //必须调用initFloatWindow初始化，否则没机会绘制popupWindow
        if(anchorView == null) {
            CtSdk.log("call initFloatWindow function first!!")
            return
        }
        // Dismisses without removing the detach listener, so the popup can be shown again under
        // the same registration.
        dismissWindow(false)
        // The icon path comes from the topic config; if it is null, nothing is shown.
        val iconImage2 = FusionAgent.instance.topicConfig?.iconImage
        try {
            iconImage2?.let {
                //直接使用本地图片
                val imgInfo = ImageInfo(File(it))
                CtSdk.log("imgInfo：$imgInfo")
                val imgView = popupWin?.apply {
                    width = windConf.maxWidth
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }?.contentView?.findViewById<ImageView>(R.id.img)
                //imgView已经绘制，可以直接绑定图片和展示
                if(imgView?.drawable!=null) {
                    bindImage(imgView,imgInfo)
                    layoutWindow()
                } else {
                    try {
                        if(imgView!=null) {
                            bindImage(imgView,imgInfo)
                            // The agent loads the file at this path into imgView; layoutWindow
                            // then measures and places the popup.
                            FusionAgent.instance.fusionInf.onImageLoad(imgView,
                                it, 1)
                            layoutWindow()
                        }
                    }catch (e: Throwable) {
                        CtSdk.log(e.message.toString())
                    }
                }
            }
        }catch (e: Throwable){CtSdk.log(e.message.toString())}
    }

    override fun applyFusionConf(fusionConf: FusionInfo) {
        // Reloads only while the anchor is still attached, since showing needs a window token.
        if(anchorView!=null && anchorView?.isAttachedToWindow == true ) loadImageAndShow()
    }

    override fun setEnabled(enabled: Boolean) {
        if(anchorView!=null) {
            // Reapplies the grayscale state from Fusion.sadMode to the popup content.
            popupWin?.contentView?.let { CtUtils.setViewGrayscale(it,Fusion.sadMode) }
        }
    }

    private fun animateWindow(isShow: Boolean) {
        // Ignores calls that would move the popup to the end it is already at.
        if(isShow==shown) return
        // Animates only x between hiddenX and windowX over 100 ms; y stays at windowY and -1 keeps
        // the current size.
        val animator = ValueAnimator.ofInt(if (isShow) hiddenX else windowX, if(isShow) windowX else hiddenX)
            .setDuration(100)
        animator.addUpdateListener { animation ->
            popupWin?.update(animation.animatedValue as Int,windowY,-1,-1)
        }
        animator.start()
        // shown flips as the animation starts, not when it ends.
        shown = isShow
    }

    private fun dismissWindow(withRemover: Boolean) {
        popupWin?.dismiss()
        // Only a full release or an anchor detach also removes the attach listener.
        if(withRemover) {
            anchorView?.removeOnAttachStateChangeListener(attachListener)
            CtSdk.log("<==removeOnAttachStateChangeListener")
        }
    }
}
