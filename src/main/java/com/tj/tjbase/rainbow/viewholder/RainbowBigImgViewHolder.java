/*
 * A big-picture row. It reuses the text-and-picture binding, then resizes the picture to a 16:9
 * box across the screen width, shows or hides a tag label, and opens the item through the app
 * provider when the row is tapped.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ViewUtils;

/**
 * 大图: title over a 16:9 picture the width of the list.
 */
public class RainbowBigImgViewHolder extends BaseRainbowTextImgViewHolder {
    private TextView tvTag;

    public RainbowBigImgViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Inflates item_rainbow_big_img_layout without attaching it to the parent, as RecyclerView
        // requires for item views.
        this(inflater.inflate(R.layout.item_rainbow_big_img_layout, parent, false));
    }

    public RainbowBigImgViewHolder(View itemView) {
        super(itemView);
        tvTag = itemView.findViewById(R.id.tv_tag);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        // The parent binding runs first, so the text and the image load are done before the height
        // is changed.
        super.setItemData(rainbowBean);
        ViewGroup.LayoutParams layoutParams = ivPhoto.getLayoutParams();
        // The height is (screen width − 20 dp) × 9 / 16 in integer arithmetic. For example, a 1080
        // px screen at density 3 gives (1080 − 60) × 9 / 16 = 9180 / 16 = 573, with the .75
        // dropped. It is set even when the picture view has been hidden.
        layoutParams.height = (ViewUtils.getScreenWidth(ivPhoto.getContext())
                - ViewUtils.dp2px(ivPhoto.getContext(), 20)) * 9 / 16;
        ivPhoto.setLayoutParams(layoutParams);

        String tag = rainbowBean.getItemTag();
        // The tag shows only when it is non-empty. Otherwise it is set to GONE, so a recycled row
        // does not keep an earlier item's tag.
        if (!TextUtils.isEmpty(tag)) {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(tag);
        } else {
            tvTag.setVisibility(View.GONE);
        }

        // A new listener is made on each bind and captures this bean, so after recycling a tap
        // opens the item currently shown.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });
    }
}
