/*
 * Header row of the vote detail list, built as a vlayout DelegateAdapter block with at most one
 * row. update stores the vote and refreshes. Until a non-null vote arrives the item count is 0, so
 * onBindViewHolder only runs once vote is set.
 */
package com.tj.tjvote.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjvote.R;
import com.tj.tjvote.Vote;

/**
 * 投票详情顶部：图片、标题、问题及参与票数，投票加载前不显示
 */
public class TopAreaAdapter extends DelegateAdapter.Adapter<TopAreaAdapter.TopViewHolder> {
    private final Context context;
    /**
     * Null before the first update; its presence decides getItemCount.
     */
    private Vote vote;

    public TopAreaAdapter(Context context) {
        this.context = context;
    }

    public void update(Vote vote) {
        this.vote = vote;
        // A full refresh is enough for one row; passing null hides the header again.
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A plain linear layout is enough because the block has one row at most.
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public TopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopViewHolder(LayoutInflater.from(context).inflate(R.layout.tjvote_vote_top, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TopViewHolder holder, int position) {
        holder.title.setText(vote.getTitle());
        holder.question.setText(vote.getQuestion());
        holder.total.setText("已有" + vote.getTotal() + "票");
        // Visibility is set in both branches because holders are reused: a header that hid a
        // missing image must show it again for a vote that has one.
        if (TextUtils.isEmpty(vote.getImage())) {
            holder.image.setVisibility(View.GONE);
        } else {
            holder.image.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(holder.image, vote.getImage());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 与选项行区分复用池
        return 1;
    }

    @Override
    public int getItemCount() {
        return vote == null ? 0 : 1;
    }

    /**
     * Keeps the four views so that binding does no lookups.
     */
    static class TopViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        TextView question;
        TextView total;

        TopViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.vote_top_image);
            title = itemView.findViewById(R.id.vote_top_title);
            question = itemView.findViewById(R.id.vote_top_question);
            total = itemView.findViewById(R.id.vote_top_total);
        }
    }
}
