/*
 * Logo list of backers: supplies each item's name and thumbnail to the shared LogoListAdapter
 * binding.
 */
package com.tj.tjhuodong.adapter;

import android.content.Context;

import com.ralralia.zaihezhou.ui.huodong.bean.BackerItem;

import java.util.List;

/**
 * 支持者
 */
public class BackerAdapter extends LogoListAdapter<BackerItem> {

    public BackerAdapter(Context context) {
        super(context);
    }

    public void setBackers(List<BackerItem> backers) {
        // Holds the caller's list itself, not a copy, and redraws everything; a null list shows no
        // rows.
        this.list = backers;
        notifyDataSetChanged();
    }

    @Override
    protected String getName(BackerItem item) {
        return item.getBackerName();
    }

    @Override
    protected String getThumbnail(BackerItem item) {
        return item.getBackerThumbnail();
    }
}
