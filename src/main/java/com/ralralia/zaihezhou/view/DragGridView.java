/*
 * GridView that reorders items by dragging. dispatchTouchEvent records where each touch starts,
 * and a long press snapshots the pressed item and tells the listener to hide it. Each move over
 * another cell asks the listener to swap the data and makes that cell the new drag position.
 * Release or cancel ends the drag, and the snapshot is drawn over the children at the finger.
 */
package com.ralralia.zaihezhou.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * 长按拖动排序的GridView: 长按一项后它随手指移动, 经过的位置与它交换, 松手结束
 */
public class DragGridView extends GridView {

    /**
     * 拖动过程的回调, 由adapter实现并调整数据
     */
    public interface onDragItemListener {
        /**
         * Called once when a drag begins, with the pressed position.
         */
        void hideView(int position);

        /**
         * Called when the drag ends by release or cancel.
         */
        void showHideView();

        void removeView(int position);

        /**
         * draggedPos is the dragged item's current position, which is updated after every swap.
         */
        void swapView(int draggedPos, int destPos);
    }

    private onDragItemListener onDragItemListener;
    /**
     * INVALID_POSITION means no drag is in progress; onTouchEvent and dispatchDraw both test it.
     */
    private int dragPosition = INVALID_POSITION;
    private Bitmap dragBitmap;
    private float dragX, dragY;
    /**
     * The finger's offset inside the pressed item, kept so the snapshot does not jump to put its
     * corner under the finger.
     */
    private int offsetX, offsetY;
    private float downX, downY;

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                startDrag(view, position);
                return true;
            }
        });
    }

    public void setOnDragItemListener(onDragItemListener listener) {
        this.onDragItemListener = listener;
    }

    private void startDrag(View view, int position) {
        dragPosition = position;
        view.setDrawingCacheEnabled(true);
        Bitmap cache = view.getDrawingCache();
        // A copy of the drawing cache is kept because the cache is destroyed next; if no cache is
        // available the drag goes ahead with nothing drawn.
        dragBitmap = cache != null ? Bitmap.createBitmap(cache) : null;
        view.destroyDrawingCache();
        // Example: an item at left 100 pressed at x 130 gives an offset of 30, so the snapshot's
        // left edge stays 30 px left of the finger.
        offsetX = (int) (downX - view.getLeft());
        offsetY = (int) (downY - view.getTop());
        dragX = downX;
        dragY = downY;
        if (onDragItemListener != null) {
            onDragItemListener.hideView(position);
        }
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The long-click callback carries no coordinates, so the down point is saved here for
            // startDrag.
            downX = ev.getX();
            downY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                dragX = ev.getX();
                dragY = ev.getY();
                int target = pointToPosition((int) dragX, (int) dragY);
                // Over a gap or over the item's own cell, nothing is swapped.
                if (target != INVALID_POSITION && target != dragPosition) {
                    if (onDragItemListener != null) {
                        onDragItemListener.swapView(dragPosition, target);
                    }
                    // Later swaps start from the cell the item now occupies.
                    dragPosition = target;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragPosition = INVALID_POSITION;
                dragBitmap = null;
                if (onDragItemListener != null) {
                    onDragItemListener.showHideView();
                }
                invalidate();
                break;
        }
        // All events are consumed while dragging, so the grid neither scrolls nor fires clicks.
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The snapshot is drawn after the children so it sits on top of them.
        super.dispatchDraw(canvas);
        if (dragPosition != INVALID_POSITION && dragBitmap != null) {
            canvas.drawBitmap(dragBitmap, dragX - offsetX, dragY - offsetY, null);
        }
    }
}
