/*
 * Static view helpers for dp conversion, screen width, aspect-ratio sizing, rounded color
 * backgrounds, tinting a TextView's compound drawables, resource lookup by name and TabLayout
 * coloring. The methods that change a view return quietly when that view is null.
 */
package com.tj.tjbase.utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.R;

/**
 * View相关工具
 */
public class ViewUtils {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 按宽高比设置View高度，例如16:9
     */
    public static void setViewRate(final View view, final int widthRate, final int heightRate) {
        if (view == null || widthRate <= 0) {
            return;
        }
        // Posting defers the calculation until after layout, when getWidth is known. A width that
        // is still zero falls back to the screen width.
        view.post(new Runnable() {
            @Override
            public void run() {
                int width = view.getWidth();
                if (width <= 0) {
                    width = getScreenWidth(view.getContext());
                }
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                if (lp != null) {
                    // Uses integer math. For example, width 1080 at 16:9 gives 1080 * 9 / 16,
                    // which truncates 607.5 to 607.
                    lp.height = width * heightRate / widthRate;
                    // setLayoutParams is needed so the view lays out again with the changed
                    // height.
                    view.setLayoutParams(lp);
                }
            }
        });
    }

    /**
     * 设置圆角纯色背景，strokeWidth大于0时加描边，radius单位dp
     */
    public static void setDrawableBgColor(View view, int strokeWidth, int strokeColor, int color, int radius) {
        if (view == null) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // radius is converted from dp here, while strokeWidth is applied in raw pixels.
        drawable.setCornerRadius(dp2px(view.getContext(), radius));
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        view.setBackground(drawable);
    }

    /**
     * 将TextView的第position个CompoundDrawable(0左 1上 2右 3下)着色，color为0时使用主题色
     */
    public static void setDrawableThemeColor(Context context, TextView textView, int position, int color) {
        if (textView == null || position < 0 || position > 3) {
            return;
        }
        Drawable[] drawables = textView.getCompoundDrawables();
        Drawable drawable = drawables[position];
        if (drawable != null) {
            int tint = color != 0 ? color : ContextCompat.getColor(context, R.color.color_theme);
            // mutate gives this TextView its own drawable state, so the tint does not spread to
            // other users of the same resource.
            drawable.mutate().setColorFilter(tint, PorterDuff.Mode.SRC_IN);
            // Setting the drawables again makes the TextView redraw with the tinted one, keeping
            // the other three as they were.
            textView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        }
    }

    /**
     * 按名称取主题图片资源(mipmap优先)
     */
    public static int getThemeImgResId(Context context, String name) {
        // Returns 0 when neither a mipmap nor a drawable with that name exists.
        int id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        if (id == 0) {
            id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        }
        return id;
    }

    /**
     * TabLayout背景色、文字常态色与选中色(指示器同选中色)
     */
    public static void setTabRelColor(TabLayout tabLayout, int bgColor, int normalColor, int selectedColor) {
        if (tabLayout == null) {
            return;
        }
        tabLayout.setBackgroundColor(bgColor);
        tabLayout.setTabTextColors(normalColor, selectedColor);
        tabLayout.setSelectedTabIndicatorColor(selectedColor);
    }
}
