/*
 * An image view whose height is always 9/16 of the width it is offered, whatever the height spec
 * says. Integer math rounds down: width 1080 gives 9720/16, so 607.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 按16:9由宽度决定高度的图片
 */
public class RatioImageView extends AppCompatImageView {

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width * 9 / 16);
    }
}
