/*
 * Drives a one-tap phone-number login through the JVerification SDK on a dialog-styled auth page,
 * bound to one AppCompatActivity. showOneKeyLoginDialog installs the custom UI, makes sure the SDK
 * is initialized (retrying once), then calls loginAuth. A success code hands the returned token to
 * memberOneKeyLogin, which exchanges it with the backend, stores the user, notifies listeners and
 * finishes the activity. The show and dismiss helpers share a single ProgressDialog field, and
 * winWidth and winHeight are filled while the UI config is built.
 */
package com.tj.tjuser.jiguangutils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.ctsdk.SensorsDataAPP;
import com.tj.tjbase.ctsdk.SensorsDataBean;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjuser.R;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;

import org.json.JSONObject;

public class JGLoginUtils {
    /**
     * Host activity: source of the window size, resources and UI thread, and the screen finished
     * after a successful login.
     */
    private AppCompatActivity mAct;
    /**
     * Action of the broadcast sent after a successful login; receivers register for this string.
     */
    public static final String LOGIN_SUCCESS = "success";
    private User user;
    public JGLoginUtils(AppCompatActivity act) {
        mAct = act;
    }

    public void showOneKeyLoginDialog(double lat, double lon) {
        // Auth page settings: auto-finish on and a timeout of 15 * 1000 = 15000 ms.
        final LoginSettings settings = new LoginSettings();
        settings.setAutoFinish(true);
        settings.setTimeout(15 * 1000);
        // Auth page events are received but ignored.
        AuthPageEventListener listener = new AuthPageEventListener() {
            @Override
            public void onEvent(int i, String s) {

            }
        };
        settings.setAuthPageEventListener(listener);
        // Installed before either login path runs, so whichever path reaches loginAuth gets this
        // layout.
        JVerificationInterface.setCustomUIWithConfig(getDialogPortraitConfig());
        boolean verifyEnable = JVerificationInterface.isInitSuccess();
        Log.e("Jverify", " init1 = " + verifyEnable);
        if (verifyEnable) {
            jVerificationLogin(settings, lat, lon);
        } else {
            // Not yet initialized: init with a 3000 ms timeout, and 8000 is the only code that
            // proceeds to login.
            JVerificationInterface.init(mAct, 3000, new RequestCallback<String>() {
                @Override
                public void onResult(int code, String msg) {
                    Log.e("Jverify", " init2  code= " + code + "/msg= " + msg);
                    if (code == 8000) {
                        jVerificationLogin(settings, lat, lon);
                    } else {
                        // One retry with the same timeout; any code but 8000 here ends the flow
                        // with only a log line and no auth page.
                        JVerificationInterface.init(mAct, 3000, new RequestCallback<String>() {
                            @Override
                            public void onResult(int code, String msg) {
                                Log.e("Jverify", " init3  code= " + code + "/msg= " + msg);
                                if (code == 8000) {
                                    jVerificationLogin(settings, lat, lon);
                                }
                            }
                        });

                    }
                }
            });

        }
    }

    /**
     * Shorthand for an untitled progress dialog.
     */
    protected void showDialog(String msg) {
        showDialog("", msg);
    }

    protected void showDialog(String title, String msg) {
        // Reuses the showing dialog by updating its text, so repeated calls never stack dialogs;
        // otherwise a new one is created and kept in the field.
        if (dialog != null && dialog.isShowing()) {
            dialog.setTitle(title);
            dialog.setMessage(msg);
        } else {
            dialog = ProgressDialog.show(mAct, title, msg);
        }
    }

    protected void dismissDialog() {
        // Guarded by isShowing, so the three callbacks in memberOneKeyLogin can each call it and
        // only the first one dismisses.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private ProgressDialog dialog;

    private void memberOneKeyLogin(String loginToken, double lat, double lon) {
        // Blocks the screen with a progress dialog while the token and the configured node code
        // are sent to the backend.
        showDialog("登录中，请稍后...");
        UserApi.oneKeyPlatformLogin(loginToken, ConfigKeep.getNodeCode(), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                dismissDialog();
                // A null body just closes the dialog, with no toast.
                if (result == null) {
                    return;
                }
                Result ret = BaseJsonParser.getResult(result);
                if (ret.isSuccess()) {
                    User.getInstance();
                    User user = UserJsonParser.thirdPlatformLogin(result);

                    // Order after success: broadcast, toasts (the custom one shows the points
                    // parsed from the response), mark the user as logged in and not third-party,
                    // persist it via SharedUser, post the login-state event, report to analytics
                    // with the passed coordinates, then finish.
                    mAct.sendBroadcast(new Intent(LOGIN_SUCCESS));
                    ToastUtils.showToast("登录成功");
                    Context context = mAct.getApplicationContext();
                    String xmlString = context.getResources().getString(R.string.tjuser_login_success);
                    int ticketNum = UserJsonParser.getPoints(result);
                    ToastUtils.showToastCustom(xmlString, ticketNum);
                    user.setIsLogined(true);
                    user.setThirdPartyUser(false);
                    SharedUser shareuser = new SharedUser(mAct.getApplicationContext());
                    shareuser.writeUserInfo(user);
                    LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_LOGIN_SUC));
                    SensorsDataBean bean = new SensorsDataBean();
                    bean.setUid( user.getUserId()+"");
                    bean.setPhone_number(user.getPhone());
                    bean.setGps_lat(lat);
                    bean.setGps_lng(lon);
                    SensorsDataAPP.loginAPP(bean);
                    // The activity is finished after a 200 ms delay, through a Handler bound to
                    // the current thread's looper.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mAct.finish();
                        }
                    }, 200);
                } else {
                    String msg = ret.getMsg();
                    // Falls back to a generic failure text when the server gives no message.
                    if (TextUtils.isEmpty(msg)) {
                        msg = "登录失败";
                    }
                    ToastTools.showToast(mAct.getApplicationContext(), msg);
                }
            }

            @Override
            public void onFinished() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissDialog();
                super.onError(ex, isOnCallback);
            }
        });
    }

    private void jVerificationLogin(LoginSettings settings, double lat, double lon) {
        // Shows the auth page; the listener's result code decides between the token exchange and
        // an error toast.
        JVerificationInterface.loginAuth(mAct, settings, new VerifyListener() {
            @Override
            public void onResult(final int code, final String content, final String operator, final JSONObject jsonObject) {
                // Results that arrive while the activity is finishing are dropped, so no dialog or
                // toast is tied to a closing window.
                if (!mAct.isFinishing()) {
                    // Switched to the UI thread because the branches show toasts and the progress
                    // dialog.
                    mAct.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // on success the content is the login token, which is kept out of the log
                            Log.e("Jverify", "code=" + code + (code == 6000 ? "" : ", message=" + content));
                            Log.e("Jverify", "jsonObject=" + jsonObject.toString());
                            // 6000 continues to memberOneKeyLogin with content as the token; 6002
                            // and the listed 20xx codes each get their own toast, and any other
                            // code shows the generic failure toast.
                            if (code == 6000) {
                                Log.e("Jverify", "code=" + code + " ,operator=" + operator);
                                memberOneKeyLogin(content, lat, lon);
                            } else if (code == 6002) {
                                ToastUtils.showToast("取消登录");
                            } else if (code == 2003) {
                                ToastUtils.showToast("网络连接不通");
                            } else if (code == 2005) {
                                ToastUtils.showToast("请求超时");
                            } else if (code == 2013) {
                                ToastUtils.showToast("网络发生异常");
                            } else if (code == 2016) {
                                ToastUtils.showToast("当前网络环境不支持认证");
                            } else if (code == 2018) {
                                ToastUtils.showToast("本地不支持的运营商");
                            } else {
                                ToastUtils.showToast("登录失败");
                            }
                        }
                    });
                }
            }
        });
    }
    /**
     * Shorter and longer sides of the display in pixels, set by getDialogPortraitConfig.
     */
    private int winWidth, winHeight;

    /**
     * Pixels to dp, rounded to nearest: 1080 px at density 3.0 gives 360 + 0.5, truncated to 360.
     */
    private int px2dip(Context context, int pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * dp转换成px
     */
    private int dp2Pix(Context context, float dp) {
        // If the density can't be read, the dp value is returned unscaled. Example: 30 dp at
        // density 3.0 gives 90.5, truncated to 90 px.
        float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;// 获得缩放倍数
        } catch (Exception e) {
            return (int) dp;
        }
        return (int) (dp * scale + 0.5f);// 大于后进一，小于时去掉后面小数
    }
    private JVerifyUIConfig getDialogPortraitConfig() {

        Display display = mAct.getWindowManager().getDefaultDisplay();
        Point size = new Point();

        display.getSize(size);
        // Orders the sides so winWidth is always the shorter one: a 2340 x 1080 landscape reading
        // still gives winWidth 1080, so the dialog is sized for portrait.
        if (size.x > size.y) {
            winHeight = size.x;
            winWidth = size.y;
        } else {
            winHeight = size.y;
            winWidth = size.x;
        }

        int width = px2dip(mAct, winWidth);

        // Dialog width is the screen width in dp minus 60, height 300; with winWidth 1080 at
        // density 3.0 the width is 360 - 60 = 300.
        JVerifyUIConfig.Builder landPortraitBuilder = new JVerifyUIConfig.Builder()
                .setDialogTheme(width - 60, 300, 0, 0, false);

        //设置logo
        landPortraitBuilder.setLogoHidden(true);

        //设置号码栏
        landPortraitBuilder.setNumFieldOffsetY(100);
        landPortraitBuilder.setNumberColor(0xff000000);

        //设置slogan
        landPortraitBuilder.setSloganOffsetY(135);
        landPortraitBuilder.setSloganTextColor(0xffd0d0d9);

        //设置登录按钮
        landPortraitBuilder.setLogBtnOffsetY(170);
        landPortraitBuilder.setPrivacyOffsetY(15);
        landPortraitBuilder.setCheckedImgPath("cb_chosen");
        landPortraitBuilder.setUncheckedImgPath("cb_unchosen");
        landPortraitBuilder.setNumberColor(0xff222328);
        landPortraitBuilder.setLogBtnImgPath("shape_round_corner_red_themecolor");
        landPortraitBuilder.setLogBtnText("一键登录");
        landPortraitBuilder.setLogBtnHeight(44);
        landPortraitBuilder.setLogBtnWidth(250);


        //设置协议
        landPortraitBuilder.setPrivacyText("同意 ", " 并授权“示例媒体”获取本机号码");
        landPortraitBuilder.setPrivacyTextWidth(180);
        landPortraitBuilder.setAppPrivacyColor(0xffbbbcc5, 0xff8998ff);
        landPortraitBuilder.setPrivacyTextCenterGravity(true);
        landPortraitBuilder.setPrivacyCheckboxSize(15);
        // The privacy checkbox starts unchecked and visible, so the user has to tick it on the
        // page.
        landPortraitBuilder.setPrivacyState(false);
        landPortraitBuilder.setPrivacyCheckboxHidden(false);


        //设置自定义view
        LinearLayout linearLayout = new LinearLayout(mAct);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, dp2Pix(mAct, 30), 0, 0);
        // -1 is RelativeLayout.TRUE, so these rules pin the logo row to the top centre, 30 dp
        // down.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        layoutParams.setLayoutDirection(RelativeLayout.LAYOUT_DIRECTION_RTL);
        linearLayout.setLayoutParams(layoutParams);
        //设置app logo
        ImageView logo = new ImageView(mAct);
        logo.setImageResource(R.mipmap.logo_white);
        LinearLayout.LayoutParams layoutParamsLogo = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp2Pix(mAct, 35));
        layoutParamsLogo.setMargins(0, 0, 0, 0);
        linearLayout.addView(logo, layoutParamsLogo);
        // The logo row is added with false and the close icon below with true; the flag tells the
        // SDK whether tapping the view also closes the auth page, so the close icon needs no click
        // listener.
        landPortraitBuilder.addCustomView(linearLayout, false, null);

        // 关闭按钮
        ImageView close = new ImageView(mAct);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(0, dp2Pix(mAct, 10), dp2Pix(mAct, 10), 0);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        close.setLayoutParams(layoutParams2);
        close.setImageResource(R.mipmap.navbar_btn_close_normal);
        landPortraitBuilder.addCustomView(close, true, null);

        return landPortraitBuilder.build();
    }
}
