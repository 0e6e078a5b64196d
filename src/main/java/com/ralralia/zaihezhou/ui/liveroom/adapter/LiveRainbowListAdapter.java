/*
 * Adapter that builds one holder per position through RainbowContentTypeFactory, choosing it from
 * the item's typeContent and itemType. Each BaseRainbowViewHolder then receives the adapter, the
 * video helpers from BaseRainbowAdapter and its item.
 */
package com.ralralia.zaihezhou.ui.liveroom.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.rainbow.adapter.BaseRainbowAdapter;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;

import java.util.List;

public class LiveRainbowListAdapter extends BaseRainbowAdapter {

    public static final String TAG = "LiveRainbowListAdapter";

    private Context context;
    private List<RainbowBean> list;

    /**
     * The list is kept as given; a null list gives a count of 0.
     */
    public LiveRainbowListAdapter(Context context, List<RainbowBean> list) {
        this.context = context;
        this.list = list;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType equals the position because getItemViewType returns it, so position 3 arrives
        // as viewType 3 and list.get(3) decides the holder.
        return RainbowContentTypeFactory.getViewHolder(parent,
                list.get(viewType).getTypeContent(),
                list.get(viewType).getItemType());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder!=null) {
            holder.setIsRecyclable(false);
        }
        // Holders of any other class are created but receive no data.
        if (holder instanceof BaseRainbowViewHolder) {
            BaseRainbowViewHolder viewHolder = (BaseRainbowViewHolder) holder;
            viewHolder.setAdapter(this);
            viewHolder.setSmallVideoHelper(getSmallVideoHelper());
            viewHolder.setGsySmallVideoHelperBuilder(getGsySmallVideoHelperBuilder());
            viewHolder.setItemData(list.get(position));
        }

    }

    public Object getItem(int position) {
        if (this.list != null) {
            return this.list.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        if (this.list != null) {
            return this.list.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
