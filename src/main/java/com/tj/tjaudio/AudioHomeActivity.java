/*
 * Hosts AudioFragment in fl_container and sets the toolbar title and back action.
 */
package com.tj.tjaudio;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

/**
 * 广播首页：AudioFragment放在fl_container中
 */
public class AudioHomeActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.tjaudio_activity_related_audio;
    }

    @Override
    protected void initEventAndData() {
        // The null check stops a second AudioFragment from being added when the activity is
        // recreated and the fragment manager has already restored the first one.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, new AudioFragment()).commit();
        }

        WrapToolbar wrapToolbar = findViewById(R.id.wt_toolbar);
        wrapToolbar.setMainTitle(getString(R.string.tjaudio_radio));
        // The left toolbar icon closes the activity.
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
    }

}
