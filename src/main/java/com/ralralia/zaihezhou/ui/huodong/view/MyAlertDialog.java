/*
 * Shows upload progress in a dialog: the constructor inflates the layout and finds the bar and the
 * percentage label, and setProgress keeps the two in step.
 */
package com.ralralia.zaihezhou.ui.huodong.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralralia.zaihezhou.R;

/**
 * 上传进度框：进度条及百分比
 */
public class MyAlertDialog extends Dialog {
    private ProgressBar progressBar;
    private TextView tvProgress;

    public MyAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_upload_progress);
        progressBar = findViewById(R.id.upload_progress);
        tvProgress = findViewById(R.id.upload_progress_text);
        // Starting at 0 makes the label read "0%" from the first show instead of whatever text the
        // layout holds.
        setProgress(0);
    }

    /**
     * @param progress 0-100
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        // For example, 45 sets the bar to 45 and the label to "45%".
        tvProgress.setText(progress + "%");
    }
}
