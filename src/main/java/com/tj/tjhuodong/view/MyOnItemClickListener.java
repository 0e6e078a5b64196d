/*
 * Callback for a tap on a list row, given the tapped view and the row position.
 */
package com.tj.tjhuodong.view;

import android.view.View;

/**
 * 列表项点击
 */
public interface MyOnItemClickListener {
    void onItemClick(View v, int position);
}
