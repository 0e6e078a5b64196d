/*
 * Backs an AdapterView grid (BaseAdapter) with a list of Content titles, using the same item
 * layout as the RecyclerView grid adapter. getView reuses convertView and caches its TextView in a
 * ViewHolder stored as the view tag, so findViewById runs only when a new cell is inflated. The
 * list is held by reference, so clearList also empties the caller's list.
 */
package com.ralralia.zaihezhou.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.bean.Content;

import java.util.List;

public class SearchGridViewAdapter extends BaseAdapter {
    private List<Content> list;

    public void setKeywords(List<Content> list) {
        this.list = list;
    }


    private LayoutInflater inflater;

    class ViewHolder {
        private TextView title;
    }

    public SearchGridViewAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so no Content keeps a stable id across data changes.
        return list == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.serach_gridview_item, null);
            viewHolder.title = (TextView) convertView.findViewById(R.id.keyword_title);
            convertView.setTag(viewHolder);
        } else {
            // getView is the only place that creates these views, so a recycled view always
            // carries the holder set when it was inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Content content = (Content) getItem(position);
        viewHolder.title.setText(content.getTitle());
        return convertView;
    }

    public void clearList() {
        if (list != null) {
            list.clear();
        }
    }
}
