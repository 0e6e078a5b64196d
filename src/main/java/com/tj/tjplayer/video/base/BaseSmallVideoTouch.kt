/*
 * Lets the user drag a small floating player by changing its FrameLayout margins, and reports two
 * quick releases as a double click. Each drag is measured from the margins and raw pointer
 * position saved on ACTION_DOWN.
 */
package com.tj.tjplayer.video.base

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

/**
 * 小窗口触摸：拖动小窗（不超出 marginLeft/marginTop），双击回调
 */
class BaseSmallVideoTouch(
    private val player: View,
    private val marginLeft: Int,
    private val marginTop: Int,
    private val doubleClickCallback: DoubleClickCallback?
) : View.OnTouchListener {

    interface DoubleClickCallback {
        fun onDoubleClick()
    }

    private var downX = 0
    private var downY = 0
    private var startLeft = 0
    private var startTop = 0
    private var lastUpTime = 0L

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // A parent that is not a FrameLayout leaves the event unhandled.
        val params = player.layoutParams as? FrameLayout.LayoutParams ?: return false
        // Screen coordinates stay steady while the view itself moves, unlike view-relative ones.
        val x = event.rawX.toInt()
        val y = event.rawY.toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = x
                downY = y
                startLeft = params.leftMargin
                startTop = params.topMargin
            }
            MotionEvent.ACTION_MOVE -> {
                // marginLeft and marginTop are the largest margins allowed: start 100, drag +50,
                // cap 120 gives 120; a negative cap pins the margin at 0.
                params.leftMargin = (startLeft + x - downX).coerceIn(0, maxOf(0, marginLeft))
                params.topMargin = (startTop + y - downY).coerceIn(0, maxOf(0, marginTop))
                player.layoutParams = params
            }
            MotionEvent.ACTION_UP -> {
                val now = System.currentTimeMillis()
                // A drag's release also counts as an up; resetting to 0 after a match keeps a
                // third tap from firing again.
                if (now - lastUpTime < DOUBLE_CLICK_TIME) {
                    lastUpTime = 0L
                    doubleClickCallback?.onDoubleClick()
                } else {
                    lastUpTime = now
                }
            }
        }
        return true
    }

    companion object {
        private const val DOUBLE_CLICK_TIME = 300L
    }
}
