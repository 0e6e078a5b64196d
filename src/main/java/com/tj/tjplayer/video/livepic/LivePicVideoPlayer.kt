/*
 * A base player bound to the picture-live layout; it adds no playback logic and only exposes the
 * title text and the share and back views, so the host fills and wires them.
 */
package com.tj.tjplayer.video.livepic

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.tj.tjplayer.R
import com.tj.tjplayer.video.base.BaseVideoPlayer

/**
 * 图片直播：只显示封面、标题、返回和分享
 */
class LivePicVideoPlayer : BaseVideoPlayer {

    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_live_pic
    }

    /**
     * No-op when the layout lacks tv_title.
     */
    fun setTitleLayout(title: String?) {
        findViewById<TextView>(R.id.tv_title)?.text = title
    }

    fun getShareLayout(): View {
        return findViewById(R.id.ll_share)
    }

    fun getBackLayout(): View {
        return findViewById(R.id.ll_back)
    }
}
