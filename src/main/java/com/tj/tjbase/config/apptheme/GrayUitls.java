/*
 * Applies the gray theme flag from AppThemeManager. setGray draws a view through a zero-saturation
 * color filter on a hardware layer. The two tab helpers take the selected color from tjbase_gray
 * or color_theme according to the same flag. Each call reads the flag anew, so views styled before
 * a theme change keep their old look until they are styled again.
 */
package com.tj.tjbase.config.apptheme;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.R;

/**
 * 置灰主题(如哀悼日)下的灰色处理
 */
public class GrayUitls {

    public static boolean isThemeGrey() {
        return AppThemeManager.getInstance().isGrayTheme();
    }

    /**
     * 置灰主题时以去饱和度的方式绘制该View
     */
    public static void setGray(View view) {
        if (view == null || !isThemeGrey()) {
            return;
        }
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 maps each pixel to its luminance, so the view and everything it draws, its
        // children included, turn grayscale.
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        // The paint takes effect only through a layer, and this call replaces any layer type set
        // earlier. setGray never clears it, so a view goes back to color only when a caller resets
        // its layer type.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    public static void setTabLayoutColors(TabLayout tabLayout, Context context) {
        if (tabLayout == null) {
            return;
        }
        // Unselected text always uses main_tab_text_color_normal; only the selected text and the
        // indicator follow the gray flag.
        int selected = selectedColor(context);
        tabLayout.setTabTextColors(ContextCompat.getColor(context, R.color.main_tab_text_color_normal), selected);
        tabLayout.setSelectedTabIndicatorColor(selected);
    }

    public static void setCommonTabTextColors(CommonTabLayout tabLayout, Context context) {
        if (tabLayout == null) {
            return;
        }
        int selected = selectedColor(context);
        tabLayout.setTextSelectColor(selected);
        tabLayout.setTextUnselectColor(ContextCompat.getColor(context, R.color.main_tab_text_color_normal));
        tabLayout.setIndicatorColor(selected);
    }

    private static int selectedColor(Context context) {
        return ContextCompat.getColor(context, isThemeGrey() ? R.color.tjbase_gray : R.color.color_theme);
    }
}
