/*
 * Picks the holder for a news item from its style string. Three styles map to dedicated holders:
 * no-image, three-image and big-image. Everything else, including the news default, is drawn by
 * RainbowViewHolder151.
 */
package com.tj.tjbase.rainbow.factory;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowBigImgViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowThreeImgViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder150;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder151;

/**
 * 图文: 1_5_0 无图, 1_5_2 三图, 1_5_3 大图, otherwise 单图 (1_5_1, the news default).
 */
public class RainbowNewsViewHolderFactory {

    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String style) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The style is converted to a RainbowItemType constant, and the three listed constants are
        // the only ones with their own layout.
        switch (RainbowItemType.typeValueOf(style)) {
            case NEWS_150:
                return new RainbowViewHolder150(inflater, parent);
            case NEWS_152:
                return new RainbowThreeImgViewHolder(inflater, parent);
            case NEWS_153:
                return new RainbowBigImgViewHolder(inflater, parent);
            // Covers 1_5_1 and any style without a case above. An unknown style therefore still
            // renders as a single-picture row.
            default:
                return new RainbowViewHolder151(inflater, parent);
        }
    }
}
