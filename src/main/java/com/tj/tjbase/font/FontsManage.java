/*
 * Loads a Typeface from the fonts/ folder in assets, using the Context held by TJBase.
 */
package com.tj.tjbase.font;

import android.graphics.Typeface;

import com.tj.tjbase.TJBase;

/**
 * 应用字体，字体文件放在assets/fonts/下，以TJBase.withFontType配置的文件名加载
 */
public class FontsManage {
    private static final String FONT_DIR = "fonts/";

    /**
     * 加载失败时使用系统默认字体
     */
    public static Typeface getFont(String fontName) {
        // A RuntimeException while loading, such as for a missing file, falls back to
        // Typeface.DEFAULT instead of crashing.
        try {
            return Typeface.createFromAsset(TJBase.getInstance().getContext().getAssets(), FONT_DIR + fontName);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return Typeface.DEFAULT;
        }
    }
}
