/*
 * Feeds a ViewPager with one zoomable PhotoView per image in a list supplied from outside. Each
 * page loads its picture from the item's URL through GlideUtils, and every page reports taps to
 * the single listener given at construction. The list starts null, so the pager has no pages until
 * setContentList is called. Replacing the list does not call notifyDataSetChanged, so the caller
 * must do that for the pager to pick up the change.
 */
package com.ralralia.zaihezhou.ui.gallery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ralralia.zaihezhou.bean.Image;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图集详情：每页一张可缩放的图片，单击交给页面切换说明栏
 */
public class GalleryDetailViewPagerAdapter extends PagerAdapter {
    private final Context context;
    private final PhotoViewAttacher.OnPhotoTapListener onPhotoTapListener;
    /**
     * The caller's list reference is stored, not a copy, so later changes to that list are seen
     * here.
     */
    private List<Image> contentList;

    public GalleryDetailViewPagerAdapter(Context context, PhotoViewAttacher.OnPhotoTapListener onPhotoTapListener) {
        this.context = context;
        this.onPhotoTapListener = onPhotoTapListener;
    }

    public void setContentList(List<Image> contentList) {
        this.contentList = contentList;
    }

    /**
     * Throws if the list is null or the position is out of range; the pager only asks for
     * positions below getCount.
     */
    public Image getItem(int position) {
        return contentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager stays empty.
        return contentList == null ? 0 : contentList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A fresh view is built for each page, and its image is loaded again each time the page is
        // recreated.
        PhotoView photoView = new PhotoView(context);
        photoView.setOnPhotoTapListener(onPhotoTapListener);
        GlideUtils.loadImage(photoView, getItem(position).getImgUrl());
        // The page fills the container, and the view itself is returned as the page's key object.
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the PhotoView that instantiateItem returned, so it can be removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because the key object and the page view are the same
        // instance.
        return view == object;
    }
}
