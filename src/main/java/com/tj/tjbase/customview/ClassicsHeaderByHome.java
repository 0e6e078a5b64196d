/*
 * A pull-to-refresh header that loads the theme's pull picture with Glide and uses it as the
 * header's own background. With no theme or an empty URL it keeps the library's default look. The
 * request is tied to the lifecycle of the constructing context. When Glide clears it, the
 * background falls back to the placeholder Glide passes.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppThemeBean;

/**
 * 首页下拉头：以主题下发的下拉图片作为背景
 */
public class ClassicsHeaderByHome extends ClassicsHeader {

    public ClassicsHeaderByHome(Context context) {
        this(context, null);
    }

    public ClassicsHeaderByHome(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppThemeBean theme = AppThemeManager.getInstance().getAppTheme();
        if (theme != null && !TextUtils.isEmpty(theme.getPullPictureUrl())) {
            // The target is this header itself, so both the loaded image and the cleared
            // placeholder land on its background.
            Glide.with(context).load(theme.getPullPictureUrl()).into(new CustomViewTarget<ClassicsHeaderByHome, Drawable>(this) {
                @Override
                protected void onResourceCleared(@Nullable Drawable placeholder) {
                    getView().setBackground(placeholder);
                }

                // A failed load leaves whatever background the header already had.
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    getView().setBackground(resource);
                }
            });
        }
    }
}
