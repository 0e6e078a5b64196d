/*
 * Sizes vote option images to their source proportions. One method reads a drawable resource's
 * size without decoding its pixels. The other two set an ImageView's height from a width:height
 * ratio.
 */
package com.tj.tjvote;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 投票选项图片按原图比例显示
 */
public class VoteImageUtils {

    /**
     * 资源图片的宽高，写入out[0]、out[1]
     */
    public static void getImageWidthHeightFromRes(Context context, int resId, int[] out) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating a bitmap; after a
        // decode error they are -1, which setImageViewRatio rejects.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        out[0] = options.outWidth;
        out[1] = options.outHeight;
    }

    public static void setImageViewRatio(Context context, ImageView view, Bitmap bitmap) {
        if (bitmap != null) {
            setImageViewRatio(context, view, bitmap.getWidth(), bitmap.getHeight());
        }
    }

    /**
     * 以控件宽度（未测量时为屏幕宽度）按width:height设置高度
     */
    public static void setImageViewRatio(Context context, ImageView view, int width, int height) {
        if (view == null || width <= 0 || height <= 0) {
            return;
        }
        int viewWidth = view.getWidth() > 0 ? view.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // Example: a view 1080 wide and an 800x600 image give 1080 * 600 / 800 = 810 pixels of
            // height.
            params.height = viewWidth * height / width;
            view.setLayoutParams(params);
        }
    }
}
