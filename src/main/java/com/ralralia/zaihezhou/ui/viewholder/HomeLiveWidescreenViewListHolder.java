/*
 * Binds one live-broadcast Content to a wide row: title, start time, participant count and image,
 * plus a state label chosen from the content's live state.
 */
package com.ralralia.zaihezhou.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.utils.GlideUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 直播列表宽屏样式：通栏大图，图上为直播状态，图下为标题、开始时间和参与人数
 */
public class HomeLiveWidescreenViewListHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.iv_live_image)
    private ImageView ivImage;
    @ViewInject(R.id.tv_live_state)
    private TextView tvState;
    @ViewInject(R.id.tv_live_title)
    private TextView tvTitle;
    @ViewInject(R.id.tv_live_time)
    private TextView tvTime;
    @ViewInject(R.id.tv_live_num)
    private TextView tvNum;

    public HomeLiveWidescreenViewListHolder(View view) {
        super(view);
        // Fills the @ViewInject fields from the given item view; they stay null until this runs.
        x.view().inject(this, view);
    }

    public void setData(Context context, Content content) {
        tvTitle.setText(content.getTitle());
        tvTime.setText(content.getStartTime());
        // The count is shown followed by the "人参与" suffix, e.g. 25 becomes "25人参与".
        tvNum.setText(content.getPartCount() + "人参与");
        GlideUtils.loaderImage(context, content.getImgUrl(), ivImage);
        // The checks run in this order, so the first state that matches sets the label; if none
        // matches, the label is not touched.
        if (content.iSLiveNotStart()) {
            tvState.setText("未开始");
        } else if (content.iSLivePlay()) {
            tvState.setText("直播中");
        } else if (content.iSLiveComplete()) {
            tvState.setText("已结束");
        }
    }
}
