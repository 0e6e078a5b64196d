/*
 * Callback for a click on a list item, giving the clicked view and its position.
 */
package com.tj.tjuser.listeners;

import android.view.View;

/**
 * 列表项点击
 */
public interface MyOnItemClickListener {
    void onItemClick(View view, int position);
}
