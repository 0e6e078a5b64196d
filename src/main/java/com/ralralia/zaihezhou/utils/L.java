/*
 * Logging wrappers that write to Logcat only when BuildConfig.DEBUG is true; in release builds the
 * message is dropped.
 */
package com.ralralia.zaihezhou.utils;

import android.util.Log;

import com.ralralia.zaihezhou.BuildConfig;

/**
 * 日志, 仅调试包输出
 */
public class L {

    public static void i(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, msg);
        }
    }
}
