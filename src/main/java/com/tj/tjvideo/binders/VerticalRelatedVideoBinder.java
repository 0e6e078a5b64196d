/*
 * Renders a related video with its thumbnail, title, publish time and duration. Taps go to a
 * listener given at construction instead of opening a screen here, so the host screen decides what
 * a tap does.
 */
package com.tj.tjvideo.binders;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjvideo.R;
import com.tj.tjvideo.listens.VideoVerticalRelatedClickListener;

public class VerticalRelatedVideoBinder extends QuickItemBinder<VerticalRelatedVideoBean> {
    /**
     * This may be null; in that case a tap does nothing after the base handling.
     */
    private VideoVerticalRelatedClickListener listener;

    public VerticalRelatedVideoBinder(VideoVerticalRelatedClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjvideo_recycler_item_vertical_related;
    }

    @Override
    public void convert(BaseViewHolder holder, VerticalRelatedVideoBean data) {
        GlideUtils.loadImage((ImageView) holder.getView(R.id.iv_img), data.getImgUrl());
        holder.setText(R.id.tv_title, data.getTitle());
        holder.setText(R.id.tv_time, data.getPublishTime());
        holder.setText(R.id.tv_duration, data.getDuration());
    }

    @Override
    public void onClick(@NonNull BaseViewHolder holder, @NonNull View view, VerticalRelatedVideoBean data, int position) {
        // The listener receives only the tapped bean, not its position.
        super.onClick(holder, view, data, position);
        if (listener != null) {
            listener.onClickVideoVerticalRelated(data);
        }
    }
}
