/*
 * A comment entry bar: a tap anywhere on the view runs a chain of checks, each in turn. The bound
 * CommentBean must allow comments, the user must be logged in, and a phone must be bound. Only
 * then does the app provider open comment publishing. Each failed check instead shows a toast or
 * opens login or user info. The Activity given to setReference, when set, is the Context for these
 * launches.
 */
package com.tj.tjbase.function.comment;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tj.tjbase.R;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;

/**
 * 底部"写评论"输入条：需登录并绑定手机号，之后打开评论发布页
 */
public class CommentLayout extends FrameLayout {
    private CommentBean commentBean;
    private Activity reference;

    public CommentLayout(Context context) {
        this(context, null);
    }

    public CommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tjbase_layout_comment, this, true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickComment();
            }
        });
    }

    /**
     * 评论发布页从该Activity打开
     */
    public void setReference(Activity reference) {
        this.reference = reference;
    }

    public void setCommentBean(CommentBean commentBean) {
        this.commentBean = commentBean;
    }

    private void onClickComment() {
        // With no bean set, taps are ignored.
        if (commentBean == null) {
            return;
        }
        // Falls back to the view's own Context when no Activity was given.
        Context context = reference != null ? reference : getContext();
        if (!commentBean.allowComment) {
            ToastUtils.showToast("该内容暂不支持评论");
        } else if (!User.getInstance().isLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(context);
        } else if (!User.getInstance().isBindPhone()) {
            ToastUtils.showToast("请绑定手机号");
            TJUserProviderImplWrap.getInstance().launchUserInfo(context);
        } else {
            TJAppProviderImplWrap.getInstance().handleOpenCommentPublish(context, commentBean);
        }
    }
}
