/*
 * Shows one featured column's videos by hosting RelatedVideoFragment in fl_container. The toolbar
 * either closes the screen or asks the fragment to share the column. The column id travels in the
 * launching Intent, under the key written by launchActivity and read back in initEventAndData.
 */
package com.tj.tjvideo.tv;

import android.content.Context;
import android.content.Intent;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjvideo.R;

/**
 * 精选栏目：RelatedVideoFragment放在fl_container中，标题栏右侧分享栏目
 */
public class RelatedVideoActivity extends JBaseActivity {
    private RelatedVideoFragment relatedVideoFragment;

    public static void launchActivity(Context context, int columnId) {
        Intent intent = new Intent(context, RelatedVideoActivity.class);
        intent.putExtra("RELATED_VIDEO_COLUMN_ID", columnId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.tjvideo_activity_container;
    }

    @Override
    protected void initEventAndData() {
        // Falls back to 0 when the extra is missing; the key must match the one used in
        // launchActivity.
        int columnId = getIntent().getIntExtra("RELATED_VIDEO_COLUMN_ID", 0);
        // After recreation the fragment manager restores the fragment, so it is reused and given
        // the id again, not added a second time on top.
        relatedVideoFragment = (RelatedVideoFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (relatedVideoFragment == null) {
            relatedVideoFragment = RelatedVideoFragment.newInstance(columnId);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, relatedVideoFragment).commit();
        } else {
            relatedVideoFragment.setColumnId(columnId);
        }

        WrapToolbar wrapToolbar = findViewById(R.id.wt_toolbar);
        wrapToolbar.setMainTitle(getString(R.string.tjvideo_fine_column));
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        wrapToolbar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter() {
            @Override
            public void rightImageclick() {
                // Uses the field, which holds whichever fragment was found or created above.
                relatedVideoFragment.shareRelatedVideo();
            }
        });
    }
}
