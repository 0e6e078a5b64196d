/*
 * Binds an AudioDetailRelatedBean into a list row with its rounded cover, title, duration text and
 * formatted play count. Taps go to the listener given at construction, after the base binder's
 * handling.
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
 * 相关音频（列表的一行：封面、标题、时长、播放数），点击交给listener
 */
public class RelatedAudioBinder extends QuickItemBinder<AudioDetailRelatedBean> {
    /**
     * May be null, and then taps reach no listener.
     */
    private final RelatedAudioListener listener;

    public RelatedAudioBinder(RelatedAudioListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjaudio_recycler_item_related_audio;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, AudioDetailRelatedBean data) {
        GlideUtils.loaderRoundImage(data.getImgUrl(), (ImageView) holder.getView(R.id.iv_img), 5);
        holder.setText(R.id.tv_title, data.getTitle());
        holder.setText(R.id.tv_duration, data.getDuration());
        // The play count is the format argument of tjaudio_play_count; for example, 1200 fills the
        // string's placeholder with 1200.
        holder.setText(R.id.tv_play_count, getContext().getString(R.string.tjaudio_play_count, data.getPlayCount()));
    }

    @Override
    public void onClick(@NonNull BaseViewHolder holder, @NonNull View view, AudioDetailRelatedBean data, int position) {
        super.onClick(holder, view, data, position);
        if (listener != null) {
            listener.onClickRelatedAudioListener(data);
        }
    }
}
