/*
 * Top-level media tab that pages through column tabs. On view creation it wires the pager to the
 * tab strip, registers with EventBus and requests the subscribed columns. It then inserts four
 * fixed columns (live room, paper, TV, radio) and hands the list to TabPagerAdapter. The adapter
 * builds one fragment per column from the column's type and records it in fragmentList by
 * position. On a page change, or through selectFragmentState, an AudioFragment page gets its own
 * selectFragmentState call, and other pages make FloatAudioManager3 create its floating window.
 * VideoEvent posts switch tabs by column name or by index.
 */
package com.ralralia.zaihezhou.ui.video.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.api.Api;
import com.ralralia.zaihezhou.api.JsonParser;
import com.ralralia.zaihezhou.bean.Column;
import com.ralralia.zaihezhou.event.VideoEvent;
import com.ralralia.zaihezhou.ui.base.BaseFragment;
import com.ralralia.zaihezhou.ui.liveroom.LiveFragment;
import com.ralralia.zaihezhou.ui.news.NewsRainbowPagingListFragment;
import com.ralralia.zaihezhou.ui.news.NewsSecondListFragment;
import com.tj.tjaudio.AudioFragment;
import com.tj.tjbase.bean.TypeColumn;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.GrayUitls;
import com.tj.tjbase.customview.audiofloat.FloatAudioManager3;
import com.tj.tjbase.route.tjvideo.wrap.TJVideoProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.Utils;
import com.tj.tjvideo.tv.TvVideoFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_video)
public class VideoFragment extends BaseFragment {

    /**
     * Set by injectFixedColumn after each fetch and read by the VideoEvent handler to look up tab
     * positions by name.
     */
    public List<Column> columns;
    @ViewInject(R.id.column_tab_layout)
    private TabLayout tabLayout;
    @ViewInject(R.id.column_view_pager)
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private String nodeCode;
    private String endKey;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.top_layout)
    private LinearLayout topLayout;
    // 保存所有的Fragment实例
    public SparseArray<Fragment> fragmentList = new SparseArray<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        // Paired with the unregister in onDestroyView, so each created view registers exactly
        // once; EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
        getColumn();
        GrayUitls.setTabLayoutColors(tabLayout, context);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume so the status bar keeps dark icons and the top bar padding
        // after returning from other screens.
        initImmersionBar();
    }

    private void init() {
        title.setText("融媒");
        // The child fragment manager ties the tab fragments to this fragment's lifecycle.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A position with no entry, such as the paper tab, gives null, fails the
                // instanceof test and so creates the floating audio window.
                if (fragmentList != null) {
                    Fragment openedFragment = fragmentList.get(position);
                    if (openedFragment instanceof AudioFragment) {
                        ((AudioFragment) openedFragment).selectFragmentState();
                    } else {
                        FloatAudioManager3.getInstance().createFloat((AppCompatActivity) getActivity());
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Reaches into the TabLayout's private mTabStrip field by reflection. getDeclaredField finds
     * only fields declared by the exact runtime class, so if the field is absent the exception is
     * printed and nothing changes. Each tab then gets zero padding, an equal share of the strip
     * width, and start and end margins of flag and sd dp converted to pixels; for example, flag 10
     * gives a start margin of Utils.dip2px(context, 10).
     */
    public void setTabLine(final TabLayout tabLayout, int flag, int sd) {
        try {
            Field mTabStrip = tabLayout.getClass().getDeclaredField("mTabStrip");
            mTabStrip.setAccessible(true);
            LinearLayout mTabStripLinearLayout = (LinearLayout) mTabStrip.get(tabLayout);
            for (int i = 0; i < mTabStripLinearLayout.getChildCount(); i++) {
                View tabView = mTabStripLinearLayout.getChildAt(i);
                tabView.setPadding(0, 0, 0, 0);
                // Width 0 with weight 1 splits the strip width evenly among the tabs.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.setMarginStart(Utils.dip2px(context, flag));
                params.setMarginEnd(Utils.dip2px(context, sd));
                tabView.setLayoutParams(params);
                tabView.invalidate();
            }

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEventMainThread(VideoEvent event) {
        // A non-empty name wins over the index. Every name match calls setCurrentItem, so with
        // duplicate names the last match is selected. With the list [live, A, B, paper, TV, radio,
        // C] and the name of the paper column, page 3 is selected.
        if (!TextUtils.isEmpty(event.column)) {
            // A null list skips the loop, so a name event that arrives before the columns load
            // does nothing.
            for (int i = 0; columns != null && i < columns.size(); i++) {
                if (columns.get(i).getName().equals(event.column)) {
                    viewPager.setCurrentItem(i);
                }
            }
        } else {
            viewPager.setCurrentItem(event.i);
        }
    }

    // 获取订阅栏目列表并加入固定栏目
    private void getColumn() {
        nodeCode = ConfigKeep.getNodeCode();
        Api.listSubscribeColumn(ConfigKeep.getNodeCode(), "9,11", new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    columns = JsonParser.listSubscribeColumn(result, nodeCode);
                    // Runs before the size check, so the count below includes the inserted fixed
                    // columns.
                    injectFixedColumn(columns);
                    // More than four tabs scroll; four or fewer stay fixed. For example, two
                    // subscribed columns plus the four fixed ones make six tabs, so the strip
                    // scrolls.
                    if (columns.size() > 4) {
                        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    } else {
                        tabLayout.setTabMode(TabLayout.MODE_FIXED);
                    }
                    pagerAdapter.setTabColumns(columns);
                    pagerAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the tabs are still built from whatever columns holds. When it is
                // null, injectFixedColumn creates a list of just the four fixed columns.
                injectFixedColumn(columns);
                pagerAdapter.setTabColumns(columns);
                pagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Inserts the live room at 0, then paper at 3, TV at 4 and radio at 5, or appends each one
     * when the list is too short at that point. With subscribed A, B, C this gives [live, A, B,
     * paper, TV, radio, C]. With only A it gives [live, A, paper, TV, radio], and with null it
     * gives [live, paper, TV, radio].
     */
    private void injectFixedColumn(List<Column> columns) {
        // When the fragment state is not usable, the list is left as it came and the field is not
        // reassigned.
        if (isFragmentStateAvailable()) {
            // This replaces only the parameter; the new list reaches the field through the
            // assignment at the end.
            if (columns == null) {
                columns = new ArrayList<>();
            }
            Column liveRoomColumn = new Column();
            liveRoomColumn.setName(getString(R.string.home_column_live));
            liveRoomColumn.setType(TypeColumn.LIVEROOM);
            columns.add(0, liveRoomColumn);

            Column paperColumn = new Column();
            paperColumn.setName("报纸");
            paperColumn.setType(TypeColumn.BAO_ZHI);
            if (columns.size() > 2) {
                columns.add(3, paperColumn);
            } else {
                columns.add(paperColumn);
            }
            Column tvColumn = new Column();
            tvColumn.setName("电视");
            tvColumn.setType(TypeColumn.LIVE);
            if (columns.size() > 3) {
                columns.add(4, tvColumn);
            } else {
                columns.add(tvColumn);
            }
            Column radioColumn = new Column();
            radioColumn.setName("广播");
            radioColumn.setType(TypeColumn.RADIO);
            if (columns.size() > 4) {
                columns.add(5, radioColumn);
            } else {
                columns.add(radioColumn);
            }
            if (this.columns == null) {
                this.columns = new ArrayList<>();
            }
            this.columns = columns;
        }
    }

    /**
     * Applies the page-change audio handling to the current page, only while the fragment is
     * added. Unlike onPageSelected, a position with no recorded fragment does nothing here instead
     * of creating the floating window.
     */
    public void selectFragmentState() {
        if (isAdded()) {
            int currentItem = viewPager.getCurrentItem();
            if (fragmentList != null) {
                Fragment fragment = fragmentList.get(currentItem);
                if (fragment != null) {
                    if (fragment instanceof AudioFragment) {
                        ((AudioFragment) fragment).selectFragmentState();
                    } else {
                        FloatAudioManager3.getInstance().createFloat((AppCompatActivity) getActivity());
                    }
                }
            }
        }
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true)
                .titleBar(topLayout)
                .init();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // endKey is reset to null whenever the fragment stops.
        endKey = null;
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view goes away, matching the registration in onViewCreated.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    /**
     * Builds a fragment for each column from the column's type and rebuilds every page whenever
     * the column list changes.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {

        private List<Column> tabColumns;

        public TabPagerAdapter(FragmentManager fm) {
            // With this behavior only the visible page is moved to RESUMED; the other pages are
            // held at STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        /**
         * Stores the reference only; the caller must call notifyDataSetChanged afterwards.
         */
        public void setTabColumns(List<Column> tabColumns) {
            this.tabColumns = tabColumns;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // The type checks run in order and the first match wins, so a live column becomes a
            // TvVideoFragment before any other check is tried.
            Column column = tabColumns.get(position);
            if (column.isLiveType()) {
                fragment = new TvVideoFragment();
            } else if (column.isRadioType()) {
                fragment = new AudioFragment();
            } else if (column.isLiveRoomType()) {
                fragment = new LiveFragment();
            } else if (column.isAudioType()) {  //音频
                // Audio columns with subcolumns get the second-level list; those without get the
                // paging list.
                if (column.isExistSubcolumn()) {
                    fragment = NewsSecondListFragment.newInstance(column.getId());
                } else {
                    // 融媒首页
                    fragment = NewsRainbowPagingListFragment.newInstance(column.getId(), column.getName());
                }
            } else if (column.isBaoZhi()) {
                // 报纸页面不记录到 fragmentList
                return (Fragment) TJWebProviderImplWrap.getInstance().getWebFragment(context, ConfigKeep.getPaperAddress());
            } else {
                if (column.isExistSubcolumn()) {
                    // 有子栏目
                    fragment = NewsSecondListFragment.newInstance(column.getId());
                } else {
                    // A display style of 2 takes the provider's list fragment; any other style
                    // falls to the paging list.
                    if (column.getListDisplayStyle() == 2) {
                        fragment = (Fragment) TJVideoProviderImplWrap.getInstance().getDouYinListFragment(context, column.getId());
                    } else {
                        // 融媒首页
                        fragment = NewsRainbowPagingListFragment.newInstance(column.getId(), column.getName());
                    }
                }
            }
            // fragment is null only when the provider returns null. That case falls back to
            // VideoListFragment.newInstance(0), which is not recorded in fragmentList.
            if (fragment != null) {
                fragmentList.put(position, fragment);
                return fragment;
            }

            return VideoListFragment.newInstance(0);
        }


        @Override
        public int getCount() {
            // Stays 0 until setTabColumns is called, so the pager is empty before the first
            // response.
            return tabColumns == null ? 0 : tabColumns.size();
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
            // POSITION_NONE makes the pager discard every page on notifyDataSetChanged, so a new
            // column list rebuilds each tab through getItem and refreshes fragmentList.
            return POSITION_NONE;
        }

    }


}
