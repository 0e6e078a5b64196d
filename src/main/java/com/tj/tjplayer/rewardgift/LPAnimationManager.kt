/*
 * Shows gift messages one at a time as rows that slide in from the left, hold, then fade out and
 * are removed. A single queue serves every container, so rows in different containers still take
 * turns. init must run before addAnimalMessage, which otherwise drops the message. release clears
 * the queue, pending fades and the row on screen. Each fade's end action starts the next queued
 * message, which keeps the chain going.
 */
package com.tj.tjplayer.rewardgift

import android.os.Handler
import android.os.Looper
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.tj.tjplayer.R

/**
 * 礼物飞入动画：消息排队，逐条从左侧滑入，停留后淡出
 */
object LPAnimationManager {

    /**
     * Delay from the start of the slide-in to the start of the fade, so a row rests in place about
     * 2.7 s after its 300 ms slide.
     */
    private const val SHOW_TIME = 3000L
    private const val ANIM_TIME = 300L

    private val queue = ArrayList<Pair<ViewGroup, AnimMessage>>()
    private var handler: Handler? = null
    /**
     * The row now on screen; null means the next added message can start at once.
     */
    private var showing: View? = null

    @JvmStatic
    fun init(context: Context) {
        // Clearing first means a second init drops anything left from the earlier one.
        release()
        handler = Handler(Looper.getMainLooper())
    }

    /**
     * 在 container 中显示一条礼物消息；正在显示时排队
     */
    @JvmStatic
    fun addAnimalMessage(container: ViewGroup, message: AnimMessage) {
        if (handler == null) return
        queue.add(Pair(container, message))
        if (showing == null) showNext()
    }

    private fun showNext() {
        if (queue.isEmpty()) return
        val (container, message) = queue.removeAt(0)
        val view = LayoutInflater.from(container.context).inflate(R.layout.tjplayer_item_gift, container, false)
        view.findViewById<TextView>(R.id.tv_gift_user).text = message.userName
        view.findViewById<TextView>(R.id.tv_gift_name).text = "送出 " + (message.giftName ?: "")
        view.findViewById<TextView>(R.id.tv_gift_num).text = "x" + message.giftNum
        val ivHead = view.findViewById<ImageView>(R.id.iv_gift_head)
        Glide.with(container.context).load(message.headUrl).apply(RequestOptions().circleCrop()).into(ivHead)
        Glide.with(container.context).load(message.giftPicUrl).into(view.findViewById<ImageView>(R.id.iv_gift_img))
        container.addView(view)
        showing = view
        // Starts one full screen width to the left, so the row enters from off screen.
        view.translationX = -container.resources.displayMetrics.widthPixels.toFloat()
        view.animate().translationX(0f).setDuration(ANIM_TIME).start()
        handler?.postDelayed({
            view.animate().alpha(0f).setDuration(ANIM_TIME).withEndAction {
                container.removeView(view)
                // If release or a later chain replaced showing during the fade, this old row must
                // not start the next one.
                if (showing === view) {
                    showing = null
                    showNext()
                }
            }.start()
        }, SHOW_TIME)
    }

    @JvmStatic
    fun release() {
        handler?.removeCallbacksAndMessages(null)
        handler = null
        queue.clear()
        showing?.let { (it.parent as? ViewGroup)?.removeView(it) }
        showing = null
    }
}
