/*
 * A hook that gives subclasses the dialog's view cache and the dialog itself.
 */
package com.tj.tjbase.customview.dialog

/**
 * 对话框视图创建后回调，在此查找并设置对话框中的控件
 */
abstract class ViewHandlerListener {
    abstract fun convertView(holder: ViewHolder, dialog: BaseDialog<*>)
}
