/*
 * Maps an ad style string to a view holder. RainbowItemType.typeValueOf turns the style into an
 * enum constant and the switch picks the layout. Any constant not listed falls back to the
 * left-text, right-image row.
 */
package com.tj.tjbase.rainbow.factory;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowLeftTextRightImgViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowThreeImgViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder183;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder184;

/**
 * 广告: 1_8_0 大图无标题 (the 1_8_4 banner at 16:9), 1_8_2 三图, 1_8_3 大图, 1_8_4 窄图, otherwise 单图.
 */
public class RainbowADViewHolderFactory {

    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String style) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (RainbowItemType.typeValueOf(style)) {
            case AD_180:
                // AD_180 reuses the 1_8_4 holder and only changes its ratio. The ratio is set
                // before the holder is returned, so it is in place for the first bind.
                RainbowViewHolder184 holder = new RainbowViewHolder184(inflater, parent);
                // 16d / 9 is about 1.78. The d suffix keeps the division floating-point, since 16
                // / 9 in int arithmetic would give 1.
                holder.setRatio(16d / 9);
                return holder;
            case AD_182:
                return new RainbowThreeImgViewHolder(inflater, parent);
            case AD_183:
                return new RainbowViewHolder183(inflater, parent);
            case AD_184:
                // Same holder as AD_180 but without setRatio, so it keeps whatever ratio
                // RainbowViewHolder184 uses on its own.
                return new RainbowViewHolder184(inflater, parent);
            default:
                return new RainbowLeftTextRightImgViewHolder(inflater, parent);
        }
    }
}
