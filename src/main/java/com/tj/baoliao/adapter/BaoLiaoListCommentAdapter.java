/*
 * Lists every comment under one BaoLiao entry. Each comment is a single line: the member name, a
 * full-width colon, then the comment.
 */
package com.tj.baoliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.baoliao.R;
import com.tj.tjbase.route.tjbaoliao.bean.CommentArrBean;

import java.util.List;

/**
 * 爆料列表中每条爆料下的评论：“昵称：评论”
 */
public class BaoLiaoListCommentAdapter extends RecyclerView.Adapter<BaoLiaoListCommentAdapter.ViewHolder> {
    private final Context context;
    private final List<CommentArrBean> list;

    public BaoLiaoListCommentAdapter(Context context, List<CommentArrBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.tjbaoliao_item_list_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CommentArrBean bean = list.get(position);
        // String concatenation writes null parts as "null"; for example, name null with comment
        // "hi" gives "null：hi".
        holder.tvComment.setText(bean.getMemberName() + "：" + bean.getComment());
    }

    @Override
    public int getItemCount() {
        // No cap here, unlike the detail adapter; a null list shows no rows.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvComment;

        ViewHolder(View itemView) {
            super(itemView);
            tvComment = itemView.findViewById(R.id.tv_comment);
        }
    }
}
