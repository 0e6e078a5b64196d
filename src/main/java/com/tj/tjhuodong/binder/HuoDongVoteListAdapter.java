/*
 * BaseQuickAdapter that binds each ApplyFormListItem to the vote-work item layout. It loads the
 * picture through GlideUtils, then sets the title, author and vote count.
 */
package com.tj.tjhuodong.binder;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjhuodong.R;
import com.tj.tjhuodong.bean.ApplyFormListItem;

import java.util.List;

/**
 * 作品列表的一格：图片、标题、作者、票数及投票键
 */
public class HuoDongVoteListAdapter extends BaseQuickAdapter<ApplyFormListItem, BaseViewHolder> {

    public HuoDongVoteListAdapter(List<ApplyFormListItem> data) {
        super(R.layout.tjhuodong_item_vote_work, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ApplyFormListItem item) {
        GlideUtils.loadImage((android.widget.ImageView) holder.getView(R.id.iv_work), item.getImgUrl());
        holder.setText(R.id.tv_work_title, item.getTitle());
        holder.setText(R.id.tv_work_author, item.getMemberNickName());
        // The count is shown with the 票 suffix, e.g. 0 gives "0票".
        holder.setText(R.id.tv_support_count, item.getSupportCount() + "票");
    }
}
