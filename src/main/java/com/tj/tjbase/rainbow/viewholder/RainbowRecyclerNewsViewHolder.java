/*
 * Shows a list of news beans as a vertically scrolling, auto-playing banner inside one
 * RecyclerView row, and picks the divider drawable from the theme. The two-argument constructor
 * inflates the layout and records the context. setItemData needs that context, so this holder has
 * to be built through the inflater constructor.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.R;
import com.tj.tjbase.config.apptheme.GrayUitls;
import com.tj.tjbase.rainbow.adapter.NewsBannerAdapter;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.zhpan.bannerview.BannerViewPager;

import java.util.List;

public class RainbowRecyclerNewsViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set only by the inflater constructor; after the View-only constructor it stays null, and
     * setItemData dereferences it at once.
     */
    private Context mContext;

    private BannerViewPager<RainbowBean> bannerViewPager;
    private View viewLine;


    public RainbowRecyclerNewsViewHolder(View itemView) {
        super(itemView);
        bannerViewPager = itemView.findViewById(R.id.bvp_viewpager);
        viewLine = itemView.findViewById(R.id.view_line);
    }

    public RainbowRecyclerNewsViewHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_recycler_news, parent, false));
        mContext = parent.getContext();
    }


    public void setItemData(List<RainbowBean>  newsDataBeans) {
        // The grey theme uses the grey line drawable; otherwise the line uses the theme-colored
        // drawable.
        viewLine.setBackground(mContext.getResources().getDrawable(GrayUitls.isThemeGrey()? R.drawable.shape_r2_line_gary:R.drawable.shape_r2_color_theme));

        // A null or empty list leaves the banner unconfigured for this bind, and only the divider
        // is updated.
        if(newsDataBeans!=null&&newsDataBeans.size()>0){
            // On each bind with data, the banner gets a new NewsBannerAdapter and is created over
            // the given list.
            bannerViewPager
                    .setAutoPlay(true)//自动播放
                    .setInterval(5000)//间隔5秒
                    .setScrollDuration(1200)//滚动时长
                    .setOrientation(1)//垂直滚动
                    .setIndicatorVisibility(View.GONE)//自带滚动点
                    .setAdapter(new NewsBannerAdapter(mContext))
                    .create(newsDataBeans);
        }

    }
}
