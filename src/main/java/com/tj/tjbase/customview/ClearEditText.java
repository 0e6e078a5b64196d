/*
 * An edit text that shows a clear icon at its right end while it holds text, and empties itself
 * when that icon is tapped. The text watcher refreshes the icon on each change. The touch handler
 * acts only when the right compound drawable is present and the finger lifts inside the right
 * padding strip. Clearing goes through setText, so the watcher hides the icon again.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.tj.tjbase.R;

/**
 * 有内容时右侧显示清除按钮的输入框
 */
public class ClearEditText extends AppCompatEditText {
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The icon is 1.2 times the text size, so 40px text gives a 48x48 icon. Bounds must be set
        // because setCompoundDrawables uses them as they are.
        clearDrawable = ContextCompat.getDrawable(context, R.mipmap.tjbase_ic_clear);
        if (clearDrawable != null) {
            int size = (int) (getTextSize() * 1.2f);
            clearDrawable.setBounds(0, 0, size, size);
        }
        // Run once here because text applied by the superclass constructor came before the watcher
        // was added.
        updateClearIcon();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        boolean show = getText() != null && getText().length() > 0;
        // Only the right drawable is swapped; the left, top and bottom ones are passed back
        // unchanged.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // getTotalPaddingRight includes the drawable and its padding, so a release anywhere in
            // that strip counts as a tap on the icon.
            if (event.getX() >= getWidth() - getTotalPaddingRight()) {
                setText("");
                // The event is consumed so the field doesn't also treat the tap as a cursor move.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
