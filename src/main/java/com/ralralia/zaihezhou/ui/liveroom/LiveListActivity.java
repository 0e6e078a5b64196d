/*
 * Hosts a LiveFragment under a toolbar titled 直播, whose left button closes the screen. The status
 * bar is white with dark icons.
 */
package com.ralralia.zaihezhou.ui.liveroom;

import android.widget.FrameLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.ralralia.zaihezhou.R;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

public class LiveListActivity extends JBaseActivity {


    private WrapToolbar wrapToolbar;
    private FrameLayout flContent;

    @Override
    protected void initStatusBar() {
        // White status bar with dark icons, and content kept clear of the system bars.
        ImmersionBar.with(this)
                .statusBarColorInt(getResources().getColor(R.color.white))
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initEventAndData() {
        flContent = findViewById(R.id.fl_content);
        wrapToolbar = findViewById(R.id.wrapToolbar);


        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        wrapToolbar.setMainTitle("直播");
        // The fragment is added only when the container is empty. After the activity is recreated,
        // the fragment manager restores the existing fragment, so this check prevents a second
        // copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, new LiveFragment()).commit();
        }
    }

    @Override
    protected int getLayout() {

        return R.layout.activity_home_column_rainbow_more;
    }


}
