/*
 * Hosts a two-tab pager of SDK feed pages. initEventAndData fills the tab titles, builds a state
 * pager adapter on the child fragment manager and links the TabLayout to the ViewPager. The tab
 * labels come from getPageTitle. The adapter's page count is read from tabTitles, so the titles
 * must be added before setAdapter.
 */
package com.ralralia.zaihezhou.ui.cts;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.ui.basic.EmptyFragment;
import com.tj.tjbase.base.JBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CTSColumnFragment extends JBaseFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<String> tabTitles = new ArrayList<>();

    public static CTSColumnFragment newsInstance() {
        CTSColumnFragment fragment = new CTSColumnFragment();
        return fragment;
    }

    @Override
    protected void initEventAndData() {
        tabLayout = findViewById(R.id.column_tab_layout);
        viewPager = findViewById(R.id.column_view_pager);

        tabTitles.add("市县精选");
        tabTitles.add("智推广西");

        // The child fragment manager keeps the feed pages nested under this fragment's lifecycle.
        CtsFeedPagerAdapter adapter = new CtsFeedPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_cts_column_layout;
    }


    class CtsFeedPagerAdapter extends FragmentStatePagerAdapter {

        public CtsFeedPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Each position maps to a feed fragment for one fusion type string; any position other
            // than 0 or 1 gets an EmptyFragment.
            if (position == 0) {
                return CTSFeedsFragment.newsInstance("市县精选");
            } else if (position == 1) {
                return CTSFeedsFragment.newsInstance("智荐广西");
            }
            return new EmptyFragment();
        }
    }
}
