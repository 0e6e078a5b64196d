/*
 * Binds one live-stream entry from a Content into a list row: title, start time, participant
 * count, a cover image, and one of three status badges chosen from the item's state.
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
import com.ralralia.zaihezhou.utils.ViewUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 观看直播列表
 */

public class LiveViewListHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    @ViewInject(R.id.tv_live_title)
    public TextView tvTitle;
    @ViewInject(R.id.tv_live_num)
    public TextView tvAvtiveNum;
    @ViewInject(R.id.tv_live_time)
    public TextView tvStartTiem;
    @ViewInject(R.id.tv_live_nostart)
    public TextView tvStateNotStart;

    @ViewInject(R.id.tv_live_play)
    public TextView tvStatePlay;

    @ViewInject(R.id.tv_live_complete)
    public TextView tvStateComplete;

    //直播图片
    @ViewInject(R.id.iv_live_image)
    public ImageView ivImage;

    public LiveViewListHolder(View view){
        super(view);
        x.view().inject(this,view);
    }

    public void setData(Content mContent, Context mContext){
        tvTitle.setText(mContent.getTitle());
        tvStartTiem.setText(mContent.getStartTime());
        // The count gets the fixed suffix "人参与", so 120 shows as "120人参与".
        tvAvtiveNum.setText(mContent.getPartCount()+"人参与");
        //图片的设置
        GlideUtils.loaderImage(mContext,mContent.getImgUrl(),ivImage);
        // setViewRate is given 16 and 9 for the cover on every bind, after the image load is
        // requested.
        ViewUtils.setViewRate(ivImage,16,9);
        // The checks run in order and the first true one wins, hiding the other two badges. If
        // none is true, all three badges keep the visibility left by the previously bound item.
        if(mContent.iSLiveNotStart()){//直播未开始
            tvStateNotStart.setVisibility(View.VISIBLE);
            tvStatePlay.setVisibility(View.GONE);
            tvStateComplete.setVisibility(View.GONE);
        }else if(mContent.iSLivePlay()){//直播进行中
            tvStatePlay.setVisibility(View.VISIBLE);
            tvStateComplete.setVisibility(View.GONE);
            tvStateNotStart.setVisibility(View.GONE);
        }else if(mContent.iSLiveComplete()){//直播结束
            tvStateComplete.setVisibility(View.VISIBLE);
            tvStatePlay.setVisibility(View.GONE);
            tvStateNotStart.setVisibility(View.GONE);
        }
    }
}
