/*
 * A player view that builds on BaseVideoPlayer with a TV layout and adds a centred start button
 * beside the base start button. Each UI-state override calls super first and then sets visibility
 * on centerStart, mStartButton and other base views, so these settings take precedence over the
 * base class's choices. The centred button is shown only in the normal and complete states.
 * updateStartImage switches the start icon between pause and play by playback state, and
 * fullscreen drags are kept from seeking.
 */
package com.tj.tjplayer.video.tv

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import com.tj.tjplayer.R
import com.tj.tjplayer.video.base.BaseVideoModel
import com.tj.tjplayer.video.base.BaseVideoPlayer

@Suppress("unused")
class TvVideoPlayer : BaseVideoPlayer {
    constructor (context: Context, fullFlag: Boolean?) : super(context, fullFlag)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun init(context: Context?) {
        super.init(context)
        // The lookup follows super.init so it searches the layout named by getLayoutId; a tap runs
        // the same clickStartIcon path as the regular start button.
        centerStart = findViewById(R.id.center_start)
        centerStart?.setOnClickListener { clickStartIcon() }
    }

    /**
     * Refreshed from mStartButton on each updateStartImage call.
     */
    private var startView: ImageView? = null
    private var centerStart: ImageView? = null

    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_tv
    }

    fun setUp(mLiveVideoModel: TvVideoModel): Boolean {
        // Casting to BaseVideoModel selects the base-class overload instead of calling this method
        // again.
        return setUp(mLiveVideoModel as BaseVideoModel, false)
    }

    override fun updateStartImage() {
        // Only an ImageView start button gets an icon; any other view type is left untouched.
        if (mStartButton is ImageView) {
            startView = mStartButton as ImageView
            // Pause icon while playing; error and every other state show the play icon.
            when (mCurrentState) {
                CURRENT_STATE_PLAYING -> startView?.setImageResource(R.mipmap.tjplayer_live_pause)
                CURRENT_STATE_ERROR -> startView?.setImageResource(R.mipmap.tjplayer_live_play)
                else -> startView?.setImageResource(R.mipmap.tjplayer_live_play)
            }
        }
    }

    override fun touchSurfaceMoveFullLogic(absDeltaX: Float, absDeltaY: Float) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY)
        //防止触摸触发进度
        mChangePosition = false
    }

    override fun startWindowFullscreen(
        context: Context?,
        actionBar: Boolean,
        statusBar: Boolean
    ): GSYBaseVideoPlayer {
        // The narrowing cast fails at runtime if the base returns a player of another type.
        return super.startWindowFullscreen(context, actionBar, statusBar) as TvVideoPlayer
    }

    override fun resolveNormalVideoShow(oldF: View?, vp: ViewGroup?, gsyVideoPlayer: GSYVideoPlayer?) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer)
    }

    override fun touchDoubleUp(e: MotionEvent?) {
        super.touchDoubleUp(e)
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
        // In the idle state the centred button replaces the regular start button.
        setViewShowState(mStartButton, View.INVISIBLE)
        centerStart?.visibility = View.VISIBLE
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
        centerStart?.visibility = View.INVISIBLE
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        centerStart?.visibility = View.INVISIBLE
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        centerStart?.visibility = View.INVISIBLE
    }

    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        centerStart?.visibility = View.INVISIBLE
        // While buffering, the regular start button stays visible and the centred one is hidden.
        setViewShowState(mStartButton, View.VISIBLE)
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        // On completion the bottom bar and start button are hidden, leaving the centred button to
        // start playback again.
        setViewShowState(mBottomContainer, View.INVISIBLE);
        setViewShowState(mStartButton, View.INVISIBLE)
        centerStart?.visibility = View.VISIBLE
    }

    override fun changeUiToError() {
        super.changeUiToError()
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
    }
}
