/*
 * Binds a live item as a card with a 16:9 image, title, start time, participant count and an
 * optional hit count. The state badge uses the same four codes as the other live holders, and taps
 * choose between web and in-app opening by live room type. The hit count appears only when the
 * layout has that view and the bean reports a positive count. The bean must be a RainbowLiveBean.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class RainbowViewHolder142 extends BaseRainbowViewHolder {

    public RainbowViewHolder142(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_4_2_layout, parent, false));
    }

    public RainbowViewHolder142(View itemView) {
        super(itemView);
        tvState = itemView.findViewById(R.id.tv_state);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvJoinNum = itemView.findViewById(R.id.tv_join_num);
        // Null when the inflated layout has no view with this id; setItemData checks for that
        // before using it.
        tvCountNum = itemView.findViewById(R.id.tv_news_hit_count);
    }

    private TextView tvState;

    protected JImageView ivPhoto;
    protected TextView tvTitle;
    protected TextView tvTime;
    protected TextView tvJoinNum;
    protected TextView tvCountNum;

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        tvTitle.setText(rainbowBean.getTitle());
        tvTime.setText(((RainbowLiveBean) rainbowBean).getStartTime());
        // The count text is set on every bind, whatever the state, with a suffix meaning people
        // taking part, so 35 becomes "35人参与".
        tvJoinNum.setText(((RainbowLiveBean) rainbowBean).getJoinNum() + "人参与");

        // The photo's parent must be a LinearLayout, or the cast throws ClassCastException. Only
        // the image, not the whole item, gets the 16:9 height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivPhoto.getLayoutParams();
        layoutParams.height = (ViewUtils.getScreenWidth(ivPhoto.getContext())
                - ViewUtils.dp2px(ivPhoto.getContext(), 20)) * 9 / 16;
        ivPhoto.setLayoutParams(layoutParams);

        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto, 2);
        } else {
            GlideUtils.loaderRoundImage("", ivPhoto, 2);
        }

        RainbowLiveBean rainbowLiveBean = (RainbowLiveBean) rainbowBean;
        // Codes "1" to "4" select the label and background; any other code, or an empty one, makes
        // the badge INVISIBLE.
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

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int liveRoomType = rainbowBean.getLiveRoomType();
                String thirdPartyUrl=rainbowBean.getThirdPartyUrl();
                if (liveRoomType==2){//H5直播
                    TJWebProviderImplWrap.getInstance().launchWeb(itemView.getContext(),thirdPartyUrl);
                } else {//本地直播
                    TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                }
            }
        });
        // The flag must be set and the count must be above zero, otherwise the view is GONE.
        // Example: flag true with count 0 hides it, while count 42 shows "42".
        if (tvCountNum != null) {
            if (rainbowBean.isHasPlayCount() && rainbowBean.getPlayCount() > 0) {
                tvCountNum.setVisibility(View.VISIBLE);
                tvCountNum.setText(rainbowBean.getPlayCount() + "");
            } else {
                tvCountNum.setVisibility(View.GONE);
            }
        }
    }
}
