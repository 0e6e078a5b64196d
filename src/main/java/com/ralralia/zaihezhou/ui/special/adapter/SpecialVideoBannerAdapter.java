/*
 * Supplies the pages of a video special's banner, all using one layout, and fills each page with
 * the bean's image, loaded through GlideUtils, and its title. The banner view calls getLayoutId to
 * inflate a page and bindData for each position.
 */
package com.ralralia.zaihezhou.ui.special.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.ui.special.bean.SpecialVideoBannerBean;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

/**
 * 视频专题轮播：封面图与标题
 */
public class SpecialVideoBannerAdapter extends BaseBannerAdapter<SpecialVideoBannerBean> {

    public SpecialVideoBannerAdapter(Context context) {
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_special_video_banner;
    }

    @Override
    protected void bindData(BaseViewHolder<SpecialVideoBannerBean> holder, SpecialVideoBannerBean data, int position, int pageSize) {
        // Both casts assume the page layout has an ImageView at iv_banner and a TextView at
        // tv_banner_title. Any other view type there throws ClassCastException when the page
        // binds.
        GlideUtils.loadImage((ImageView) holder.findViewById(R.id.iv_banner), data.getImageUrl());
        ((TextView) holder.findViewById(R.id.tv_banner_title)).setText(data.getTitle());
    }
}
