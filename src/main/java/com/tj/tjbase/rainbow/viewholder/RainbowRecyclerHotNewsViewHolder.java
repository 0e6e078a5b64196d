/*
 * Binds one HotNewsList. It fills a nested vertical RecyclerView through a freshly built
 * NewsHotRainbowListAdapter, shows the section name, wires a "more" tap that opens the section's
 * column page, and tints a divider by the grey theme. It extends plain RecyclerView.ViewHolder
 * rather than BaseRainbowViewHolder, so it is bound through its own setItemData.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.R;
import com.tj.tjbase.bean.HotNewsList;
import com.tj.tjbase.bean.HotNewsListSection;
import com.tj.tjbase.config.apptheme.GrayUitls;
import com.tj.tjbase.rainbow.adapter.NewsHotRainbowListAdapter;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

/**
 * 热点新闻: one hot column, its name, its items and a "more" link to the column page.
 */
public class RainbowRecyclerHotNewsViewHolder extends RecyclerView.ViewHolder {
    private RecyclerView rvList;
    private TextView tvName;
    private LinearLayout llMore;
    private View viewLine;

    /**
     * Inflates item_rainbow_recycler_hot_news without attaching it and looks up the list, title,
     * more link and divider views once.
     */
    public RainbowRecyclerHotNewsViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_rainbow_recycler_hot_news, parent, false));
        rvList = itemView.findViewById(R.id.rv_list);
        tvName = itemView.findViewById(R.id.tv_name);
        llMore = itemView.findViewById(R.id.ll_more);
        viewLine = itemView.findViewById(R.id.view_line_1);
    }

    public void setItemData(final HotNewsList hotNewsList) {
        // A null list returns before anything is bound, so a recycled holder keeps the content of
        // the list it showed before.
        if (hotNewsList == null) {
            return;
        }
        final HotNewsListSection section = hotNewsList.getHotNewsListSection();
        // Each bind builds a new adapter and layout manager, so the previous inner list is thrown
        // away rather than updated.
        NewsHotRainbowListAdapter mAdapter = new NewsHotRainbowListAdapter(itemView.getContext());
        mAdapter.addContents(hotNewsList.getRainbowBeanList());
        rvList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        // Nested scrolling is turned off so the inner list lets the outer feed handle scrolling.
        rvList.setNestedScrollingEnabled(false);
        rvList.setAdapter(mAdapter);
        // With a null section the title is left untouched and may still show an earlier section's
        // name.
        if (section != null) {
            tvName.setText(section.getName());
        }
        llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-null section with an id above 0 opens the column page. An id of 0 or
                // below makes the tap do nothing.
                if (section != null && section.getId() > 0) {
                    TJAppProviderImplWrap.getInstance().lanuchHomeColumnActivity(itemView.getContext(), section.getId(), section.getName());
                }
            }
        });
        // The theme is checked on every bind. The grey drawable is used when
        // GrayUitls.isThemeGrey() is true, and the theme-colour drawable otherwise.
        viewLine.setBackground(itemView.getContext().getResources().getDrawable(GrayUitls.isThemeGrey() ? R.drawable.shape_r2_line_gary : R.drawable.shape_r2_color_theme));
    }
}
