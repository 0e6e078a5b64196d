/*
 * Binds one recommended-live block, made of a title and a nested RecyclerView of live items. With
 * more than three items the list becomes one horizontal row whose height follows a 16:9 item size,
 * then slowly auto-scrolls to the last item. Three or fewer items use a three-column grid at the
 * height the layout was inflated with. Because holders are recycled, each bind resets the height,
 * layout manager and adapter from the bean.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.adapter.RecommendLiveAdapter;
import com.tj.tjbase.rainbow.bean.RecommendLiveBean;
import com.tj.tjbase.utils.ViewUtils;

import java.util.List;

public class RecommendLiveViewHolder extends RecyclerView.ViewHolder {

    private TextView txtName;
    private RecyclerView recyclerView;
    /**
     * Height from the inflated layout, kept so a grid bind can undo the height that an earlier
     * horizontal bind set on this recycled holder.
     */
    private int originalHeight;

    public RecommendLiveViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_recommend_live_layout, parent, false));
        txtName = itemView.findViewById(R.id.tv_name);
        recyclerView = itemView.findViewById(R.id.rv_list);
        originalHeight = recyclerView.getLayoutParams().height;
    }

    /**
     * Creates a fresh adapter and layout manager on every bind, so nothing from the previously
     * bound item carries over into this one.
     */
    public void setItemData(RecommendLiveBean dataBean) {
        List<RecommendLiveBean.LiveDataBean> liveList = dataBean.getList();
        RecommendLiveAdapter liveAdapter = new RecommendLiveAdapter(liveList);
        txtName.setText(dataBean.getName());
        LinearLayoutManager layoutManager = null;
        //设置recyclerview布局方式,三个一行
        if(liveList.size() > 3){
            
            // The cast requires the list's parent in the layout to be a LinearLayout; any other
            // parent type would throw ClassCastException here.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            // Row height is one third of the screen width minus dp_40, scaled to 16:9 with the
            // division done before the multiply. For example, a 1000 px screen and a dp_40 of 120
            // px give (1000-120)/3 = 293, then 293/16 = 18 and 18*9 = 162.
            int liveItemWidth = (ViewUtils.getScreenWidth(recyclerView.getContext())
                    - itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_40)) / 3;
            int recyclerHeight = liveItemWidth/16*9;
            // Params are reassigned only when the height actually changes, which avoids a relayout
            // when the same size is bound again.
            if(recyclerHeight != linearParams.height){
                linearParams.height = recyclerHeight;
                recyclerView.setLayoutParams(linearParams);
            }
            
            layoutManager = new LinearLayoutManager(itemView.getContext());
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
        }else{
            // Restores the inflated height, because a horizontal bind may have changed this
            // holder's list height.
            ViewGroup.LayoutParams gridParams = recyclerView.getLayoutParams();
            if(gridParams.height != originalHeight){
                gridParams.height = originalHeight;
                recyclerView.setLayoutParams(gridParams);
            }
            GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 3);
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        recyclerView.setAdapter(liveAdapter);
        // Turned off so the inner list takes no part in the outer list's nested scrolling.
        recyclerView.setNestedScrollingEnabled(false);

        // layoutManager is non-null only in the horizontal branch, so grid layouts are never
        // auto-scrolled.
        if(liveList.size() > 3 && null != layoutManager){
            //设置自动滚动到最后项
            int startPosition = 0;
            // Keeps the target at position 0 when the adapter reports no items.
            if(liveAdapter.getItemCount() > 0){  //防止崩溃
                startPosition = liveAdapter.getItemCount() - 1;
            }
            // A value of 3000 gives 3000/40 = 75 ms per pixel, so a 100 px scroll takes about 7.5
            // s.
            SlowSmoothScroller scroller = new SlowSmoothScroller(itemView.getContext(), (float) 3000);
            scroller.setTargetPosition(startPosition);
            layoutManager.startSmoothScroll(scroller);
        }
    }

    /**
     * Smooth scroller whose speed is fixed by the given value instead of by screen density; zero
     * or negative values keep the 1000 default.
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
         * LinearSmoothScroller treats the result as milliseconds per pixel, so the duration grows
         * linearly with distance. The default of 1000 gives 25 ms per pixel, and displayMetrics is
         * ignored.
         */
        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            return millisecondsPerInch/40f;
        }
    }
}
