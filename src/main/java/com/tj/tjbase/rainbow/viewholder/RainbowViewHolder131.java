/*
 * Binds a vote item shown as a wide image with a title, state badge and tag, without going through
 * the text-image base class. The image height is derived from the screen width at a 16:9 ratio,
 * the first image URL is loaded with a corner radius of 2, and a tap opens the content in the app.
 * The bean must be a RainbowVoteBean for the state lookup.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowVoteBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class RainbowViewHolder131 extends BaseRainbowViewHolder {

    public RainbowViewHolder131(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_3_1_layout, parent, false));
    }

    public RainbowViewHolder131(View itemView) {
        super(itemView);

        tvState = itemView.findViewById(R.id.tv_state);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvTag = (TextView) itemView.findViewById(R.id.tv_tag);
    }

    private TextView tvState;


    protected JImageView ivPhoto;
    protected TextView tvTitle;
    private TextView tvTag;

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        // Two full-width spaces are put before the title, indenting its first line.
        tvTitle.setText("　　" + rainbowBean.getTitle());
        // The cast needs the photo's parent to be a FrameLayout; any other parent throws
        // ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivPhoto.getLayoutParams();
        // Example: a width of 1080 px and a 60 px margin give (1080 - 60) * 9 / 16 = 9180 / 16 =
        // 573 px. Multiplying before dividing keeps integer precision.
        layoutParams.height = (ViewUtils.getScreenWidth(ivPhoto.getContext())
                - ViewUtils.dp2px(ivPhoto.getContext(), 20)) * 9 / 16;
        ivPhoto.setLayoutParams(layoutParams);

        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto, 2);
        } else {
            // With no images, an empty URL is still passed to the loader, so the photo goes
            // through a load call on every bind.
            GlideUtils.loaderRoundImage("", ivPhoto, 2);
        }

        RainbowVoteBean rainbowVoteBean = (RainbowVoteBean) rainbowBean;
        // Same state mapping as the single-image vote holder, but with the r20 background shapes;
        // unknown or empty states make the badge INVISIBLE.
        if (!TextUtils.isEmpty(rainbowVoteBean.getState())) {
            tvState.setVisibility(View.VISIBLE);
            if ("1".equals(rainbowVoteBean.getState())) {
                tvState.setText("即将开始");
                tvState.setBackgroundResource(R.drawable.shape_r20_ccebbe0b);
            } else if ("2".equals(rainbowVoteBean.getState())) {
                tvState.setText("正在进行");
                tvState.setBackgroundResource(R.drawable.shape_r20_ccd22d26);
            } else if ("3".equals(rainbowVoteBean.getState())) {
                tvState.setText("已结束");
                tvState.setBackgroundResource(R.drawable.shape_r20_cc333333);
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
