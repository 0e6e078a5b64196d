/*
 * Feeds RainbowBean items to a RecyclerView through the shared rainbow base adapter.
 * RainbowContentTypeFactory picks a view holder for each item from its content type and item type.
 * Because getItemViewType returns the position itself, every position is its own view type. Items
 * are appended with add or addContents and removed only by clear, and none of these notify the
 * RecyclerView.
 */
package com.ralralia.zaihezhou.ui.search.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.rainbow.adapter.BaseRainbowAdapter;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchRainbowListAdapter extends BaseRainbowAdapter {
    public static final String TAG = "SearchRainbowListAdapter";
    private List<RainbowBean> list;

    private Context context;

    public SearchRainbowListAdapter(Context context){
        this.context=context;
    }
    /**
     * This appends rather than replaces. A null argument still creates the backing list and leaves
     * it empty.
     */
    public void addContents(List<RainbowBean> list) {
        if (this.list==null){
            this.list=new ArrayList<>();
        }
        if (list!=null){
            this.list.addAll(list);
        }
    }
    public void clear(){
        if (null!=this.list){
            this.list.clear();
        }
    }
    public void add(RainbowBean rainbowBean) {
        if (this.list==null){
            this.list=new ArrayList<>();
        }
        this.list.add(rainbowBean);
    }

    // the view type is the item position, see getItemViewType
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With three beans, creating a holder for type 2 reads list.get(2), so the factory builds
        // a holder that matches that bean's content type and item type.
        return RainbowContentTypeFactory.getViewHolder(parent, list.get(viewType).getTypeContent(),list.get(viewType).getItemType());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (null != holder) {
            // Holders are marked not recyclable, so RecyclerView does not put a bound holder back
            // into its pool for reuse.
            holder.setIsRecyclable(false);
        }
        if (holder instanceof BaseRainbowViewHolder){
            BaseRainbowViewHolder baseViewHolder=(BaseRainbowViewHolder)holder;
            baseViewHolder.setAdapter(this);
            baseViewHolder.setSmallVideoHelper(getSmallVideoHelper());
            baseViewHolder.setGsySmallVideoHelperBuilder(getGsySmallVideoHelperBuilder());
            // The holder gets this adapter and the base adapter's small-video helpers before its
            // item data is set.
            baseViewHolder.setItemData(list.get(position));
        }
    }
    public Object getItem(int position){
        if (null!=this.list){
            return this.list.get(position);
        }
        return null;
    }
    @Override
    public int getItemCount() {
        // A null list means nothing has been added yet, and it counts as 0 items.
        if (null!=this.list){
            return this.list.size();
        }
        return 0;
    }


    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
