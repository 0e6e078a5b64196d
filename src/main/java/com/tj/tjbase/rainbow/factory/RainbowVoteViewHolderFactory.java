/*
 * Picks the holder for a vote item from its style string. VOTE_131 and VOTE_132 share
 * RainbowViewHolder131, and every other style gets RainbowViewHolder130.
 */
package com.tj.tjbase.rainbow.factory;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder130;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder131;

/**
 * 投票: 1_3_1 and 1_3_2 大图, otherwise 单图.
 */
public class RainbowVoteViewHolderFactory {

    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String style) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (RainbowItemType.typeValueOf(style)) {
            // VOTE_131 falls through to the VOTE_132 case, so both styles build the same holder
            // class.
            case VOTE_131:
            case VOTE_132:
                return new RainbowViewHolder131(inflater, parent);
            default:
                return new RainbowViewHolder130(inflater, parent);
        }
    }
}
