/*
 * Binds one booking row: the picture, the title, the start time as plain text, and a button whose
 * label and selected flag follow the booking state set by the list screen.
 */
package com.ralralia.zaihezhou.ui.liveroom;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.ui.liveroom.bean.LiveYuYueBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 预约直播
 */
public class LiveYuYueBinder extends QuickItemBinder<LiveYuYueBean> {
    @Override
    public void convert(BaseViewHolder holder, LiveYuYueBean data) {
        ImageView imageView = holder.getView(R.id.iv_image);
        TextView titleView = holder.getView(R.id.tv_title);
        TextView timeView = holder.getView(R.id.tv_subtitle);
        TextView yuyueView = holder.getView(R.id.tv_yuyue);
        GlideUtils.loaderRoundImage(data.getImgUrl(), imageView, 5);
        titleView.setText(data.getTitle());
        String startTime = data.getStartTime();
        timeView.setText(startTime);
        // Only states 0, 1 and 2 are handled. The selected flag is on only for the bookable state
        // 0. For any other value the button keeps the text and flag from the row this reused view
        // last showed.
        int state = data.getYuYueState();
        if(state == 0) {
            yuyueView.setSelected(true);
            yuyueView.setText("预约直播");
        }else if(state == 1) {
            yuyueView.setSelected(false);
            yuyueView.setText("已预约");
        }else if(state == 2) {
            yuyueView.setSelected(false);
            yuyueView.setText("已过期");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjapp_recycler_item_live_yuyue;
    }
}
