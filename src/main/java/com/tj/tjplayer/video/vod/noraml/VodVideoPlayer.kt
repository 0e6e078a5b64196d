/*
 * A video-on-demand player view built on the GSY player base. It adds a picker for the stream rate
 * (quality), a picker for playback speed, a pause-time ad image and a share button.
 * setUp(VodVideoModel) loads the rate list from the model and builds a fixed speed list, then
 * plays the selected rate's URL. init wires the views and the two RecyclerView adapters, whose
 * click callbacks switch the URL or the speed. The lists, the two current positions and the ad
 * flag are copied to the fullscreen copy on entry and copied back on exit.
 */
package com.tj.tjplayer.video.vod.noraml

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import com.tj.tjplayer.R
import com.tj.tjplayer.video.base.BaseVideoPlayer
import com.tj.tjplayer.video.vod.AdImgDataListener
import com.tj.tjplayer.video.vod.VerticalAdImgListener
import com.tj.tjplayer.video.vod.noraml.adapter.VodSpeedListener
import com.tj.tjplayer.video.vod.noraml.adapter.VodVideoListener
import com.tj.tjplayer.video.vod.noraml.adapter.VodVideoRateAdapter
import com.tj.tjplayer.video.vod.noraml.adapter.VodVideoRateBean
import com.tj.tjplayer.video.vod.noraml.adapter.VodVideoSpeedAdapter
import com.tj.tjplayer.video.vod.noraml.adapter.VodVideoSpeedBean

/**
 * Player view whose rate and speed selections live in bean lists plus an index for each, and these
 * must stay in step.
 */
class VodVideoPlayer:BaseVideoPlayer {
    private lateinit var share // 分享按钮
            : ImageView
    private var rlAd: RelativeLayout? = null // 广告布局
    private lateinit var adImageVIew // 広告图片
            : ImageView
    private lateinit var adClose // 广告关闭按钮
            : ImageView
    private var verticalAdImgListener // 点击事件监听
            : VerticalAdImgListener? = null
    private var adImgDataListener // 广告数据接口
            : AdImgDataListener? = null
    /**
     * Set on pause and cleared on play, but only when both ad listeners are present; cloneParams
     * copies it and startWindowFullscreen reads it.
     */
    private var isAdImg = false //是否是播放广告图片, true是，false否
    private var centerStart // 播放按钮
            : ImageView? = null
    private  var mVodVideoRateList: List<VodVideoRateBean> = ArrayList() // 清晰度列表数据
    /**
     * Index into mVodVideoRateList; the rate click handler unselects the bean at this index, so it
     * must point at the bean marked selected.
     */
    private var mRateCurrentPosition = 0 // 清晰度
    private var mTvRate // 清晰度数据按钮
            : TextView? = null
    private var recyclerView // 清晰度recyclerView
            : RecyclerView? = null
    private var rlRateContainer // 清晰度布局
            : RelativeLayout? = null
    private var rlSpeedContainer // 倍速布局
            : RelativeLayout? = null
    private var speedRecyclerView // 倍速recyclerView
            : RecyclerView? = null
    private var mTvSpeed // 倍速
            : TextView? = null
    private var mVodSpeedList: List<VodVideoSpeedBean> = ArrayList() // 倍速列表数据
    /**
     * Index 2 is the 1x entry in the list from getSpeedData (0.5, 0.75, 1, ...), so 1x is the
     * starting speed.
     */
    private var mSpeedCurrentPosition = 2 // 倍速
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)

    /**
     * Returns the base setUp result for the chosen URL, with caching off and the model title.
     * Example: three rates with the second selected gives index 1; with none selected,
     * indexOfFirst gives -1, which is raised to 0.
     */
    fun setUp(mVodVideoModel: VodVideoModel): Boolean {
        mVodVideoRateList = mVodVideoModel.path
        mVodSpeedList = getSpeedData()
        mSpeedCurrentPosition = 2
        mRateCurrentPosition = mVodVideoRateList.indexOfFirst { it.isSelect() }.coerceAtLeast(0)
        // The rate the model marks selected plays, else the first; getPath() must not be empty.
        // The speed list is rebuilt on every call, with 1x selected again.
        return setUp(
            mVodVideoRateList[mRateCurrentPosition].getPlayUrls(),
            false,
            mVodVideoModel.title
        )
    }
    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_vod
    }

    override fun init(context: Context?) {
        super.init(context)
        centerStart = findViewById<View>(R.id.center_start) as ImageView?
        if (centerStart != null) {
            // The center icon uses the same start and pause logic as the base start button.
            centerStart!!.setOnClickListener { clickStartIcon() }
        }
        // 分享按钮
        share = findViewById(R.id.share)
        // 广告布局
        rlAd = findViewById<View>(R.id.rl_ad) as RelativeLayout?
        adImageVIew = findViewById(R.id.iv_ad)
        adClose = findViewById(R.id.view_ad_close)
        // Ad clicks reach verticalAdImgListener only if one has been set.
        adImageVIew.setOnClickListener(OnClickListener { if (verticalAdImgListener != null) verticalAdImgListener!!.onClickAdImgListener() })
        // Closing hides only the ad layout; isAdImg keeps its value.
        adClose.setOnClickListener(OnClickListener { if (rlAd != null) rlAd!!.visibility = GONE })
        rlRateContainer = findViewById<View>(R.id.rl_rate_container) as RelativeLayout?

        // 清晰度recyclerView列表
        recyclerView = findViewById<View>(R.id.rv_list) as RecyclerView?
        val vodVideoRateAdapter = VodVideoRateAdapter(context)
        // The adapter and its click callback are set up even when the list view is absent from the
        // layout.
        if (recyclerView != null) {
            recyclerView!!.layoutManager = LinearLayoutManager(context)
            recyclerView!!.adapter = vodVideoRateAdapter
        }

        // 清晰度recyclerViewAadpter点击事件
        vodVideoRateAdapter.setVodVideoListener(object:VodVideoListener {
            // Runs when a rate row is tapped; position is that row's index in mVodVideoRateList.
            override fun onVodVideoListenter(position: Int) {
                // 点击的和当前播放的是同一个，return
                if (position == mRateCurrentPosition) return

                if (mVodVideoRateList.isNotEmpty()) {
                    //当前播放的
                    mVodVideoRateList[mRateCurrentPosition].setSelect(false)
                    //点击的
                    mVodVideoRateList[position]
                        .setSelect(true)
                    // The same list is passed back, so the adapter redraws it with the new
                    // selection marks.
                    vodVideoRateAdapter.addListData(mVodVideoRateList)
                    vodVideoRateAdapter.notifyDataSetChanged()
                    rlRateContainer?.visibility = GONE

                    //切换播放清晰度
                    val url = mVodVideoRateList[position].getPlayUrls()
                    val name = mVodVideoRateList[position].getRateStr()
                    // While playing or paused, the stream is released and restarted on the new URL
                    // at the old position. Example: paused at 42000 ms, the new URL starts and
                    // seeks to 42000. In any other state the URL is only set up and nothing
                    // starts.
                    if (mCurrentState == GSYVideoPlayer.CURRENT_STATE_PLAYING || mCurrentState == GSYVideoPlayer.CURRENT_STATE_PAUSE) {
                        onVideoPause()
                        // Read after onVideoPause and before the player is released, so the new
                        // stream can resume at the same spot.
                        val seekToPosition = mCurrentPosition
                        getGSYVideoManager().releaseMediaPlayer()
                        cancelProgressTimer()
                        hideAllWidget()
                        // The restart waits 500 ms after the release. The widgets are hidden again
                        // after startPlayLogic so the controls stay hidden while the new stream
                        // loads.
                        Handler().postDelayed({
                            setUp(url, mCache, mCachePath, mTitle)
                            setSeekOnStart(seekToPosition.toLong())
                            startPlayLogic()
                            cancelProgressTimer()
                            hideAllWidget()
                        }, 500)
                    } else {
                        setUp(url, mCache, mCachePath, mTitle)
                    }

                    // 调换当前position
                    mRateCurrentPosition = position
                    // 设置点击按钮的Text
                    mTvRate?.text = name
                }
            }
        })
        mTvRate = findViewById<View>(R.id.player_tv_rate) as TextView?
        if (mTvRate != null) {
            // Opening the panel binds the current list again, so marks changed in fullscreen or by
            // setUp show correctly.
            mTvRate!!.setOnClickListener(OnClickListener { v: View? ->
                vodVideoRateAdapter.addListData(mVodVideoRateList)
                vodVideoRateAdapter.notifyDataSetChanged()
                rlRateContainer?.visibility = VISIBLE
            })
        }

        //倍速
        mTvSpeed = findViewById<View>(R.id.player_tv_speed) as TextView?
        val vodVideoSpeedAdapter = VodVideoSpeedAdapter(context)
        rlSpeedContainer = findViewById<View>(R.id.rl_speed_container) as RelativeLayout?
        speedRecyclerView = findViewById<View>(R.id.rv_speed_list) as RecyclerView?
        if (speedRecyclerView != null) {
            speedRecyclerView!!.layoutManager = LinearLayoutManager(context)
            speedRecyclerView!!.adapter = vodVideoSpeedAdapter
        }
        vodVideoSpeedAdapter.setVodVideoListener(object:VodSpeedListener{
            // Needs setUp to have filled mVodSpeedList; both indexes are used without a bounds
            // check.
            override fun onVodVideoListenter(position: Int) {
                //点击的和当前播放的是同一个，return
                if (position == mSpeedCurrentPosition) return
                //当前播放的
                mVodSpeedList[mSpeedCurrentPosition].setSelect(false)
                //点击的
                val bean = mVodSpeedList[position]
                bean.setSelect(true)
                vodVideoSpeedAdapter.addListData(mVodSpeedList)
                vodVideoSpeedAdapter.notifyDataSetChanged()
                rlSpeedContainer?.visibility = GONE
                val speed = bean.getPlaySpeed()
                // The base player applies the new rate; no restart is needed, unlike a rate
                // change.
                setSpeed(speed)

                // 调换当前position
                mSpeedCurrentPosition = position
                // 设置点击按钮的Text
                if (speed == 1f) {
                    mTvSpeed?.text = "倍速"
                } else {
                    mTvSpeed?.text = bean.getPlaySpeed().toString() + "X"
                }

            }

        })
        mTvSpeed?.setOnClickListener(OnClickListener { v: View? ->
            vodVideoSpeedAdapter.addListData(mVodSpeedList)
            vodVideoSpeedAdapter.notifyDataSetChanged()
            rlSpeedContainer?.visibility = VISIBLE
        })
    }


    /**
     * A tap on the video toggles the controls and closes both pickers.
     */
    override fun onClickUiToggle(e: MotionEvent?) {
        super.onClickUiToggle(e)
        if (rlRateContainer != null) rlRateContainer!!.visibility = GONE
        if (rlSpeedContainer != null) rlSpeedContainer!!.visibility = GONE
    }

    /**
     * In the idle state the center icon replaces the base start button.
     */
    override fun changeUiToNormal() {
        super.changeUiToNormal()
        setViewShowState(mStartButton, View.INVISIBLE)
        if (centerStart != null) centerStart!!.visibility = VISIBLE
    }

    /**
     * The thumbnail stays visible while the stream prepares.
     */
    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        setViewShowState(mThumbImageViewLayout, VISIBLE)
        if (centerStart != null) centerStart!!.visibility = INVISIBLE
    }

    /**
     * Leaving pause hides the ad layout. The data listener is still called so the host can react
     * to the change.
     */
    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        if (centerStart != null) centerStart!!.visibility = INVISIBLE
        if (verticalAdImgListener != null && adImgDataListener != null) {
            isAdImg = false
            rlAd?.visibility = GONE
            adImgDataListener?.onAdImgDataListener()
        }
    }

    /**
     * The ad layout copies the player's own visibility, so an ad is not shown on a player that is
     * itself hidden.
     */
    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        if (centerStart != null) centerStart!!.visibility = INVISIBLE
        if (verticalAdImgListener != null && adImgDataListener != null) {
            isAdImg = true
            rlAd?.visibility = this.visibility
            adImgDataListener?.onAdImgDataListener()
        }
    }

    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        if (centerStart != null) centerStart!!.visibility = INVISIBLE
        // While buffering in play, the base start button is shown and the center icon is hidden.
        setViewShowState(mStartButton, VISIBLE)
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        // On completion the bottom bar is hidden and the base start button is shown again.
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mStartButton, VISIBLE)
        if (centerStart != null) centerStart!!.visibility = INVISIBLE
    }


    /**
     * 相关属性赋值
     */
    protected override fun cloneParams(from: GSYBaseVideoPlayer?, to: GSYBaseVideoPlayer?) {
        // Both casts assume the two players are VodVideoPlayer; a different subclass would throw
        // ClassCastException.
        super.cloneParams(from, to)
        val sf = from as VodVideoPlayer
        val st = to as VodVideoPlayer
        st.isAdImg = sf.isAdImg
    }

    /**
     * 重点：
     * 点击全屏的复制
     * 需要重写
     */
    override fun startWindowFullscreen(
        context: Context?,
        actionBar: Boolean,
        statusBar: Boolean
    ): GSYBaseVideoPlayer {
        // The base class creates the fullscreen player. The ad listeners are handed to it here
        // because no other shown copy step carries them.
        val sampleVideo = super.startWindowFullscreen(
            context,
            actionBar,
            statusBar
        ) as VodVideoPlayer
        sampleVideo.verticalAdImgListener = verticalAdImgListener
        sampleVideo.adImgDataListener = adImgDataListener

        //全屏是暂停，保留广告显示，并加载广告图片
        if (sampleVideo.isAdImg) {
            isAdImg = true
            // sampleVideo.isAdImg is read here, and the inline player's own flag is set to match
            // it.
            sampleVideo.rlAd?.visibility = VISIBLE
            adImgDataListener?.onAdImgDataListener()
        } else {
            isAdImg = false
            sampleVideo.rlAd?.visibility = GONE
        }

        //保存视频清晰度列表状态
        sampleVideo.mVodVideoRateList = mVodVideoRateList
        // The same list object is shared, so selection flags changed in fullscreen are seen by the
        // inline player.
        sampleVideo.mRateCurrentPosition = mRateCurrentPosition
        // The rate toggle appears only when there is more than one rate; with a single rate it is
        // hidden.
        if (sampleVideo.mVodVideoRateList.isNotEmpty() && sampleVideo.mVodVideoRateList.size > 1) {
            val rateName = sampleVideo.mVodVideoRateList[mRateCurrentPosition].getRateStr()
            sampleVideo.mTvRate?.visibility = VISIBLE
            sampleVideo.mTvRate?.text = rateName
        } else {
            sampleVideo.mTvRate?.visibility = GONE
        }

        // 保存视频播放速度列表状态
        sampleVideo.mVodSpeedList = mVodSpeedList
        sampleVideo.mSpeedCurrentPosition = mSpeedCurrentPosition
        sampleVideo.mTvSpeed?.visibility = VISIBLE
        // mSpeedCurrentPosition indexes the shared speed list; an empty list (setUp never called)
        // would throw here.
        val speed = sampleVideo.mVodSpeedList[mSpeedCurrentPosition].getPlaySpeed()
        if (speed == 1f) {
            sampleVideo.mTvSpeed?.text = "倍速"
        } else {
            sampleVideo.mTvSpeed?.text = speed.toString() + "X"
        }
        return sampleVideo
    }

    /**
     * 重点：
     * 退出全屏，主要用于返回前的清理工作
     */
    override fun resolveNormalVideoShow(
        oldF: View?,
        vp: ViewGroup?,
        gsyVideoPlayer: GSYVideoPlayer?
    ) {
        // When leaving fullscreen, the listeners and both list states are copied back from the
        // fullscreen player. The inline rate and speed toggles are then hidden.
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer)
        if (gsyVideoPlayer != null) {
            val sampleVideo = gsyVideoPlayer as VodVideoPlayer
            verticalAdImgListener = sampleVideo.verticalAdImgListener
            adImgDataListener = sampleVideo.adImgDataListener

            //清晰度列表状态
            mVodVideoRateList = sampleVideo.mVodVideoRateList
            mRateCurrentPosition = sampleVideo.mRateCurrentPosition
            mTvRate?.visibility = GONE

            // 播放速度列表状态
            mVodSpeedList = sampleVideo.mVodSpeedList
            mSpeedCurrentPosition = sampleVideo.mSpeedCurrentPosition
            mTvSpeed?.visibility = GONE
        }
    }

    // ----------公共方法---------------
    fun getShareView(): ImageView? {
        return share
    }

    //设置广告图片点击监听
    fun setOnClickAdImgListener(verticalAdImgListener: VerticalAdImgListener) {
        this.verticalAdImgListener = verticalAdImgListener
    }

    //配置广告图片
    fun setAdImgDataListener(adImgDataListener: AdImgDataListener) {
        this.adImgDataListener = adImgDataListener
    }

    //获取广告控件
    fun getAdImageVIew(): ImageView? {
        return adImageVIew
    }

    /**
     * 获取倍速列表数据
     *
     * @return 倍速列表数据
     */
    private fun getSpeedData(): ArrayList<VodVideoSpeedBean> {
        // Six speeds in ascending order from 0.5 to 2. The 1x entry must stay at index 2 to match
        // the starting value of mSpeedCurrentPosition.
        val list = ArrayList<VodVideoSpeedBean>()
        val bean025 = VodVideoSpeedBean(0.5f)
        val bean05 = VodVideoSpeedBean(0.75f)
        val bean1 = VodVideoSpeedBean(1f)
        bean1.setSelect(true)
        val bean125 = VodVideoSpeedBean(1.25f)
        val bean15 = VodVideoSpeedBean(1.5f)
        val bean20 = VodVideoSpeedBean(2f)
        list.add(bean025)
        list.add(bean05)
        list.add(bean1)
        list.add(bean125)
        list.add(bean15)
        list.add(bean20)
        return list
    }

}
