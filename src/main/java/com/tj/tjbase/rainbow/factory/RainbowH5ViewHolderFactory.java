/*
 * Picks the holder for an external-link item from its style string. H5_1120 is laid out with the
 * big-image row, and all other styles use the left-text, right-image row.
 */
package com.tj.tjbase.rainbow.factory;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowBigImgViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowLeftTextRightImgViewHolder;

/**
 * 外链: 1_12_0 窄图 shown as a picture row, otherwise 单图.
 */
public class RainbowH5ViewHolderFactory {

    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String style) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only H5_1120 gets RainbowBigImgViewHolder. Any other constant that typeValueOf yields
        // reaches the default branch.
        switch (RainbowItemType.typeValueOf(style)) {
            case H5_1120:
                return new RainbowBigImgViewHolder(inflater, parent);
            default:
                return new RainbowLeftTextRightImgViewHolder(inflater, parent);
        }
    }
}
