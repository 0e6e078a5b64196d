/*
 * Plays an ad clip on top of the GSY ad player. setUp(AdVideoModel) stores the model's duration,
 * and setProgressAndTime turns playback progress into a seconds countdown in the ad time view,
 * reporting completion when it runs out. The mute state lives in the shared GSYVideoADManager: the
 * volume button flips it, and setVolumeSwitch copies it onto the icon both on click and when the
 * clip is prepared. Every UI state change keeps the thumbnail layout visible. The views are looked
 * up in init, so adDown is null and setAdTagTv does nothing until init has run.
 */
package com.tj.tjplayer.video.ad

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.shuyu.gsyvideoplayer.GSYVideoADManager
import com.shuyu.gsyvideoplayer.video.GSYADVideoPlayer
import com.tj.tjplayer.R

class AdVideoPlayer : GSYADVideoPlayer {

    private var adVideoListener: AdVideoListener? = null
    private var ivAdVolumeSwitch: ImageView? = null
    private var llAdDown: LinearLayout? = null
    private var tvAdTag: TextView? = null
    /**
     * True when the manager reports mute, false otherwise; only setVolumeSwitch refreshes it.
     */
    private var currentVolume = false //************当前视频音量是否为关闭状态
    /**
     * Ad length in seconds, taken from the model. At zero, the library's normal progress display
     * is used instead of the countdown.
     */
    private var countDownDuration = 0//****************** 剩余总时长
    private var tempCountDownDuration = 0//************临时剩余时长

    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_ad
    }

    /**
     * 获取 “跳过” 的控件
     */
    val jumpAdBtn: View
        get() =  mJumpAd

    /**
     * 初始化
     *
     * @param context
     */
    override fun init(context: Context?) {
        super.init(context)
        ivAdVolumeSwitch =  findViewById(R.id.iv_ad_volume_switch)
        llAdDown =  findViewById(R.id.ll_ad_down)
        tvAdTag =  findViewById(R.id.tv_ad_tag)
        ivAdVolumeSwitch?.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                val instance = GSYVideoADManager.instance()
                // The manager holds the current mute state, so this flips it; the icon is then
                // re-read from the manager.
                instance.setNeedMute(!instance.isNeedMute)
                setVolumeSwitch()
            }
        })
    }

    /***
     * 设置广告视频对应的回调监听
     * @param mAdVideoListener
     */
    fun setAdVideoListener(mAdVideoListener: AdVideoListener) {
        adVideoListener = mAdVideoListener
    }

    override fun onClickUiToggle(e: MotionEvent?) {
        super.onClickUiToggle(e)
    }

    /**
     * 保存播放的信息
     *
     * @param adVideoModel
     */
    fun setUp(adVideoModel: AdVideoModel): Boolean {
        val path = adVideoModel.path
        val title = adVideoModel.title
        // The duration must be stored before playback starts, because the progress callbacks read
        // it. The clip is set up with cacheWithPlay off.
        countDownDuration = adVideoModel.duration
        return setUp(path, false, title)
    }

    /**
     * 设置播放进度的时间
     *
     * @param progress
     * @param secProgress
     * @param currentTime
     * @param totalTime
     * @param forceChange
     */
    override fun setProgressAndTime(progress: Int, secProgress: Int, currentTime: Int, totalTime: Int, forceChange: Boolean) {
        var currentTime = currentTime
        // The elapsed milliseconds become whole seconds left. For example, a duration of 15 with
        // currentTime 4300 shows 15 - 4 = 11.
        if (countDownDuration > 0) {
            currentTime = countDownDuration - currentTime / 1000
            mADTime.text = "" + currentTime
            // At zero or below, completion goes to the manager's listener, if one is set. It does
            // not wait for the clip itself to end.
            if (currentTime <= 0) {
                if (getGSYVideoManager().listener() != null) {
                    getGSYVideoManager().listener().onAutoCompletion()
                }
            }
        } else {
            // With no duration (0 or negative), progress and time show as in the base ad player.
            super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange)
        }
    }

    /**
     * 视频加载 初始化结束的时候回调（也就是广告准备完毕，可以播放了）
     */
    override fun onPrepared() {
        super.onPrepared()
        // Once the ad is ready, the volume icon is set to match the shared mute state.
        setVolumeSwitch()
    }

    /**
     * 回到初始状态，退出时
     */
    override fun changeUiToNormal() {
        super.changeUiToNormal()
        // This is set after the super call, so the thumbnail stays visible whatever the base state
        // change did. The other changeUiTo overrides below follow the same pattern.
        setViewShowState(mThumbImageViewLayout, VISIBLE)
    }

    /**
     * 播放中缓冲
     */
    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        setViewShowState(mThumbImageViewLayout, VISIBLE)
    }

    /**
     * 开始状态
     */
    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        setViewShowState(mThumbImageViewLayout, VISIBLE)
    }

    /**
     * 播放中
     */
    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        setViewShowState(mThumbImageViewLayout, VISIBLE)
    }

    /**
     * 暂停状态
     */
    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        setViewShowState(mThumbImageViewLayout, VISIBLE)
    }

    /**
     * 播放完成
     */
    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        setViewShowState(mThumbImageViewLayout, VISIBLE)
    }

    /***
     * 设置是否静音
     * @param isNeed
     */
    fun setNeedVolumeMute(isNeed: Boolean) {
        val instance = GSYVideoADManager.instance()
        // Only the manager's flag changes here. The icon catches up on the next onPrepared or
        // volume click.
        instance.setNeedMute(isNeed)
    }

    private fun setVolumeSwitch() {
        val instance = GSYVideoADManager.instance()
        currentVolume = instance.isNeedMute
        // Selected means sound on, so a muted manager gives an unselected icon.
        ivAdVolumeSwitch?.setSelected(!currentVolume)
    }

    val adDown: LinearLayout?
        get() = llAdDown

    /**
     * 设置标记信息
     */
    fun setAdTagTv(adTagText: String) {
        // This does nothing if init has not found the tag view yet.
        tvAdTag?.setText(adTagText)
    }
}
