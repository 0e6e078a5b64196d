/*
 * A shared player base that supplies its own layout, start-button icons and enlarge/shrink images,
 * and adds a small-window mode. init sets two margins to the screen width and height minus 100.
 * setSmallVideoTextureView passes them to the small-window touch handler, together with a
 * double-click callback that goes full screen. showSmallVideo removes the start button and total
 * time from the small copy. cloneParams carries the full-screen animation flag over when the
 * library copies one player into another.
 */
package com.tj.tjplayer.video.base

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.tj.tjplayer.R

/**
 * 视频播放基础实现
 */
open class BaseVideoPlayer : StandardGSYVideoPlayer {

    private var startView: ImageView? = null
    private var marginLeft = 0
    private var marginTop = 0

    constructor(context: Context?,fullFlag: Boolean?) : super(context,fullFlag)
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun init(context: Context?) {
        super.init(context)
        // mContext must be an Activity, or this cast throws a ClassCastException.
        val actionBarHeight = CommonUtil.getActionBarHeight(mContext as Activity)
        val contextHeight = CommonUtil.getStatusBarHeight(mContext)
        // On a 1080×1920 screen, marginLeft is 980 and marginTop is 1820.
        marginLeft = CommonUtil.getScreenWidth(context) - 100
        marginTop = CommonUtil.getScreenHeight(context) - 100
    }

    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_base
    }

    override fun updateStartImage() {
        if (mStartButton is ImageView) {
            startView = mStartButton as ImageView
            // State 2 shows the pause icon, and state 7 and every other state show the play icon.
            // Nothing changes if the start button is not an ImageView.
            if (mCurrentState == 2) {
                startView?.setImageResource(
                        R.mipmap.tjplayer_pause
                )
            } else if (mCurrentState == 7) {
                startView?.setImageResource(
                        R.mipmap.tjplayer_play
                )
            } else {
                startView?.setImageResource(
                        R.mipmap.tjplayer_play
                )
            }
        }
    }

    override fun getEnlargeImageRes(): Int {
        return R.mipmap.tjplayer_enlarge
    }

    override fun getShrinkImageRes(): Int {
        return R.mipmap.tjplayer_shrink
    }

    fun setUp(mVideoModel: BaseVideoModel, cacheWithPlay: Boolean): Boolean {
        return super.setUp(mVideoModel.path, cacheWithPlay, mVideoModel.title)
    }

    /**
     * 移动到小窗播放
     *
     * @param size
     * @param actionBar
     * @param statusBar
     * @return
     */
    override fun showSmallVideo(size: Point?, actionBar: Boolean, statusBar: Boolean): GSYBaseVideoPlayer? {
        // The library must return a BaseVideoPlayer here, or this cast throws.
        val player = super.showSmallVideo(size, actionBar, statusBar) as BaseVideoPlayer

        //隐藏开始按钮
        player.mStartButton?.visibility = View.GONE

        // With the reference cleared, updateStartImage on the small copy does nothing, because
        // null is not an ImageView.
        player.mStartButton = null
        player.mTotalTimeTextView.visibility = View.GONE

        return player
    }

    /**
     * 设置小窗口触摸
     */
    override fun setSmallVideoTextureView(onTouchListener: OnTouchListener?) {
        // The listener passed in is ignored. Touches on the small window go to
        // BaseSmallVideoTouch, which is built with this player and the margins computed in init.
        super.setSmallVideoTextureView(BaseSmallVideoTouch(this,
                marginLeft, marginTop, object : BaseSmallVideoTouch.DoubleClickCallback{
            override fun onDoubleClick() {
                // A double-click on the small window enters full screen with both the action bar
                // and status bar flags set.
                startWindowFullscreen(mContext, true, true)
            }

        }))
    }

    /**
     * 进入全屏播放
     *
     * @param context
     * @param actionBar
     * @param statusBar
     * @return 全屏播放器
     */
    override fun startWindowFullscreen(context: Context?, actionBar: Boolean, statusBar: Boolean): GSYBaseVideoPlayer {
        // The cast only checks that the full-screen copy is a BaseVideoPlayer; a different type
        // throws.
        val baseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar) as BaseVideoPlayer
        return baseVideoPlayer
    }

    override fun cloneParams(from: GSYBaseVideoPlayer?, to: GSYBaseVideoPlayer?) {
        super.cloneParams(from, to)
        val sf = from as BaseVideoPlayer
        val st = to as BaseVideoPlayer
        // Both players must be BaseVideoPlayer instances. The base copy runs first, and then the
        // full-screen animation flag is copied as well.
        st.mShowFullAnimation = sf.mShowFullAnimation
    }
}
