/*
 * Renders camera-position cards with a cover image and label, marking a card selected when its
 * isDefault is 1. On a tap it moves that default flag from the remembered item to the tapped one,
 * then passes the tapped item to a CameraListener. The flag lives on the bean objects, and nothing
 * here rebinds the views, so the new selection shows only when a card is bound again.
 */
package com.ralralia.zaihezhou.ui.liveroom.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.ui.liveroom.bean.CameraPositionContent;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * Remembers the last bound or tapped item whose isDefault is 1, so a click can clear that flag when another
 * camera position is picked.
 */
public class CameraItemBinder extends QuickItemBinder<CameraPositionContent> {

    private CameraPositionContent templateCameraPositionContent;
    private CameraListener mCameraListener;

    public CameraItemBinder( CameraListener cameraListener) {
        this.mCameraListener = cameraListener;
    }

    @Override
    public void convert(BaseViewHolder holder, CameraPositionContent data) {
        GlideUtils.loadImage((ImageView)holder.getView(R.id.iv_camera_bg),data.getCoverResourceUrl());
        holder.setText(R.id.tv_multi_title,data.getLabel());
        ConstraintLayout constraintLayout = holder.getView(R.id.cl_control);
        if (data.getIsDefault()==1){
            // The default item bound last is the one remembered, so if two items carry 1, only the
            // later-bound one is cleared on the next tap.
            templateCameraPositionContent = data;
            constraintLayout.setSelected(true);
        }else{
            constraintLayout.setSelected(false);
        }
    }

    @Override
    public void onClick(@NonNull BaseViewHolder holder, @NonNull View view, CameraPositionContent data, int position) {
        super.onClick(holder, view, data, position);
        // Tapping the current default, or tapping before any default item was bound, leaves every
        // flag unchanged; the listener below is still called.
        if (data.getIsDefault()==0&&templateCameraPositionContent!=null){
            templateCameraPositionContent.setIsDefault(0);
            data.setIsDefault(1);
            templateCameraPositionContent = data;
        }
        if (mCameraListener!=null){
            mCameraListener.onClickCameraListener(data);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjlive_recycler_item_camera;
    }
}
