/*
 * Returns the recommend banner holder for every recommend item. The style argument is accepted but
 * not read.
 */
package com.tj.tjbase.rainbow.factory;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder101;

/**
 * 推荐: both recommend styles (1_0_1, 1_0_2) show the recommend banner.
 */
public class RainbowRecommendViewHolderFactory {

    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String style) {
        // The style is ignored, so any value, including null, yields a RainbowViewHolder101.
        return new RainbowViewHolder101(LayoutInflater.from(parent.getContext()), parent);
    }
}
