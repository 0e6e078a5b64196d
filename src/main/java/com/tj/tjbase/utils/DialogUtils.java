/*
 * Builds and shows two kinds of non-cancelable AlertDialog. The first is a confirm/cancel dialog
 * that reports the chosen button to a DialogSingleCallBack. The second answers a WebView page's
 * geolocation request with the user's choice. Neither dialog can be closed by back press or an
 * outside touch, so the two buttons are the user's only way out.
 */
package com.tj.tjbase.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

public class DialogUtils {

    /**
     * 确认对话框，点击确定回调confirm(0)，点击取消回调cancle()
     */
    public static void showConfirmDialog(Context context, String title, String message, String confirmText,
                                                String cancelText, final DialogSingleCallBack callBack) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismisses first, so the dialog is gone before the callback runs. A null
                        // callBack just closes the dialog.
                        dialog.dismiss();
                        if (callBack != null) {
                            callBack.confirm(0);
                        }
                    }
                })
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (callBack != null) {
                            callBack.cancle();
                        }
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * 网页请求定位时由用户选择允许或拒绝
     */
    public static void showGeolocationDialog(Context context, String origin, GeolocationPermissions.Callback callback) {
        // callback must not be null, since both buttons call it without a check.
        new AlertDialog.Builder(context)
                .setMessage(origin + " 请求获取您的位置信息")
                .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                .setCancelable(false)
                .show();
    }
}
