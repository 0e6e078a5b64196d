/*
 * Rainbow-style adapter over a list of RainbowBean that the owning page keeps and changes. Each
 * row's holder comes from RainbowContentTypeFactory by content type and item type, and bound
 * holders receive this adapter, the video helpers and their item.
 */
package com.tj.tjmediasub.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.rainbow.adapter.BaseRainbowAdapter;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;

import java.util.List;

/**
 * 媒体号内容列表：每项按内容类型与样式取彩虹条目；列表由页面持有并更新
 */
public class MediaContentListAdapter extends BaseRainbowAdapter {

    /**
     * This is the same list object the caller passed in; the item count and binding read it
     * directly.
     */
    private List<RainbowBean> list;

    public MediaContentListAdapter(Context context, List<RainbowBean> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the position (see getItemViewType)
        return RainbowContentTypeFactory.getViewHolder(parent, list.get(viewType).getTypeContent(), list.get(viewType).getItemType());
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type. For position 3,
        // onCreateViewHolder receives 3 and builds the holder from list.get(3).
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are also kept out of recycling, so each one stays tied to the row it was built
        // for.
        holder.setIsRecyclable(false);
        if (holder instanceof BaseRainbowViewHolder) {
            BaseRainbowViewHolder rainbowViewHolder = (BaseRainbowViewHolder) holder;
            rainbowViewHolder.setAdapter(this);
            rainbowViewHolder.setSmallVideoHelper(getSmallVideoHelper());
            rainbowViewHolder.setGsySmallVideoHelperBuilder(getGsySmallVideoHelperBuilder());
            rainbowViewHolder.setItemData(list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }
}
