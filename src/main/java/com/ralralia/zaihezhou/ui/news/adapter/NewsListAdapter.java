/*
 * Shows a list of Content rows with title, source and time, plus an image when the row has an
 * image URL. The data is changed by clear and addContents, neither of which notifies the adapter,
 * so the caller has to refresh it afterwards.
 */
package com.ralralia.zaihezhou.ui.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.bean.Content;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表：标题、来源、时间，有图时右侧显示图片
 */
public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.ViewHolder> implements ImageLoaderInterface {
    private Context context;
    private List<Content> contents = new ArrayList<>();

    public NewsListAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        contents.clear();
    }

    /**
     * A null list is ignored, and new items are appended after the current ones.
     */
    public void addContents(List<Content> list) {
        if (list != null) {
            contents.addAll(list);
        }
    }

    /**
     * Returns null for any position outside the list instead of throwing.
     */
    public Content getItem(int position) {
        return position >= 0 && position < contents.size() ? contents.get(position) : null;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_news_list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Content content = contents.get(position);
        holder.tvTitle.setText(content.getTitle());
        holder.tvSource.setText(content.getSource());
        holder.tvTime.setText(content.getTime());
        // Visibility is set in both branches because holders are reused; a recycled row that had
        // an image would otherwise keep showing it.
        if (TextUtils.isEmpty(content.getImgUrl())) {
            holder.ivImg.setVisibility(View.GONE);
        } else {
            holder.ivImg.setVisibility(View.VISIBLE);
            // imageLoader and options are not declared in this class; they are reached through
            // ImageLoaderInterface.
            imageLoader.displayImage(content.getImgUrl(), holder.ivImg, options);
        }
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvSource;
        private TextView tvTime;
        private ImageView ivImg;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSource = itemView.findViewById(R.id.tv_source);
            tvTime = itemView.findViewById(R.id.tv_time);
            ivImg = itemView.findViewById(R.id.iv_img);
        }
    }
}
