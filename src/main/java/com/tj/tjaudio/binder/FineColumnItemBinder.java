/*
 * Binds a fine column into a cell with its rounded list picture and title. A tap opens
 * RelatedAudioActivity for that column's id, using the binder's own context, so no listener is
 * passed in.
 */
package com.tj.tjaudio.binder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjaudio.R;
import com.tj.tjaudio.RelatedAudioActivity;
import com.tj.tjaudio.bean.FineColumnItemBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 广播精选栏目，点击进入该栏目的音频列表
 */
public class FineColumnItemBinder extends QuickItemBinder<FineColumnItemBean> {
    @Override
    public int getLayoutId() {
        return R.layout.tjaudio_recycler_item_fine_column;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, FineColumnItemBean data) {
        GlideUtils.loaderRoundImage(data.getColumnListPicUrl(), (ImageView) holder.getView(R.id.iv_img), 5);
        holder.setText(R.id.tv_title, data.getColumnTitle());
    }

    @Override
    public void onClick(@NonNull BaseViewHolder holder, @NonNull View view, FineColumnItemBean data, int position) {
        super.onClick(holder, view, data, position);
        // The column id is the only data handed on; the opened screen loads the column's audio
        // list from it.
        RelatedAudioActivity.launchActivity(getContext(), data.getColumnId());
    }
}
