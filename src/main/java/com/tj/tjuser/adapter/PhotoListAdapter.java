/*
 * Binds each PhotoListBean to a circular image cell, loading the picture from its resource URL
 * through GlideUtils.
 */
package com.tj.tjuser.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.customview.CircleImageView;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjuser.R;
import com.tj.tjuser.bean.PhotoListBean;

import java.util.List;

public class PhotoListAdapter extends BaseQuickAdapter<PhotoListBean, BaseViewHolder> {


    public PhotoListAdapter(List<PhotoListBean> data) {
        super(R.layout.tjuser_recycler_item_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoListBean item) {
        CircleImageView ivPhoto = helper.getView(R.id.civ_photo);
        // Selected items get a theme-colored border and the rest the tab background color. A
        // selection change shows only after the item flag changes and the row is rebound.
        if (item.isSelect()) {
            ivPhoto.setBorderColor(getContext().getResources().getColor(R.color.color_theme));
        } else {
            ivPhoto.setBorderColor(getContext().getResources().getColor(R.color.tjbase_main_tab_bg_color));
        }

        GlideUtils.loadImage(ivPhoto, item.getResourceUrl());

    }
}
