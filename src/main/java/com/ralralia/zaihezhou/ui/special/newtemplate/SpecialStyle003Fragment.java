/*
 * Shows a special's columns as one scrolling list with a tab strip kept in step, plus a slide-up
 * column picker. initViewStub inflates the list, links list scrolling to the tab indicator and tab
 * selection to the list position, and wires the picker toggle. initData reads the special id,
 * origin flag and optional Content, and requests data only for a positive id. bindData then adds
 * one tab per column and gives the list a SpecialAdapter holding all columns. Tab index and list
 * position are treated as the same number throughout, and the visibility of the dim background
 * view tracks whether the picker is open.
 */
package com.ralralia.zaihezhou.ui.special.newtemplate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.bean.Column;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.ui.news.adapter.SpecialAdapter;

import java.util.ArrayList;

public class SpecialStyle003Fragment extends SpecialStyleFragment {
    RecyclerView mRecyclerView;
    LinearLayoutManager mLinearManager;
    View mBgView;
    SpecialStyle003ColumnFragment mSpecialStyle003ColumnFragment;
    public static SpecialStyle003Fragment newInstance(int specialId, int flag, Content content){
        SpecialStyle003Fragment specialStyle003Fragment=new SpecialStyle003Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_SPECIAL_ID", specialId);
        bundle.putInt("key_from_flag", flag);
        if (content != null) {
            bundle.putSerializable("KEY_CONTENT_SPECIAL", content);
        }
        specialStyle003Fragment.setArguments(bundle);
        return specialStyle003Fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_special_003_style_layout;
    }

    @Override
    protected void initViewStub() {
        View subBtn=findViewById(R.id.column_sub_btn);
        ViewStub viewStub = (ViewStub) findViewById(R.id.view_stub);
        viewStub.setLayoutResource(R.layout.viewstub_special_style_003_layout);
        View inflateView = viewStub.inflate();
        mRecyclerView = (RecyclerView) inflateView.findViewById(R.id.recycler_view);
        mBgView = inflateView.findViewById(R.id.sub_bg_view);
        mLinearManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearManager);
        mRecyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Moves the indicator and the highlighted tab to the topmost visible row without
                // selecting a tab, so onTabSelected does not fire and scrolling does not feed back
                // into itself.
                mTabLayout.setScrollPosition(mLinearManager.findFirstVisibleItemPosition(),0f,true);
            }
        });
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Jumps the list to the tapped column; for example, tab 2 brings list position 2
                // into view.
                mRecyclerView.scrollToPosition(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        subBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The background's visibility is the open/closed flag: visible means the picker is
                // shown, so this tap closes it.
                if (mBgView.getVisibility() == View.VISIBLE) {
                    hideSubLayout();
                } else {
                    showSubLayout();
                }
            }
        });

        mBgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSubLayout();
            }
        });

        // After recreation the child fragment manager restores the picker into sub_container
        // without its listener. The listener is attached again, and the background is shown so the
        // open flag stays true.
        Fragment restored = getChildFragmentManager().findFragmentById(R.id.sub_container);
        if (restored instanceof SpecialStyle003ColumnFragment) {
            mSpecialStyle003ColumnFragment = (SpecialStyle003ColumnFragment) restored;
            mSpecialStyle003ColumnFragment.setOnColumnClickListener(newColumnClickListener());
            mBgView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            mSpecialId = getArguments().getInt("KEY_SPECIAL_ID", 0);
            fromFlag = getArguments().getInt("key_from_flag", 0);
            // newInstance stores this key only for non-null Content, so the key's presence guards
            // the getRealId call.
            if (getArguments().containsKey("KEY_CONTENT_SPECIAL")) {
                content = (Content) getArguments().getSerializable("KEY_CONTENT_SPECIAL");
            mSpecialRealId = content.getRealId();
            }
        }
        if (mSpecialId > 0) {
            requestData();
        }
    }

    @Override
    protected void bindData() {
        if (mCurrentSpecial == null) {
            return;
        }
        // Each column gets a custom tab view, built in column order, so tab i lines up with list
        // position i.
        if (mCurrentSpecial.getColumns() != null&&mCurrentSpecial.getColumns().size()>0) {
            for (int i = 0; i < mCurrentSpecial.getColumns().size(); i++) {
                Column column = mCurrentSpecial.getColumns().get(i);
                TabLayout.Tab tab = mTabLayout.newTab();
                View tabLayout = LayoutInflater.from(getContext()).inflate(R.layout.tab_special_sytle_003_layout, null);
                ((TextView) tabLayout.findViewById(R.id.tab_txt)).setText(column.getName());
                tab.setCustomView(tabLayout);
                mTabLayout.addTab(tab);
            }
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            SpecialAdapter adapter = new SpecialAdapter(getContext());
            adapter.setCountId(mSpecialId);
            adapter.setPageSize(mCurrentSpecial.getPageSize());
            adapter.setTemplateStyle(mThemeStyle);
            adapter.setColumnTemplateStyleData(mColumnTemplateStyleData);
            adapter.setColumns(mCurrentSpecial.getColumns());
            mRecyclerView.setAdapter(adapter);
        }
    }

    private void showSubLayout() {
        // With no columns loaded there is nothing to pick, so the button does nothing.
        if (mCurrentSpecial != null && mCurrentSpecial.getColumns() != null && mCurrentSpecial.getColumns().size() > 0) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            // Both the enter/exit and the pop animations are set, so the picker slides in when
            // shown and slides out when the back stack is popped.
            fragmentTransaction.setCustomAnimations(R.anim.base_slide_up_in, R.anim.base_slide_up_out, R.anim.base_slide_up_in, R.anim.base_slide_up_out);
            ArrayList<Column> columns = new ArrayList<>();
            // The columns are copied into an ArrayList because the picker's newInstance takes one
            // to store in its arguments.
            columns.addAll(mCurrentSpecial.getColumns());
            // The column at the top of the list, which the tab indicator follows, becomes the
            // picker's highlighted row.
            mSpecialStyle003ColumnFragment = SpecialStyle003ColumnFragment.newInstance(columns, mLinearManager.findFirstVisibleItemPosition());
            mSpecialStyle003ColumnFragment.setOnColumnClickListener(newColumnClickListener());
            fragmentTransaction.add(R.id.sub_container, mSpecialStyle003ColumnFragment);
            // Putting the add on the back stack lets hideSubLayout remove the picker with a single
            // pop.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
            mBgView.setVisibility(View.VISIBLE);
        }
    }
    private SpecialStyle003ColumnFragment.OnColumnClickListener newColumnClickListener() {
        return new SpecialStyle003ColumnFragment.OnColumnClickListener() {
            @Override
            public void onColumnClick(int position) {
                hideSubLayout();
                // Closes the picker first, then moves the tab indicator and the list; for position
                // 3 the indicator goes to tab 3 and the list scrolls so row 3 is visible.
                updateCurrentView(position);
            }

            @Override
            public void onCancelClick() {
                hideSubLayout();
            }
        };
    }

    private void updateCurrentView(int position) {
        if (mTabLayout != null) {
            mTabLayout.setScrollPosition(position, 0f, true);
        }
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(position);
        }
    }

    private void hideSubLayout() {
        FragmentManager manager = getChildFragmentManager();
        // The background is hidden at once while the pop is queued; if the back stack is empty the
        // pop has no effect and only the background changes.
        mBgView.setVisibility(View.GONE);
        manager.popBackStack();
    }
}
