/*
 * Binds at most the first three comments of a BaoLiao detail, each row showing avatar, name, time
 * and text. Taps are reported through an optional OnClickItem callback. The list is held by
 * reference, and getItemCount caps the row count at MAX_SHOW, so later entries are never bound.
 */
package com.tj.baoliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.baoliao.R;
import com.tj.tjbase.route.tjbaoliao.bean.CommentArrBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

/**
 * 爆料详情中的评论，最多显示前三条(更多评论在全部评论页)
 */
public class BaoLiaoDetialCommentAdapter extends RecyclerView.Adapter<BaoLiaoDetialCommentAdapter.ViewHolder> {
    private static final int MAX_SHOW = 3;
    private final Context context;
    private final List<CommentArrBean> list;
    private OnClickItem onClickItem;

    public BaoLiaoDetialCommentAdapter(Context context, List<CommentArrBean> list, String title, int baoliaoId) {
        this.context = context;
        this.list = list;
    }

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.tjbaoliao_item_detail_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CommentArrBean bean = list.get(position);
        holder.tvName.setText(bean.getMemberName());
        holder.tvTime.setText(bean.getCreateTime());
        holder.tvContent.setText(bean.getComment());
        GlideUtils.loadCircleImage(holder.ivPhoto, bean.getMemberImg(), R.mipmap.defaultavatar);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItem != null) {
                    // The position is read at click time instead of captured at bind time, so it
                    // stays right after rows move. It is NO_POSITION (-1) if the row has been
                    // removed.
                    onClickItem.OnClickListion(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // For example, five comments show three, two show two, and null shows none.
        return list == null ? 0 : Math.min(list.size(), MAX_SHOW);
    }

    /**
     * Row-tap callback; position is the adapter position of the tapped row.
     */
    public interface OnClickItem {
        void OnClickListion(View v, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        TextView tvName;
        TextView tvTime;
        TextView tvContent;

        ViewHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
