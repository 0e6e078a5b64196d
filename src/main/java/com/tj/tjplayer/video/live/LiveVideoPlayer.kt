/*
 * Adds live-stream controls to the base player: a danmaku toggle, a multi-camera button and list,
 * a like button, a share button for fullscreen, scrolling comments and queued gift rows. Button
 * clicks go to listeners the host sets; until then they do nothing. Going fullscreen makes a
 * separate LiveVideoPlayer, so copyLiveParams moves listeners and button state to it and back
 * again on exit.
 */
package com.tj.tjplayer.video.live

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import com.tj.tjplayer.R
import com.tj.tjplayer.rewardgift.AnimMessage
import com.tj.tjplayer.rewardgift.LPAnimationManager
import com.tj.tjplayer.video.base.BaseVideoModel
import com.tj.tjplayer.video.base.BaseVideoPlayer
import com.tj.tjplayer.video.live.listener.LiveVideoDanmaku
import com.tj.tjplayer.video.live.listener.LiveVideoLandShare
import com.tj.tjplayer.video.live.listener.LiveVideoMultiCamera
import com.tj.tjplayer.video.live.listener.LiveVideoTop

/**
 * 直播播放器：弹幕、礼物动画、多机位、点赞、横屏分享
 */
class LiveVideoPlayer : BaseVideoPlayer {

    private var liveVideoDanmaku: LiveVideoDanmaku? = null
    private var liveVideoLandShare: LiveVideoLandShare? = null
    private var liveVideoMultiCamera: LiveVideoMultiCamera? = null
    private var liveVideoTop: LiveVideoTop? = null
    private var isNeedDanma = false // 是否支持弹幕
    private var isMultiCameraShow = false // 是否显示多机位按钮
    /**
     * Grows by one per comment; taken modulo the row count to pick the row.
     */
    private var danmuLine = 0 // 下一条弹幕所在行

    // 控件在 init 之后按需查找
    private val tvDanmaku: View? get() = findViewById(R.id.tv_danmaku)
    /**
     * Each access runs findViewById again, so these are null when the layout lacks the id and
     * never hold a stale view.
     */
    private val tvMultiCamera: View? get() = findViewById(R.id.tv_multi_camera)
    private val rlMultiCamera: View? get() = findViewById(R.id.rl_multi_camera)
    private val flDanmaku: FrameLayout? get() = findViewById(R.id.fl_danmaku)
    private val llGift: ViewGroup? get() = findViewById(R.id.ll_gift)

    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_live
    }

    override fun init(context: Context?) {
        super.init(context)
        tvDanmaku?.setOnClickListener { liveVideoDanmaku?.onClickDanmakuListener() }
        tvMultiCamera?.setOnClickListener {
            rlMultiCamera?.visibility = VISIBLE
            liveVideoMultiCamera?.onClickMultiCameraListener()
        }
        findViewById<View>(R.id.iv_live_top)?.setOnClickListener {
            // The flag is read at click time, so the listener learns whether the fullscreen
            // instance was tapped.
            liveVideoTop?.onClickLiveTopListener(mIfCurrentIsFullscreen)
        }
        // 分享按钮只在全屏时显示
        val landShare = findViewById<View>(R.id.iv_land_share)
        // Set once in init from the fullscreen flag at that moment; it does not follow later
        // changes.
        landShare?.visibility = if (mIfCurrentIsFullscreen) VISIBLE else GONE
        landShare?.setOnClickListener { liveVideoLandShare?.onClickLandShareListener() }
    }

    fun setUp(liveVideoModel: LiveVideoModel): Boolean {
        isNeedDanma = liveVideoModel.isNeedDanma
        tvDanmaku?.visibility = if (isNeedDanma) VISIBLE else GONE
        // Returns the base setUp's result unchanged.
        return setUp(liveVideoModel as BaseVideoModel, false)
    }

    override fun updateStartImage() {
        // Any other start-button type keeps the base icons.
        val startView = mStartButton as? ImageView ?: return
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            startView.setImageResource(R.mipmap.tjplayer_live_pause)
        } else {
            startView.setImageResource(R.mipmap.tjplayer_live_play)
        }
    }

    override fun touchSurfaceMoveFullLogic(absDeltaX: Float, absDeltaY: Float) {
        // Clearing the flag after super runs overrides whatever it decided, so a horizontal swipe
        // never seeks.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY)
        // 直播不能拖动进度
        mChangePosition = false
    }

    override fun onClickUiToggle(e: MotionEvent?) {
        super.onClickUiToggle(e)
        // A tap on the picture also collapses the multi-camera list.
        rlMultiCamera?.visibility = GONE
    }

    /**
     * 弹幕：从右向左滚过画面上半部分
     */
    fun sendDanmu(text: String?) {
        val container = flDanmaku ?: return
        // Width is 0 before the container is laid out, and such comments are dropped rather than
        // queued.
        if (text.isNullOrEmpty() || container.width == 0) return
        val tv = TextView(context)
        tv.text = text
        tv.setTextColor(Color.WHITE)
        tv.textSize = 14f
        tv.maxLines = 1
        tv.setShadowLayer(2f, 1f, 1f, Color.BLACK)
        // textSize reads back in pixels: 14sp at 3x density and default font scale is 42 px,
        // giving a row height of 67.
        val lineHeight = (tv.textSize * 1.6f).toInt()
        // Rows fill the top half only; a 600 px container fits 300 / 67 = 4 rows, and a very short
        // one still gets one row.
        val lines = maxOf(1, container.height / 2 / lineHeight)
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Postfix ++, then %, then *: successive comments land at 0, 67, 134, 201, then 0 again.
        lp.topMargin = danmuLine++ % lines * lineHeight
        container.addView(tv, lp)
        // An unspecified measure gives the text's natural one-line width before layout.
        tv.measure(0, 0)
        tv.translationX = container.width.toFloat()
        // Travel runs from the right edge to fully past the left; a fixed 8 s over that distance
        // makes longer text move faster.
        tv.animate().translationX(-tv.measuredWidth.toFloat()).setDuration(DANMU_TIME)
            .setInterpolator(LinearInterpolator()).withEndAction { container.removeView(tv) }.start()
    }

    /**
     * 礼物飞入
     */
    fun addGiftView(animMessage: AnimMessage) {
        // Nothing happens without ll_gift; the manager also drops messages until its init has run.
        llGift?.let { LPAnimationManager.addAnimalMessage(it, animMessage) }
    }

    fun setLiveVideoListener(liveVideoDanmaku: LiveVideoDanmaku) {
        this.liveVideoDanmaku = liveVideoDanmaku
    }

    fun setOnLandShareListener(liveVideoLandShare: LiveVideoLandShare) {
        this.liveVideoLandShare = liveVideoLandShare
    }

    fun setOnMultiCameraListener(liveVideoMultiCamera: LiveVideoMultiCamera) {
        this.liveVideoMultiCamera = liveVideoMultiCamera
    }

    fun setOnLiveTopListener(liveVideoTop: LiveVideoTop) {
        this.liveVideoTop = liveVideoTop
    }

    fun getRvMultiCamera(): RecyclerView {
        // Returned so the host can set up the multi-camera list; the player itself only shows or
        // hides its container.
        return findViewById(R.id.rv_multi_camera)
    }

    //显示多机位按钮
    fun setClickMultiCameraShow() {
        // Stored so copyLiveParams can replay the state on another instance.
        isMultiCameraShow = true
        tvMultiCamera?.visibility = VISIBLE
    }

    //隐藏多机位按钮
    fun setClickMultiCameraHide() {
        isMultiCameraShow = false
        tvMultiCamera?.visibility = GONE
        rlMultiCamera?.visibility = GONE
    }

    //收起多机位列表
    fun setMultiCameraHide() {
        rlMultiCamera?.visibility = GONE
    }

    override fun startWindowFullscreen(context: Context?, actionBar: Boolean, statusBar: Boolean): GSYBaseVideoPlayer {
        // Without this copy the fullscreen player's buttons would have no listeners.
        val player = super.startWindowFullscreen(context, actionBar, statusBar) as LiveVideoPlayer
        copyLiveParams(this, player)
        return player
    }

    override fun resolveNormalVideoShow(oldF: View?, vp: ViewGroup?, gsyVideoPlayer: GSYVideoPlayer?) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer)
        // 全屏时设置的监听带回普通播放器
        (gsyVideoPlayer as? LiveVideoPlayer)?.let { copyLiveParams(it, this) }
    }

    private fun copyLiveParams(from: LiveVideoPlayer, to: LiveVideoPlayer) {
        to.liveVideoDanmaku = from.liveVideoDanmaku
        to.liveVideoLandShare = from.liveVideoLandShare
        to.liveVideoMultiCamera = from.liveVideoMultiCamera
        to.liveVideoTop = from.liveVideoTop
        to.isNeedDanma = from.isNeedDanma
        to.tvDanmaku?.visibility = if (from.isNeedDanma) VISIBLE else GONE
        // Replaying through these methods updates the views, not only the flag; danmuLine is not
        // carried over, so rows restart from the top.
        if (from.isMultiCameraShow) to.setClickMultiCameraShow() else to.setClickMultiCameraHide()
    }

    companion object {
        private const val DANMU_TIME = 8000L
    }
}
