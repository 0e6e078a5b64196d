/*
 * Binds a vote item with a single image. The base class fills the shared text and image views,
 * then this holder adds a vote-state badge, an optional tag and a tap that opens the content in
 * the app. The caller must pass a RainbowVoteBean, because the bean is cast without a check.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowVoteBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

/**
 * 投票单图
 */
public class RainbowViewHolder130 extends BaseRainbowTextImgViewHolder {


    public RainbowViewHolder130(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_3_0_layout, parent, false));
    }

    public RainbowViewHolder130(View itemView) {
        super(itemView);

        tvState = itemView.findViewById(R.id.tv_state);
        tvTag = itemView.findViewById(R.id.tv_tag);
    }

    private TextView tvState;
    private TextView tvTag;


    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);
        // Forces the inherited photo visible after the base binding, whatever visibility that call
        // left.
        ivPhoto.setVisibility(View.VISIBLE);

        RainbowVoteBean rainbowVoteBean = (RainbowVoteBean) rainbowBean;

        // State codes "1", "2" and "3" map to the labels about to start, in progress and ended,
        // each with its own background. Any other code, or an empty one, hides the badge with
        // INVISIBLE so it keeps its space in the layout.
        if (!TextUtils.isEmpty(rainbowVoteBean.getState())) {
            tvState.setVisibility(View.VISIBLE);
            if ("1".equals(rainbowVoteBean.getState())) {
                tvState.setText("即将开始");
                tvState.setBackgroundResource(R.drawable.shape_r3_ccebbe0b);
            } else if ("2".equals(rainbowVoteBean.getState())) {
                tvState.setText("正在进行");
                tvState.setBackgroundResource(R.drawable.shape_r3_ccd22d26);
            } else if ("3".equals(rainbowVoteBean.getState())) {
                tvState.setText("已结束");
                tvState.setBackgroundResource(R.drawable.shape_r3_cc333333);
            } else {
                tvState.setVisibility(View.INVISIBLE);
            }
        } else {
            tvState.setVisibility(View.INVISIBLE);
        }

        String tag=rainbowBean.getItemTag();
        if (!TextUtils.isEmpty(tag)) {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(tag);
        } else {
            // GONE, unlike the badge, removes the tag's space when there is no tag.
            tvTag.setVisibility(View.GONE);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });
    }
}
