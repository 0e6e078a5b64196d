/*
 * A GridLayoutManager that adds nothing of its own: its one constructor passes the context and
 * column count straight through.
 */
package com.ralralia.zaihezhou.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 网格布局
 */
public class MyGridLayoutManager extends GridLayoutManager {
    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
