/*
 * Binds an AudioDetailRelatedBean into a grid cell that shows its rounded cover and title, and
 * forwards taps to the listener given at construction. The BaseRecyclerViewAdapterHelper adapter
 * calls getLayoutId for the cell layout, convert on each bind, and onClick when an item is tapped.
 */
package com.tj.tjaudio.binder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjaudio.R;
import com.tj.tjaudio.bean.AudioDetailRelatedBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 相关音频（两列网格的一格），点击交给listener
 */
public class AudioDetailRelatedBinder extends QuickItemBinder<AudioDetailRelatedBean> {
    /**
     * May be null; taps then get only the base binder's handling.
     */
    private final AudioDetailRelatedListener listener;

    public AudioDetailRelatedBinder(AudioDetailRelatedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjaudio_recycler_item_audio_related;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, AudioDetailRelatedBean data) {
        GlideUtils.loaderRoundImage(data.getImgUrl(), (ImageView) holder.getView(R.id.iv_img), 5);
        holder.setText(R.id.tv_title, data.getTitle());
    }

    @Override
    public void onClick(@NonNull BaseViewHolder holder, @NonNull View view, AudioDetailRelatedBean data, int position) {
        // The base handling runs first, and then the listener gets the tapped bean.
        super.onClick(holder, view, data, position);
        if (listener != null) {
            listener.onClickAudioDetailRelatedListener(data);
        }
    }
}
