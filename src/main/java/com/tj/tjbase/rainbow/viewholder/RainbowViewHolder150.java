/*
 * Binds a text-only item. The base class fills the text views, then an optional tag is shown or
 * removed and a tap opens the content in the app.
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
 * 文字
 */
public class RainbowViewHolder150 extends BaseRainbowTextViewHolder {


    public RainbowViewHolder150(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_5_0_layout, parent, false));
    }

    public RainbowViewHolder150(View itemView) {
        super(itemView);
        tvTag = itemView.findViewById(R.id.tv_tag);
    }

    private TextView tvTag;


    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);

        String tag = rainbowBean.getItemTag();
        // A null or empty tag sets the view to GONE, so the row keeps no space for it. Because
        // both branches set visibility, a reused holder is always reset.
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
