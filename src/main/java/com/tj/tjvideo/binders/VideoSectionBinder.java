/*
 * Renders a section heading row by writing the bean's section name into tv_section_name.
 */
package com.tj.tjvideo.binders;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjvideo.R;
import com.tj.tjvideo.bean.VideoSectionBean;

public class VideoSectionBinder extends QuickItemBinder<VideoSectionBean> {
    @Override
    public int getLayoutId() {
        return R.layout.tjvideo_recycler_item_section;
    }

    @Override
    public void convert(BaseViewHolder holder, VideoSectionBean data) {
        holder.setText(R.id.tv_section_name, data.getSectionName());
    }
}
