/*
 * Renders the row that shows a column's total number of episodes.
 */
package com.tj.tjvideo.binders;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjvideo.R;
import com.tj.tjvideo.bean.VideoTotalStageBean;

public class VideoTotalStageBinder extends QuickItemBinder<VideoTotalStageBean> {
    @Override
    public int getLayoutId() {
        return R.layout.tjvideo_recycler_item_total_stage;
    }

    @Override
    public void convert(BaseViewHolder holder, VideoTotalStageBean data) {
        // The total is the single format argument of the tjvideo_total_stage string resource, so
        // the wording lives in resources; for example, a total of 12 is formatted into that
        // string.
        holder.setText(R.id.tv_total, getContext().getString(R.string.tjvideo_total_stage, data.getTotal()));
    }
}
