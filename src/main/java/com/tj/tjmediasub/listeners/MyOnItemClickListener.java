/*
 * Callback a list hands back when a row is tapped, together with the tapped row's view.
 */
package com.tj.tjmediasub.listeners;

import android.view.View;

/**
 * 列表项点击，position为数据列表中的位置
 */
public interface MyOnItemClickListener {
    void onItemClick(View view, int position);
}
