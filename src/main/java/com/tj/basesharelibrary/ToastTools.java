/*
 * Shows a short toast using the application context. It does nothing if the context is null or the
 * text is empty.
 */
package com.tj.basesharelibrary;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastTools {

    public static void showToast(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
