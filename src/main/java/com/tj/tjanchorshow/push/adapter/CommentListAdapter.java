/*
 * Binds each CommentBean to one row of tjanchorshow_item_comment: a circular avatar loaded through
 * GlideUtils, then the nickname, create time and text content. The data list is handed to
 * BaseQuickAdapter when the adapter is built.
 */
package com.tj.tjanchorshow.push.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.push.bean.CommentBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

/**
 * 主播直播的文字弹幕列表：头像、昵称、时间、内容
 */
public class CommentListAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    public CommentListAdapter(List<CommentBean> data) {
        super(R.layout.tjanchorshow_item_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommentBean item) {
        GlideUtils.loadUserPhotoCircleImage(holder.getView(R.id.iv_comment_avatar), item.getMemberImageUrl());
        holder.setText(R.id.tv_comment_name, item.getMemberNickname());
        // createTime is shown as the raw string from the server, with no formatting.
        holder.setText(R.id.tv_comment_time, item.getCreateTime());
        holder.setText(R.id.tv_comment_text, item.getTextContent());
    }
}
