/*
 * Hosts a NewsRainbowPagingListFragment for the column passed in the "column" extra, with the
 * toolbar titled by the column name and its left image closing the activity. If the fragment
 * container already holds a fragment, as after recreation, that fragment is given the column id
 * and name again and no second fragment is added. Without the extra, the title is left unset and
 * the container stays empty.
 */
package com.ralralia.zaihezhou.ui.composite;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.bean.ColumnBean;
import com.ralralia.zaihezhou.ui.base.BaseActivity;
import com.ralralia.zaihezhou.ui.news.NewsRainbowPagingListFragment;
import com.tj.tjbase.customview.WrapToolbar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * @Description: 页面展示（联播栏目）
 */
@ContentView(R.layout.activity_more_mulcontent)
public class MultipleContentListActivity extends BaseActivity {

    public static final String EXTRA_COTLUMN = "column";
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.wrap_tool_bar)
    private WrapToolbar wrapToolbar;

    private ColumnBean column;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
                                                 @Override
                                                 public void LeftImageclick() {
                                                     finish();
                                                 }
                                             }
        );

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        column = (ColumnBean) getIntent().getSerializableExtra(EXTRA_COTLUMN);
        if (column != null) {
            wrapToolbar.setMainTitle(column.getColumnName());
            // The cast assumes only this fragment type is ever placed in the container.
            NewsRainbowPagingListFragment restored = (NewsRainbowPagingListFragment) getSupportFragmentManager().findFragmentById(R.id.column_fragment_container);
            if (restored != null) {
                restored.setColumnId(column.getColumnId());
                restored.setColumnName(column.getColumnName());
                // Returning here skips the add, so a restored fragment is not stacked under a new
                // one.
                return;
            }
            ft.add(R.id.column_fragment_container, NewsRainbowPagingListFragment.newInstance(column.getColumnId(), column.getColumnName()));
            // commitAllowingStateLoss lets the commit go through even after state has been saved;
            // in that case the transaction may not survive a restore.
            ft.commitAllowingStateLoss();
        }
    }

}
