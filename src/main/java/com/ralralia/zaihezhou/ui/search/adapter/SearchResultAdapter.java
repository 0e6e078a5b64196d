/*
 * Shows search-result Content items in a RecyclerView and binds each one through
 * SearchViewHolder.setData on a single result layout. setContents appends to an internal list
 * created on first use, so repeated calls build up results until clearList empties it. size and
 * getItemCount both report that list's length. getItemViewType reports each Content's type-content
 * value, while onCreateViewHolder inflates the same layout and holder for every type.
 */
package com.ralralia.zaihezhou.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.ui.viewholder.SearchViewHolder;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ImageLoaderInterface {

    private List<Content> contents;
    private LayoutInflater inflater;
    private Context context;

    /**
     * The argument must be non-null, because addAll throws on null. Nothing here notifies the
     * RecyclerView.
     */
    public void setContents(List<Content> list) {
        if (this.contents == null) {
            this.contents = new ArrayList<>();
        }
        this.contents.addAll(list);
    }

    public void clearList() {
        if (this.contents != null && this.contents.size() > 0) {
            this.contents.clear();
        }
    }

    public int size() {
        return this.contents != null ? this.contents.size() : 0;
    }

    public SearchResultAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;

    }

    @Override
    public int getItemViewType(int position) {
        // This needs non-null contents and a non-null type content at each bound position.
        // Distinct type values keep holders in separate recycle pools even though they share one
        // layout.
        return contents.get(position).getTypeContent().value();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_search_result_layout, null);
        SearchViewHolder mainHolder = new SearchViewHolder(view);
        return mainHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchViewHolder) {
            SearchViewHolder mainHolder = (SearchViewHolder) holder;
            mainHolder.setData(getItem(position));
        }
    }

    /**
     * This returns null only when no list exists yet. An out-of-range position throws, as List.get
     * does.
     */
    public Content getItem(int position) {
        return this.contents != null ? this.contents.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return this.contents != null ? this.contents.size() : 0;
    }


}
