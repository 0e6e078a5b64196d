/*
 * A ViewPager whose swipe paging can be turned off at run time through setCanScroll. While paging
 * is off, both touch hooks return false before the ViewPager's own handling runs.
 */
package com.ralralia.zaihezhou.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可禁止手势滑动的ViewPager
 */
public class MyViewPager extends ViewPager {
    /**
     * Defaults to true, so paging works until setCanScroll(false) is called.
     */
    private boolean canScroll = true;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When canScroll is false, the short-circuit skips the parent logic, so touches are never
        // intercepted and child views keep them.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
