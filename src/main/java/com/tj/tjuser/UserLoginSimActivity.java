/*
 * Runs a sign-in screen that also holds a registration form, a one-key login path and third-party
 * sign-in through the SHARE_MEDIA QQ, WEIXIN and SINA options. Every registered button reaches
 * onClick, which checks the relevant fields in a fixed order and then calls a UserApi request.
 * Each callback parses the reply, builds a User, posts a login-state event on LiveEventBus,
 * reports to SensorsDataAPP and closes the screen. The captcha image and the password login share
 * randomCode, so the image from loadCode and the code typed by the user are matched by the server
 * through that number. Latitude and longitude come from a location request started at setup and
 * remain 0.0 until a usable fix arrives.
 */
package com.tj.tjuser;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ralralia.zaihezhou.ui.cts.CTSFusionInfoManager;
import com.tj.basesharelibrary.ThirdPlatformLoginCallback;
import com.tj.basesharelibrary.ThirdPlatformLoginUtil;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.Config;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.ctsdk.SensorsDataAPP;
import com.tj.tjbase.ctsdk.SensorsDataBean;
import com.tj.tjbase.customview.JEditText;
import com.tj.tjbase.customview.PermissionRemindDialog;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.customview.dialog.JDialog;
import com.tj.tjbase.function.location.LocationService;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.KeyboardUtils;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.permission.PermissionCallBack;
import com.tj.tjbase.utils.permission.PermissionManager;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;
import com.tj.tjuser.jiguangutils.JGLoginUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

/**
 * Implements View.OnClickListener so that one onClick serves every view wired in initEvent, and
 * implements ThirdPlatformLoginCallback so that ThirdPlatformLoginUtil can hand back a profile
 * through thirdLogin and text through onToastShow.
 */
public class UserLoginSimActivity extends JBaseActivity implements View.OnClickListener, ThirdPlatformLoginCallback {
    /**
     * Action of the broadcast sent when a password login succeeds, in both memberLogin and
     * memberLoginV2; the third-party path does not send it.
     */
    public static final String LOGIN_SUCCESS = "success";
    private View top_view;
    private EditText userregist_phone, userlogin_phone, userlogin_pwd, userregist_pwd, userregist_pwdconfirm;
    private EditText userregist_phonecode, userregist_inviterInvitationCode;
    private TextView userregist_getphonecode;
    private TextView useterms, login_useterms;
    private TextView user_agreement, login_user_agreement;
    private CheckBox userregist_agreeornot, login_agreeornot;
    private TextView btn_userlogin, btn_userregist, btn_userregist2;
    private LinearLayout activity_userregist, activity_userlogin2;
    private ImageView qq_login, weixin_login, sina_login;//登陆方式
    private ThirdPlatformLoginUtil thirdPlatformLoginUtil;
    private TextView userlogin_forgetpwd;
    private TextView userHeaderText;
    private WrapToolbar mWrapToolbar;
    private TextView btn_one_userlogin;
    private TextView btn_login_type;
    private View view_login_input;
    /**
     * Holds the registration number that the focus-loss check found available, so the get-code
     * button can skip a second server check. It is set to "0" when the number is taken, so a later
     * equality test no longer matches that number.
     */
    private String usablePhone;//暂时记录可用的手机号码
    private SharedUser shareUser;
    private User user;
    private String userlogin_phone_value, userlogin_pwd_value;//登陆手机号码、密码
    private String userregist_phone_value, userregist_pwd_value, userregist_pwdconfirm_value;
    private String userregist_phonecode_value, userregist_inviterInvitationCode_value;//注册手机号码、密码、再次确认密码、推荐人邀请码
    private ProgressDialog dialog;//请求时候的对话框
    private boolean isCurrentInputPhoneExist = false;
    private JDialog jDialog;
    private ImageView ivCode;
    private JEditText userloginCode;
    /**
     * Random value from 0 to 99,999,999 that is sent in the captcha image URL and again with
     * memberLoginV2; it ties the typed code to the image that was shown.
     */
    private int randomCode;
    /**
     * recLen counts down the seconds until the SMS code can be requested again, and recLen_num is
     * the value it restarts from: 120.
     */
    private int recLen, recLen_num = 120;
    /**
     * Both stay 0.0 until the location callback stores a fix, and they are copied into the
     * analytics bean and the one-key login dialog as they stand at that moment.
     */
    private double latitude, longitude;
    private PermissionRemindDialog mPermissionRemindDialog;
    private PermissionRemindDialog mLocationRemindDialog;

    /**
     * Drives the resend countdown: each message with what == 1 lowers recLen by one and schedules
     * the next message one second later. Starting from 120, the label reads 119 after the first
     * second, and after 120 ticks the count reaches 0 and the button is enabled again. The
     * constructor with no Looper binds to the thread that builds the activity, so the view updates
     * run on that thread.
     */
    final Handler handlerTime = new Handler() {//收到消息时方法的执行机制；
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {//判断消息的模式
                // The count is lowered before the test, so the last label shown is 1 and reaching
                // 0 ends the loop instead of showing "(0)".
                recLen--;
                if (recLen > 0) {
                    userregist_getphonecode.setText("(" + recLen + ")秒后重新获取");
                    Message message = handlerTime.obtainMessage(1);     // Message
                    handlerTime.sendMessageDelayed(message, 1000);      // send message
                } else {
                    // recLen is put back to its start value here, but both start points in onClick
                    // also set it before they send the first message.
                    recLen = recLen_num;
                    userregist_getphonecode.setText("重新获取验证码");
                    userregist_getphonecode.setClickable(true);

                }

            }

            super.handleMessage(msg);
        }
    };


    @Override
    protected int getLayout() {
        // The one layout holds both the login panel and the registration panel; onClick switches
        // between them by changing visibility.
        return R.layout.tjuser_activity_user_login_sim;
    }

    @Override
    protected void initEventAndData() {
        top_view = findViewById(R.id.top_view);
        userHeaderText = findViewById(R.id.usertop_title);
        mWrapToolbar = findViewById(R.id.userHeaderView);
        btn_userlogin = findViewById(R.id.btn_userlogin);
        btn_userregist = findViewById(R.id.btn_userregist);
        btn_userregist2 = findViewById(R.id.btn_userregist2);
        activity_userregist = findViewById(R.id.activity_userregist);
        activity_userlogin2 = findViewById(R.id.activity_userlogin2);

        userlogin_phone = findViewById(R.id.userlogin_phone);
        userlogin_pwd = findViewById(R.id.userlogin_pwd);

        userregist_phone = findViewById(R.id.userregist_phone);
        userregist_pwd = findViewById(R.id.userregist_pwd);
        userregist_pwdconfirm = findViewById(R.id.userregist_pwdconfirm);
        userregist_phonecode = findViewById(R.id.userregist_phonecode);
        userregist_inviterInvitationCode = findViewById(R.id.userregist_inviterInvitationCode);
        userregist_getphonecode = findViewById(R.id.userregist_getphonecode);
        useterms = findViewById(R.id.useterms);
        userregist_agreeornot = findViewById(R.id.userregist_agreeornot);
        login_agreeornot = findViewById(R.id.login_agreeornot);
        login_useterms = findViewById(R.id.login_useterms);
        login_user_agreement = findViewById(R.id.login_user_agreement);
        qq_login = findViewById(R.id.qq_login);
        weixin_login = findViewById(R.id.weixin_login);
        sina_login = findViewById(R.id.sina_login);
        user_agreement = findViewById(R.id.user_agreement);
        userlogin_forgetpwd = findViewById(R.id.userlogin_forgetpwd);

        ivCode = findViewById(R.id.iv_code);
        userloginCode = findViewById(R.id.userlogin_code);
        btn_login_type = findViewById(R.id.btn_login_type);
        btn_one_userlogin = findViewById(R.id.btn_one_userlogin);
        view_login_input = findViewById(R.id.view_login_input);

        initView();
        initEvent();

        // The activity is passed twice, once as the host and once as the
        // ThirdPlatformLoginCallback that receives the result.
        thirdPlatformLoginUtil = new ThirdPlatformLoginUtil(this, this);
        loadCode();
        // A tap clears the typed code and fetches a new image with a new randomCode. A code typed
        // for the old image would no longer match the number sent with the login.
        ivCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userloginCode.setText("");
                loadCode();
            }
        });

        // Location is requested when the screen opens so that coordinates may already be known
        // when a login completes; if no fix has arrived yet, 0.0 is sent.
        checkLocationPermission();
    }

    private void initView() {
        // Only the title is set here; the panel switch in onClick changes it to the registration
        // title later.
        userHeaderText.setText(getResources().getString(R.string.tjuser_login_phone_str));

        // The check runs when the registration phone field loses focus. It tests locally first:
        // empty, then format. Only a number that passes both is sent to the server, so a bad entry
        // costs no request.
        userregist_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    userregist_phone_value = userregist_phone.getText().toString().trim();
                    if (TextUtils.isEmpty(userregist_phone_value)) {
                        ToastUtils.showToast("请输入手机号");
                    } else if (!Utils.isAllMobileNumber(userregist_phone_value)) {
                        ToastUtils.showToast("手机号码格式不正确");
                    } else {//请求网络、判断是否手机号可用
                        showDialog("正在检测手机号是否已注册，请稍后...");
                        UserApi.isMobilePhoneExist(userregist_phone_value, new CallBack<String>() {
                            @Override
                            public void onSuccess(String result) {
                                try {
                                    Result object = BaseJsonParser.getResult(result);
                                    // A successful reply here means the number is free to
                                    // register, as the two toasts show; the outcome is kept in
                                    // usablePhone for the get-code button.
                                    if (object.isSuccess()) {
                                        ToastUtils.showToast("手机号码可用");
                                        isCurrentInputPhoneExist = true;
                                        usablePhone = userregist_phone_value;
                                    } else {
                                        ToastUtils.showToast("手机号码已被注册");
                                        isCurrentInputPhoneExist = false;
                                        usablePhone = "0";
                                        // Focus returns to the phone field so the user can correct
                                        // the number; the next loss of focus runs this check
                                        // again.
                                        userregist_phone.requestFocus();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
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
        });
    }

    private void initEvent() {
        // The toolbar back icon closes the screen through finish, so a waiting
        // CTSFusionInfoManager callback is still told the outcome.
        mWrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        // All of these views share the onClick below, which tells them apart by view id. The login
        // agreement box is not wired, because it is only read when a button is clicked.
        btn_userlogin.setOnClickListener(this);
        btn_userregist.setOnClickListener(this);
        btn_userregist2.setOnClickListener(this);
        userregist_getphonecode.setOnClickListener(this);
        userregist_agreeornot.setOnClickListener(this);
        useterms.setOnClickListener(this);
        qq_login.setOnClickListener(this);
        weixin_login.setOnClickListener(this);
        sina_login.setOnClickListener(this);
        user_agreement.setOnClickListener(this);
        login_useterms.setOnClickListener(this);
        login_user_agreement.setOnClickListener(this);
        userlogin_forgetpwd.setOnClickListener(this);
        btn_one_userlogin.setOnClickListener(this);
        btn_login_type.setOnClickListener(this);
    }

    /**
     * Must be called after onClick has read the SMS code and the invitation code into their
     * fields, because the request takes them from there. If the reply has "suc" equal to "1", it
     * logs in with the same phone and password; otherwise it shows the server's "message".
     */
    private void memberRegister(String phone, String password) {
        String nodeCode = ConfigKeep.getNodeCode();
        showDialog("正在注册，请稍候...");
        UserApi.memberRegister(phone, password, nodeCode, userregist_phonecode_value, userregist_inviterInvitationCode_value, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // The registration dialog is closed here, before memberLogin opens its own dialog
                // on success.
                dismissDialog();
                if (!TextUtils.isEmpty(result)) {
                    JSONObject object = null;
                    try {
                        object = new JSONObject(result);
                        // getString throws when a key is missing, so both "suc" and "message" must
                        // be present. A reply without either goes to the catch block, and neither
                        // the toast nor the login follows.
                        String string1 = object.getString("suc");//成功与否标语
                        String string2 = object.getString("message");//失败原因
                        if ("1".equals(string1)) {
                            ToastUtils.showToast("注册成功");
                            // Two toasts follow: the plain text, and then a custom one carrying
                            // the points that UserJsonParser.getPoints reads from the same reply.
                            ToastUtils.showToastCustom(mContext.getString(R.string.tjuser_register_success), UserJsonParser.getPoints(result));
                            memberLogin(phone, password);
                        } else {
                            ToastUtils.showToast(string2);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }


            @Override
            public void onFinished() {
                dismissDialog();

            }
        });
    }

    /**
     * Password-only login used right after registration; it sends no captcha and no coordinates.
     * SharedUser is created before the request so that the callback can store the parsed user.
     */
    private void memberLogin(String phone, String password) {
        shareUser = new SharedUser(this);
        showDialog("正在登录，请稍候...");
        UserApi.memberLogin(phone, password, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Result object = BaseJsonParser.getResult(result);
                    // On success the steps run in this order: broadcast, toasts, parse, mark the
                    // user as logged in and not third-party, store, post the event, report
                    // analytics, finish. Because finish comes last, the CTSFusionInfoManager
                    // callback fires only after the user has been written.
                    if (object.isSuccess()) {
                        sendBroadcast(new Intent(LOGIN_SUCCESS));
                        ToastUtils.showToast("登录成功");
                        ToastUtils.showToastCustom(mContext.getString(R.string.tjuser_login_success), UserJsonParser.getPoints(result));
                        user = UserJsonParser.memberLogin(result);
                        user.setIsLogined(true);
                        //----------------非第三方登录
                        user.setThirdPartyUser(false);
                        // The user is written before the LiveEventBus event is posted, so the
                        // stored record is already in place when the event goes out.
                        shareUser.writeUserInfo(user);
                        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_LOGIN_SUC));

                        SensorsDataBean bean = new SensorsDataBean();
                        bean.setUid(user.getUserId() + "");
                        bean.setPhone_number(user.getPhone());
                        SensorsDataAPP.loginAPP(bean);
                        UserLoginSimActivity.this.finish();
                    } else {
                        ToastUtils.showToast(object.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                dismissDialog();
            }

        });
    }


    /**
     * Each call picks a new randomCode and builds the image URL from the configured host. For
     * example, 4821 gives host + "v2/getValidateCode?randomStr=4821". Glide skips both the memory
     * cache and the disk cache, so every call fetches a fresh image even if a URL repeats.
     */
    private void loadCode() {
        randomCode = new Random().nextInt(100000000);
        Log.e("TAG", "randomCode==>" + randomCode);
        String urlPrefix = TJBase.getInstance().getHost();
        String url = urlPrefix + "v2/getValidateCode?randomStr=" + randomCode;
        RequestBuilder<Drawable> builder = Glide.with(ivCode.getContext())
                .load(url)
                .skipMemoryCache(true);
        builder.diskCacheStrategy(DiskCacheStrategy.NONE).into(ivCode);
    }

    /**
     * Main password login: sends the phone, the password, the typed code and the randomCode of the
     * last image loaded. It follows the same success steps as memberLogin and adds the coordinates
     * to the analytics bean.
     */
    private void memberLoginV2(String phone, String passwd, String authCode) {
        shareUser = new SharedUser(this);
        showDialog("正在登录，请稍候...");
        UserApi.memberLoginV2(phone, passwd, authCode, randomCode, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Result object = BaseJsonParser.getResult(result);
                    if (object.isSuccess()) {
                        sendBroadcast(new Intent(LOGIN_SUCCESS));
                        ToastUtils.showToast("登录成功");
                        ToastUtils.showToastCustom(mContext.getString(R.string.tjuser_login_success), UserJsonParser.getPoints(result));
                        user = UserJsonParser.memberLogin(result);
                        user.setIsLogined(true);
                        //----------------非第三方登录
                        user.setThirdPartyUser(false);
                        shareUser.writeUserInfo(user);
                        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_LOGIN_SUC));

                        SensorsDataBean bean = new SensorsDataBean();
                        bean.setUid(user.getUserId() + "");
                        bean.setPhone_number(user.getPhone());
                        bean.setGps_lat(latitude);
                        bean.setGps_lng(longitude);
                        SensorsDataAPP.loginAPP(bean);
                        UserLoginSimActivity.this.finish();
                    } else {
                        // On a rejected login the server message is shown and jDialog is closed if
                        // one exists. The captcha image is not reloaded here.
                        ToastUtils.showToast(object.getMsg());
                        if (jDialog != null) {
                            jDialog.dismiss();
                        }
                    }
                } catch (Exception e) {
                    // Unlike memberLogin, a reply that cannot be parsed also shows a generic
                    // failure toast, so the user is not left without feedback.
                    e.printStackTrace();
                    ToastUtils.showToast("登录失败");
                }
            }

            @Override
            public void onFinished() {
                dismissDialog();
            }

        });
    }


    /**
     * Requests an SMS code for the number last read into userregist_phone_value, with type 2 and
     * the node code. The caller starts the countdown before this request, so a failed send still
     * leaves the button locked until the countdown ends.
     */
    private void getAuthCode() {
        String nodeCode = ConfigKeep.getNodeCode();
        UserApi.getAuthCode(userregist_phone_value, 2, nodeCode, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Result object = BaseJsonParser.getResult(result);
                    if (object.isSuccess()) {
                        ToastUtils.showToast("发送成功");
                    } else {
                        ToastUtils.showToast(object.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the third-party profile to the server, with the node code in the code parameter. This
     * path shows no progress dialog, so onFinished has nothing to close.
     */
    private void thirdPlatformLogin(String openid, String nickname, String headimg, String sex,
                                    String code, String types) {

        UserApi.thirdPlatformLogin(openid, nickname, headimg, sex, code, types, new CallBack<String>() {

            @Override
            public void onSuccess(String result) {
                // A null reply is dropped silently: no toast is shown and the screen stays open.
                if (result == null) {
                    return;
                }

                Result obj = BaseJsonParser.getResult(result);
                if (obj.isSuccess()) {
                    User.getInstance();
                    User user = UserJsonParser.thirdPlatformLogin(result);
                    user.setIsLogined(true);
                    //----------------设置已绑定第三方
                    user.setThirdPartyUser(true);
                    // types is empty when thirdLogin received a platform outside its three cases.
                    // In that case no bound platform is recorded, which avoids calling parseInt on
                    // an empty string.
                    if (!TextUtils.isEmpty(types)) {
                        int bindThirdPlatform = Integer.parseInt(types);
                        ThirdPlatform platform = new ThirdPlatform();
                        platform.setPlatformType(ThirdPlatform.PlatformType.parseValue(bindThirdPlatform));
                        platform.setOpenid(openid);
                        platform.setNickname(nickname);
                        user.addBindThirdPlatform(platform);
                    }
                    // Only the custom points toast is shown on this path. The phone number is sent
                    // to analytics only when the account has one, because a third-party account
                    // may not.
                    ToastUtils.showToastCustom(mContext.getString(R.string.tjuser_login_success), UserJsonParser.getPoints(result));
                    SensorsDataBean bean = new SensorsDataBean();
                    bean.setUid(user.getUserId() + "");
                    if (!TextUtils.isEmpty(user.getPhone())) {
                        bean.setPhone_number(user.getPhone());
                    }

                    bean.setGps_lat(latitude);
                    bean.setGps_lng(longitude);
                    SensorsDataAPP.loginAPP(bean);
                    LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_LOGIN_SUC));
                    UserLoginSimActivity.this.finish();
                } else {
                    // Falls back to the fixed failure text when the server sends an empty message.
                    ToastTools.showToast(UserLoginSimActivity.this.mContext, !TextUtils.isEmpty(obj.getMsg()) ? obj.getMsg() : "登录失败");
                }
            }

            @Override
            public void onFinished() {
            }
        });
    }


    @Override
    public void finish() {
        // super.finish runs first, so the screen is already closing when the callback sees the
        // login state.
        super.finish();
        // The login ends here: a CT page that asked for it hears the outcome, once.
        Function1<? super Boolean, Unit> ctLogin = CTSFusionInfoManager.getInstance().getLoginFunction();
        if (ctLogin != null) {
            // The stored function is cleared before it is invoked, so a call to finish made while
            // it runs finds null and does not invoke it a second time.
            CTSFusionInfoManager.getInstance().setLoginFunction(null);
            ctLogin.invoke(User.isAlreadyLogined());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is forwarded so that the third-party flow started by ThirdPlatformLoginUtil
        // can read what the other app returned.
        super.onActivityResult(requestCode, resultCode, data);
        if (thirdPlatformLoginUtil != null) {
            thirdPlatformLoginUtil.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id. Each branch either validates fields and then sends a request, or
        // switches the panels, or opens a page.
        int id = v.getId();
        if (id == R.id.btn_userlogin) {
            /** 点击登录的条件
             * 1、手机号码不能为空；并且是正确格式
             * 2、密码不能为空
             * 3、验证码不能为空
             */
            userlogin_phone_value = userlogin_phone.getText().toString().trim();
            userlogin_pwd_value = userlogin_pwd.getText().toString().trim();
            String loginCode = userloginCode.getText().toString().trim();
            KeyboardUtils.hideSoftInput(this);
            // All three fields are tested for emptiness before the phone format is checked, and
            // the agreement is checked last. For example, a phone of "123" with a password and a
            // code filled in gets the format toast, not the agreement toast.
            if (TextUtils.isEmpty(userlogin_phone_value)) {//不能为nul、并且为正确的手机号
                ToastUtils.showToast("请输入手机号");
            } else if (TextUtils.isEmpty(userlogin_pwd_value)) {
                ToastUtils.showToast("请输入密码");
            } else if (TextUtils.isEmpty(loginCode)) {
                ToastUtils.showToast("请输入验证码");
            } else if (!Utils.isAllMobileNumber(userlogin_phone_value)) {
                ToastUtils.showToast("手机号码格式不正确");
            } else if (!login_agreeornot.isChecked()) {//隐私协议未点击
                ToastUtils.showToast("请勾选用户协议和隐私政策");
            } else {//发送请求、根据返回的数据判断是否正确
                memberLoginV2(userlogin_phone_value, userlogin_pwd_value, loginCode);
            }


        } else if (id == R.id.btn_userregist) {
            // Shows the registration panel instead of the login panel. Focus moves to the phone
            // field, so leaving that field later runs the availability check set up in initView.
            userHeaderText.setText("注册");
            activity_userlogin2.setVisibility(View.GONE);
            activity_userregist.setVisibility(View.VISIBLE);
            userregist_phone.requestFocus();
        } else if (id == R.id.btn_userregist2) {
            //注册
            /** 点击注册的条件
             * 1、手机号码不能为空；并且是正确格式
             * 2、密码不能为空
             * 3、确认密码不能为空
             * 4、手机验证码不能为空
             * 5、邀请码不是必填的
             */
            KeyboardUtils.hideSoftInput(this);
            // Every field is read into its member before the checks run, because memberRegister
            // takes the SMS code and the invitation code from these members.
            userregist_phone_value = userregist_phone.getText().toString().trim();
            userregist_pwd_value = userregist_pwd.getText().toString().trim();
            userregist_pwdconfirm_value = userregist_pwdconfirm.getText().toString().trim();
            userregist_phonecode_value = userregist_phonecode.getText().toString().trim();
            userregist_inviterInvitationCode_value = userregist_inviterInvitationCode.getText().toString().trim();
            if (TextUtils.isEmpty(userregist_phone_value)) {
                ToastUtils.showToast("请输入手机号");
            } else if (TextUtils.isEmpty(userregist_pwd_value)) {
                ToastUtils.showToast("请输入密码");
            } else if (TextUtils.isEmpty(userregist_pwdconfirm_value)) {
                ToastUtils.showToast("请输入确认密码");
            } else if (TextUtils.isEmpty(userregist_phonecode_value)) {
                ToastUtils.showToast("请输入验证码");
            } else if (!Utils.isAllMobileNumber(userregist_phone_value)) {//手机号码正确
                ToastUtils.showToast("手机号码格式不正确");
            } else if (!userregist_pwd_value.equals(userregist_pwdconfirm_value)) {
                ToastUtils.showToast("输入的两次密码不一致");
            } else if (!userregist_agreeornot.isChecked()) {
                ToastUtils.showToast("请勾选用户协议和隐私政策");
            } else {//发送注册请求、判断是否注册成功
                memberRegister(userregist_phone_value, userregist_pwd_value);
            }


        } else if (id == R.id.userregist_getphonecode) {
            //获取验证码按钮
            /* 获取验证码，发送验证码到具体的手机号上
             */
            userregist_phone_value = userregist_phone.getText().toString().trim();

            if (TextUtils.isEmpty(userregist_phone_value)) {
                ToastUtils.showToast("请输入手机号");
            } else if (!Utils.isAllMobileNumber(userregist_phone_value)) {
                ToastUtils.showToast("手机号码格式不正确");
            } else if (userregist_phone_value.equals(usablePhone)) {//确实可用的
                // The label shows the full 120 at once and the button stops responding. The first
                // tick arrives one second later.
                recLen = recLen_num;
                //开启计时
                Message message = handlerTime.obtainMessage(1);     // Message
                handlerTime.sendMessageDelayed(message, 1000);      // send message
                userregist_getphonecode.setText("(" + recLen + ")秒后重新获取");
                userregist_getphonecode.setClickable(false);


                getAuthCode();

            } else {//验证是否已注册
                //验证手机号码


                showDialog("请稍候...");
                // A number that has not yet been confirmed is checked on the server first. The
                // countdown and the SMS request start only if the server reports the number as
                // available.
                UserApi.isMobilePhoneExist(userregist_phone_value, new CallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            Result object = BaseJsonParser.getResult(result);
                            if (object.isSuccess()) {//成功后
                                recLen = recLen_num;
                                //开启计时
                                Message message = handlerTime.obtainMessage(1);     // Message
                                handlerTime.sendMessageDelayed(message, 1000);      // send message
                                userregist_getphonecode.setText("(" + recLen + ")秒后重新获取");
                                userregist_getphonecode.setClickable(false);

                                //开启获取验证码


                                getAuthCode();
                            } else {
                                ToastUtils.showToast("手机号码已被注册");
                                // On a taken number the countdown is not started, so the button
                                // stays clickable.
                                userregist_phone.requestFocus();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinished() {
                        dismissDialog();
                    }

                });


            }
        } else if (id == R.id.useterms) {//注册隐私政策
            // The login and registration links open the same two URLs; only the source panel
            // differs.
            TJWebProviderImplWrap.getInstance().launchWeb(mContext, Config.URL_PRIVACY);
        } else if (id == R.id.login_useterms) {//登陆隐私政策
            TJWebProviderImplWrap.getInstance().launchWeb(mContext, Config.URL_PRIVACY);
        } else if (id == R.id.user_agreement) {//注册用户协议
            TJWebProviderImplWrap.getInstance().launchWeb(mContext, Config.URL_USER_AGREEMENT);
        } else if (id == R.id.login_user_agreement) {//登陆用户协议
            TJWebProviderImplWrap.getInstance().launchWeb(mContext, Config.URL_USER_AGREEMENT);
        } else if (id == R.id.qq_login) {
            //QQ登陆
            if (activity_userlogin2.getVisibility() == View.VISIBLE && !login_agreeornot.isChecked()) {//需要去协议，并且未勾选
                ToastUtils.showToast("请勾选用户协议和隐私政策");
                return;
            }

            if (activity_userlogin2.getVisibility() != View.VISIBLE && !userregist_agreeornot.isChecked()) {
                ToastUtils.showToast("请勾选用户协议和隐私政策");
                return;
            }
            thirdPlatformLoginUtil.thirdPlatformLogin(SHARE_MEDIA.QQ);
        } else if (id == R.id.weixin_login) {
            //微信登陆
            if (activity_userlogin2.getVisibility() == View.VISIBLE && !login_agreeornot.isChecked()) {
                ToastUtils.showToast("请勾选用户协议和隐私政策");
                return;
            }
            if (activity_userlogin2.getVisibility() != View.VISIBLE && !userregist_agreeornot.isChecked()) {
                ToastUtils.showToast("请勾选用户协议和隐私政策");
                return;
            }
            thirdPlatformLoginUtil.thirdPlatformLogin(SHARE_MEDIA.WEIXIN);
        } else if (id == R.id.sina_login) {
            if (activity_userlogin2.getVisibility() == View.VISIBLE && !login_agreeornot.isChecked()) {
                ToastUtils.showToast("请勾选用户协议和隐私政策");
                return;
            }
            if (activity_userlogin2.getVisibility() != View.VISIBLE && !userregist_agreeornot.isChecked()) {
                ToastUtils.showToast("请勾选用户协议和隐私政策");
                return;
            }
            thirdPlatformLoginUtil.thirdPlatformLogin(SHARE_MEDIA.SINA);
        } else if (id == R.id.userHeaderBackIcon) {
            finish();
        } else if (id == R.id.userlogin_forgetpwd) {//忘记密码
            // Opens the password-reset screen on top of this one, without finishing this screen.
            Intent intent = new Intent();
            intent.setClass(this, UserForgetPwdActivity.class);
            startActivity(intent);
        } else if (id == R.id.btn_login_type) {
            // Switches between the password form and the one-key button.
            updateLoginType();
        } else if (id == R.id.btn_one_userlogin) {
            handleOneLogin();
        }

    }

    /**
     * The button's own label serves as the state: the text "一键登录" selects the one-key mode, and
     * the labels are swapped on each call. Changing either string would break the toggle. The
     * input area becomes INVISIBLE, so it keeps its space, while the buttons become GONE.
     */
    private void updateLoginType() {
        if ("一键登录".equals(btn_login_type.getText().toString())) {//切换一键登录方式
            userHeaderText.setText("一键登录");
            view_login_input.setVisibility(View.INVISIBLE);
            btn_login_type.setText("手机号登录");
            btn_userlogin.setVisibility(View.GONE);
            btn_one_userlogin.setVisibility(View.VISIBLE);

        } else {//切换普通的手机号登录方式
            userHeaderText.setText("手机号登录");
            view_login_input.setVisibility(View.VISIBLE);
            btn_login_type.setText("一键登录");
            btn_userlogin.setVisibility(View.VISIBLE);
            btn_one_userlogin.setVisibility(View.GONE);
        }
    }

    /**
     * 一键登录
     */
    private void handleOneLogin() {
        // Goes straight to the permission request when a cached time exists and the stored time
        // minus now is at most 20000 ms. A stored time in the past gives a negative difference, so
        // it passes. A cached value of 0 always leads to the reminder dialog.
        long permissionTime = ConfigKeep.getOneLoginPermissionCache();
        if (permissionTime != 0 && (permissionTime - System.currentTimeMillis() <= 20000)) {
            checkPhoneStatePermission();
        } else {
            // The reminder is built once and reused. Confirming stores the cache before requesting
            // permission, so later taps skip the dialog while the time condition above holds.
            if (mPermissionRemindDialog == null) {
                mPermissionRemindDialog = new PermissionRemindDialog(this, getResources().getString(R.string.login_permission_remind), new PermissionRemindDialog.DialogLocationCallback() {
                    @Override
                    public void onConfirmClick() {
                        ConfigKeep.setOneLoginPermissionCache();
                        checkPhoneStatePermission();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                }).setConfirmStr("确定");
            }
            if (!mPermissionRemindDialog.isShowing()) {
                mPermissionRemindDialog.showDialog();
            }
        }
    }

    /**
     * Asks for READ_PHONE_STATE. Only after it is granted does it check the agreement, then the
     * SIM state, and only then open the one-key dialog with the current coordinates.
     */
    private void checkPhoneStatePermission() {
        PermissionManager.getInstance().requestEachCombined(this, new PermissionCallBack() {
            @Override
            public void onGranted(String permission) {
                // The agreement is checked only while the login panel is visible; from the
                // registration panel this path skips the check.
                boolean needAgreeUploadLogDialog = (activity_userlogin2.getVisibility() == View.VISIBLE);

                if (needAgreeUploadLogDialog && !login_agreeornot.isChecked()) {//需要去协议，并且未勾选
                    ToastUtils.showToast("请勾选用户协议和隐私政策");
                    return;
                }

                //检测手机sim卡状态
                if (!isSimCardReady()) {
                    ToastUtils.showToast("没有检测到可用sim卡");
                } else {
                    JGLoginUtils jgLoginUtils = new JGLoginUtils(UserLoginSimActivity.this);
                    jgLoginUtils.showOneKeyLoginDialog(latitude, longitude);
                }
            }

            @Override
            public void onDenied(String permission) {
                ToastUtils.showToast("如需一键登录，请打开App所需电话权限，谢谢！");
            }

            @Override
            public void onDeniedWithNeverAsk(String permission) {
                ToastUtils.showToast("如需一键登录，请打开App所需电话权限，谢谢！");
            }
        }, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Shows the location reminder when more than two days have passed since it was last confirmed:
     * 2*24*60*60*1000 = 172,800,000 ms, which fits in an int. The time is saved only on confirm,
     * so cancelling lets the reminder appear again next time. Within the two-day window,
     * permission is requested directly.
     */
    private void checkLocationPermission() {
        long lastUpdateTime = ConfigKeep.getLong("PERMISSION_LOGIN_LOCATION_TIME_HB", 0);
        if (System.currentTimeMillis() - lastUpdateTime > 2 * 24 * 60 * 60 * 1000) {//大于两天提示一次
            if (mLocationRemindDialog == null) {
                mLocationRemindDialog = new PermissionRemindDialog(UserLoginSimActivity.this, getResources().getString(R.string.login_location_permission_remind), new PermissionRemindDialog.DialogLocationCallback() {
                    @Override
                    public void onConfirmClick() {
                        //提示授权
                        ConfigKeep.putLong("PERMISSION_LOGIN_LOCATION_TIME_HB", System.currentTimeMillis());
                        handleLocationPermissionCheck();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
            }
            if (mLocationRemindDialog != null) {
                if (!mLocationRemindDialog.isShowing()) {
                    mLocationRemindDialog.showDialog();
                }
            }
        } else {
            handleLocationPermissionCheck();
        }
    }

    /**
     * When permission is granted it asks for one location fix. On denial nothing happens, and the
     * coordinates stay 0.0.
     */
    private void handleLocationPermissionCheck() {
        PermissionManager.getInstance().requestEachCombined(this, new PermissionCallBack() {
            @Override
            public void onGranted(String permission) {
                LocationService locationService = LocationService.getInstance(x.app());
                locationService.requestLocation(new BDLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation bdLocation) {
                        // 定位失败类型 167、505 时不更新坐标
                        if (bdLocation != null && bdLocation.getLocType() != 167 && bdLocation.getLocType() != 505) {
                            latitude = bdLocation.getLatitude();
                            longitude = bdLocation.getLongitude();
                        }
                        // The listener removes itself and stops the service after the first
                        // callback, whether or not the fix was usable, so each request yields at
                        // most one update.
                        locationService.unregisterListener(this);
                        locationService.stop();
                    }
                });
            }

            @Override
            public void onDenied(String permission) {

            }

            @Override
            public void onDeniedWithNeverAsk(String permission) {

            }
        }, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * 检测当前sim卡状态
     */
    private boolean isSimCardReady() {
        // Only SIM_STATE_READY counts as ready; an absent, locked or unknown SIM returns false,
        // and so does any exception thrown while reading the state.
        try {
            TelephonyManager tm = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
            return (tm.getSimState() == TelephonyManager.SIM_STATE_READY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void thirdLogin(SHARE_MEDIA thirdType, String id, String nickName, String avatar, String gender) {
        //第三方登录
        String types = "";
        switch (thirdType) {
            case WEIXIN:
                types = "1";
                break;
            case QQ:
                types = "2";
                break;
            case SINA:
                types = "3";
                break;
        }
        // "男" becomes "1" and anything else, including an empty string, becomes "2". gender must
        // not be null, because equals is called on it.
        gender = gender.equals("男") ? "1" : "2";
        //只做登录、不做第三方绑定
        thirdPlatformLogin(id, nickName, avatar, gender, ConfigKeep.getNodeCode(), types);
    }

    @Override
    public void onToastShow(String msg) {
        if (btn_userlogin != null) {
            btn_userlogin.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(msg);
                }
            });
        }
    }

    @Override
    protected void showDialog(String message) {
        // Delegates with an empty title.
        showDialog("", message);
    }


    @Override
    protected void showDialog(String title, String message) {
        // A dialog that is already showing is reused and only its text is changed, so requests
        // made back to back do not stack dialogs.
        if (dialog != null && dialog.isShowing()) {
            dialog.setTitle(title);
            dialog.setMessage(message);
        } else {
            dialog = ProgressDialog.show(this, title, message);
        }
    }

    @Override
    protected void dismissDialog() {
        // The isShowing guard makes repeat calls harmless, for example onSuccess and onFinished
        // both dismissing the same dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the pending countdown messages so the handler stops updating views once the
        // activity is destroyed; the null token matches every message.
        handlerTime.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initStatusBar() {
        // Sets a white status bar with dark icons so that the icons stay readable against it.
        ImmersionBar
                .with(this)
                .statusBarColorInt(getResources().getColor(R.color.white))
                .statusBarDarkFont(true)
                .init();
    }
}
