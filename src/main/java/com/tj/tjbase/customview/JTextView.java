/*
 * A text view that applies the app-wide typeface from TJBase when one is set. In the layout editor
 * preview the typeface is skipped, so the default font shows there.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.tj.tjbase.TJBase;

/**
 * 使用应用字体的TextView
 */
public class JTextView extends AppCompatTextView {

    public JTextView(Context context) {
        this(context, null);
    }

    public JTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface typeface = TJBase.getInstance().getFontType();
        if (typeface != null && !isInEditMode()) {
            setTypeface(typeface);
        }
    }
}
