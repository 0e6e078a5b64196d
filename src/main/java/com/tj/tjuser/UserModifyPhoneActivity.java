/*
 * Binds or changes the member's phone number, and also holds the static SMS-code helper that the
 * password-reset screen reuses. The code button validates the phone, requests a code of the given
 * type, and on success runs a 60-second countdown on the main looper before it can be pressed
 * again. Submitting sends phone and code. On success the User singleton gets the new phone,
 * SharedUser persists it, and a login-state event is posted so observers such as the "mine" page
 * redraw their header.
 */
package com.tj.tjuser;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjuser.http.UserApi;

/**
 * 绑定/修改手机号：新手机号与短信验证码
 */
public class UserModifyPhoneActivity extends JBaseActivity {
    /**
     * Code type for binding; the password-reset screen uses 3 instead.
     */
    static final int AUTH_CODE_BIND = 4;
    private EditText etPhone, etCode;
    private TextView tvGetCode;

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_user_modify_phone;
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
        tvGetCode = findViewById(R.id.tv_get_code);
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendAuthCode(etPhone, tvGetCode, AUTH_CODE_BIND);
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
     * 发送短信验证码，成功后按钮倒计时60秒
     */
    static void sendAuthCode(EditText etPhone, final TextView tvGetCode, int type) {
        // The same empty and format checks as the submit screens run first, so no request is made
        // for an unusable number.
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号");
            return;
        }
        if (!Utils.isAllMobileNumber(phone)) {
            ToastUtils.showToast("手机号码格式不正确");
            return;
        }
        // Disabling before the request blocks repeat taps while it is in flight; each failure path
        // below re-enables it, while success leaves it disabled until the countdown ends.
        tvGetCode.setClickable(false);
        UserApi.getAuthCode(phone, type, ConfigKeep.getNodeCode(), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Result object = BaseJsonParser.getResult(result);
                if (object.isSuccess()) {
                    ToastUtils.showToast("发送成功");
                    // Shows 60 down to 1, one step per second, and re-enables the button when it
                    // reaches 0.
                    countDown(tvGetCode, 60);
                } else {
                    ToastUtils.showToast(object.getMsg());
                    tvGetCode.setClickable(true);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                tvGetCode.setClickable(true);
            }
        });
    }

    /**
     * Recursive countdown: each call sets the label for the current second and posts the next call
     * one second later on the main thread; at 0 or below it restores the label and clickability.
     * With seconds = 2 it shows 2, then 1, then restores about two seconds after the first call.
     */
    private static void countDown(final TextView tvGetCode, final int seconds) {
        if (seconds <= 0) {
            tvGetCode.setText("重新获取验证码");
            tvGetCode.setClickable(true);
            return;
        }
        tvGetCode.setText("(" + seconds + ")秒后重新获取");
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // A null window token means the view is no longer attached, so the chain stops
                // here instead of updating a detached view.
                if (tvGetCode.getWindowToken() == null) {
                    return;
                }
                countDown(tvGetCode, seconds - 1);
            }
        }, 1000);
    }

    /**
     * Unlike sendAuthCode there is no separate empty-phone check; an empty number goes straight to
     * the format check.
     */
    private void submit() {
        final String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (!Utils.isAllMobileNumber(phone)) {
            ToastUtils.showToast("手机号码格式不正确");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("请输入验证码");
            return;
        }
        showDialog("正在提交，请稍候...");
        UserApi.bindMobilePhone(phone, code, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Result object = BaseJsonParser.getResult(result);
                ToastUtils.showToast(object.getMsg());
                if (object.isSuccess()) {
                    // Only the phone field of the in-memory user changes; the whole user is then
                    // written through SharedUser.
                    User user = User.getInstance();
                    user.setPhone(phone);
                    new SharedUser(UserModifyPhoneActivity.this).writeUserInfo(user);
                    // REFRESH_USER_LOGIN_SUC on the login-state channel lets observers such as
                    // UserMineSimFragment redraw with the new phone.
                    LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_LOGIN_SUC));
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
