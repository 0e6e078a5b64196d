/*
 * Hosts BaoLiaoHomeFragment below a toolbar. The is_from_self extra chooses both the title and the
 * fragment's mode, and the toolbar's left image closes the screen.
 */
package com.tj.baoliao.activity;

import com.tj.baoliao.R;
import com.tj.baoliao.fragment.BaoLiaoHomeFragment;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

/**
 * 爆料首页与我的爆料(EXTRA_IS_FROM_SELF)：BaoLiaoHomeFragment放在fl_container中
 */
public class BaoLiaoHomeActivity extends JBaseActivity {
    public static final String EXTRA_IS_FROM_SELF = "is_from_self";

    @Override
    protected int getLayout() {
        return R.layout.tjbaoliao_activity_home;
    }

    @Override
    protected void initEventAndData() {
        // A missing extra reads as false, which means the all-entries view.
        boolean isFromSelf = getIntent().getBooleanExtra(EXTRA_IS_FROM_SELF, false);
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle(getString(isFromSelf ? R.string.tjbaoliao_mine : R.string.tjbaoliao_title));
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        // Adds the fragment only when the container is empty, so a fragment restored after the
        // activity is recreated is not added a second time.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, BaoLiaoHomeFragment.newInstance(isFromSelf)).commit();
        }
    }
}
