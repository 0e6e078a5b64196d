/*
 * Dialog whose content view is supplied by the caller, with click handlers wired to optional ok
 * and cancel views.
 */
package com.tj.tjhuodong.dialogs

import android.app.Dialog
import android.content.Context
import android.view.View

/**
 * 确认弹窗：内容由调用方给出，确定键回调后关闭，取消键直接关闭
 */
class SourceDialog(context: Context, convertView: View, okView: View?, cancelView: View?) : Dialog(context) {
    var mSourceListener: SourceListener? = null

    init {
        setContentView(convertView)
        // A null view gets no listener, so the dialog can omit either button.
        okView?.setOnClickListener(ConvertViewOkListener(this))
        cancelView?.setOnClickListener(ConvertViewDismissListener(this))
    }

    interface SourceListener {
        fun OnOkListener()
    }
}
