/*
 * Banner adapter that shows each VideoImgAdBeans item as one page. Every page uses
 * item_video_img_ad and loads the item's image URL into iv_image through GlideUtils.
 */
package com.tj.tjbase.imgad;

import android.widget.ImageView;

import com.tj.tjbase.R;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

/**
 *
 * 视频图片广告
 */

public class VideoImgAdAdapter extends BaseBannerAdapter<VideoImgAdBeans> {
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_video_img_ad;
    }

    @Override
    protected void bindData(BaseViewHolder<VideoImgAdBeans> holder, VideoImgAdBeans data, int position, int pageSize) {
        ImageView image = holder.findViewById(R.id.iv_image);
        GlideUtils.loadImage(image, data.getImgUrl());
    }
}
