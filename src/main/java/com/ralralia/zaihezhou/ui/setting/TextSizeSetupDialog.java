/*
 * Holds no state, only the callback interface that reports the chosen text size as an int.
 */
package com.ralralia.zaihezhou.ui.setting;

/**
 * 正文字号设置：弹框由 OpenHandler.openTextSizeSetupDialog 打开(基础库 TextSizeSetupHandler)，选定字号后回调
 */
public class TextSizeSetupDialog {

    public interface onTextSizeSetupChangeListener {
        void onTextSizeSetupChange(int textSize);
    }
}
