/*
 * An image view that spins without end while a refresh is running. refresh starts a rotation about
 * the view's centre, and stopRefresh clears that rotation.
 */
package com.ralralia.zaihezhou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 详情页的刷新按钮: 加载中旋转
 */
public class NewsDetailRefreshView extends AppCompatImageView {
    private RotateAnimation rotate;

    public NewsDetailRefreshView(Context context) {
        super(context);
    }

    public NewsDetailRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refresh() {
        // The animation is built on the first refresh and reused afterwards. One turn takes 800 ms
        // at constant speed and repeats until it is cleared.
        if (rotate == null) {
            rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(800);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setInterpolator(new LinearInterpolator());
        }
        startAnimation(rotate);
    }

    public void stopRefresh() {
        clearAnimation();
    }
}
