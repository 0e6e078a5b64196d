/*
 * Runs the dialog's confirm callback, if one is set, and then closes the dialog.
 */
package com.tj.tjhuodong.dialogs

import android.view.View

/**
 * 通知确认回调后关闭弹窗
 */
class ConvertViewOkListener internal constructor(private val dialog: SourceDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.mSourceListener?.OnOkListener()
        dialog.dismiss()
    }
}
