/*
 * Renders a featured column as a picture and a title. Tapping the item opens RelatedVideoActivity
 * for that column.
 */
package com.tj.tjvideo.binders;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjvideo.R;
import com.tj.tjvideo.tv.RelatedVideoActivity;

/**
 * 精选栏目，点击进入该栏目的视频列表
 */
public class FineColumnItemBinder extends QuickItemBinder<FineColumnItemBean> {
    @Override
    public int getLayoutId() {
        return R.layout.tjvideo_recycler_item_fine_column;
    }

    @Override
    public void convert(BaseViewHolder holder, FineColumnItemBean data) {
        // The image is loaded through the shared GlideUtils helper from the item's list picture
        // URL.
        GlideUtils.loadImage((ImageView) holder.getView(R.id.iv_img), data.getColumnListPicUrl());
        holder.setText(R.id.tv_title, data.getColumnTitle());
    }

    @Override
    public void onClick(@NonNull BaseViewHolder holder, @NonNull View view, FineColumnItemBean data, int position) {
        // The base click handling runs first, and then the column id is handed to
        // RelatedVideoActivity.
        super.onClick(holder, view, data, position);
        RelatedVideoActivity.launchActivity(getContext(), data.getColumnId());
    }
}
