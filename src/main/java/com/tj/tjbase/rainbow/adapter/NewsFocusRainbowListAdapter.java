/*
 * Keeps a growable list of RainbowBean items for a RecyclerView and builds a holder for each item
 * through RainbowContentTypeFactory, chosen by the bean's content type and item type. Each
 * position is reported as its own view type, so onCreateViewHolder can find the bean by that
 * number. Holders are marked non-recyclable when bound. The list is created on first add or read,
 * and none of the mutators notify the RecyclerView, so callers must do that after changing data.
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

public class NewsFocusRainbowListAdapter extends BaseRainbowAdapter {

    private int hotNewsListSectionId;

    public void setHotNewsListSectionId(int hotNewsListSectionId) {
        this.hotNewsListSectionId = hotNewsListSectionId;
    }

    public void setHotNewsListSectionTitle(String hotNewsListSectionTitle) {
        this.hotNewsListSectionTitle = hotNewsListSectionTitle;
    }

    private String hotNewsListSectionTitle;
    public static final String TAG = "NewsFocusRainbowListAdapter";
    private List<RainbowBean> list;
    private Context context;

    public NewsFocusRainbowListAdapter(Context context) {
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
     * Returns the adapter's own list, not a copy, so changes made through it change what the
     * adapter shows.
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
        // viewType equals the item position (see getItemViewType), so viewType 3 builds a holder
        // from the fourth bean's types.
        return RainbowContentTypeFactory.getViewHolder(parent, list.get(viewType).getTypeContent(), list.get(viewType).getItemType());
    }

    @Override
    public int getItemViewType(int viewType) {
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            // Marked non-recyclable so this holder is not reused for another position.
            holder.setIsRecyclable(false);
        }

        if (holder instanceof BaseRainbowViewHolder) {
            BaseRainbowViewHolder baseRainbowViewHolder = (BaseRainbowViewHolder) holder;
            // The holder gets this adapter and the base class's video helpers before setItemData
            // hands it the bean.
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
