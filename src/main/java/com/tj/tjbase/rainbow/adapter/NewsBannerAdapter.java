/*
 * Binds each RainbowBean of a banner into one fixed item layout. It shows the title, opens the
 * content through the app provider when the item is tapped, and opens the column page when the
 * "more" view is tapped. It also colors the divider according to the gray theme setting.
 */
package com.tj.tjbase.rainbow.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tj.tjbase.R;
import com.tj.tjbase.config.apptheme.GrayUitls;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class NewsBannerAdapter extends BaseBannerAdapter<RainbowBean> {

    private Context mContext;

    public NewsBannerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Every view type uses the same layout.
     */
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.recycler_item_rainbow_news;
    }

    @Override
    protected void bindData(BaseViewHolder<RainbowBean> baseViewHolder, RainbowBean infoBean, int i, int i1) {
        // Nothing is bound for a null bean.
        if (infoBean != null) {
            TextView textTitle = baseViewHolder.itemView.findViewById(R.id.tv_title);
            ConstraintLayout constraintLayout = baseViewHolder.itemView.findViewById(R.id.ll_banner);
            View lineView = baseViewHolder.itemView.findViewById(R.id.view_line);
            textTitle.setText(infoBean.getTitle());
            constraintLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TJAppProviderImplWrap.getInstance().handleOpenContent(mContext, infoBean);
                }
            });
            //查看更多
            View tvMore = baseViewHolder.itemView.findViewById(R.id.tv_more);
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the item's own context here, while the content tap above uses the
                    // context given to the constructor.
                    TJAppProviderImplWrap.getInstance().jumpColumnTopActivity(baseViewHolder.itemView.getContext());
                }
            });
            // With the gray theme on, the divider uses the gray bubble shape; otherwise it uses
            // the theme-colored one.
            lineView.setBackground(mContext.getResources().getDrawable(GrayUitls.isThemeGrey() ? R.drawable.tjbase_shape_bubble_gray : R.drawable.tjbase_shape_bubble_color_theme));
        }
    }
}
