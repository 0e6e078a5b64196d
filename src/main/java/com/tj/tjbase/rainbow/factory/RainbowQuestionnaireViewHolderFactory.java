/*
 * Picks the holder for a questionnaire or question item from its style string. Both listed styles
 * share the big-image row, and any other style gets the left-text, right-image row.
 */
package com.tj.tjbase.rainbow.factory;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowBigImgViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowLeftTextRightImgViewHolder;

/**
 * 问卷及问答: 1_10_1 and 1_10_2 大图, otherwise 单图.
 */
public class RainbowQuestionnaireViewHolderFactory {

    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String style) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (RainbowItemType.typeValueOf(style)) {
            // QUESTIONNAIRE_1101 has no body of its own and falls through to the 1102 case, so
            // both return the same big-image holder.
            case QUESTIONNAIRE_1101:
            case QUESTIONNAIRE_1102:
                return new RainbowBigImgViewHolder(inflater, parent);
            default:
                return new RainbowLeftTextRightImgViewHolder(inflater, parent);
        }
    }
}
