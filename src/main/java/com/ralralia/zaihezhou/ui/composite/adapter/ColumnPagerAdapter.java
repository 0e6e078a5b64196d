/*
 * Builds one page fragment per tab column for a ViewPager. getItem picks the fragment type from
 * the column's name, id, subcolumn flag, page position, type and display style. The checks run in
 * a fixed order and the first match wins, so a column that meets several conditions gets the
 * earliest branch.
 */
package com.ralralia.zaihezhou.ui.composite.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralralia.zaihezhou.BuildConfig;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.bean.ColumnBean;
import com.ralralia.zaihezhou.ui.basic.EmptyFragment;
import com.ralralia.zaihezhou.ui.composite.CommunityH5Fragment;
import com.ralralia.zaihezhou.ui.composite.MultipleThreeColumnFragment;
import com.ralralia.zaihezhou.ui.cts.CTSColumnFragment;
import com.ralralia.zaihezhou.ui.news.NewsRainbowPagingListFragment;
import com.ralralia.zaihezhou.ui.news.NewsSecondListFragment;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.route.tjvideo.wrap.TJVideoProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;

import java.util.List;

/**
 * viewPager适配器
 */
public class ColumnPagerAdapter extends FragmentStatePagerAdapter {
    public static final String TAG = "ColumnPagerAdapter";

    /**
     * Stored by reference, with no notify. getCount returns 0 while the list is null, but getItem
     * and both title getters assume it is set.
     */
    private List<ColumnBean> tabColumns;
    private Context context;

    public void setTabColumns(List<ColumnBean> tabColumns) {
        this.tabColumns = tabColumns;
    }

    public ColumnPagerAdapter(FragmentManager fm, Context context) {
        // With this behavior, only the page fragment currently shown is moved to the resumed
        // state.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        ColumnBean columnBean = tabColumns.get(position);
        Fragment fragment = null;
        // The name check comes before any id check. A column whose name equals this string
        // resource always gets the three-column fragment, whatever its id or type.
        if (columnBean.getColumnName().equals(context.getResources().getString(R.string.home_column_zhengqi))) { // "政企"栏目
            fragment = MultipleThreeColumnFragment.newInstance(columnBean.getColumnId());
        } else {
            // Negative ids are matched only against the two local media ids. Any other negative id
            // gets an empty fragment and skips every later check.
            if (columnBean.getColumnId() < 0) { // 本地自定义栏目,id<0
                if (columnBean.getColumnId() == ColumnBean.LOCAL_COLUMN_MEDIA_ID) {
                    fragment = TJMediaSubProviderImplWrap.getInstance().getMediaHomeFragment(context);
                } else if (columnBean.getColumnId() == ColumnBean.LOCAL_COLUMN_MEDIA_ATTENTION_ID) {
                    fragment = TJMediaSubProviderImplWrap.getInstance().getMediaHomeAttentionFragment(context);
                } else {
                    fragment = new EmptyFragment();
                }
            } else if (columnBean.getColumnId() == BuildConfig.COLUMN_MEDIA_ID) { // 认证媒体栏目
                fragment = TJMediaSubProviderImplWrap.getInstance().getMediaHomeAttentionFragment(context);
            } else if (columnBean.isExistSubcolumn()) {
                fragment = NewsSecondListFragment.newInstance(columnBean.getColumnId());
            } else if (position == 1) { //第2个页面为彩虹
                fragment = NewsRainbowPagingListFragment.newInstance(columnBean.getColumnId(), columnBean.getColumnName(), 1);
            } else if (columnBean.getColumnType() == 3 && !TextUtils.isEmpty(columnBean.getExternalLink())) { // 判断外部链接
                fragment = TJWebProviderImplWrap.getInstance().getWebFragment(context, columnBean.getExternalLink());
            } else if (columnBean.getColumnType() == 4) { // 社区H5页面
                fragment = CommunityH5Fragment.newInstance(context.getString(R.string.community_url));
            } else if (columnBean.getListDisplayStyle() == 2) {  // 2视频流
                fragment = TJVideoProviderImplWrap.getInstance().getDouYinListFragment(context, columnBean.getColumnId());
            } else if (columnBean.getColumnId() == ColumnBean.LOCAL_COLUMN_CTS_ID) {
                fragment = CTSColumnFragment.newsInstance();
            } else {
                fragment = NewsRainbowPagingListFragment.newInstance(columnBean.getColumnId(), columnBean.getColumnName());
            }
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return null != tabColumns ? tabColumns.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabColumns.get(position).getColumnName();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public String getPageTitleImage(int position) {
        return tabColumns.get(position).getImageUrl();
    }

    /**
     * Returning POSITION_NONE makes the pager treat every existing page as removed. After the tab
     * list changes and notifyDataSetChanged runs, every page is rebuilt through getItem.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
