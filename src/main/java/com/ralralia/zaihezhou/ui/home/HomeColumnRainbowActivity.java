/*
 * Shows the full column screen by placing a CompositeFragment in its container. It turns off the
 * base activity's status bar handling.
 */
package com.ralralia.zaihezhou.ui.home;

import android.os.Bundle;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.ui.base.BaseActivity;
import com.ralralia.zaihezhou.ui.composite.CompositeFragment;

import org.xutils.view.annotation.ContentView;

/**
 * 全部栏目：首页的栏目标签及各栏目信息流
 */
@ContentView(R.layout.activity_home_column_rainbow)
public class HomeColumnRainbowActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation. After recreation the fragment manager restores the existing
        // fragment, and adding another would stack a second one on top.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, new CompositeFragment())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }
}
