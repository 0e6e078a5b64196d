/*
 * Base activity that fixes the setup order for subclasses: layout, then the subclass's
 * initEventAndData, then status bar styling. It also owns a single progress dialog shared by
 * showDialog and dismissDialog, and creates a floating audio view on each resume unless a subclass
 * turns this off.
 */
package com.tj.tjbase.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.R;
import com.tj.tjbase.customview.audiofloat.FloatAudioManager3;

/**
 * 基类
 */

public abstract class JBaseActivity extends AppCompatActivity {
    protected Context mContext;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is this activity and is cleared after super.onDestroy, so code that runs later
        // sees null.
        mContext = this;
        int layout = getLayout();
        // A layout of 0 skips setContentView, leaving the subclass to set its own view inside
        // initEventAndData.
        if (layout != 0) {
            setContentView(layout);
        }
        // Runs after setContentView so the subclass can look up views, and before the status bar
        // is styled.
        initEventAndData();
        if (hasStatusBar()) {
            initStatusBar();
        }

    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity is torn down so the dialog is not left attached to a
        // destroyed window.
        dismissDialog();
        super.onDestroy();
        mContext = null;
    }

    //设置layout
    protected abstract int getLayout();

    //初始化View
    protected abstract void initEventAndData();

    //初始化沉浸式
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.tjbase_white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    // 默认初始化沉浸式状态栏，如果子类不需要就重写当前方法
    protected boolean hasStatusBar() {
        return true;
    }

    //显示加载框
    protected void showDialog(String msg) {
        showDialog("", msg);
    }

    protected void showDialog(String title, String msg) {
        // If a dialog is already showing, its text is updated in place instead of opening a second
        // one; otherwise a new dialog replaces the field.
        if (dialog != null && dialog.isShowing()) {
            dialog.setTitle(title);
            dialog.setMessage(msg);
        } else {
            dialog = ProgressDialog.show(this, title, msg);
        }

    }

    protected void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. Subclasses return false from hasAudioFloat to skip the floating
        // view.
        if (hasAudioFloat()){
            FloatAudioManager3.getInstance().createFloat(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        hasAudioFloat();
    }


    protected boolean hasAudioFloat() {
        return true;
    }
}
