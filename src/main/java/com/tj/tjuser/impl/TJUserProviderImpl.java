/*
 * Implements the user module's routing provider, registered with ARouter under "/tjuser/provider",
 * so other modules can open user screens and the mine fragment without depending on their classes.
 * Most methods build an explicit Intent for one activity and start it from the given Context.
 * Several of them first check User.isAlreadyLogined() and send the caller to the login screen
 * instead. The ...ForResult variants take an Activity so the result returns to it. getUserIntegral
 * is the one data call, reading a score through UserApi.
 */
package com.tj.tjuser.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.bean.CompanyBean;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.route.tjuser.TJUserProvider;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjuser.UserAboutWebActivity;
import com.tj.tjuser.UserAddressActivity;
import com.tj.tjuser.UserCollectListActivity;
import com.tj.tjuser.UserCommentActivity;
import com.tj.tjuser.UserCompanyActivity;
import com.tj.tjuser.UserFeedbackActivity;
import com.tj.tjuser.UserHistoryListActivity;
import com.tj.tjuser.UserHuodongActivity;
import com.tj.tjuser.UserHuodongWorkActivity;
import com.tj.tjuser.UserIntegralActivity;
import com.tj.tjuser.UserInviteFriendsActivity;
import com.tj.tjuser.UserLoginSimActivity;
import com.tj.tjuser.UserLotteryRecordActivity;
import com.tj.tjuser.UserModifyPhoneActivity;
import com.tj.tjuser.UserPersonalSettingsActivity;
import com.tj.tjuser.UserSystemSettingsActivity;
import com.tj.tjuser.fragment.UserMineSimFragment;
import com.tj.tjuser.http.UserApi;

import org.json.JSONException;
import org.xutils.common.Callback;

@Route(path = "/tjuser/provider")
public class TJUserProviderImpl implements TJUserProvider {
    /**
     * Has no setup work; each method builds what it needs on every call.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void launchUserLogin(Context context) {
        context.startActivity(new Intent(context, UserLoginSimActivity.class));
    }

    @Override
    public void launchUserLoginForResult(Activity context, int resultCode) {
        // The same int is stored as the "resultCode" extra and passed as the request code, so the
        // login screen can read it and the caller's onActivityResult can match it.
        Intent intent = new Intent(context, UserLoginSimActivity.class);
        intent.putExtra("resultCode", resultCode);
        context.startActivityForResult(intent,resultCode );
    }

    @Override
    public void launchUserAddressForResult(Activity context, int resultCode) {
        // Mirrors launchUserLoginForResult: the value is both the extra and the request code.
        Intent intent = new Intent(context, UserAddressActivity.class);
        intent.putExtra("resultCode", resultCode);
        context.startActivityForResult(intent,resultCode );
    }

    @Override
    public Fragment launchFragmentUserMineSim() {
        // Returns a fresh fragment on each call; the caller decides where to attach it.
        return new UserMineSimFragment();
    }

    @Override
    public void launchUserInfo(Context context) {
        // Login gate shared by several launchers here: an anonymous user gets the login screen
        // instead and is not forwarded to the target afterwards.
        if (!User.isAlreadyLogined()) {
            launchUserLogin(context);
            return;
        }
        context.startActivity(new Intent(context, UserPersonalSettingsActivity.class));
    }

    @Override
    public int getUserIntegral() {
        // One-element array because the anonymous callback can only capture effectively final
        // locals; it is the slot the callback writes into and the method returns, starting at 0.
        final int[] userIntegral = new int[1];
        Callback.CommonCallback<String> result = new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String response) {
                try {
                    // filterData yields the response's data object; a missing or non-integer
                    // "totalScore" throws JSONException, which is printed and leaves the slot at
                    // 0.
                    JSONObject json = BaseJsonParser.filterData(response);
                    userIntegral[0] = json.getInt("totalScore");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        };
        try {
            // A fresh Page is passed as the paging argument; any Throwable from issuing the
            // request is printed and the method still returns the slot.
            UserApi.getIntegralData(User.getInstance().getUserId(), new Page(), result);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return userIntegral[0];
    }
    @Override
    public void launchUserAboutWeb(Context context) {
        context.startActivity(new Intent(context, UserAboutWebActivity.class));
    }

    @Override
    public void launchUserIntegral(Context context) {
        if (!User.isAlreadyLogined()) {
            launchUserLogin(context);
            return;
        }
        context.startActivity(new Intent(context, UserIntegralActivity.class));
    }

    @Override
    public void launchMyLotteryRecord(Context context) {
        if (!User.isAlreadyLogined()) {
            launchUserLogin(context);
            return;
        }
        context.startActivity(new Intent(context, UserLotteryRecordActivity.class));
    }

    @Override
    public void launchMyHuoDong(Context context) {
        if (!User.isAlreadyLogined()) {
            launchUserLogin(context);
            return;
        }
        context.startActivity(new Intent(context, UserHuodongActivity.class));
    }

    @Override
    public void launchFeeback(Context context) {
        if (!User.isAlreadyLogined()) {
            launchUserLogin(context);
            return;
        }
        context.startActivity(new Intent(context, UserFeedbackActivity.class));
    }

    @Override
    public void launchSettingActivity(Context context) {
        context.startActivity(new Intent(context, UserSystemSettingsActivity.class));
    }

    @Override
    public void launchCommentActivity(Context context) {
        if (!User.isAlreadyLogined()){
            launchUserLogin(context);
            return;
        }
        context.startActivity(new Intent(context, UserCommentActivity.class));
    }

    @Override
    public void launchCollectActivity(Context context) {
        // Opens without a login check, like the settings and history screens.
        context.startActivity(new Intent(context, UserCollectListActivity.class));
    }

    @Override
    public void launchHistroyActivity(Context context) {
        context.startActivity(new Intent(context, UserHistoryListActivity.class));
    }

    @Override
    public void launchInviteFriendsActivity(Context context) {
        if (!User.isAlreadyLogined()) {
            launchUserLogin(context);
            return;
        }
        // Second gate after login: without a bound phone the user gets a toast and is sent to the
        // user info screen through the wrapper singleton instead of the invite screen.
        if (!User.getInstance().isBindPhone()){
            ToastUtils.showToast("邀请好友请您先绑定手机号");
            TJUserProviderImplWrap.getInstance().launchUserInfo(context);
            return;
        }
        context.startActivity(new Intent(context, UserInviteFriendsActivity.class));
    }

    @Override
    public void launchBindModifyPhoneActivity(Context context) {
        context.startActivity(new Intent(context, UserModifyPhoneActivity.class));
    }

    @Override
    public void launchUserHuodongWorkActivity(Context context) {
        context.startActivity(new Intent(context, UserHuodongWorkActivity.class));
    }

    @Override
    public void launchCompanyForResult(Activity context, CompanyBean companyBean) {
        // The CompanyBean travels as the "COMPANY_USER" extra, so it must fit a putExtra overload;
        // the request code is fixed at 0.
        Intent intent = new Intent(context, UserCompanyActivity.class);
        intent.putExtra("COMPANY_USER", companyBean);
        context.startActivityForResult(intent, 0);
    }
}
