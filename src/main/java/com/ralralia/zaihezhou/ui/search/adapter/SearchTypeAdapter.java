/*
 * Supplies a ViewPager with one search-results fragment per SearchTypeBean, titled from the bean
 * and given the bean's type and the current search word. setSearchTypeList and setSearchWord must
 * be called before the pager asks for pages, because getItem reads both. getPageTitle also indexes
 * the list directly and needs it non-null.
 */
package com.ralralia.zaihezhou.ui.search.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralralia.zaihezhou.ui.search.bean.SearchTypeBean;
import com.ralralia.zaihezhou.ui.search.fragment.SearchRainbowPagingListFragment;
import com.ralralia.zaihezhou.ui.search.fragment.SearchSpecialRainbowPagingListFragment;

import java.util.List;

public class SearchTypeAdapter extends FragmentStatePagerAdapter {

    private List<SearchTypeBean> searchTypeBeanLit;

    public void setSearchTypeList(List<SearchTypeBean> list) {
        this.searchTypeBeanLit = list;
    }

    private String searchWord;


    public void setSearchWord(String str) {
        this.searchWord = str;
    }

    public SearchTypeAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        SearchTypeBean searchTypeBean = this.searchTypeBeanLit.get(position);
        String type = searchTypeBean.getType();
        // Type "2" gets the special fragment. Every other type, including null, gets the standard
        // one.
        if ("2".equals(type)){
            return SearchSpecialRainbowPagingListFragment.newInstance(searchTypeBean.getType(),searchWord);
        }
        return SearchRainbowPagingListFragment.newInstance(searchTypeBean.getType(),searchWord);
    }

    @Override
    public int getCount() {
        return searchTypeBeanLit != null ? searchTypeBeanLit.size() : 0;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return this.searchTypeBeanLit.get(position).getTitle();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager destroy and recreate every page on notifyDataSetChanged,
        // so a new search word or type list reaches fresh fragments.
        return POSITION_NONE;
    }


}
