/*
 * Hosts either the media home or the user's subscriptions in one container, chosen by an intent
 * flag, under a toolbar titled from the intent. Callers go through launch, which sets both extras.
 */
package com.tj.tjmediasub.activity;

import android.content.Context;
import android.content.Intent;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.fragment.MediaAttentionFragment;
import com.tj.tjmediasub.fragment.MediaHomeFragment;

/**
 * 媒体号首页或我的订阅（EXTRA_ATTENTION为true）
 */
public class MediaSubHomeActivity extends JBaseActivity {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_ATTENTION = "attention";

    public static void launch(Context context, String title, boolean attention) {
        Intent intent = new Intent(context, MediaSubHomeActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_ATTENTION, attention);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.tjmedia_activity_fragment;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        // The title comes straight from the intent, so without the extra it is null.
        wrapToolbar.setMainTitle(getIntent().getStringExtra(EXTRA_TITLE));
        wrapToolbar.setRightIconVisibility(false);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        // After recreation the fragment manager restores the earlier fragment, so adding one only
        // when the container is empty avoids stacking a second fragment on top.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, getIntent().getBooleanExtra(EXTRA_ATTENTION, false) ? new MediaAttentionFragment() : new MediaHomeFragment())
                    .commitAllowingStateLoss();
        }
    }
}
