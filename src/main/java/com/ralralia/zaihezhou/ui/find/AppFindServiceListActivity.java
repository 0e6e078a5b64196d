/*
 * Hosts an AppFindServiceFragment under a toolbar titled for services, passing the parentId intent
 * extra (0 when it is absent); the back icon finishes the activity.
 */
package com.ralralia.zaihezhou.ui.find;

import android.os.Bundle;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.ui.base.BaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 服务列表（enctype 0204），extra: parentId
 */
@ContentView(R.layout.activity_more_mulcontent)
public class AppFindServiceListActivity extends BaseActivity {

    @ViewInject(R.id.wrap_tool_bar)
    private WrapToolbar wrapToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wrapToolbar.setMainTitle("服务");
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        // Added only on first creation. After recreation, the fragment manager restores the
        // existing fragment, and adding another would stack a duplicate in the container.
        if (savedInstanceState == null) getSupportFragmentManager().beginTransaction()
                .add(R.id.column_fragment_container, AppFindServiceFragment.newInstance(getIntent().getIntExtra("parentId", 0)))
                .commitAllowingStateLoss();
    }
}
