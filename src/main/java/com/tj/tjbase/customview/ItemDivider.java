/*
 * A RecyclerView decoration that reserves space under each item and paints the given drawable
 * there across the list's padded width. getItemOffsets and onDraw use the same height: the
 * drawable's intrinsic height, but at least 1px. That way the painted strip matches the gap. With
 * a null drawable no space is reserved and nothing is drawn.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项之间的分割线，使用给定的drawable(其高度为分割线高度)
 */
public class ItemDivider extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public ItemDivider(Context context, int drawableRes) {
        divider = ContextCompat.getDrawable(context, drawableRes);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the bottom gets space, so a divider also follows the last item. A drawable with no
        // intrinsic height (-1) still gets 1px.
        outRect.set(0, 0, 0, divider == null ? 0 : Math.max(divider.getIntrinsicHeight(), 1));
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int height = Math.max(divider.getIntrinsicHeight(), 1);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom margin is added so the strip starts where the reserved offset begins,
            // below the margin.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            divider.setBounds(left, top, right, top + height);
            divider.draw(c);
        }
    }
}
