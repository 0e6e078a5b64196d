/*
 * Builds the 互动 tab screen. After the layout is inflated it finds the tab strip, pager and title,
 * puts two fixed columns at the front of the column list, and hands that list to a
 * LiveChannelAdapter linked to the tab strip. Outside code may assign the public columns field
 * before the view is set up. injectedColumns remembers which list object already holds the fixed
 * columns.
 */
package com.ralralia.zaihezhou.ui.jingbo;

import android.util.SparseArray;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.bean.Column;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.TypeColumn;
import com.tj.tjbase.config.apptheme.GrayUitls;

import java.util.ArrayList;
import java.util.List;

public class LiveChannelFragment extends JBaseFragment {

    private LiveChannelAdapter pagerAdapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    public SparseArray<Fragment> fragmentList = new SparseArray<>();
    public List<Column> columns;
    private List<Column> injectedColumns;

    private LinearLayout topLayout;

    private String endKey;

    @Override
    protected int getLayout() {
        return R.layout.jingbo_fragment;
    }

    private TextView title;

    @Override
    protected void initEventAndData() {
        tabLayout = (TabLayout) findViewById(R.id.column_tab_layout);
        topLayout = (LinearLayout) findViewById(R.id.top_layout);
        viewPager = (ViewPager) findViewById(R.id.column_view_pager);
        title = (TextView) findViewById(R.id.title);
        init();

        GrayUitls.setTabLayoutColors(tabLayout, mContext);

    }

    private void init() {
        title.setText("互动");


        // Example: on the first run columns is null, so a new list holding only the two fixed
        // columns is created and remembered in injectedColumns. If init runs again with that same
        // list, both checks fail and nothing is added twice.
        if (columns == null || columns != injectedColumns) {
            injectFixedColumn(columns);
            injectedColumns = columns;
        }

        pagerAdapter = new LiveChannelAdapter(mContext,
                getChildFragmentManager());

        // The adapter is attached before setupWithViewPager so the tab strip follows it. The
        // columns are supplied afterwards, and notifyDataSetChanged then rebuilds the tabs and
        // pages from them.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        pagerAdapter.setTabColumns(columns);
        pagerAdapter.notifyDataSetChanged();

    }


    @Override
    public void onResume() {
        super.onResume();
        this.initImmersionBar();
    }


    public void initImmersionBar() {

    }


    /**
     * 硬编码 栏目添加
     */
    private void injectFixedColumn(List<Column> lists) {
        // A null list is replaced by a new one. A non-null list is changed in place, so the
        // caller's own list object gains the two entries.
        if (lists == null) {
            lists = new ArrayList<>();
        }

        Column baoLiaoColumn = new Column();
        baoLiaoColumn.setName(getString(R.string.home_column_baoliao));
        baoLiaoColumn.setType(TypeColumn.BAO_LIAO);
        // Inserting at index 0 and then index 1 keeps BaoLiao first and HuoDong second, ahead of
        // any columns already there; for example, [A, B] becomes [BaoLiao, HuoDong, A, B].
        lists.add(0, baoLiaoColumn);

        Column huoDongColumn = new Column();
        huoDongColumn.setName(getString(R.string.home_column_huodong));
        huoDongColumn.setType(TypeColumn.HUO_DONG);
        lists.add(1, huoDongColumn);

        if (this.columns == null) {
            this.columns = new ArrayList<>();
        }
        // After this, columns is the same object that was passed in or created above.
        this.columns = lists;
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        endKey = null;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
