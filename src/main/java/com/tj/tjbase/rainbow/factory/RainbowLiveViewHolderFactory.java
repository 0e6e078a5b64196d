/*
 * Picks the holder for a live item from its style string. LIVE_141 and LIVE_142 each get their own
 * holder class. Any other style, including the 1_4_0 form, gets RainbowViewHolder140.
 */
package com.tj.tjbase.rainbow.factory;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder140;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder141;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder142;

/**
 * 直播: 1_4_1 title on the picture, 1_4_2 title under it, otherwise 单图.
 */
public class RainbowLiveViewHolderFactory {

    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String style) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The style is converted to a RainbowItemType constant before switching. Constants other
        // than the two live styles fall to the default.
        switch (RainbowItemType.typeValueOf(style)) {
            case LIVE_141:
                return new RainbowViewHolder141(inflater, parent);
            case LIVE_142:
                return new RainbowViewHolder142(inflater, parent);
            // The default is the 140 holder rather than the shared left-text, right-image row used
            // by most other factories.
            default:
                return new RainbowViewHolder140(inflater, parent);
        }
    }
}
