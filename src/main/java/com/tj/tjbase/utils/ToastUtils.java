/*
 * Shows short toasts from any thread. Calls made on the main looper show the toast directly; calls
 * from other threads post it through a main-thread Handler.
 */
package com.tj.tjbase.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.tj.tjbase.TJBase;

/**
 * 全局Toast，使用应用Context
 */
public class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void showToast(final String text) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(text);
        } else {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    show(text);
                }
            });
        }
    }

    /**
     * 带积分提示，points大于0时在文字后加上"+N积分"
     */
    public static void showToastCustom(String text, int points) {
        if (points > 0) {
            // For example, ("分享内容", 5) shows "分享内容 +5积分". A null text becomes an empty prefix.
            showToast((text == null ? "" : text) + " +" + points + "积分");
        } else {
            showToast(text);
        }
    }

    private static void show(String text) {
        // Uses TJBase's context, so TJBase must be initialized before the first toast.
        Context context = TJBase.getInstance().getContext();
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
