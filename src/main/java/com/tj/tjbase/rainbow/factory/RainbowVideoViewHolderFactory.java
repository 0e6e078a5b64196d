/*
 * Picks the holder for a video item from its style string. VIDEO_191 gets RainbowViewHolder191,
 * and any other style gets the left-text, right-image row.
 */
package com.tj.tjbase.rainbow.factory;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowLeftTextRightImgViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder191;

/**
 * 视频: 1_9_1 plays in the list, otherwise 单图.
 */
public class RainbowVideoViewHolderFactory {

    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String style) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only VIDEO_191 maps to the dedicated video holder. Every other constant from typeValueOf
        // reaches the default.
        switch (RainbowItemType.typeValueOf(style)) {
            case VIDEO_191:
                return new RainbowViewHolder191(inflater, parent);
            default:
                return new RainbowLeftTextRightImgViewHolder(inflater, parent);
        }
    }
}
