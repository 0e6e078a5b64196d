/*
 * Polls a live room's comments and shows them as a scrolling chat. setLiveRoomId starts
 * commentTask on the main-looper handler, and each run sends one request and reschedules itself
 * ten seconds later. Each successful reply replaces the whole list with a welcome line followed by
 * the comments, oldest first. Polling stops through stopLiveCommentTask or when the view leaves
 * the window.
 */
package com.ralralia.zaihezhou.ui.liveroom.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralralia.zaihezhou.api.JsonParser;
import com.ralralia.zaihezhou.bean.Comment;
import com.ralralia.zaihezhou.ui.liveroom.adapter.LiveVerticalCommentAdapter;
import com.ralralia.zaihezhou.ui.liveroom.bean.LiveCommentBean;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.http.BaseApi;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 竖屏直播间的评论滚动区：先显示欢迎语，之后定时读取直播间的评论，最新的在最下面
 */
public class LiveVerticalCommentView extends FrameLayout {
    /**
     * The delay between polls in milliseconds: 10 * 1000 = 10000, or ten seconds.
     */
    private static final int REFRESH_TIME = 10 * 1000;

    private final RecyclerView recyclerView;
    private final LiveVerticalCommentAdapter adapter;
    /**
     * Bound to the main looper, so commentTask and its rescheduling run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int liveRoomId;

    private final Runnable commentTask = new Runnable() {
        @Override
        public void run() {
            loadComments();
            // The next run is scheduled right after the request is sent, not after its reply, so a
            // slow reply does not delay the next poll.
            handler.postDelayed(this, REFRESH_TIME);
        }
    };

    public LiveVerticalCommentView(Context context) {
        this(context, null);
    }

    public LiveVerticalCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new LiveVerticalCommentAdapter(new ArrayList<LiveCommentBean>());
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Pending runs are removed first, so calling this again restarts one chain instead of adding a
     * second; post makes the first load for the new id happen at once.
     */
    public void setLiveRoomId(int liveRoomId) {
        this.liveRoomId = liveRoomId;
        stopLiveCommentTask();
        handler.post(commentTask);
    }

    public void stopLiveCommentTask() {
        // Only pending runs are removed; a request already sent can still arrive and refresh the
        // list.
        handler.removeCallbacks(commentTask);
    }

    private void loadComments() {
        RequestParams params = BaseApi.getParams("listCommentByContentIdAndType");
        params.addBodyParameter("contentId", liveRoomId);
        params.addBodyParameter("contentType", TypeContent.LIVEROOM.value());
        BaseApi.post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Every reply rebuilds the list from scratch, so lines never pile up across polls.
                List<LiveCommentBean> lines = new ArrayList<>();
                LiveCommentBean welcome = new LiveCommentBean();
                welcome.setComment("欢迎来到直播间，请文明发言");
                welcome.setWelcomeRemind(true);
                lines.add(welcome);
                // A null result leaves only the welcome line on screen.
                List<Comment> comments = JsonParser.listCommentByContentIdAndType(result);
                if (comments != null) {
                    // 接口最新的在前，滚动区最新的在下
                    for (int i = comments.size() - 1; i >= 0; i--) {
                        // Walking backwards turns a reply of [c3, c2, c1] into the lines [welcome,
                        // c1, c2, c3].
                        Comment comment = comments.get(i);
                        LiveCommentBean line = new LiveCommentBean();
                        line.setMemberName(comment.getMemberName());
                        line.setAvatarUrl(comment.getMemberImg());
                        line.setComment(comment.getText());
                        lines.add(line);
                    }
                }
                adapter.setList(lines);
                // The welcome line guarantees at least one line, so the last index is never below
                // 0.
                recyclerView.scrollToPosition(lines.size() - 1);
            }

            // Failures are ignored: the previous list stays, and the next poll tries again.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Polling stops before detaching, so the handler does not keep running for a view that is
        // off screen.
        stopLiveCommentTask();
        super.onDetachedFromWindow();
    }
}
