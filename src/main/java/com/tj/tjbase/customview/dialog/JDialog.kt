/*
 * A general-purpose dialog on top of BaseDialog. Its layout id comes from baseParams.layoutRes,
 * and its views are set up by the ViewHandlerListener passed to setViewHandlerListener_2. init
 * attaches the FragmentManager before any other builder call.
 */
package com.tj.tjbase.customview.dialog

import android.view.View
import androidx.fragment.app.FragmentManager

/**
 * 通用对话框：JDialog.init(fm).setLayoutRes(..).setViewHandlerListener_2(..).show()
 */
class JDialog : BaseDialog<JDialog>() {

    private var viewHandlerListener: ViewHandlerListener? = null

    override fun layoutRes(): Int = baseParams.layoutRes

    override fun layoutView(): View? = null

    override fun viewHandler(): ViewHandlerListener? = viewHandlerListener

    /**
     * Returns this so the call fits in the builder chain before show().
     */
    fun setViewHandlerListener_2(listener: ViewHandlerListener): JDialog {
        viewHandlerListener = listener
        return this
    }

    companion object {
        fun init(manager: FragmentManager): JDialog {
            return JDialog().setFragmentManager(manager)
        }
    }
}
