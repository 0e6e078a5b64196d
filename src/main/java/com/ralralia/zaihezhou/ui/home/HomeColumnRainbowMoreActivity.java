/*
 * Shows one column's paged feed under a toolbar. The column id and name are read from the intent,
 * the name becomes the toolbar title, and the left toolbar image finishes the activity. On first
 * creation a new list fragment is added. After recreation the restored fragment is reused and
 * given the id and name again.
 */
package com.ralralia.zaihezhou.ui.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.ui.base.BaseActivity;
import com.ralralia.zaihezhou.ui.news.NewsRainbowPagingListFragment;
import com.tj.tjbase.customview.WrapToolbar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 单个栏目的信息流（查看更多、推荐栏目、服务关联栏目），extras: columnId, columnName
 */
@ContentView(R.layout.activity_more_mulcontent)
public class HomeColumnRainbowMoreActivity extends BaseActivity {

    @ViewInject(R.id.wrap_tool_bar)
    private WrapToolbar wrapToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        // Missing extras give column id 0 and a null name, and both go into the toolbar and the
        // fragment unchanged.
        int columnId = getIntent().getIntExtra("columnId", 0);
        String columnName = getIntent().getStringExtra("columnName");
        wrapToolbar.setMainTitle(columnName);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.column_fragment_container, NewsRainbowPagingListFragment.newInstance(columnId, columnName))
                    .commitAllowingStateLoss();
        } else {
            // The restored fragment is found by its container id; if it is some other type,
            // nothing is set.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.column_fragment_container);
            if (fragment instanceof NewsRainbowPagingListFragment) {
                ((NewsRainbowPagingListFragment) fragment).setColumnId(columnId);
                ((NewsRainbowPagingListFragment) fragment).setColumnName(columnName);
            }
        }
    }
}
