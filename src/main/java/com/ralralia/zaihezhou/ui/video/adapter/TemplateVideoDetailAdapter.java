/*
 * Renders a video detail page as a multi-type list in which each item's type picks both the layout
 * registered in the constructor and a branch of convert. A related row binds either a RelatedList,
 * whose tap is reported to the VideoClickListener, or a Content, opened through OpenHandler. The
 * ad row shows the first AD of its entity and opens that ad's link through OpenHandler.openWeb.
 */
package com.ralralia.zaihezhou.ui.video.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.ui.handler.OpenHandler;
import com.ralralia.zaihezhou.ui.video.bean.GetVideoContentById;
import com.ralralia.zaihezhou.ui.video.bean.RelatedList;
import com.ralralia.zaihezhou.ui.video.bean.VideoDetailEntity;
import com.ralralia.zaihezhou.ui.video.listener.VideoClickListener;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

/**
 * 视频详情列表。类型：1 简介，2 分组标题，3 标题与下载，4 相关视频，5 广告
 */
public class TemplateVideoDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * May be null. Taps on RelatedList rows then do nothing.
     */
    private VideoClickListener videoClickListener;

    public TemplateVideoDetailAdapter(List<MultiItemEntity> data, VideoClickListener videoClickListener) {
        super(data);
        this.videoClickListener = videoClickListener;
        // Types 1 to 5 each get a layout here, and convert has branches only for these five
        // values.
        addItemType(1, R.layout.tjvideo_item_template_video_summary);
        addItemType(2, R.layout.tjvideo_recycler_item_section);
        addItemType(3, R.layout.tjvideo_item_template_video_header);
        addItemType(4, R.layout.tjvideo_recycler_item_vertical_related);
        addItemType(5, R.layout.tjvideo_item_template_video_ad);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        // Every item must be a VideoDetailEntity. Any other MultiItemEntity throws
        // ClassCastException at this cast.
        VideoDetailEntity entity = (VideoDetailEntity) item;
        switch (entity.getItemType()) {
            case 1:
                // The summary row takes its text from the entity's title, not from a separate
                // summary field.
                holder.setText(R.id.tv_summary, entity.getTitle());
                break;
            case 2:
                holder.setText(R.id.tv_section_name, entity.getTitle());
                break;
            case 3:
                // A type 3 entity must carry a non-null GetVideoContentById, because its title and
                // publish time are read straight from it.
                GetVideoContentById video = entity.getmGetVideoContentById();
                holder.setText(R.id.tv_title, video.getTitle());
                holder.setText(R.id.tv_time, video.getPublishTime());
                break;
            case 4:
                bindRelated(holder, entity);
                break;
            case 5:
                // Shows only the first AD. The entity's list must hold at least one element, or
                // get(0) throws IndexOutOfBoundsException.
                final GetVideoContentById.AD ad = entity.getAd().get(0);
                GlideUtils.loadImage((ImageView) holder.getView(R.id.iv_ad), ad.getImgUrl());
                // The ad is captured per bind, so a recycled row opens the link of the item it now
                // shows.
                holder.itemView.setOnClickListener(v -> OpenHandler.openWeb(getContext(), ad.getLink()));
                break;
        }
    }

    /**
     * Prefers the RelatedList and falls back to the Content. When both are null, nothing is bound
     * and nothing is cleared on this row.
     */
    private void bindRelated(BaseViewHolder holder, VideoDetailEntity entity) {
        final RelatedList related = entity.getRelatedList();
        if (related != null) {
            GlideUtils.loadImage((ImageView) holder.getView(R.id.iv_img), related.getImgUrl());
            holder.setText(R.id.tv_title, related.getTitle());
            holder.setText(R.id.tv_time, related.getPublishTime());
            holder.setText(R.id.tv_duration, related.getDuration());
            holder.itemView.setOnClickListener(v -> {
                if (videoClickListener != null) {
                    // Related videos are handed to the listener instead of being opened here, so
                    // the owner decides how to switch to them.
                    videoClickListener.onRelatedClickPosition(related);
                }
            });
        } else if (entity.getmContent() != null) {
            final Content content = entity.getmContent();
            GlideUtils.loadImage((ImageView) holder.getView(R.id.iv_img), content.getImgUrl());
            holder.setText(R.id.tv_title, content.getTitle());
            holder.setText(R.id.tv_time, content.getPublishTime());
            holder.setText(R.id.tv_duration, content.getDuration());
            // Content rows open directly through OpenHandler, with the Content captured for this
            // bind.
            holder.itemView.setOnClickListener(v -> OpenHandler.openContent(getContext(), content));
        }
    }
}
