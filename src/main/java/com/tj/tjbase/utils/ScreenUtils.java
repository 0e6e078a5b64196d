/*
 * Screen width and dp-to-pixel conversion from display metrics.
 */
package com.tj.tjbase.utils;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtils {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10dp at density
        // 2.75 gives 27.5 + 0.5, which truncates to 28 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
