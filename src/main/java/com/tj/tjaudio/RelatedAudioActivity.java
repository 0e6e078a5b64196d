/*
 * Shows a RelatedAudioFragment for a column id read from the launching intent. The fragment is
 * added to the container only when none is present, so a recreated activity keeps its restored
 * fragment rather than adding a second one. The toolbar's left image closes the activity.
 */
package com.tj.tjaudio;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

public class RelatedAudioActivity extends JBaseActivity {
    private WrapToolbar wrapToolbar;

    private int columnId;

    private int content_id;

    public static void launchActivity(Context mContext, int columnId) {
        Intent intent = new Intent(mContext, RelatedAudioActivity.class);
        // The key must match the one read in initEventAndData. If the extra is missing, the column
        // id there defaults to 0.
        intent.putExtra("RELATED_VIDEO_COLUMN_ID", columnId);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.tjaudio_activity_related_audio;
    }

    @Override
    protected void initEventAndData() {
        columnId = getIntent().getIntExtra("RELATED_VIDEO_COLUMN_ID", 0);

        wrapToolbar = (WrapToolbar) findViewById(R.id.wt_toolbar);
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            RelatedAudioFragment instance = RelatedAudioFragment.newInstance(columnId);
            transaction.add(R.id.fl_container, instance);
            transaction.commit();
        }

        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                RelatedAudioActivity.this.finish();
            }
        });
    }
}
