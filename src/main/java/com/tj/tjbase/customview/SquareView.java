/*
 * A frame layout whose height follows the width it is offered, at a ratio of scaleHeight to
 * scaleWidth, 1:1 by default. onMeasure turns both into exact specs before measuring the children.
 * setScale ignores non-positive values, which keeps the divisor above zero, and asks for a new
 * layout when it applies them.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 按比例(默认1:1)由宽度决定高度的容器
 */
public class SquareView extends FrameLayout {
    private int scaleWidth = 1;
    private int scaleHeight = 1;

    public SquareView(Context context) {
        super(context);
    }

    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScale(int scaleWidth, int scaleHeight) {
        if (scaleWidth > 0 && scaleHeight > 0) {
            this.scaleWidth = scaleWidth;
            this.scaleHeight = scaleHeight;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // At width 300 with setScale(4, 3) the height is 300*3/4 = 225. Integer math rounds down.
        int height = width * scaleHeight / scaleWidth;
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
