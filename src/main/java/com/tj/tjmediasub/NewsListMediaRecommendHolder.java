/*
 * A RecyclerView row that holds a horizontally scrolling list of recommended media accounts. The
 * constructor inflates the layout and sets up the inner list. setMediaData installs an adapter
 * over the given beans and listener, and the other two methods expose or refresh that adapter
 * afterwards.
 */
package com.tj.tjmediasub;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.rainbow.bean.MediaBean;
import com.tj.tjmediasub.adapter.MediaRecommendListAdapter;
import com.tj.tjmediasub.listeners.MyOnItemClickListener;

import java.util.List;

/**
 * 新闻列表中的推荐媒体号（横向滑动）
 */
public class NewsListMediaRecommendHolder extends RecyclerView.ViewHolder {
    private RecyclerView rvMedia;
    /**
     * Null until setMediaData is first called, so the getter returns null before then.
     */
    private MediaRecommendListAdapter mediaRecommendListAdapter;

    public NewsListMediaRecommendHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.tjmediasub_news_list_media_recommend, parent, false));
        rvMedia = itemView.findViewById(R.id.rv_media);
        rvMedia.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    public void setMediaData(List<MediaBean> mediaBeanList, MyOnItemClickListener listener) {
        // Each call builds a fresh adapter, so rebinding the holder replaces the previous list and
        // listener rather than updating them.
        mediaRecommendListAdapter = new MediaRecommendListAdapter(mediaBeanList, listener);
        rvMedia.setAdapter(mediaRecommendListAdapter);
    }

    public MediaRecommendListAdapter getMediaRecommendListAdapter() {
        return mediaRecommendListAdapter;
    }

    /**
     * Does nothing before setMediaData, because the adapter is still null.
     */
    public void notifyDataSetChanged() {
        if (mediaRecommendListAdapter != null) {
            mediaRecommendListAdapter.notifyDataSetChanged();
        }
    }
}
