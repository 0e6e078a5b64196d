/*
 * Adds a context-based image-loading helper on top of the base GlideUtils class.
 */
package com.ralralia.zaihezhou.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralralia.zaihezhou.R;

/**
 * 图片加载: com.tj.tjbase.utils.gilde.GlideUtils plus the app's context form.
 */
public class GlideUtils extends com.tj.tjbase.utils.gilde.GlideUtils {

    public static void loaderImage(Context context, String url, ImageView imageView) {
        // A null context or target returns silently, so callers need not check either one.
        if (context == null || imageView == null) {
            return;
        }
        // The same default background shows while loading and when loading fails, and dontAnimate
        // skips the transition into the loaded image.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.tjbase_default_bg)
                .error(R.mipmap.tjbase_default_bg)
                .dontAnimate();
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
