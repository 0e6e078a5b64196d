/*
 * Shows the comment list for the CommentBean passed in the intent by hosting it in a fragment, and
 * opens the publish screen from a click. When a result arrives with request code 10001 and
 * RESULT_OK, the hosted fragment refreshes its comments. After the activity is recreated, it
 * reuses the fragment the FragmentManager restored instead of adding a second one.
 */
package com.ralralia.zaihezhou.ui.comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.ui.base.BaseActivity;
import com.ralralia.zaihezhou.ui.handler.OpenHandler;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.comment.CommentBean;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 评论页面
 */
@ContentView(R.layout.activity_comment)
public class HtmlCommentActivity extends BaseActivity {

    /**
     * Intent extra key under which callers put the Serializable CommentBean.
     */
    public static final String EXTRA_COMMENT = "commentBean";
    @ViewInject(R.id.toolbar)
    private WrapToolbar toolbar;
    private CommentBean commentBean;//数据

    @ViewInject(R.id.comment_count)
    private TextView commentCountText;//评论
    private HtmlCommentFragment2 commentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        // This is null when the extra is missing, and the publish click then returns without doing
        // anything.
        commentBean = (CommentBean) getIntent().getSerializableExtra(EXTRA_COMMENT);
        // The container is looked up only when restoring, since a fresh start cannot hold a
        // fragment yet.
        if (savedInstanceState != null) {
            commentFragment = (HtmlCommentFragment2) getSupportFragmentManager()
                    .findFragmentById(R.id.comment_fragment_container);
        }
        if (commentFragment == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            commentFragment = HtmlCommentFragment2.newInstance(commentBean);
            transaction.add(R.id.comment_fragment_container, commentFragment);
            // Allows the commit even if state has already been saved, so the list is not dropped
            // in that case.
            transaction.commitAllowingStateLoss();
        }
    }

    @Event(value = {2131362073})
    private void onClickPublishComment(View view) {
        if (commentBean == null) {
            return;
        }
        // Emoji input is switched on in the shared bean before the publish screen opens.
        commentBean.setSupportEmo(true);
        OpenHandler.openCommentPublish(this, commentBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            // The isAdded check avoids refreshing a fragment that is detached or not yet attached.
            if (commentFragment != null && commentFragment.isAdded()) {
                commentFragment.refreshComment();
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
