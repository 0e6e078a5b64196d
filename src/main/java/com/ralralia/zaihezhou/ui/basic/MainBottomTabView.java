/*
 * Builds the home screen's bottom tab bar in two steps. Callers first register tabs with
 * addMainTab, then call invalidateMenu, which inflates one equal-width item per registered tab. A
 * tab can be checked by a click, by a ViewPager page change wired through setupWithViewPager, or
 * by a direct setMainTabCheck call. Each way recolours the whole bar: its background, every icon
 * and every label. The listener can veto a click before anything changes; otherwise it is told
 * after the bar has updated. The checked index is remembered, so a rebuilt menu restores the same
 * selection.
 */
package com.ralralia.zaihezhou.ui.basic;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ralralia.zaihezhou.R;
import com.tj.tjbase.config.apptheme.ben.MainTabBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The bottom tab bar of the home screen: one icon and text per tab. A dark tab (the short-video
 * tab) turns the bar black while it is checked.
 */
public class MainBottomTabView extends LinearLayout {
    private final List<MainTabBean> tabs = new ArrayList<>();
    private final Set<Integer> darkTabs = new HashSet<>();
    private OnMainTabClickListener listener;
    private int checked = -1;

    public MainBottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public MainTabBean addMainTab(String text, Fragment fragment, int selectIcon, int unSelectIcon,
                                  String checkedPicUrl, String uncheckPicUrl, String textColour) {
        MainTabBean bean = new MainTabBean(text, fragment, selectIcon, unSelectIcon, checkedPicUrl, uncheckPicUrl, textColour);
        tabs.add(bean);
        return bean;
    }

    public MainTabBean addMainTab(String text, Fragment fragment, int selectIcon, int unSelectIcon,
                                  String checkedPicUrl, String uncheckPicUrl, String textColour, boolean dark) {
        if (dark) {
            // Stores the index this tab is about to take, so it must be read before tabs.add runs
            // in the delegated call. For example, with two tabs already added, the new dark tab is
            // stored as 2.
            darkTabs.add(tabs.size());
        }
        return addMainTab(text, fragment, selectIcon, unSelectIcon, checkedPicUrl, uncheckPicUrl, textColour);
    }

    public void setOnMainTabClickListener(OnMainTabClickListener listener) {
        this.listener = listener;
    }

    /**
     * Builds one item per tab added so far.
     */
    public void invalidateMenu() {
        // Old items are cleared first, so calling this again after adding tabs rebuilds the bar
        // instead of appending duplicates.
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            View item = LayoutInflater.from(getContext()).inflate(R.layout.item_main_bottom_tab, this, false);
            ((TextView) item.findViewById(R.id.tv_main_tab)).setText(tabs.get(i).getText());
            // The index is copied into a final local so each click lambda keeps its own fixed
            // position.
            final int position = i;
            item.setOnClickListener(v -> {
                if (listener != null && listener.isInterruptMainClick(tabs.get(position), position)) {
                    return;
                }
                setMainTabCheck(position);
                if (listener != null) {
                    listener.onMainTabClick(tabs.get(position), position);
                }
            });
            // A width of 0 with weight 1 splits the bar evenly; with four tabs, each item gets a
            // quarter.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // The remembered selection is reapplied because freshly inflated items carry no checked
        // styling.
        if (checked >= 0) {
            setMainTabCheck(checked);
        }
    }

    public void setupWithViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setMainTabCheck(position);
            }
        });
    }

    public void setMainTabCheck(int position) {
        checked = position;
        boolean dark = darkTabs.contains(position);
        setBackgroundColor(dark ? Color.BLACK : ContextCompat.getColor(getContext(), R.color.tjbase_main_tab_bg_color));
        // The loop is bounded by both counts. A call before invalidateMenu therefore only stores
        // the index and sets the background, and a position out of range leaves every item
        // unchecked.
        for (int i = 0; i < getChildCount() && i < tabs.size(); i++) {
            MainTabBean bean = tabs.get(i);
            boolean on = i == position;
            ImageView icon = getChildAt(i).findViewById(R.id.iv_main_tab);
            TextView text = getChildAt(i).findViewById(R.id.tv_main_tab);
            String url = on ? bean.getCheckedPicUrl() : bean.getUncheckPicUrl();
            // A remote icon URL takes precedence. The bundled resource is used only when the URL
            // for the current state is empty.
            if (TextUtils.isEmpty(url)) {
                icon.setImageResource(on ? bean.getSelectIcon() : bean.getUnSelectIcon());
            } else {
                Glide.with(this).load(url).into(icon);
            }
            // Unchecked labels turn white on the dark bar so they stay visible against black.
            int normal = ContextCompat.getColor(getContext(), dark ? R.color.white : R.color.main_tab_text_color_normal);
            // A tab's own colour string overrides the theme colour. The string must be a form
            // Color.parseColor accepts, such as #FF0000, or parsing throws
            // IllegalArgumentException.
            int selected = TextUtils.isEmpty(bean.getTextColour())
                    ? ContextCompat.getColor(getContext(), R.color.color_theme) : Color.parseColor(bean.getTextColour());
            text.setTextColor(on ? selected : normal);
            getChildAt(i).setSelected(on);
        }
    }

    public interface OnMainTabClickListener {
        void onMainTabClick(MainTabBean tabBean, int position);

        /**
         * Returning true stops the tab from being checked and reported.
         */
        boolean isInterruptMainClick(MainTabBean tabBean, int position);
    }
}
