/*
 * Binds each BindLiveBean to the floating-item layout by loading its image URL into the image
 * view, and hands a tapped item to a BindLiveListener. The listener can be swapped at any time
 * through the setter, and while it is null a tap runs only the base click handling.
 */
package com.ralralia.zaihezhou.ui.liveroom.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.ui.liveroom.bean.BindLiveBean;
import com.ralralia.zaihezhou.ui.liveroom.listener.BindLiveListener;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class BindLiveBinder extends QuickItemBinder<BindLiveBean> {

    private BindLiveListener bindLiveListener;

    public BindLiveListener getBindLiveListener() {
        return bindLiveListener;
    }

    public void setBindLiveListener(BindLiveListener bind_live_listener) {
        this.bindLiveListener = bind_live_listener;
    }

    public BindLiveBinder(BindLiveListener bindLiveListener) {
        this.bindLiveListener = bindLiveListener;
    }

    @Override
    public void convert(BaseViewHolder holder, BindLiveBean data) {
        // Only the bean's image URL is bound; it is passed straight to GlideUtils for loading.
        GlideUtils.loadImage((ImageView)holder.getView(R.id.iv_float_img),data.getImgUrl());
    }

    @Override
    public void onClick(@NonNull BaseViewHolder holder, @NonNull View view, BindLiveBean data, int position) {
        super.onClick(holder, view, data, position);
        // Base click handling has already run by this point, so a null listener only skips the
        // callback.
        if (bindLiveListener!=null){
            bindLiveListener.onClickItemBindLiveListener(data);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjlive_recycler_item_float;
    }
}
