/*
 * Binds a list of Content items to a RecyclerView grid and shows each item's title in an inflated
 * grid-item layout. The keyword list and the click listener are plain setters that keep the
 * caller's objects. The listener is attached only when a view holder is constructed, so it must be
 * set before the RecyclerView creates holders, or those titles never get it. Each holder also
 * writes its measured height into the adapter-wide itemHeight on every pre-draw pass, and the
 * getter exposes that value.
 */
package com.ralralia.zaihezhou.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.ui.search.activity.SearchActivity;

import java.util.List;

public class SearchGridAdapter extends RecyclerView.Adapter {
    private List<Content> keywords;
    private LayoutInflater inflater;
    /**
     * All holders share this field, so it holds the height of whichever item was drawn last. It
     * stays 0 until the first item has been laid out and drawn.
     */
    private int itemHeight;

    public int getItemHeight() {
        return itemHeight;
    }

    public SearchGridAdapter(Context context){
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setKeywords(List<Content> list) {
        this.keywords = list;
    }

    private SearchActivity.ListClickListener onClistener;
    public void setOnClistener(SearchActivity.ListClickListener onClistener) {
        this.onClistener = onClistener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, the layout params of the item's root element are not resolved against
        // the parent at inflate time.
        View view = inflater.inflate(R.layout.serach_gridview_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        Content content = this.keywords.get(position);
        // The tag puts the bound Content on the clicked view, so a click handler given that view
        // can reach the item.
        holder1.title.setTag(content);
        holder1.title.setText(content.getTitle());

    }

    @Override
    public int getItemCount() {
        return keywords != null ? keywords.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.keyword_title);
            // remember the measured item height each time the item is drawn
            itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Returning true lets the draw go ahead. The listener stays registered, so
                    // this runs before each draw of the item.
                    itemHeight = itemView.getMeasuredHeight();
                    return true;
                }
            });
            if (onClistener != null) {
                title.setOnClickListener(onClistener);
            }

        }


    }
}
