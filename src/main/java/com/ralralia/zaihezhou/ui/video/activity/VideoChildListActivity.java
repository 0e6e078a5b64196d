/*
 * Hosts one video column in a container. On first creation it adds ChildTabFragment when the
 * existSubcolumn extra is true, otherwise VideoListFragment. It then titles the toolbar with the
 * columnName extra and makes the back arrow close the activity.
 */
package com.ralralia.zaihezhou.ui.video.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.ui.video.fragment.ChildTabFragment;
import com.ralralia.zaihezhou.ui.video.fragment.VideoListFragment;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

/**
 * 视频子栏目：有下级栏目时列出下级栏目，否则列出栏目视频
 */
public class VideoChildListActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.tjvideo_activity_container;
    }

    @Override
    protected void initEventAndData() {
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing, and that 0 is passed on to whichever fragment
        // is used.
        int columnId = intent.getIntExtra("columnId", 0);
        // After recreation the fragment manager has already re-added the previous fragment.
        // Looking it up first keeps a second fragment from being stacked in fl_container.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // A restored ChildTabFragment receives the column id again through its setter. A restored
        // VideoListFragment reads it back from its own arguments and needs nothing here.
        if (restored instanceof ChildTabFragment) {
            ((ChildTabFragment) restored).setColumnId(columnId);
        } else if (restored == null) {
            // Chooses the fragment type only on first creation. A restored activity keeps
            // whichever type was chosen before.
            Fragment fragment = intent.getBooleanExtra("existSubcolumn", false)
                    ? ChildTabFragment.newInstance(columnId) : VideoListFragment.newInstance(columnId);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
        }

        WrapToolbar wrapToolbar = findViewById(R.id.wt_toolbar);
        wrapToolbar.setMainTitle(intent.getStringExtra("columnName"));
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                // The back arrow just finishes the activity, with nothing to save.
                finish();
            }
        });
    }
}
