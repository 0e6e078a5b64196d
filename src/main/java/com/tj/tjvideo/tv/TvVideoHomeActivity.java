/*
 * Hosts TvVideoFragment in fl_container under a titled toolbar whose left button closes the
 * screen. It uses the same container layout as RelatedVideoActivity.
 */
package com.tj.tjvideo.tv;

import android.content.Context;
import android.content.Intent;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjvideo.R;

/**
 * 电视首页：TvVideoFragment放在fl_container中
 */
public class TvVideoHomeActivity extends JBaseActivity {

    public static void launchActivity(Context context) {
        context.startActivity(new Intent(context, TvVideoHomeActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.tjvideo_activity_container;
    }

    @Override
    protected void initEventAndData() {
        // Adds the fragment only when none is there yet, so a fragment restored after recreation
        // is not doubled.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, new TvVideoFragment()).commit();
        }

        WrapToolbar wrapToolbar = findViewById(R.id.wt_toolbar);
        wrapToolbar.setMainTitle(getString(R.string.tjvideo_tv));
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
    }

    /**
     * Returns false for JBaseActivity's audio-float hook on this screen.
     */
    @Override
    protected boolean hasAudioFloat() {
        return false;
    }
}
