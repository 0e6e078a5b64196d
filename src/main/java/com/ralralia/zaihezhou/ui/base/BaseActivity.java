/*
 * Common base for the app's activities. onCreate runs xUtils injection first, so @ContentView,
 * @ViewInject fields and @Event handlers of a subclass are bound once super.onCreate returns. A
 * subclass must therefore call super.onCreate before touching injected views. onCreate then
 * applies the status bar and the gray filter, each controlled by a hook the subclass can override.
 * onResume attaches the floating audio player unless hasAudioFloat returns false. onDestroy closes
 * any loading dialog opened with showDialog.
 */
package com.ralralia.zaihezhou.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.utils.ToastTools;
import com.tj.tjbase.config.apptheme.GrayUitls;
import com.tj.tjbase.customview.audiofloat.FloatAudioManager3;

import org.xutils.x;

/**
 * 基类: xUtils注入(@ContentView/@ViewInject/@Event), 沉浸式状态栏, 提示与加载框
 */
public class BaseActivity extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    protected Context context;
    /**
     * 详情接口的返回, 用于读取阅读所得积分
     */
    protected String json;
    /**
     * 返回键监听, 先于页面自身处理
     */
    protected OnClickBackKeyListener onClickBackKeyListener;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        x.view().inject(this);
        if (hasStatusBar()) {
            initStatusBar();
        }
        if (isGrayTheme()) {
            GrayUitls.setGray(getWindow().getDecorView());
        }
    }

    //初始化沉浸式
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    // 默认初始化沉浸式状态栏，如果子类不需要就重写当前方法
    protected boolean hasStatusBar() {
        return true;
    }

    //灰色主题
    public boolean isGrayTheme() {
        return false;
    }

    protected void showToast(String msg) {
        ToastTools.showToast(this, msg);
    }

    //显示加载框
    protected void showDialog(String msg) {
        // While the dialog is showing, repeated calls only change its message, so dialogs never
        // stack.
        if (dialog != null && dialog.isShowing()) {
            dialog.setMessage(msg);
        } else {
            // A new dialog is created and shown each time the old one is gone. It is kept in
            // dialog so dismissDialog can close it later.
            dialog = ProgressDialog.show(this, "", msg);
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
        if (hasAudioFloat()) {
            FloatAudioManager3.getInstance().createFloat(this);
        }
    }

    protected boolean hasAudioFloat() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it is not left attached to a destroyed
        // window.
        dismissDialog();
        super.onDestroy();
    }
}
