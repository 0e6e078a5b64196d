/*
 * Shows a grid of LiveComment pictures with Universal Image Loader and reports the index of a
 * tapped picture to an optional OnImageClickListener. The list is fixed at construction, with a
 * null list becoming an empty one. Every image uses one shared option set that shows a default
 * background for missing, loading or failed images.
 */
package com.ralralia.zaihezhou.ui.liveroom.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.ui.liveroom.bean.LiveComment;

import java.util.ArrayList;
import java.util.List;

public class ImageListGridAdapter extends RecyclerView.Adapter<ImageListGridAdapter.ImageViewHolder> {
    private OnImageClickListener mOnImageClickListener;
    ImageLoader imageLoader=ImageLoader.getInstance();
    /**
     * Images are cached in memory and on disk and decoded as RGB_565, which takes two bytes per
     * pixel instead of four and drops any alpha channel; EXIF orientation is honoured.
     */
    DisplayImageOptions options=new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .showImageForEmptyUri(R.mipmap.tjbase_default_bg)
            .showImageOnLoading(R.mipmap.tjbase_default_bg)
            .showImageOnFail(R.mipmap.tjbase_default_bg)
            .build();
    private List<LiveComment.Picture> showImageList=null;

    public ImageListGridAdapter(List<LiveComment.Picture> data) {
        // Replacing null with an empty list lets getItemCount and onBindViewHolder run without
        // null checks.
        if (data == null) {
            data = new ArrayList<LiveComment.Picture>();
        }
        this.showImageList=data;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_room_guest_image_layout,parent,false);
        ImageViewHolder holder=new ImageViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, final int position) {
        LiveComment.Picture picture = showImageList.get(position);
        // A null picture becomes an empty URI, which the options turn into the default background.
        imageLoader.displayImage(picture!=null?picture.getUrl():"",holder.imageIcon,options);
        // A new click listener is set on each bind and captures that bind's position.
        holder.imageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set after binding still
                // receives taps.
                if (mOnImageClickListener != null) {
                    mOnImageClickListener.onImageClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return showImageList.size();
    }


    public class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageIcon;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
        }
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        mOnImageClickListener = onImageClickListener;
    }

    public interface OnImageClickListener {
        void onImageClick(int position);
    }
}
