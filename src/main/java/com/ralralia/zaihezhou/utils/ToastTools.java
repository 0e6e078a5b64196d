package com.ralralia.zaihezhou.utils;

/**
 * 提示: the app's name for com.tj.basesharelibrary.ToastTools (one toast helper for both).
 */
public class ToastTools extends com.tj.basesharelibrary.ToastTools {
}
