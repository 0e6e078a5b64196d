/*
 * A modal notice shown before the scan feature asks for camera and storage permissions, using the
 * shared permission layout with fixed scan text. Back and outside touches can't close it, so the
 * user leaves only through the confirm or cancel button. Each button closes the dialog first and
 * then reports the choice to the callback, if one was given.
 */
package com.tj.tjbase.customview;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.tj.tjbase.R;

/**
 * 扫一扫申请相机与存储权限前的说明框
 */
public class DialogScanPermission extends Dialog {

    public DialogScanPermission(Activity activity, final DialogLocationCallback callback) {
        super(activity, R.style.TjBaseDialog);
        setContentView(R.layout.tjbase_dialog_permission_remind);
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.tjbase_scan_permission_remind);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onConfirmClick();
                }
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onCancelClick();
                }
            }
        });
    }

    public void showDialog() {
        show();
    }

    /**
     * The scan dialog's confirm and cancel buttons report through this callback.
     */
    public interface DialogLocationCallback {
        void onConfirmClick();

        void onCancelClick();
    }
}
