/*
 * A comment icon with a count badge. A tap anywhere on the view is passed to the optional
 * CommentNumListener.
 */
package com.tj.tjbase.function.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tj.tjbase.R;

/**
 * 评论图标及评论数，点击打开评论列表
 */
public class CommentNumLayout extends FrameLayout {
    private TextView tvCommentNum;
    private CommentNumListener commentNumListener;

    public CommentNumLayout(Context context) {
        this(context, null);
    }

    public CommentNumLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tjbase_layout_comment_num, this, true);
        tvCommentNum = findViewById(R.id.tv_comment_num);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (commentNumListener != null) {
                    commentNumListener.onClickCommentNumListener();
                }
            }
        });
    }

    /**
     * 为0时不显示数字
     */
    public void setCommentNum(int commentNum) {
        // Zero and negative counts both hide the badge, and any positive count shows it again.
        if (commentNum > 0) {
            tvCommentNum.setVisibility(VISIBLE);
            // Counts above 999 are capped in the text: 1000 shows as "999+", while 999 shows as
            // "999".
            tvCommentNum.setText(commentNum > 999 ? "999+" : String.valueOf(commentNum));
        } else {
            tvCommentNum.setVisibility(GONE);
        }
    }

    public void setCommentNumListener(CommentNumListener commentNumListener) {
        this.commentNumListener = commentNumListener;
    }
}
