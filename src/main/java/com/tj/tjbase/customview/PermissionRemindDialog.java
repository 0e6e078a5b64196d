/*
 * A modal notice shown before a permission request, with text supplied by the caller and a confirm
 * button that can be relabeled. Back and outside touches don't close it. The confirm and cancel
 * buttons each dismiss it and then notify the callback, if one was given. setConfirmStr returns
 * the dialog, so the label can be chained before showDialog.
 */
package com.tj.tjbase.customview;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.tj.tjbase.R;

/**
 * 申请权限前的说明框
 */
public class PermissionRemindDialog extends Dialog {
    /**
     * Kept as a field so the confirm label can still be changed after construction.
     */
    private final TextView tvConfirm;

    public PermissionRemindDialog(Activity activity, String content, final DialogLocationCallback callback) {
        super(activity, R.style.TjBaseDialog);
        setContentView(R.layout.tjbase_dialog_permission_remind);
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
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

    public PermissionRemindDialog setConfirmStr(String confirmStr) {
        tvConfirm.setText(confirmStr);
        return this;
    }

    public void showDialog() {
        show();
    }

    public interface DialogLocationCallback {
        void onConfirmClick();

        void onCancelClick();
    }
}
