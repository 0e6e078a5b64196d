/*
 * Picks the holder for an audio item from its style string. Only AUDIO_1111 gets the big-image
 * row, and every other style gets the left-text, right-image row.
 */
package com.tj.tjbase.rainbow.factory;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowBigImgViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowLeftTextRightImgViewHolder;

/**
 * 音频: 1_11_1 大图, otherwise 单图.
 */
public class RainbowAudioViewHolderFactory {

    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String style) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The style string is converted to a RainbowItemType constant. Any constant other than
        // AUDIO_1111 falls to the default branch.
        switch (RainbowItemType.typeValueOf(style)) {
            case AUDIO_1111:
                return new RainbowBigImgViewHolder(inflater, parent);
            default:
                return new RainbowLeftTextRightImgViewHolder(inflater, parent);
        }
    }
}
