/*
 * Sliding tab strip that adds a page's image beside its tab title. After the base class rebuilds
 * the tabs, each page of a ColumnPagerAdapter with a non-empty image URL gets that image loaded.
 * The image is set as the title's left drawable, scaled to the text line height.
 */
package com.ralralia.zaihezhou.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.tablayout.SlidingTabLayout;
import com.ralralia.zaihezhou.ui.composite.adapter.ColumnPagerAdapter;

/**
 * 栏目tab: 标题文字, 栏目有图片时图片显示在文字左侧
 */
public class ImageTextSlidingTabLayout extends SlidingTabLayout {
    private ViewPager viewPager;

    public ImageTextSlidingTabLayout(Context context) {
        super(context);
    }

    public ImageTextSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Use this instead of setViewPager alone, because only this stores the pager that
     * notifyDataSetChanged reads images from.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        setViewPager(viewPager);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Without a pager, or with a different adapter type, the tabs stay text only.
        if (viewPager == null || !(viewPager.getAdapter() instanceof ColumnPagerAdapter)) {
            return;
        }
        ColumnPagerAdapter adapter = (ColumnPagerAdapter) viewPager.getAdapter();
        for (int i = 0; i < getTabCount(); i++) {
            String url = adapter.getPageTitleImage(i);
            if (!TextUtils.isEmpty(url)) {
                loadTabImage(getTitleView(i), url);
            }
        }
    }

    private void loadTabImage(final TextView titleView, String url) {
        Glide.with(getContext()).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                int height = titleView.getLineHeight();
                // Width keeps the image's aspect ratio at line height: a 60x30 image with line
                // height 40 becomes 80x40. Without a positive intrinsic height the image is drawn
                // square.
                int width = resource.getIntrinsicHeight() > 0
                        ? height * resource.getIntrinsicWidth() / resource.getIntrinsicHeight() : height;
                resource.setBounds(0, 0, width, height);
                titleView.setCompoundDrawables(resource, null, null, null);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                // When Glide clears the request, the drawable is removed so the released image is
                // not drawn.
                titleView.setCompoundDrawables(null, null, null, null);
            }
        });
    }
}
