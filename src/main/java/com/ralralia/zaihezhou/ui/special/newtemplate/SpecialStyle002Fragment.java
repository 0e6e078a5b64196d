/*
 * Shows a special's columns as swipeable pages, one SpecialListFragment per column, with the
 * inherited tab layout bound to the pager for titles. initViewStub inflates the pager and installs
 * an adapter that starts with no pages. initData reads the special id, origin flag and optional
 * Content from the arguments, and requests data only for a positive id. bindData later takes the
 * column list from mCurrentSpecial and tells the adapter to rebuild, which also refreshes the
 * tabs.
 */
package com.ralralia.zaihezhou.ui.special.newtemplate;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.bean.Column;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.ui.special.SpecialListFragment;

import java.util.List;

public class SpecialStyle002Fragment extends SpecialStyleFragment {
    ViewPager mViewPager;
    private List<Column> mColumns;
    private MColumnPagerAdapter columnPagerAdapter;
    public static SpecialStyle002Fragment newInstance( int specialId, int flag, Content content){
        SpecialStyle002Fragment specialStyle002Fragment=new SpecialStyle002Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_SPECIAL_ID", specialId);
        bundle.putInt("key_from_flag", flag);
        bundle.putSerializable("KEY_CONTENT_SPECIAL", content);
        specialStyle002Fragment.setArguments(bundle);
        return specialStyle002Fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_special_002_style_layout;
    }

    @Override
    protected void initViewStub() {
        mViewStub.setLayoutResource(R.layout.viewstub_special_style_002_layout);
        View inflateView = mViewStub.inflate();
        mViewPager = (ViewPager) inflateView.findViewById(R.id.view_pager);
        // Uses the child fragment manager so the column pages are owned by this fragment and
        // restored with it.
        columnPagerAdapter = new MColumnPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(columnPagerAdapter);
        // Tab titles come from getPageTitle, and setupWithViewPager re-reads them whenever the
        // adapter reports a data change, so the notify in bindData also rebuilds the tabs.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            mSpecialId = getArguments().getInt("KEY_SPECIAL_ID", 0);
            fromFlag = getArguments().getInt("key_from_flag", 0);
            if (getArguments().containsKey("KEY_CONTENT_SPECIAL")) {
                content = (Content) getArguments().getSerializable("KEY_CONTENT_SPECIAL");
            if (content != null) {
                mSpecialRealId = content.getRealId();
            }
            }
        }
        // Missing arguments leave the id at 0, so no request is made and the pager stays empty.
        if (mSpecialId > 0) {
            requestData();
        }
    }

    @Override
    protected void bindData() {
        if (mCurrentSpecial == null) {
            return;
        }
        if (mCurrentSpecial.getColumns() != null&&mCurrentSpecial.getColumns().size()>0) {
            mColumns = mCurrentSpecial.getColumns();
            if (mColumns!=null&&mColumns.size()>0) {
                columnPagerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * mColumns is null until bindData assigns it, so getCount returns 0 and the pager asks the
     * position-based methods for no pages before then.
     */
    private class MColumnPagerAdapter extends FragmentPagerAdapter {
        public MColumnPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {
            return SpecialListFragment.newInstance(mColumns.get(i).getId(),mSpecialId);
        }

        @Override
        public long getItemId(int position) {
            return mColumns.get(position).getId();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mColumns.get(position).getName();
        }

        @Override
        public int getCount() {
            return mColumns != null ? mColumns.size() : 0;
        }
    }
}
