/*
 * Binds a RecommendColumnBean to a column block: a nested vertical list of its contents, the
 * channel name, a more button that opens the column page, and a divider colored by theme. Each
 * bind builds a new adapter and layout manager for the nested list, so no list state carries over
 * from a column bound earlier.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.R;
import com.tj.tjbase.config.apptheme.GrayUitls;
import com.tj.tjbase.rainbow.adapter.NewsHotRainbowListAdapter;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RecommendColumnBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

import java.util.List;

public class RecommendColumnViewHolder extends RecyclerView.ViewHolder {

    private RecyclerView rvList;
    private TextView tvName;
    private LinearLayout llMore;
    private View viewLine;

    public RecommendColumnViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        super(inflater.inflate(R.layout.item_recommend_column_layout, viewGroup, false));
        rvList = itemView.findViewById(R.id.rv_list);
        tvName = itemView.findViewById(R.id.tv_name);
        llMore = itemView.findViewById(R.id.ll_more);
        viewLine = itemView.findViewById(R.id.view_line_1);
    }

    public void setItemData(final RecommendColumnBean dataBean) {
        List<RainbowBean> list = dataBean.getContentList();
        // A fresh adapter per bind means contents of a previously bound column are never appended
        // to this one's list.
        NewsHotRainbowListAdapter mAdapter = new NewsHotRainbowListAdapter(itemView.getContext());
        mAdapter.addContents(list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(mAdapter);
        // An empty channel name clears the text from the previous bind.
        if (!TextUtils.isEmpty(dataBean.getChannelName())) {
            tvName.setText(dataBean.getChannelName());
        } else {
            tvName.setText("");
        }
        llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A channel id of zero or below makes the more button do nothing.
                if (dataBean.getChannelId() > 0) {
                    TJAppProviderImplWrap.getInstance().lanuchHomeColumnActivity(itemView.getContext(), dataBean.getChannelId(), dataBean.getChannelName());
                }
            }
        });
        // The divider uses the grey drawable while the grey theme is on and the theme-color
        // drawable otherwise, checked at each bind.
        viewLine.setBackground(itemView.getContext().getResources().getDrawable(GrayUitls.isThemeGrey() ? R.drawable.shape_r2_line_gary : R.drawable.shape_r2_color_theme));
    }
}
