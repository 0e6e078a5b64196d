/*
 * Binds a text item with one image through the text-image base class, then sets a tap that opens
 * the content in the app and shows an optional tag.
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

/**
 * 文字单图
 */
public class RainbowViewHolder151 extends BaseRainbowTextImgViewHolder {


    public RainbowViewHolder151(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_5_1_layout, parent, false));
    }

    public RainbowViewHolder151(View itemView) {
        super(itemView);
        tvTag = itemView.findViewById(R.id.tv_tag);
    }

    private TextView tvTag;

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);

        // Setting the listener before the tag is bound does not change the result; both steps only
        // read the bean passed to this call.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });

        String tag=rainbowBean.getItemTag();
        // Both branches set visibility, so a reused holder never keeps a previous item's tag
        // showing.
        if (!TextUtils.isEmpty(tag)) {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(tag);
        } else {
            tvTag.setVisibility(View.GONE);
        }
    }
}
