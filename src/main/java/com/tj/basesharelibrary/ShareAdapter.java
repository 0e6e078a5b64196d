/*
 * Grid adapter for the share panel. Each ShareEnum becomes one cell, with its icon from getResId
 * and its label from getName. The adapter keeps the caller's list itself, so after the list
 * changes, call notifyDataSetChanged.
 */
package com.tj.basesharelibrary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * 分享面板的图标与名称
 */
public class ShareAdapter extends BaseAdapter {
    private final Context context;
    private final List<ShareEnum> list;

    public ShareAdapter(Context context, List<ShareEnum> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids change when the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused without a view holder, so both child views are looked up again
        // on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_share_grid_layout, parent, false);
        }
        ShareEnum shareEnum = list.get(position);
        ((ImageView) convertView.findViewById(R.id.iv_share_icon)).setImageResource(shareEnum.getResId());
        ((TextView) convertView.findViewById(R.id.tv_share_name)).setText(shareEnum.getName());
        return convertView;
    }
}
