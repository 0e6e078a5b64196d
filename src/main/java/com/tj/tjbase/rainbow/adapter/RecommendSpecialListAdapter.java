/*
 * Shows special-topic cards in a RecyclerView, each with a rounded cover image and a name, and
 * opens the topic when a card is tapped. The constructor copies the given list fifty times into
 * the adapter's own list, so getItemCount reports fifty times the input size. onBindViewHolder
 * reads picType and specialHeight to pick each cover's aspect ratio and width. Neither setter
 * notifies the adapter, so both must be set before rows bind, or be followed by a refresh.
 */
package com.tj.tjbase.rainbow.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.R;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.customview.SquareView;
import com.tj.tjbase.rainbow.bean.RecommendSpecialDetailBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class RecommendSpecialListAdapter extends RecyclerView.Adapter<RecommendSpecialListAdapter.SpecialListViewHolder> {
    /**
     * The adapter's own copy of the rows. It stays empty when the constructor gets null or an
     * empty list; three input items become 150 rows.
     */
    private List<RecommendSpecialDetailBean> listData = new ArrayList<>();
    /**
     * A value of 1 selects landscape 16:9 covers; any other value, including the default 0,
     * selects portrait 9:16 covers.
     */
    private int picType;
    /**
     * Cover height used to derive each card's width; while it stays at the default 0, every
     * computed width is 0.
     */
    private int specialHeight;

    public RecommendSpecialListAdapter(List<RecommendSpecialDetailBean> listData){
        if (listData==null){
            listData = new ArrayList<>();
        }
        if (listData!=null&&listData.size()>0){
            // repeat the given items 50 times
            this.listData.addAll(Collections.nCopies(50, listData).stream().flatMap(Collection::stream).collect(Collectors.toList()));

        }

    }

    public void setPicType(int type){
        this.picType = type;
    }
    public void setSpecialHeight(int height){
        this.specialHeight = height;
    }
    @NonNull
    @Override
    public RecommendSpecialListAdapter.SpecialListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecommendSpecialListAdapter.SpecialListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_special_list_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendSpecialListAdapter.SpecialListViewHolder holder, int position) {
        RecommendSpecialDetailBean recommendSpecialDetailBean = listData.get(position);
        if (picType == 1){
            // Landscape covers load with no placeholder, while portrait covers fall back to the
            // 9:16 default background.
            GlideUtils.loaderRoundImage(recommendSpecialDetailBean.getUrl(), holder.imageView,2);
        }else {
            GlideUtils.loaderRoundImage(recommendSpecialDetailBean.getUrl(), holder.imageView,2,R.mipmap.tjbase_default_bg_9_16);
        }
        holder.specialNameTv.setText(recommendSpecialDetailBean.getSpecialName());
        // Integer division runs before the multiplication: a height of 144 gives 144/9*16 = 256
        // for landscape and 144/16*9 = 81 for portrait.
        int specialWidth = 0;
        if (picType == 1){
            specialWidth = specialHeight/9*16;
        }else {
            specialWidth = specialHeight/16*9;
        }

        // The cast needs the cover container's layout params to be LinearLayout params; any other
        // params type throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.imageContainer.getLayoutParams();
        if (layoutParams.width!=specialWidth){
            layoutParams.width = specialWidth;
        }
        holder.imageContainer.setLayoutParams(layoutParams);
        if (picType == 1){
            holder.imageContainer.setScale(16,9);
        }else {
            holder.imageContainer.setScale(9,16);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The special id fills both the column id and the content id, with the SPECIAL
                // content type and status 1, and the app provider wrapper opens that content.
                BaseContent baseContent = new BaseContent(recommendSpecialDetailBean.getSpecialId(),recommendSpecialDetailBean.getSpecialId()
                        ,TypeContent.SPECIAL.value(),1);
                TJAppProviderImplWrap.getInstance().handleOpenContent(holder.itemView.getContext(),baseContent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }
    class SpecialListViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        TextView specialNameTv;
        SquareView imageContainer;
        public SpecialListViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_special_cover);
            imageContainer = itemView.findViewById(R.id.img_special_cover_parent);
            specialNameTv = itemView.findViewById(R.id.special_title_tv);
        }
    }
}
