/*
 * Lets a member reset a forgotten password. The user enters a phone number and requests an SMS
 * code through the static sendAuthCode helper of UserModifyPhoneActivity with type 3. Then phone,
 * code and new password go to UserApi.resetPassword. Input is checked locally first, a progress
 * dialog covers the request, and the screen closes only when the server reports success.
 */
package com.tj.tjuser;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjuser.http.UserApi;

/**
 * 找回密码：手机号、短信验证码与新密码
 */
public class UserForgetPwdActivity extends JBaseActivity {
    /**
     * Code type sent with the SMS request; UserApi.getAuthCode lists 3 as password recovery, while
     * UserModifyPhoneActivity uses 4 for binding.
     */
    static final int AUTH_CODE_RESET = 3;
    private EditText etPhone, etCode, etPwd, etPwdConfirm;

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_user_forget_pwd;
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
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        etPwd = findViewById(R.id.et_pwd);
        etPwdConfirm = findViewById(R.id.et_pwd_confirm);
        final TextView tvGetCode = findViewById(R.id.tv_get_code);
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserModifyPhoneActivity.sendAuthCode(etPhone, tvGetCode, AUTH_CODE_RESET);
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, so only one toast shows: empty phone, bad
     * format, empty code, empty password, then a mismatch with the confirm field. Both passwords
     * are trimmed before comparing, so surrounding spaces never become part of the new password.
     */
    private void submit() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号");
        } else if (!Utils.isAllMobileNumber(phone)) {
            ToastUtils.showToast("手机号码格式不正确");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("请输入验证码");
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showToast("请输入密码");
        } else if (!pwd.equals(etPwdConfirm.getText().toString().trim())) {
            ToastUtils.showToast("输入的两次密码不一致");
        } else {
            showDialog("正在提交，请稍候...");
            // The server message is shown whether the reset succeeded or not; onFinished closes
            // the dialog opened above after either outcome.
            UserApi.resetPassword(phone, code, pwd, new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    Result object = BaseJsonParser.getResult(result);
                    ToastUtils.showToast(object.getMsg());
                    if (object.isSuccess()) {
                        finish();
                    }
                }

                @Override
                public void onFinished() {
                    dismissDialog();
                }
            });
        }
    }
}
