/*
 * Routing contract for the user module: login (plain or for a result), address and company pickers
 * that return a result, profile, points, lottery record, huodong, feedback, settings, comments,
 * favourites, history, invites, phone binding and the huodong work list. It also returns the
 * user's points count and a Fragment for the mine screen. TJUserProviderImplWrap is the caller
 * shown for it.
 */
package com.tj.tjbase.route.tjuser;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.tj.tjbase.bean.CompanyBean;
import com.tj.tjbase.route.IBaseProvider;

public interface TJUserProvider extends IBaseProvider {

    void launchUserLogin(Context context);

    /**
     * The requestCode is supplied by the caller so it can match the returned result on its own
     * Activity.
     */
    void launchUserLoginForResult(Activity activity, int requestCode);

    void launchUserAddressForResult(Activity activity, int requestCode);

    void launchUserInfo(Context context);

    /**
     * Returns the points count as an int.
     */
    int getUserIntegral();

    Fragment launchFragmentUserMineSim();

    void launchUserAboutWeb(Context context);

    void launchUserIntegral(Context context);

    void launchMyLotteryRecord(Context context);

    void launchMyHuoDong(Context context);

    void launchFeeback(Context context);

    void launchSettingActivity(Context context);

    void launchCommentActivity(Context context);

    void launchCollectActivity(Context context);

    void launchHistroyActivity(Context context);

    void launchInviteFriendsActivity(Context context);

    void launchBindModifyPhoneActivity(Context context);

    void launchUserHuodongWorkActivity(Context context);

    void launchCompanyForResult(Activity activity, CompanyBean companyBean);

}
