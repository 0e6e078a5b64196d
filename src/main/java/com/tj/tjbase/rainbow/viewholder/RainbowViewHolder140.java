/*
 * Binds a live item with a single image on top of the text-image base class, adding a four-state
 * badge and an optional tag. Taps go either to a web page or to the in-app content screen,
 * depending on the live room type. The bean must be a RainbowLiveBean.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;

public class RainbowViewHolder140 extends BaseRainbowTextImgViewHolder {

    public RainbowViewHolder140(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_4_0_layout, parent, false));
    }

    public RainbowViewHolder140(View itemView) {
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

        RainbowLiveBean rainbowLiveBean = (RainbowLiveBean) rainbowBean;

        // Codes "1" to "4" map to about to start, in progress, ended and replay, each with its own
        // background. Any other code, or an empty one, leaves the badge INVISIBLE so it keeps its
        // space.
        if (!TextUtils.isEmpty(rainbowLiveBean.getState())) {
            tvState.setVisibility(View.VISIBLE);
            if ("1".equals(rainbowLiveBean.getState())) {
                tvState.setText("即将开始");
                tvState.setBackgroundResource(R.drawable.shape_r3_ccebbe0b);
            } else if ("2".equals(rainbowLiveBean.getState())) {
                tvState.setText("正在进行");
                tvState.setBackgroundResource(R.drawable.shape_r3_ccd22d26);
            } else if ("3".equals(rainbowLiveBean.getState())) {
                tvState.setText("已结束");
                tvState.setBackgroundResource(R.drawable.shape_r3_cc333333);
            } else if ("4".equals(rainbowLiveBean.getState())) {
                tvState.setText("回顾");
                tvState.setBackgroundResource(R.drawable.shape_r3_cc397ef5);
            } else {
                tvState.setVisibility(View.INVISIBLE);
            }
        } else {
            tvState.setVisibility(View.INVISIBLE);
        }


        String tag = rainbowBean.getItemTag();
        if (!TextUtils.isEmpty(tag)) {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(tag);
        } else {
            tvTag.setVisibility(View.GONE);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Room type and URL are read when the tap happens, not at bind time, so they
                // reflect the bean's values at the moment of the click.
                int liveRoomType = rainbowBean.getLiveRoomType();
                String thirdPartyUrl=rainbowBean.getThirdPartyUrl();
                // Type 2 opens thirdPartyUrl in the web container; every other value, including 0,
                // goes to in-app content handling.
                if (liveRoomType==2){//H5直播
                    TJWebProviderImplWrap.getInstance().launchWeb(itemView.getContext(),thirdPartyUrl);
                } else {//本地直播
                    TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                }
            }
        });
    }
}
