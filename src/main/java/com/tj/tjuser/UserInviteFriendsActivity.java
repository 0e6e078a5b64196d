/*
 * Shows the member's own invitation code and opens a share dialog built from the current User: the
 * app name as title, a line with the code, the member's photo and the share link.
 */
package com.tj.tjuser;

import android.view.View;
import android.widget.TextView;

import com.tj.basesharelibrary.DialogShare;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;

/**
 * 邀请好友：显示本人邀请码，分享邀请链接
 */
public class UserInviteFriendsActivity extends JBaseActivity {
    /**
     * Created on the first tap and reused for later taps while this screen lives.
     */
    private DialogShare dialogShare;

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_user_invite_friends;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        // The singleton is captured once for both the code label and the share handler below.
        final User user = User.getInstance();
        TextView tvInviteCode = findViewById(R.id.tv_invite_code);
        tvInviteCode.setText(user.getInvitationCode());
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogShare == null) {
                    dialogShare = new DialogShare(UserInviteFriendsActivity.this, null);
                }
                // The share text is a fixed invitation line followed by the same code shown on
                // screen.
                dialogShare.showDialog(getString(R.string.app_name), "注册时填写我的邀请码：" + user.getInvitationCode(),
                        user.getPhotoUrl(), user.getShareUlr());
            }
        });
    }
}
