/*
 * Stores the context and the LayoutInflater obtained from it at construction, both protected for
 * subclasses' getView code; a null context fails in LayoutInflater.from.
 */
package com.ralralia.zaihezhou.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

/**
 * ListView/GridView适配器基类, 提供context与inflater
 */
public abstract class MyBaseAdapter extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;

    public MyBaseAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
}
