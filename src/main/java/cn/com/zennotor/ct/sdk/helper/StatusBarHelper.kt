package cn.com.zennotor.ct.sdk.helper

import android.annotation.SuppressLint
import android.content.Context

object StatusBarHelper {

    /**
     * The system's status bar height in px, 0 when the system names none.
     */
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
