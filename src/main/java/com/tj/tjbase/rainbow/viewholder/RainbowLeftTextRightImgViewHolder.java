package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * 左文右图: the single-picture row of any content type.
 */
public class RainbowLeftTextRightImgViewHolder extends RainbowViewHolder151 {

    public RainbowLeftTextRightImgViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent);
    }
}
