/*
 * Callback pair for DialogUtils.showConfirmDialog, whose confirm button always passes index 0.
 */
package com.tj.tjbase.utils;

/**
 * 确认对话框回调
 */
public interface DialogSingleCallBack {
    void confirm(int index);

    void cancle();
}
