/*
 * Returns the service tile holder for every service item. The style argument is not read.
 */
package com.tj.tjbase.rainbow.factory;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder1122;

/**
 * 服务: the one service style (1_13_0) is the service tile.
 */
public class RainbowServicesViewHolderFactory {

    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String style) {
        // The style is never inspected, so every call builds a RainbowViewHolder1122.
        return new RainbowViewHolder1122(LayoutInflater.from(parent.getContext()), parent);
    }
}
