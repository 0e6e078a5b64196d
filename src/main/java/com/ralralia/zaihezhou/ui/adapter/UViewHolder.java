/*
 * Wraps an item view as a concrete ViewHolder that any RecyclerView adapter can use.
 */
package com.ralralia.zaihezhou.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView的ViewHolder基类
 */
public class UViewHolder extends RecyclerView.ViewHolder {
    public UViewHolder(View itemView) {
        super(itemView);
    }
}
