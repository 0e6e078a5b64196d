/*
 * A vertical-playback video view built on BaseVideoPlayer that adds a draggable bottom SeekBar, an
 * ad image overlay with a close button, and an option to keep the bottom progress bar hidden. The
 * base class drives playback through setStateAndUi and the changeUiTo hooks. Each override here
 * calls super first and then reapplies the start-button and hide-progress rules, so the base class
 * can't leave those views in its own state. Progress flows from setProgressAndTime into the
 * SeekBar unless the user is dragging, and releasing a drag seeks the player. State changes are
 * forwarded to the registered VerticalVideoListener.
 */
package com.tj.tjplayer.video.vod.vertical

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import com.tj.tjplayer.R
import com.tj.tjplayer.video.base.BaseVideoPlayer
import com.tj.tjplayer.video.vod.VerticalAdImgListener

class VerticalVideoPlayer : BaseVideoPlayer {

    /**
     * True from the start to the end of a user drag on bottomSeekBar; while it is set,
     * setProgressAndTime leaves the bar alone so playback ticks don't move the thumb under the
     * finger.
     */
    private var isInTracking = false
    private var verticalVideoListener: VerticalVideoListener? = null
    private var verticalAdImgListener: VerticalAdImgListener? = null

    /**
     * When true, every UI-state override below sets mBottomProgressBar to INVISIBLE after the base
     * class has set its own visibility.
     */
    private var isHideBottomProgressView = false

    private lateinit var bottomSeekBar: SeekBar

    private lateinit var adImageVIew: ImageView
    private var rlAd: RelativeLayout? = null
    private lateinit var adClose: ImageView
    private var isNeedImd = false

    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_vertical
    }

    /**
     * Assigns the lateinit view fields, so any method that reads bottomSeekBar or adImageVIew
     * fails if it runs before this.
     */
    override fun init(context: Context?) {
        super.init(context)
        bottomSeekBar = findViewById(R.id.bottom_seek_progress)
        rlAd = findViewById(R.id.rl_ad)
        adImageVIew = findViewById(R.id.iv_ad)
        adClose = findViewById(R.id.view_ad_close)

        // A tap on the ad image does nothing unless an ad-click listener has been registered.
        adImageVIew?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (verticalAdImgListener != null) {
                    verticalAdImgListener!!.onClickAdImgListener()
                }
            }
        })
        // Closing hides the whole ad container, not just the image.
        adClose?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (rlAd != null) {
                    rlAd!!.visibility = GONE
                }
            }
        })
        bottomSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isInTracking = true
            }

            // Seeks only when the finger lifts; onProgressChanged is empty, so dragging alone
            // never moves playback.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Progress is treated as a percentage, and dividing by 100f keeps the fraction:
                // progress 25 with duration 200000 gives 0.25 * 200000 = 50000, whereas integer 25
                // / 100 would give 0.
                val time =
                    (seekBar.progress / 100f * duration).toLong() //播放时间 ： 拖动的百分比 * 总时间
                if (gsyVideoManager != null) {
                    gsyVideoManager!!.seekTo(time) //调用播放器进度
                }
                // Cleared after the seek so later progress updates reach the bar again.
                isInTracking = false
            }

        })
    }

    /**
     * After the base handling, a tap toggles playing to paused and paused back to playing; in any
     * other state the tap changes nothing here.
     */
    override fun onClickUiToggle(e: MotionEvent?) {
        super.onClickUiToggle(e)
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause()
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume()
        }
    }

    override fun touchDoubleUp(e: MotionEvent?) {
        super.touchDoubleUp(e)
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
        setViewShowState(mStartButton, View.VISIBLE)
        if (isHideBottomProgressView) {
            setViewShowState(mBottomProgressBar, View.INVISIBLE)
        }
    }

    /**
     * Copies both the played and the buffered (secondary) progress onto bottomSeekBar, using the
     * same values the base class receives.
     */
    override fun setProgressAndTime(
        progress: Int,
        secProgress: Int,
        currentTime: Int,
        totalTime: Int,
        forceChange: Boolean
    ) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange)
        if (!isInTracking && bottomSeekBar != null) {
            bottomSeekBar.secondaryProgress = secProgress
            bottomSeekBar.progress = progress
        }
    }

    override fun hideAllWidget() {
        super.hideAllWidget()
        if (isHideBottomProgressView) {
            setViewShowState(mBottomProgressBar, View.INVISIBLE)
        }
    }

    override fun changeUiToPlayingClear() {
        super.changeUiToPlayingClear()
        if (isHideBottomProgressView) {
            setViewShowState(mBottomProgressBar, View.INVISIBLE)
        }
    }

    override fun changeUiToPauseClear() {
        super.changeUiToPauseClear()
        if (isHideBottomProgressView) {
            setViewShowState(mBottomProgressBar, View.INVISIBLE)
        }
    }

    override fun changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear()
        if (isHideBottomProgressView) {
            setViewShowState(mBottomProgressBar, View.INVISIBLE)
        }
    }

    override fun changeUiToCompleteClear() {
        super.changeUiToCompleteClear()
        if (isHideBottomProgressView) {
            setViewShowState(mBottomProgressBar, View.INVISIBLE)
        }
    }

    /**
     * The start button is hidden while buffering and is shown again in the normal and complete
     * states.
     */
    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        setViewShowState(mStartButton, View.INVISIBLE)
        if (isHideBottomProgressView) {
            setViewShowState(mBottomProgressBar, View.INVISIBLE)
        }
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        if (isHideBottomProgressView) {
            setViewShowState(mBottomProgressBar, View.INVISIBLE)
        }
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        if (isHideBottomProgressView) {
            setViewShowState(mBottomProgressBar, View.INVISIBLE)
        }
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        if (isHideBottomProgressView) {
            setViewShowState(mBottomProgressBar, View.INVISIBLE)
        }
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        setViewShowState(mStartButton, View.VISIBLE)
        if (isHideBottomProgressView) {
            setViewShowState(mBottomProgressBar, View.INVISIBLE)
        }
    }


    fun setOnVerticalVideoListener(verticalVideoListener: VerticalVideoListener) {
        this.verticalVideoListener = verticalVideoListener
    }

    fun setOnClickAdImgListener(verticalAdImgListener: VerticalAdImgListener) {
        this.verticalAdImgListener = verticalAdImgListener
    }

    /**
     * Runs the base state change first, then notifies the listener for preparing, playing,
     * complete and pause; other states pass through silently.
     */
    override fun setStateAndUi(state: Int) {
        super.setStateAndUi(state)
        when (state) {
            CURRENT_STATE_PREPAREING -> {
                if (verticalVideoListener != null) {
                    verticalVideoListener!!.onPrepareing()
                }
            }
            CURRENT_STATE_PLAYING -> {
                if (verticalVideoListener != null) {
                    verticalVideoListener!!.onPlaying()
                }
                // The ad container is hidden on play only when an ad-click listener is set;
                // without one it keeps its current visibility.
                if (verticalAdImgListener != null) {
                    if (rlAd != null) {
                        rlAd!!.visibility = GONE
                    }
                }
            }
            CURRENT_STATE_AUTO_COMPLETE -> {
                if (verticalVideoListener != null) {
                    verticalVideoListener!!.onComplete()
                }
            }
            CURRENT_STATE_PAUSE -> {
                if (verticalVideoListener != null) {
                    verticalVideoListener!!.onPause()
                }
                if (verticalAdImgListener != null) {
                    if (rlAd != null) {
                        // On pause the ad container takes this player view's own visibility, so it
                        // reappears whenever the player itself is visible.
                        rlAd!!.visibility = visibility
                    }
                }
            }
        }
    }

    /**
     * Returns the view assigned in init; calling this before init throws, because the field is
     * lateinit.
     */
    fun getAdImageVIew(): ImageView {
        return adImageVIew
    }

    /**
     * Passing true also removes bottomSeekBar from layout right away. Passing false leaves
     * bottomSeekBar's visibility unchanged and only stops the later INVISIBLE calls on
     * mBottomProgressBar.
     */
    fun setHideBottomProgressView(hideBottomProgressView: Boolean) {
        isHideBottomProgressView = hideBottomProgressView
        if (hideBottomProgressView) {
            bottomSeekBar.visibility = GONE
        }
    }
}
