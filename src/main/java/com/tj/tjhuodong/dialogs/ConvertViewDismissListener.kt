/*
 * Closes the dialog it was built with on any click.
 */
package com.tj.tjhuodong.dialogs

import android.view.View

/**
 * 点击后关闭弹窗
 */
class ConvertViewDismissListener internal constructor(private val dialog: SourceDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
