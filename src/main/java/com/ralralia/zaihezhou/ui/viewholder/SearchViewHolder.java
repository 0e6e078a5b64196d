/*
 * Search result row that binds title, source, time and an optional image, and makes the whole row
 * open the bound content when tapped.
 */
package com.ralralia.zaihezhou.ui.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.ui.handler.OpenHandler;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

/**
 * 搜索结果：标题、来源、时间，有图时显示图片，点击打开内容
 */
public class SearchViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    private TextView tvTitle;
    private TextView tvSource;
    private TextView tvTime;
    private ImageView ivImg;

    public SearchViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvSource = itemView.findViewById(R.id.tv_source);
        tvTime = itemView.findViewById(R.id.tv_time);
        ivImg = itemView.findViewById(R.id.iv_img);
    }

    public void setData(final Content content) {
        // A null item returns before anything is set, so the row keeps what it showed for its
        // previous binding.
        if (content == null) {
            return;
        }
        tvTitle.setText(content.getTitle());
        tvSource.setText(content.getSource());
        tvTime.setText(content.getTime());
        // TextUtils.isEmpty covers both null and "", so either one hides the image and removes its
        // space from the layout.
        if (TextUtils.isEmpty(content.getImgUrl())) {
            ivImg.setVisibility(View.GONE);
        } else {
            // Visibility is set again on each bind because a recycled holder may have had its
            // image hidden earlier.
            ivImg.setVisibility(View.VISIBLE);
            imageLoader.displayImage(content.getImgUrl(), ivImg, options);
        }
        // A new listener replaces the old one on every bind, so a tap always opens the content
        // bound last.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openContent(v.getContext(), content);
            }
        });
    }
}
