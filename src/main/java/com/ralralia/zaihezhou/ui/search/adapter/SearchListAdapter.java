/*
 * Shows a list of KeyWord entries in a RecyclerView, each row a TextView with the word's text and
 * with the KeyWord itself as the view tag. As in the grid adapter, the click listener is wired
 * only inside the holder constructor, so setOnClistener must run before holders are created.
 * setKeyWordlist keeps the caller's list, which clearList later empties in place.
 */
package com.ralralia.zaihezhou.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.bean.KeyWord;
import com.ralralia.zaihezhou.ui.search.activity.SearchActivity;

import java.util.List;

public class SearchListAdapter extends RecyclerView.Adapter {
    private List<KeyWord> keyWordlist;
    private LayoutInflater inflater;
    private SearchActivity.ListClickListener onClistener;

    public void setKeyWordlist(List<KeyWord> list) {
        this.keyWordlist = list;
    }

    public SearchListAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setOnClistener(SearchActivity.ListClickListener onClistener) {
        this.onClistener = onClistener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.serach_listview_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        // This assumes a non-null list. When the list is null, getItemCount reports 0, so binding
        // is never reached.
        KeyWord keyWord = this.keyWordlist.get(position);
        holder1.title.setTag(keyWord);
        holder1.title.setText(keyWord.getWord());
    }

    @Override
    public int getItemCount() {
        return keyWordlist != null ? keyWordlist.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The list layout's TextView uses the id title, unlike the grid item's keyword_title.
            title = (TextView) itemView.findViewById(R.id.title);
            if (onClistener != null) {
                title.setOnClickListener(onClistener);
            }

        }

    }

    public void clearList() {
        // The size check only skips clearing an empty list. Nothing here notifies the
        // RecyclerView, so the caller must refresh it.
        if (keyWordlist != null && keyWordlist.size() > 0) {
            keyWordlist.clear();
        }
    }
}
