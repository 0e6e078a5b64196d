/*
 * Picks the holder for a gallery item from its style string. PHOTOLIST_161 gets the big-image row,
 * and every other style gets the three-image row.
 */
package com.tj.tjbase.rainbow.factory;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowBigImgViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowThreeImgViewHolder;

/**
 * 图集: 1_6_1 大图, otherwise 三图.
 */
public class RainbowPhotoViewHolderFactory {

    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String style) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (RainbowItemType.typeValueOf(style)) {
            case PHOTOLIST_161:
                return new RainbowBigImgViewHolder(inflater, parent);
            // Unlike the other factories, the fallback here is the three-image holder, so an
            // unrecognised gallery style still shows several pictures.
            default:
                return new RainbowThreeImgViewHolder(inflater, parent);
        }
    }
}
