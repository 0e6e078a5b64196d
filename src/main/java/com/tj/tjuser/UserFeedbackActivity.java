/*
 * Sends feedback: the submit button requires non-empty trimmed content, sends it with the optional
 * contact text, shows the server's message and closes the screen only when the server reports
 * success.
 */
package com.tj.tjuser;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjuser.http.UserApi;

/**
 * 意见反馈：反馈内容与联系方式
 */
public class UserFeedbackActivity extends JBaseActivity {
    private EditText etContent, etContact;

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_user_feedback;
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
        etContent = findViewById(R.id.et_content);
        etContact = findViewById(R.id.et_contact);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            // Blank or whitespace-only content stops here, before any dialog or request.
            ToastUtils.showToast("请输入反馈内容");
            return;
        }
        showDialog("正在提交，请稍候...");
        // The contact text is sent trimmed and may be empty.
        UserApi.addFeedback(content, etContact.getText().toString().trim(), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Result object = BaseJsonParser.getResult(result);
                ToastUtils.showToast(object.getMsg());
                if (object.isSuccess()) {
                    // No result is set, so the caller sees RESULT_CANCELED whether or not feedback
                    // was sent.
                    finish();
                }
            }

            @Override
            public void onFinished() {
                // Closing the dialog here instead of in onSuccess ties it to the end of the
                // request rather than to its outcome.
                dismissDialog();
            }
        });
    }
}
