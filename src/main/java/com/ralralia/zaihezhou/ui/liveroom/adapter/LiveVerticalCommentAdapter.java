/*
 * Binds live comments for the vertical live room through BaseQuickAdapter, one fixed layout per
 * item. Each row shows the member's avatar, except for welcome reminders, and text of the form
 * "name：comment". Every row's retract button reports to one shared listener.
 */
package com.ralralia.zaihezhou.ui.liveroom.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.ui.liveroom.bean.LiveCommentBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

public class LiveVerticalCommentAdapter extends BaseQuickAdapter<LiveCommentBean, BaseViewHolder> {

    private OnRetractClickListener mOnRetractClickListener;

    /**
     * A null list is passed straight to BaseQuickAdapter.
     */
    public LiveVerticalCommentAdapter(@Nullable List<LiveCommentBean> data) {
        super(R.layout.item_live_vertical_comment_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCommentBean item) {

        ImageView live_comment_avatar = helper.getView(R.id.live_comment_avatar);
        // A welcome reminder hides the avatar, but the image is still loaded into the hidden view
        // on the next line.
        live_comment_avatar.setVisibility(item.isWelcomeRemind() ? View.GONE : View.VISIBLE);

        GlideUtils.loadUserPhotoCircleImage(live_comment_avatar, item.getAvatarUrl());

        // For a member name of "user1" and a comment of "hi", the text is "user1：hi"; an empty
        // name leaves just "hi".
        StringBuilder content = new StringBuilder();
        if (!TextUtils.isEmpty(item.getMemberName())) {
            content.append(item.getMemberName());
            content.append("：");
        }
        content.append(item.getComment());

        helper.setText(R.id.live_comment_content, content.toString());

        // A new click listener is attached on every bind. It carries no item or position, so the
        // listener cannot tell which row was tapped.
        helper.getView(R.id.btn_retract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnRetractClickListener != null) {
                    mOnRetractClickListener.onRetractClick();
                }
            }
        });

    }

    /**
     * May be set at any time, since the click handler reads the field only when tapped.
     */
    public void setOnRetractClickListener(OnRetractClickListener onRetractClickListener) {
        this.mOnRetractClickListener = onRetractClickListener;
    }

    public interface OnRetractClickListener {
        void onRetractClick();
    }
}
