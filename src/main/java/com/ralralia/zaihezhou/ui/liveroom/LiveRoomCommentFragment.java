/*
 * Gives the live room's comment tab a factory that reuses the argument setup of the parent comment
 * fragment.
 */
package com.ralralia.zaihezhou.ui.liveroom;

import com.ralralia.zaihezhou.ui.comment.HtmlCommentFragment2;
import com.tj.tjbase.function.comment.CommentBean;

/**
 * 直播间的评论tab：直播间的评论列表
 */
public class LiveRoomCommentFragment extends HtmlCommentFragment2 {

    public static LiveRoomCommentFragment newInstance(CommentBean commentBean, int styleType) {
        LiveRoomCommentFragment fragment = new LiveRoomCommentFragment();
        // A parent instance is built only to borrow its argument Bundle, so this subclass starts
        // with exactly the arguments the parent factory sets from commentBean.
        fragment.setArguments(HtmlCommentFragment2.newInstance(commentBean).getArguments());
        return fragment;
    }
}
