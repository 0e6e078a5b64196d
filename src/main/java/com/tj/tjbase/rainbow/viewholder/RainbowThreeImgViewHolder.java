/*
 * Binds a three-image item. The base class binds its part first. Then each of the three image
 * slots loads the matching list entry as a rounded image, and the tag label shows only when it has
 * text. A tap hands the whole bean to the app provider to open.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

/**
 * 三图: title over the first three of the bean's images.
 */
public class RainbowThreeImgViewHolder extends BaseRainbowTextViewHolder {
    private ImageView[] ivPhotos;
    private TextView tvTag;

    public RainbowThreeImgViewHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_three_img_layout, parent, false));
    }

    public RainbowThreeImgViewHolder(View itemView) {
        super(itemView);
        ivPhotos = new ImageView[]{itemView.findViewById(R.id.iv_photo1),
                itemView.findViewById(R.id.iv_photo2), itemView.findViewById(R.id.iv_photo3)};
        tvTag = itemView.findViewById(R.id.tv_tag);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);
        List<String> imgList = rainbowBean.getImgList();
        for (int i = 0; i < ivPhotos.length; i++) {
            // Slots beyond the list's size get an empty string, as do all slots when the list is
            // null. For example, with two images, slot three gets an empty string.
            GlideUtils.loaderRoundImage(imgList != null && imgList.size() > i ? imgList.get(i) : "", ivPhotos[i], 2);
        }

        String tag = rainbowBean.getItemTag();
        if (!TextUtils.isEmpty(tag)) {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(tag);
        } else {
            // GONE rather than INVISIBLE, so an absent tag takes no room and a recycled holder
            // drops the previous tag.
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
