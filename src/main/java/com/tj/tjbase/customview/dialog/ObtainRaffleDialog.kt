/*
 * A platform Dialog that shows a fixed raffle prompt and cannot be cancelled. Each of its two
 * buttons dismisses the dialog first and then calls its own optional listener.
 */
package com.tj.tjbase.customview.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.tj.tjbase.R

/**
 * 获得抽奖机会提示框："去抽奖"回调positive，关闭回调close
 */
class ObtainRaffleDialog(
    context: Context,
    private val positiveListener: OnClickPositiveListener?,
    private val closeListener: OnClickCloseListener?
) : Dialog(context, R.style.TjBaseDialog) {

    interface OnClickPositiveListener {
        fun onClickPositive()
    }

    interface OnClickCloseListener {
        fun onClickClose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tjbase_dialog_obtain_raffle)
        // Back presses and outside touches do nothing, so the dialog closes through the two
        // buttons unless the caller dismisses it.
        setCancelable(false)
        findViewById<View>(R.id.tv_go_raffle).setOnClickListener {
            dismiss()
            // Both listeners may be null, in which case the button only closes the dialog.
            positiveListener?.onClickPositive()
        }
        findViewById<View>(R.id.iv_close).setOnClickListener {
            dismiss()
            closeListener?.onClickClose()
        }
    }
}
