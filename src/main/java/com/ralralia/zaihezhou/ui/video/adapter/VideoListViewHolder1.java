/*
 * Binds one Content item into a video-list row whose views are injected by xUtils from the item
 * view. The constructor injects the fields and then passes the cover image to
 * ViewUtils.setViewRate with 4 and 3. setContent fills the title, optional subtitle, duration,
 * play count and cover. It hangs the share listener on the share icon with the Content as the
 * icon's tag, so the listener can tell which item was tapped.
 */
package com.ralralia.zaihezhou.ui.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.ui.video.fragment.VideoListFragment;
import com.ralralia.zaihezhou.utils.GlideUtils;
import com.ralralia.zaihezhou.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VideoListViewHolder1 extends RecyclerView.ViewHolder {

    @ViewInject(R.id.video_title)
    TextView video_title;

    @ViewInject(R.id.video_intro)
    TextView video_intro;

    @ViewInject(R.id.video_time)
    TextView video_time;

    @ViewInject(R.id.video_img)
    ImageView video_img;

    @ViewInject(R.id.video_share)
    ImageView video_share;

    @ViewInject(R.id.video_play)
    TextView video_play;

    public VideoListViewHolder1(View itemView) {
        super(itemView);
        // Injection has to come first: the annotated fields stay null until this call, and the
        // next line would fail on video_img.
        x.view().inject(this,itemView);
        ViewUtils.setViewRate(video_img,4,3);
    }

    public void setContent(Content content, Context context, VideoListFragment.VideoListClickListener videoListClickListener){
        video_share.setTag(content);
        video_share.setOnClickListener(videoListClickListener);
        video_title.setText(content.getTitle());
        // An empty or null subtitle hides the intro line. The else branch turns it visible again,
        // because a recycled holder may still be hidden from an earlier item.
        if (TextUtils.isEmpty(content.getSubtitle())){
            video_intro.setVisibility(View.GONE);
        }else {
            video_intro.setVisibility(View.VISIBLE);
            video_intro.setText(content.getSubtitle());
        }
        video_time.setText(content.getDuration());
        // Appending an empty string turns the count into text before it is shown.
        video_play.setText(content.getPlayCount()+"");
        // The cover is loaded only for a non-empty big image URL; otherwise the image view is left
        // as it was.
        if (!TextUtils.isEmpty(content.getImgUrlBig())){
            GlideUtils.loaderImage(context,content.getImgUrlBig(),video_img);
        }
    }

}
