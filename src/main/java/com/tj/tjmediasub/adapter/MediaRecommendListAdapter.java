/*
 * Adapter for the horizontal row of recommended media accounts. Each item shows an avatar, a name
 * and a subscribe button whose text and selected state follow isSubscribe. Tapping the button
 * passes the row's position to the listener, and tapping the row opens the account's detail page.
 * notifyDataSub updates rows after a subscription changes elsewhere.
 */
package com.tj.tjmediasub.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.rainbow.bean.MediaBean;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.listeners.MyOnItemClickListener;

import java.util.List;

/**
 * 推荐媒体号：头像、名称、订阅按钮；点击订阅按钮交给listener，点击媒体号打开其主页
 */
public class MediaRecommendListAdapter extends RecyclerView.Adapter<MediaRecommendListAdapter.ViewHolder> implements ImageLoaderInterface {
    /**
     * Held by reference, so changes made by notifyDataSub also show in the caller's list.
     */
    private List<MediaBean> mediaBeanList;
    private MyOnItemClickListener listener;

    public MediaRecommendListAdapter(List<MediaBean> mediaBeanList, MyOnItemClickListener listener) {
        this.mediaBeanList = mediaBeanList;
        this.listener = listener;
    }

    /**
     * 订阅状态变化（如在其他页面订阅）时更新对应媒体号
     */
    public void notifyDataSub(int subId, int subState) {
        // A null list means there are no rows to update.
        if (mediaBeanList == null) {
            return;
        }
        // The loop does not stop at the first match, so every row with that id is changed and
        // redrawn.
        for (int i = 0; i < mediaBeanList.size(); i++) {
            if (mediaBeanList.get(i).getId() == subId) {
                mediaBeanList.get(i).setIsSubscribe(subState);
                notifyItemChanged(i);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tjmediasub_item_media_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final MediaBean mediaBean = mediaBeanList.get(position);
        holder.tvName.setText(mediaBean.getName());
        // imageLoader and optionsPhoto are reached through ImageLoaderInterface, which this
        // adapter implements.
        imageLoader.displayImage(mediaBean.getImagePath(), holder.ivIcon, optionsPhoto);
        // Only the value 1 counts as subscribed; 0 or any other value shows the plain subscribe
        // text.
        boolean subscribed = mediaBean.getIsSubscribe() == 1;
        holder.tvSub.setText(subscribed ? "已订阅" : "订阅");
        holder.tvSub.setSelected(subscribed);
        holder.tvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays current after rows move.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the bean captured when the row was bound.
                TJMediaSubProviderImplWrap.getInstance().launchMediaDetailActivity(v.getContext(), mediaBean.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mediaBeanList != null ? mediaBeanList.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private TextView tvName;
        private TextView tvSub;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvSub = itemView.findViewById(R.id.tv_sub);
        }
    }
}
