/*
 * Wraps Glide image requests in static one-call helpers that load a URL or drawable resource into
 * an ImageView with a preset look: plain, center crop, circle, rounded corners or blur. Each
 * helper builds a request on the view's Context (or on a Context the caller passes in). It sets a
 * placeholder from the base module's mipmaps and sometimes an error drawable, applies its
 * transformations, and starts the load with into(). The helpers share no state and need no setup.
 * Glide's own caches and lifecycle binding handle the rest.
 */
package com.tj.tjbase.utils.gilde;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tj.tjbase.R;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 图片加载工具
 */
public class GlideUtils {

    public static final int MAX_HEIGHT = 3000;

    public static void loadImage(ImageView imageView) {

    }

    /**
     * 活动图片加载
     *
     * @param imageView
     * @param url
     */
    public static void loaderActImage(ImageView imageView, String url) {
        // A null view has no Context to bind the request to, so nothing is loaded and nothing is
        // reported.
        if (imageView == null) {
            return;
        }
        // The same drawable is used as the placeholder while loading and as the error image when
        // loading fails. No crop or transformation is set, so the ImageView's scaleType decides
        // the fit.
        Glide.with(imageView.getContext())
                .load(url)
                .error(R.mipmap.tjbase_default_bg)
                .placeholder(R.mipmap.tjbase_default_bg)
                .into(imageView);
    }

    public static void loadImage(ImageView imageView, String url) {
        // dontAnimate drops Glide's default fade, so the loaded image replaces the placeholder at
        // once.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.tjbase_default_bg)
                .dontAnimate();
        if (imageView == null) {
            return;
        }
        Glide.with(imageView.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * Same as the two-argument version, except the caller picks the placeholder drawable.
     */
    public static void loadImage(ImageView imageView, String url, @DrawableRes int defaultRes) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(defaultRes)
                .dontAnimate();
        if (imageView == null) {
            return;
        }
        Glide.with(imageView.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载圆形图片
     */
    public static void loadCircleImage(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        // The placeholder is attached before CircleCrop, and Glide does not transform
        // placeholders. The placeholder therefore shows uncropped until the real image arrives.
        RequestBuilder<Drawable> requestBuilder = Glide.with(imageView.getContext())
                .load(url)
                .placeholder(R.mipmap.tjbase_default_bg);
        requestBuilder
                .transform(new CircleCrop())
                .into(imageView);

    }

    /**
     * 加载圆形图片, 默认图片传入
     */
    public static void loadCircleImage(ImageView imageView, String url, @DrawableRes int defaultRes) {
        if (imageView == null) {
            return;
        }
        RequestBuilder<Drawable> requestBuilder = Glide.with(imageView.getContext())
                .load(url)
                .placeholder(defaultRes);
        requestBuilder
                .transform(new CircleCrop())
                .into(imageView);

    }

    /**
     * Loads a local drawable by resource id, with the same center crop, default placeholder and no
     * fade as the URL version.
     */
    public static void loadImage(ImageView imageView, @DrawableRes int resId) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.tjbase_default_bg)
                .dontAnimate();
        if (imageView == null) {
            return;
        }
        Glide.with(imageView.getContext())
                .load(resId)
                .apply(options)
                .into(imageView);
    }


    /**
     * Glide 带圆角边框的圆角矩形, 圆角类型为 3
     *
     * @param url
     * @param imageView
     * @param radius
     */
    public static void loaderRoundImageLeftRightT(String url, ImageView imageView, int radius) {
        // CenterCrop runs first, so the corners are rounded on the already cropped bitmap.
        // GlideRoundTransform receives the radius and a third argument of 3.
        Glide.with(imageView.getContext()).load(url)
                .transform(new CenterCrop(), new GlideRoundTransform(imageView.getContext(), radius, 3))
                .error(R.mipmap.tjbase_default_round_bg)
                .placeholder(R.mipmap.tjbase_default_round_bg)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Glide 带圆角边框的圆角矩形
     *
     * @param url
     * @param imageView
     * @param radius
     */
    public static void loaderRoundImage(String url, ImageView imageView, int radius) {
        // Same pipeline as the method above, but it uses GlideRoundTransform's two-argument
        // constructor.
        Glide.with(imageView.getContext()).load(url)
                .transform(new CenterCrop(), new GlideRoundTransform(imageView.getContext(), radius))
                .error(R.mipmap.tjbase_default_round_bg)
                .placeholder(R.mipmap.tjbase_default_round_bg)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * The caller's drawable serves as both placeholder and error image.
     */
    public static void loaderRoundImage(String url, ImageView imageView, int radius, @DrawableRes int defaultRes) {
        Glide.with(imageView.getContext()).load(url)
                .transform(new CenterCrop(), new GlideRoundTransform(imageView.getContext(), radius))
                .error(defaultRes)
                .placeholder(defaultRes)
                .dontAnimate()
                .into(imageView);
    }


    /**
     *
     * 加载圆形图片
     *
     * @param imageView
     * @param url
     */
    public static void loadUserPhotoCircleImage(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        // bitmapTransform wraps CircleCrop in a fresh RequestOptions. The avatar drawable, not the
        // default background, shows while loading.
        Glide.with(imageView.getContext())
                .load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.mipmap.defaultavatar)
                .into(imageView);
    }

    public static void loadBlur(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        // Crops to the view first, then blurs with radius 25 and sampling 3. Sampling shrinks the
        // bitmap by that factor before blurring, which keeps the blur cheap.
        Glide.with(imageView.getContext()).load(url).centerCrop().
                apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3))).
                placeholder(R.mipmap.tjbase_default_bg).
                into(imageView);
    }

    /**
     * Glide 带圆角的圆角矩形, 不使用内存缓存
     *
     * @param url
     * @param view
     */
    public static void loaderHanldeRoundImage(String url, ImageView view) {
        if (view == null) {
            return;
        }
        // skipMemoryCache keeps the result out of Glide's memory cache, so each call decodes again
        // from the disk cache or the network. The corners are a fixed 6 px applied after the
        // center crop.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.tjbase_default_round_bg)
                .error(R.mipmap.tjbase_default_round_bg)
                .skipMemoryCache(true)
                .transform(new CenterCrop(), new RoundedCorners(6))
                .priority(Priority.NORMAL);
        Glide.with(view.getContext()).load(url).apply(options).into(view);
    }

    /**
     * Glide 带圆角的圆角矩形, 使用缓存
     *
     * @param context
     * @param imgUrl
     * @param view
     */
    public static void loaderHasCache(Context context, String imgUrl, ImageView view) {
        // Glide.with uses the caller's Context, so the request follows that Context's lifecycle
        // rather than the view's. A null Context ends the call.
        if (context == null) {
            return;
        }
        // Same 6 px rounded look as the method above, but the memory cache stays on and the fade
        // is disabled.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.tjbase_default_round_bg)
                .error(R.mipmap.tjbase_default_round_bg)
                .dontAnimate()
                .transform(new CenterCrop(), new RoundedCorners(6))
                .priority(Priority.NORMAL);
        Glide.with(context).load(imgUrl)
                .apply(options)
                .into(view);
    }

}
