/*
 * Supplies the pages and tab titles of a pager from a list of Column entries. Each title is the
 * column's name, and the page fragment is chosen by the column's kind: the BaoLiao provider's
 * fragment or the Huodong provider's home fragment. Callers set the list with setTabColumns and
 * then call notifyDataSetChanged.
 */
package com.ralralia.zaihezhou.ui.jingbo;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.ralralia.zaihezhou.bean.Column;
import com.tj.tjbase.route.tjbaoliao.wrap.TJBaoLiaoProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;

import java.util.List;

public class LiveChannelAdapter extends FragmentStatePagerAdapter {
    private Context mContext;
    private List<Column> tabColumns;

    /**
     * Stores the reference as given; the pager does not change until notifyDataSetChanged is
     * called.
     */
    public void setTabColumns(List<Column> columns) {
        this.tabColumns = columns;

    }

    public LiveChannelAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        Column tabColumn = tabColumns.get(position);

        if (tabColumn.isBaoLiao()) {
            return TJBaoLiaoProviderImplWrap.getInstance().getBaoLiaoFragment(mContext);
        } else if (tabColumn.isHuoDong()) {
            return TJHuodongProviderImplWrap.getInstance().getHuodongHomeFragment();
        }
        return null;
    }

    @Override
    public int getCount() {
        // Before setTabColumns is called, or after it is called with null, the pager shows no
        // pages.
        if (tabColumns == null) {
            return 0;
        }
        return tabColumns.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabColumns.get(position).getName();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager drop and recreate all page fragments on
        // each notifyDataSetChanged, so a changed column list is fully reflected.
        return PagerAdapter.POSITION_NONE;
    }
}
