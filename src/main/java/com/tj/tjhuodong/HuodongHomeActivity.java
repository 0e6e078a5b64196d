/*
 * Hosts the activity list: sets the toolbar title and back action, then places a
 * HuodongHomeFragment into the container.
 */
package com.tj.tjhuodong;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjhuodong.fragment.HuodongHomeFragment;

/**
 * 活动列表页
 */
public class HuodongHomeActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.tjhuodong_activity_home;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("活动");
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        // replace drops any fragment already in the container, so rerunning this step leaves a
        // single list fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.huodong_container, new HuodongHomeFragment()).commit();
    }
}
