/*
 * Renders an episode row with a thumbnail, title and duration. Tapping the row opens
 * TvDetailActivity with the whole bean.
 */
package com.tj.tjvideo.binders;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjvideo.R;
import com.tj.tjvideo.tv.TvDetailActivity;

/**
 * 栏目节目，点击进入电视详情
 */
public class RelatedVideoBinder extends QuickItemBinder<RelatedVideoBean> {
    @Override
    public int getLayoutId() {
        return R.layout.tjvideo_recycler_item_related_video;
    }

    @Override
    public void convert(BaseViewHolder holder, RelatedVideoBean data) {
        GlideUtils.loadImage((ImageView) holder.getView(R.id.iv_img), data.getImgUrl());
        // The title comes from BaseContent; the duration is shown exactly as stored, with no
        // formatting.
        holder.setText(R.id.tv_title, data.getTitle());
        holder.setText(R.id.tv_duration, data.getDuration());
    }

    @Override
    public void onClick(@NonNull BaseViewHolder holder, @NonNull View view, RelatedVideoBean data, int position) {
        // The base click handling runs before the detail screen is opened.
        super.onClick(holder, view, data, position);
        TvDetailActivity.newInstance(getContext(), data);
    }
}
