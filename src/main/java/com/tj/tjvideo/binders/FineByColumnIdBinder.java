/*
 * Renders a column introduction row: it loads the column picture into the image view and fills in
 * the title and intro text.
 */
package com.tj.tjvideo.binders;

import android.widget.ImageView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjvideo.R;

public class FineByColumnIdBinder extends QuickItemBinder<FineByColumnIdBean> {
    @Override
    public int getLayoutId() {
        return R.layout.tjvideo_recycler_item_column_intro;
    }

    @Override
    public void convert(BaseViewHolder holder, FineByColumnIdBean data) {
        // The layout must contain iv_img as an ImageView, or this cast fails.
        GlideUtils.loadImage((ImageView) holder.getView(R.id.iv_img), data.getColumnListPicUrl());
        holder.setText(R.id.tv_title, data.getColumnTitle());
        holder.setText(R.id.tv_intro, data.getIntro());
    }
}
