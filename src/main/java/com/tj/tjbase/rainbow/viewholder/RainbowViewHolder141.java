/*
 * Binds a live item as a 16:9 card showing the title, start time, first image with radius 2, a
 * state strip and a participant count. The count appears only for the ended and replay states. The
 * whole item view, not just the image, gets the derived height. Taps go to a web page for live
 * room type 2 and to in-app content otherwise. The bean is cast to RainbowLiveBean for the start
 * time and again for the state, so another subtype fails at the first cast.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class RainbowViewHolder141 extends BaseRainbowViewHolder {

    public RainbowViewHolder141(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_4_1_layout, parent, false));
    }

    public RainbowViewHolder141(View itemView) {
        super(itemView);

        tvState = itemView.findViewById(R.id.tv_state);
        llState=itemView.findViewById(R.id.ll_state);
        item_view = itemView.findViewById(R.id.item_view);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvJoinNum = itemView.findViewById(R.id.tv_join_num);
    }

    private TextView tvState;
    /**
     * Container around the state text: its visibility and background form the badge, while tvState
     * only carries the label.
     */
    private View llState;

    private View item_view;


    protected JImageView ivPhoto;
    protected TextView tvTitle;
    protected TextView tvTime;
    protected TextView tvJoinNum;


    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        tvTitle.setText(rainbowBean.getTitle());
        tvTime.setText(((RainbowLiveBean) rainbowBean).getStartTime());
        ViewGroup.LayoutParams layoutParams = item_view.getLayoutParams();
        // Example: with a 1080 px screen and a 60 px margin, the card is (1080 - 60) * 9 / 16 =
        // 573 px tall.
        layoutParams.height = (ViewUtils.getScreenWidth(item_view.getContext())
                - ViewUtils.dp2px(item_view.getContext(), 20)) * 9 / 16;
        item_view.setLayoutParams(layoutParams);

        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto, 2);
        } else {
            GlideUtils.loaderRoundImage("", ivPhoto, 2);
        }

        RainbowLiveBean rainbowLiveBean = (RainbowLiveBean) rainbowBean;
        if (!TextUtils.isEmpty(rainbowLiveBean.getState())) {
            llState.setVisibility(View.VISIBLE);
            // States "1" and "2" hide the participant count with INVISIBLE. States "3" and "4"
            // show it as the join number followed by the character for people, so 120 becomes
            // "120人".
            if ("1".equals(rainbowLiveBean.getState())) {
                tvJoinNum.setVisibility(View.INVISIBLE);
                tvState.setText("即将开始");
                llState.setBackgroundResource(R.drawable.shape_r3_ccebbe0b);
            } else if ("2".equals(rainbowLiveBean.getState())) {
                tvJoinNum.setVisibility(View.INVISIBLE);
                tvState.setText("正在进行");
                llState.setBackgroundResource(R.drawable.shape_r3_ccd22d26);
            } else if ("3".equals(rainbowLiveBean.getState())) {
                tvState.setText("已结束");
                llState.setBackgroundResource(R.drawable.shape_r3_cc333333);
                tvJoinNum.setVisibility(View.VISIBLE);
                tvJoinNum.setText(rainbowLiveBean.getJoinNum()+"人");
            } else if ("4".equals(rainbowLiveBean.getState())) {
                tvState.setText("回顾");
                llState.setBackgroundResource(R.drawable.shape_r3_cc397ef5);
                tvJoinNum.setVisibility(View.VISIBLE);
                tvJoinNum.setText(rainbowLiveBean.getJoinNum()+"人");
            } else {
                // An unrecognised code hides only the strip; tvJoinNum is not touched on this
                // path.
                llState.setVisibility(View.INVISIBLE);
            }
        } else {
            llState.setVisibility(View.INVISIBLE);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 launches thirdPartyUrl in the web container; any other type opens the
                // bean through the in-app content handler.
                int liveRoomType = rainbowBean.getLiveRoomType();
                String thirdPartyUrl=rainbowBean.getThirdPartyUrl();
                if (liveRoomType==2){//H5直播
                    TJWebProviderImplWrap.getInstance().launchWeb(itemView.getContext(),thirdPartyUrl);
                } else {//本地直播
                    TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                }
            }
        });
    }
}
