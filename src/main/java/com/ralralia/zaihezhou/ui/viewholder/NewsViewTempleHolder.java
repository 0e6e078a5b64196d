/*
 * List row that shows a content's title, start time and thumbnail; setContext must be called
 * before setData, because the image loader receives the stored context.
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
 * 新闻样式的列表项：左侧标题与时间，右侧小图
 */
public class NewsViewTempleHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.tv_news_title)
    private TextView tvTitle;
    @ViewInject(R.id.tv_news_time)
    private TextView tvTime;
    @ViewInject(R.id.iv_news_image)
    private ImageView ivImage;
    private Context context;

    public NewsViewTempleHolder(View view) {
        super(view);
        x.view().inject(this, view);
    }

    /**
     * Without this call the context stays null, and GlideUtils.loaderImage then returns without
     * loading anything, leaving the image view unchanged.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setData(Content content) {
        tvTitle.setText(content.getTitle());
        tvTime.setText(content.getStartTime());
        GlideUtils.loaderImage(context, content.getImgUrl(), ivImage);
    }
}
