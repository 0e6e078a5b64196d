/*
 * Lazy singleton that gets a TJUserProvider from ARouter by field injection in its private
 * constructor and forwards each user-module call to it. Most methods catch any Exception and print
 * its stack trace, so a missing provider (a null field gives NullPointerException) or a failing
 * launch is swallowed and nothing opens. The exceptions differ: getUserIntegral is unguarded and
 * throws to the caller, and launchFragmentUserMineSim checks for null and returns an empty
 * fragment. Injection runs only once, so the provider must be resolvable by ARouter when
 * getInstance is first called. Several wrapper names differ from the provider methods they call.
 */
package com.tj.tjbase.route.tjuser.wrap;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.base.JBaseEmptyFragment;
import com.tj.tjbase.bean.CompanyBean;
import com.tj.tjbase.route.tjuser.TJUserProvider;

public class TJUserProviderImplWrap {
    /**
     * Injected once by ARouter in the constructor; null when no implementation is registered,
     * which the guarded methods absorb.
     */
    @Autowired
    TJUserProvider userProvider;

    private TJUserProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    /**
     * Returns the instance built by the holder class, so injection is triggered on the first call
     * only.
     */
    public static TJUserProviderImplWrap getInstance() {
        return UserProviderImplWrapHolder.instance;
    }

    public void launchUserLogin(Context context) {
        try {
            userProvider.launchUserLogin(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The requestCode goes through unchanged so the calling Activity can recognise the login
     * result.
     */
    public void launchUserLoginForResult(Activity activity, int requestCode) {
        try {
            userProvider.launchUserLoginForResult(activity, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchUserAddressForResult(Activity activity, int requestCode) {
        try {
            userProvider.launchUserAddressForResult(activity, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchUserInfo(Context context) {
        try {
            userProvider.launchUserInfo(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Not wrapped in try/catch: a missing provider throws NullPointerException, and any exception
     * from the provider reaches the caller.
     */
    public int getUserIntegral() {
        return userProvider.getUserIntegral();
    }

    public Fragment launchFragmentUserMineSim() {
        // This is the only method with an explicit null check, so a host screen always gets a
        // Fragment to show even without the user module.
        if (userProvider != null) {
            return userProvider.launchFragmentUserMineSim();
        } else {
            // An empty placeholder fragment stands in when no provider was injected.
            return new JBaseEmptyFragment();
        }
    }

    public void launchUserAboutWeb(Context context) {
        try {
            userProvider.launchUserAboutWeb(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 跳转到我的积分
     *
     * @param context
     */
    public void launchMyIntegral(Context context) {
        try {
            // The wrapper is named launchMyIntegral but calls the provider's launchUserIntegral.
            userProvider.launchUserIntegral(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到我的中奖
     *
     * @param context
     */
    public void launchMyLotteryRecord(Context context) {
        try {
            userProvider.launchMyLotteryRecord(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到我的报名活动
     *
     * @param context
     */
    public void launchHuodong(Context context) {
        try {
            // The wrapper is named launchHuodong but calls the provider's launchMyHuoDong.
            userProvider.launchMyHuoDong(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 意见反馈
     *
     * @param context
     */
    public void launchFeeback(Context context) {
        try {
            userProvider.launchFeeback(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置
     *
     * @param context
     */
    public void launchSettingActivity(Context context) {
        try {
            userProvider.launchSettingActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 我的评论
     *
     * @param context
     */
    public void launchCommentActivity(Context context) {
        try {
            userProvider.launchCommentActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 我的收藏
     *
     * @param context
     */
    public void launchCollectActivity(Context context) {
        try {
            userProvider.launchCollectActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 浏览记录
     *
     * @param context
     */
    public void launchHistroyActivity(Context context) {
        try {
            userProvider.launchHistroyActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 邀请好友
     *
     * @param context
     */
    public void launchInviteFriendsActivity(Context context) {
        try {
            userProvider.launchInviteFriendsActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定修改手机号
     *
     * @param context
     */
    public void launchBindModifyPhoneActivity(Context context) {
        try {
            userProvider.launchBindModifyPhoneActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 入口 活动工作室列表
     *
     * @param mContext mContext
     */
    public void launchUserHuodongWorkActivity(Context mContext) {
        try {
            // Forwards to the provider's own user-side huodong work list, not to
            // TJHuodongProviderImplWrap.
            userProvider.launchUserHuodongWorkActivity(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other ForResult launchers it takes no requestCode; the CompanyBean is passed
     * through as given.
     */
    public void launchCompanyForResult(Activity activity, CompanyBean companyBean) {
        try {
            userProvider.launchCompanyForResult(activity, companyBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Holder idiom: the JVM creates the single instance lazily and thread-safely when getInstance
     * first touches this class.
     */
    private static final class UserProviderImplWrapHolder {
        private static final TJUserProviderImplWrap instance = new TJUserProviderImplWrap();
    }
}
