/*
 * Adapter for the related-video list that inflates one row layout per item and fills it from a
 * Content. setVideoList appends into a single list that is created on first use, so getItemCount
 * reports 0 until then. Each row's rel view carries its Content as a tag and gets the listener
 * given to setItemClickListener. That listener is attached only when a holder is built, so it must
 * be set before rows are created. Cover images go through imageLoader and options, which come from
 * ImageLoaderInterface.
 */
package com.ralralia.zaihezhou.ui.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.ui.video.fragment.VideoRelativeFragment;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class VideoRetiveListAdapter extends RecyclerView.Adapter implements ImageLoaderInterface {

    private LayoutInflater inflater;
    private List<Content> videoList;
    private VideoRelativeFragment.ItemOnClickListener itemClickListener;

    public VideoRetiveListAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Appends rather than replaces, so repeated calls add up and passing the same items twice
     * shows them twice; a null argument makes ArrayList.addAll throw.
     */
    public void setVideoList(List<Content> videoList){
        if (this.videoList == null){
            this.videoList = new ArrayList<>();
        }
        this.videoList.addAll(videoList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.fragment_videorel_list_item,null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Content content = videoList.get(position);
        // A null entry binds nothing, so the row keeps whatever its recycled views last showed.
        if (content != null){
            // The tag lets the shared click listener find the Content behind the tapped row.
            viewHolder.rel.setTag(content);
            viewHolder.title.setText(content.getTitle());
            viewHolder.time.setText(content.getDuration());
            viewHolder.play_count.setText(content.getPlayCount()+"");
            imageLoader.displayImage(content.getImgUrl(), viewHolder.img, options);
        }
    }

    @Override
    public int getItemCount() {
        if (videoList != null){
            return videoList.size();
        }else {
            return 0;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView title;
        private ImageView img; // 播放器封面
        private TextView time; // 视频时长
        private TextView play_count; // 播放次数
        private RelativeLayout rel; // item视频点击事件

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.videolist_title);
            img = itemView.findViewById(R.id.videolist_img);
            time = itemView.findViewById(R.id.videolist_time);
            play_count = itemView.findViewById(R.id.videolist_play);
            rel = itemView.findViewById(R.id.rel);
            // The listener is read once, at holder creation; holders built before
            // setItemClickListener is called never get it.
            if (itemClickListener != null){
                rel.setOnClickListener(itemClickListener);
            }
        }
    }

    /**
     * Call before the list is shown, since ViewHolder reads this field only in its constructor.
     */
    public void setItemClickListener(VideoRelativeFragment.ItemOnClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

}
