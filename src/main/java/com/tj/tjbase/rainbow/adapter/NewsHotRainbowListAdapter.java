/*
 * Keeps a growable list of RainbowBean items and creates each row's holder through
 * RainbowContentTypeFactory from that bean's content type and item type. Position doubles as view
 * type, so each row gets its own holder, and holders are bound as non-recyclable. Adding or
 * clearing data never notifies the RecyclerView, so callers must notify it themselves.
 */
package com.tj.tjbase.rainbow.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NewsHotRainbowListAdapter extends BaseRainbowAdapter {

    public static final String TAG = "NewsHotRainbowListAdapter";
    private List<RainbowBean> list;
    private Context context;

    public NewsHotRainbowListAdapter(Context context) {
        this.context = context;
    }

    public void addContents(List<RainbowBean> data) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (data != null) {
            list.addAll(data);
        }
    }

    /**
     * Returns the live backing list, creating it if needed; edits through it change the adapter's
     * data directly.
     */
    public List getTotalList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void clear() {
        if (list != null) {
            list.clear();
        }
    }

    public void add(RainbowBean article) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(article);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the position returned by getItemViewType, so it indexes straight into the
        // list; position 0 uses the first bean's types.
        return RainbowContentTypeFactory.getViewHolder(parent, list.get(viewType).getTypeContent(), list.get(viewType).getItemType());
    }

    @Override
    public int getItemViewType(int viewType) {
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            // Keeps the holder from being recycled into another position.
            holder.setIsRecyclable(false);
        }

        if (holder instanceof BaseRainbowViewHolder) {
            BaseRainbowViewHolder baseRainbowViewHolder = (BaseRainbowViewHolder) holder;
            // The adapter and the shared video helpers are set on the holder before the bean is
            // bound.
            baseRainbowViewHolder.setAdapter(this);
            baseRainbowViewHolder.setSmallVideoHelper(getSmallVideoHelper());
            baseRainbowViewHolder.setGsySmallVideoHelperBuilder(getGsySmallVideoHelperBuilder());
            baseRainbowViewHolder.setItemData(list.get(position));
        }
    }

    public Object getItem(int position) {
        if (list != null) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }
}
