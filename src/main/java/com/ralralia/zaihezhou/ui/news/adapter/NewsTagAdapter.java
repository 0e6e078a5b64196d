/*
 * Shows second-level column tags and marks one as selected through the view's selected state. A
 * click selects the tapped tag, rebinds all rows and then reports the position to the
 * ItemClickListener. selectPosition starts at 0, so the first tag is selected before any click.
 */
package com.ralralia.zaihezhou.ui.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.bean.ColumnBean;

import java.util.List;

/**
 * 二级栏目标签，选中的标签高亮
 */
public class NewsTagAdapter extends RecyclerView.Adapter<NewsTagAdapter.ViewHolder> {
    private List<ColumnBean> tagList;
    private int selectPosition = 0;
    private ItemClickListener itemClickListener;

    public NewsTagAdapter(Context context, ItemClickListener itemClickListener) {
        this(itemClickListener);
    }

    public NewsTagAdapter(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Keeps the caller's list by reference and does not refresh rows by itself; getItemCount
     * treats null as empty.
     */
    public void setTagList(List<ColumnBean> tagList) {
        this.tagList = tagList;
    }

    /**
     * Rebinds every row so that both the old and the new tag update their selected state.
     */
    public void setSelectPotition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvTag.setText(tagList.get(position).getColumnName());
        holder.tvTag.setSelected(position == selectPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, since the position bound earlier can be out
                // of date after items move.
                int clicked = holder.getAdapterPosition();
                setSelectPotition(clicked);
                if (itemClickListener != null) {
                    itemClickListener.itemClick(clicked);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return tagList != null ? tagList.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTag;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTag = itemView.findViewById(R.id.tv_tag);
        }
    }

    public interface ItemClickListener {
        void itemClick(int position);
    }
}
