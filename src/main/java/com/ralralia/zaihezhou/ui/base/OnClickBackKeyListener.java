/*
 * Lets a page claim the back key; returning true means it was handled.
 */
package com.ralralia.zaihezhou.ui.base;

/**
 * 返回键监听: 返回true表示已处理
 */
public interface OnClickBackKeyListener {
    boolean onClickBackKey();
}
