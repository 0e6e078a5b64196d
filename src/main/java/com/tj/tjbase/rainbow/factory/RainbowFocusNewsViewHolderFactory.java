package com.tj.tjbase.rainbow.factory;

import android.view.ViewGroup;

import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;

/**
 * 要闻 items: laid out by their news style like any other news item.
 */
public class RainbowFocusNewsViewHolderFactory {

    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String style, int newsViewType, String categoryId) {
        return RainbowNewsViewHolderFactory.getViewHolder(parent, style);
    }
}
