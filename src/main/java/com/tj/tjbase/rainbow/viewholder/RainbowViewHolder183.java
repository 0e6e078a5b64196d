/*
 * Binds one RainbowBean to a list row with a title, an optional source line, an optional 16:9
 * cover image and an optional ad tag, and opens the item's content when the row is tapped. The
 * title, source, image and tag are each set or hidden on every bind, so a recycled row shows none
 * of these from its previous item.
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
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class RainbowViewHolder183 extends BaseRainbowViewHolder {
    protected TextView tvTitle, tvTime, tvSource, tvCommentNum;
    private TextView tvTag;
    protected JImageView ivPhoto;

    public RainbowViewHolder183(LayoutInflater inflater, ViewGroup viewGroup) {
        // Inflates without attaching to the parent, leaving the RecyclerView to add the row
        // itself.
        this(inflater.inflate(R.layout.item_rainbow_1_8_3_layout, viewGroup, false));
    }

    public RainbowViewHolder183(View itemView) {
        super(itemView);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvSource = itemView.findViewById(R.id.tv_source);
        tvCommentNum = itemView.findViewById(R.id.tv_comment_num);
        tvTag = itemView.findViewById(R.id.tv_tag);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        tvTitle.setText(rainbowBean.getTitle());
        if (TextUtils.isEmpty(rainbowBean.getSource())) {
            tvSource.setVisibility(View.GONE);
        } else {
            tvSource.setVisibility(View.VISIBLE);
            tvSource.setText(rainbowBean.getSource());
        }
        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivPhoto.getLayoutParams();
            // The height is 9/16 of the screen width less 20 dp; with a 1080 px screen and 20 dp
            // equal to 60 px, (1080 - 60) * 9 / 16 gives 573 after integer division.
            layoutParams.height = (ViewUtils.getScreenWidth(ivPhoto.getContext()) - ViewUtils.dp2px(ivPhoto.getContext(), 20)) * 9 / 16;
            ivPhoto.setLayoutParams(layoutParams);
            GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto, 2);
            ivPhoto.setVisibility(View.VISIBLE);
        } else {
            GlideUtils.loaderRoundImage("", ivPhoto, 2);
            ivPhoto.setVisibility(View.GONE);
        }
        if (rainbowBean.isShowAdwords()) {
            tvTag.setVisibility(View.VISIBLE);
        } else {
            tvTag.setVisibility(View.GONE);
        }
        // A new listener is set on each bind, so a tap opens the bean bound most recently rather
        // than one from an earlier bind of this recycled row.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });
    }
}
