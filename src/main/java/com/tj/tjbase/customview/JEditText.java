/*
 * An edit text that applies the app-wide typeface from TJBase when one is set. In the layout
 * editor preview the typeface is skipped, so the default font shows there.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.tj.tjbase.TJBase;

/**
 * 使用应用字体的EditText
 */
public class JEditText extends AppCompatEditText {

    public JEditText(Context context) {
        this(context, null);
    }

    public JEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface typeface = TJBase.getInstance().getFontType();
        if (typeface != null && !isInEditMode()) {
            setTypeface(typeface);
        }
    }
}
