/*
 * Feeds a list of `Content` items to an `AdapterView` as tags, showing each title and marking
 * exactly one position as selected. The selected index defaults to 0, so the first tag starts
 * selected.
 */
package com.ralralia.zaihezhou.ui.liveroom.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.bean.Content;

import java.util.List;

public class LiveTagsAdapter extends BaseAdapter {
    private List<Content> list;
    private Resources resources;
    /**
     * Changing this does not notify the view; the caller must refresh so `getView` runs again.
     */
    private int selectedPositon = 0;

    public void setList(List<Content> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only called when `getCount` is above zero, so `list` is non-null here.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Content item = list.get(position);
        resources=parent.getContext().getResources();
        // Inflates and looks up the views once per recycled view, then reuses the holder stored in
        // the view's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_tags_item, null);
            holder.tag_name = (TextView) convertView.findViewById(R.id.tag_name);
            holder.tag_img = (ImageView) convertView.findViewById(R.id.tag_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null item keeps whatever text and selection the recycled view already had.
        if (item != null) {
            holder.tag_name.setText(item.getTitle());
            // The selected flag is set on the title view alone, so its text drawables or colours
            // decide how the selection looks.
            holder.tag_name.setSelected(selectedPositon == position);
        }
        return convertView;
    }

    public void setSelectedPositon(int selectedPositon) {
        this.selectedPositon = selectedPositon;
    }

    public class ViewHolder {
        public TextView tag_name;
        public ImageView tag_img;

    }
}
