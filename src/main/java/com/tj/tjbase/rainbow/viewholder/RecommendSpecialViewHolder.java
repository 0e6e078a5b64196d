/*
 * Binds a recommended-special block: a channel title, a "more" link to that channel's column page,
 * a horizontal list of specials that auto-scrolls to its last entry, and a divider whose drawable
 * follows the grey theme. The bean supplies the item height, picture type and scroll speed. The
 * list height and the scroller are derived from these values on every bind, because holders are
 * recycled.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.R;
import com.tj.tjbase.config.apptheme.GrayUitls;
import com.tj.tjbase.rainbow.adapter.RecommendSpecialListAdapter;
import com.tj.tjbase.rainbow.bean.RecommendSpecialBean;
import com.tj.tjbase.rainbow.bean.RecommendSpecialDetailBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

import java.util.List;

public class RecommendSpecialViewHolder extends RecyclerView.ViewHolder {

    private RecyclerView rvList;
    private TextView tvName;
    private LinearLayout llMore;
    private View viewLine;

    public RecommendSpecialViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_recommend_special_layout, parent, false));
        rvList = itemView.findViewById(R.id.rv_list);
        tvName = itemView.findViewById(R.id.tv_name);
        llMore = itemView.findViewById(R.id.ll_more);
        viewLine = itemView.findViewById(R.id.view_line_1);
    }

    public void setItemData(RecommendSpecialBean dataBean) {
        List<RecommendSpecialDetailBean> specialList = dataBean.getSpecialList();
        // The adapter gets the bean's item height and picture type before it is attached, so its
        // items are sized from the same value used for the list height below.
        RecommendSpecialListAdapter listAdapter = new RecommendSpecialListAdapter(specialList);
        listAdapter.setSpecialHeight(dataBean.getHight());
        listAdapter.setPicType(dataBean.getPicType());
        // An empty name clears the text from the previous bind.
        if(!TextUtils.isEmpty(dataBean.getChannelName())){
            tvName.setText(dataBean.getChannelName());
        }else{
            tvName.setText("");
        }
        // Requires the list's parent to be a LinearLayout, or the cast throws. The list height is
        // the item height plus dp_32; for example, 300 px with a dp_32 of 96 px gives 396. The
        // params are reset only when that value differs.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rvList.getLayoutParams();
        int specialHeight = dataBean.getHight() + itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_32);
        if(specialHeight != linearParams.height){
            linearParams.height = specialHeight;
            rvList.setLayoutParams(linearParams);
        }
        
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(listAdapter);
        rvList.setNestedScrollingEnabled(false);
        // A new listener replaces the one from the previous bind and captures this dataBean; a
        // channel id of zero or below makes the tap do nothing.
        llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dataBean.getChannelId()>0){
                    // Goes through the wrapper, which catches and prints any exception the
                    // provider throws, so a failed launch never crashes the click.
                    TJAppProviderImplWrap.getInstance(). lanuchHomeColumnActivity(itemView.getContext(), dataBean.getChannelId(), dataBean.getChannelName());
                }
            }
        });
        //设置自动滚动到最后项
        int startPosition = 0;
        // Keeps the target at position 0 when the list is empty.
        if(listAdapter.getItemCount() > 0){  //防止崩溃
            startPosition = listAdapter.getItemCount() - 1;
        }
        // Unlike the live block, this scroll always runs and its speed comes from the bean. A zero
        // or negative value falls back to 1000, which is 25 ms per pixel.
        SlowSmoothScroller scroller = new SlowSmoothScroller(itemView.getContext(), dataBean.getScrollSpeed());
        scroller.setTargetPosition(startPosition);
        layoutManager.startSmoothScroll(scroller);

        // The theme flag is read on each bind, so a theme change appears the next time the holder
        // is bound.
        viewLine.setBackground(itemView.getContext().getResources().getDrawable(GrayUitls.isThemeGrey() ? R.drawable.shape_r2_line_gary : R.drawable.shape_r2_color_theme));
    }

    /**
     * Scroller whose speed is millisecondsPerInch/40 ms per pixel regardless of screen density;
     * zero or negative input keeps 1000.
     */
    public class SlowSmoothScroller extends LinearSmoothScroller {
        private static final float MILLISECONDS_PER_INCH = 50f;
        private float millisecondsPerInch  = 1000f;
        public SlowSmoothScroller(Context context, float millisecondsPerInch) {
            super(context);
            if(millisecondsPerInch > 0){
                this.millisecondsPerInch = millisecondsPerInch;
            }
        }

        /**
         * The result is used by LinearSmoothScroller as milliseconds per pixel; for example, a
         * speed of 2000 gives 50 ms per pixel.
         */
        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            return millisecondsPerInch/40f;
        }
    }
}
