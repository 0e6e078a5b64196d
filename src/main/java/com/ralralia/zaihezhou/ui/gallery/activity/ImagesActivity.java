/*
 * Full-screen image viewer. It takes the image URL list and start index from intent extras and
 * shows one zoomable PhotoView per image, loaded with Glide. A position/total counter stays in
 * sync as pages change, and a tap on any image closes the activity. The status bar is set to black
 * and the audio float is turned off through BaseActivity's hooks.
 */
package com.ralralia.zaihezhou.ui.gallery.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.listener.SimplePageChangeListener;
import com.ralralia.zaihezhou.ui.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 大图浏览: 左右滑动切换, 可缩放, 点击图片关闭
 */
@ContentView(R.layout.activity_images)
public class ImagesActivity extends BaseActivity {
    /**
     * Key for an ArrayList of image URL strings; a missing list is treated as empty.
     */
    public static final String EXTRA_IMAGES = "images";
    /**
     * Key for the zero-based start page; a value outside the list falls back to 0.
     */
    public static final String EXTRA_INDEX = "index";

    @ViewInject(R.id.images_pager)
    private ViewPager pager;
    @ViewInject(R.id.images_index)
    private TextView indexText;

    private ArrayList<String> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        if (images == null) {
            images = new ArrayList<>();
        }
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        // An out-of-range index resets to 0. With 3 images, an index of 3 or -1 opens the first
        // image; with no images, every index becomes 0.
        if (index < 0 || index >= images.size()) {
            index = 0;
        }
        pager.setAdapter(new ImagesAdapter());
        pager.addOnPageChangeListener(new SimplePageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Jumps to the start page without animation. Selecting the page that is already current
        // reports no change, so the counter is set by hand below.
        pager.setCurrentItem(index, false);
        showIndex(index);
    }

    private void showIndex(int position) {
        // One-based counter: position 0 of 5 images shows 1/5, and with no images it shows 1/0.
        indexText.setText((position + 1) + "/" + images.size());
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.black).init();
    }

    @Override
    protected boolean hasAudioFloat() {
        return false;
    }

    /**
     * Builds each page on demand and removes it on destroy. No views are kept, so a page that
     * returns is rebuilt and its image requested again.
     */
    private class ImagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the PhotoView itself as the page key, so an identity check
            // is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            // A tap on the image closes the viewer.
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    finish();
                }
            });
            // The placeholder shows until the image at this URL has loaded.
            Glide.with(ImagesActivity.this).load(images.get(position))
                    .placeholder(R.mipmap.tjbase_default_bg).into(photoView);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // object is the PhotoView returned by instantiateItem, so it can be removed directly.
            container.removeView((View) object);
        }
    }
}
