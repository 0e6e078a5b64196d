/*
 * Maps a numeric menu code from the user's "mine" page to the screen it opens, mostly by calling
 * the matching provider wrapper with the caller's context. Some codes add a step first: the
 * settings entry records a menu-click analytics event, and the collection and clock-in entries
 * send logged-out users to the login screen instead. The scan entry runs a camera-permission flow
 * of its own. That flow keeps one static dialog and a remembered confirm time, so repeated taps
 * reuse the dialog or skip it.
 */
package com.tj.tjuser.jumpsign;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.ctsdk.SensorsDataAPP;
import com.tj.tjbase.ctsdk.SensorsDataBean;
import com.tj.tjbase.customview.DialogScanPermission;
import com.tj.tjbase.route.tjanchorshow.wrap.TJAnchorShowProviderImplWrap;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjbaoliao.wrap.TJBaoLiaoProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.route.tjintegralshop.wrap.TJIntegralShopProviderImplWrap;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.route.tjscan.wrap.TJScanProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.permission.PermissionCallBack;
import com.tj.tjbase.utils.permission.PermissionManager;
import com.tj.tjuser.ClockInH5Activity;

/**
 *@Describe
 *我的界面的菜单跳转类型
 */

public class UserMuneJumpType {

    //我的积分
    public static final int MyIntegralType = 13;
    //我的订单
    public static final int MyOlderType = 14;
    //活动报名
    public static final int MyActivityType = 15;
    //积分商城
    public static final int IntegralShopType = 11;
    //记录
    public static final int HistoryRecordType = 12;
    //扫一扫
    public static final int SYSType = 16;
    //设置
    public static final int SettingType = 17;
    //关于我们
    public static final int AboutUsType = 18;
    //我的主播
    public static final int MyAnchorType = 19;

    // 我的评论
    public static final int MyCommentType = 21;
    // 我的收藏
    public static final int MyCollectType = 22;
    // 我的历史
    public static final int MyHistroyType = 23;
    // 我的爆料
    public static final int MyBaoLiaoType = 110;
    // 我的预约
    public static final int MySubscribeType = 112;
    // 我的邀请友人
    public static final int MyInvitefriendsType = 113;

    //我的 传媒
    public static final int MyLamMedia = 114;
    //我的 直播预约
    public static final int MyZhiBoYuYue = 115;
    //我的打卡
    public static final int MyClockInType = 116;

    /**
     * Created for a scan tap whenever no dialog is showing, so each tap uses a dialog bound to
     * the current context.
     */
    private static DialogScanPermission mDialogScanPermission;

    //跳转入口
    public static void launchUserMineActivity(Context context, int type){
        // Codes with no matching case fall through and nothing is opened.
        switch (type){
            case MyIntegralType:
                //我的积分
                TJUserProviderImplWrap.getInstance().launchMyIntegral(context);
                break;
            case IntegralShopType:
                //积分商城
                TJIntegralShopProviderImplWrap.getInstance().launchIntegralShopHome(context);
                break;
            case MyOlderType:
                //我的订单
                TJIntegralShopProviderImplWrap.getInstance().launchUserOrderActivity(context);
                break;
            case MyActivityType:
                //我的活动
                TJHuodongProviderImplWrap.getInstance().launchHuodongWorkActivity(context);
                break;
            case HistoryRecordType:
                //兑换记录
                TJUserProviderImplWrap.getInstance().launchMyLotteryRecord(context);
                break;
            case SYSType:
                //扫一扫
                handleScanClick(context);
                break;
            // Records a "menu" click event before opening settings, so the event is logged even if
            // the launch fails.
            case SettingType:
                //设置
                SensorsDataBean sensorsDataBean = new SensorsDataBean();
                sensorsDataBean.setName("menu");
                SensorsDataAPP.menuClickCountAPP(sensorsDataBean);
                TJUserProviderImplWrap.getInstance().launchSettingActivity(context);
                break;
            case AboutUsType:
                //关于我们
                TJUserProviderImplWrap.getInstance().launchUserAboutWeb(context);
                break;
            case MyAnchorType:
                //我的主播
                TJAnchorShowProviderImplWrap.getInstance().launcAnchorShowPushHome(context);
                break;
            case MyCommentType:
                // 我的评论
                TJUserProviderImplWrap.getInstance().launchCommentActivity(context);
                break;
            // Unlike most entries, the collection screen is gated on login here, and a logged-out
            // user only gets the login screen.
            case MyCollectType:
                //我的收藏
                if(!User.isAlreadyLogined()){
                    //先登录
                    TJUserProviderImplWrap.getInstance().launchUserLogin(context);
                    // Returning here skips the launch below.
                    return;
                }
                TJUserProviderImplWrap.getInstance().launchCollectActivity(context);
                break;
            case MyHistroyType:
                //我的历史
                TJUserProviderImplWrap.getInstance().launchHistroyActivity(context);
                break;

            case MyInvitefriendsType:
                // 我的 邀请好友
                TJUserProviderImplWrap.getInstance().launchInviteFriendsActivity(context);
                break;
            case MySubscribeType:
                // 我的 预约
                TJMediaSubProviderImplWrap.getInstance().launchMySubscribeActivity(context);
                break;

            case MyBaoLiaoType:
                // 我的 爆料
                TJBaoLiaoProviderImplWrap.getInstance().launchMineBaoLiaoActivity(context);
                break;

            case MyLamMedia:
                // 我的 传媒
                TJMediaSubProviderImplWrap.getInstance().launchMediaMyLamActivity(context);
                break;
            case MyZhiBoYuYue:
                // 直播预约
                TJAppProviderImplWrap.getInstance().handleLiveYuYue(context);
                break;
            // The clock-in page is an H5 page that needs the member id, so a logged-out user is
            // sent to login instead.
            case MyClockInType:
                //我的打卡
                if(User.getInstance().isLogined()){
                    // The member id is appended as a query string, so a base value B and user id
                    // 42 give "B?memberId=42".
                    String clockInUrl = TJBase.getInstance().getClockInUrl();
                    String userId = "" + User.getInstance().getUserId();
                    clockInUrl += "?memberId=" + userId;
                    ClockInH5Activity.jumpTo(context,clockInUrl);
                } else {
                    //没有登录跳转到登录页
                    TJUserProviderImplWrap.getInstance().launchUserLogin(context);
                }
                break;

        }
    }

    //对 扫码按钮点击事件的处理
    private static void handleScanClick(Context context) {
        // Runtime permission checks only exist from API 23 (M), so older devices open the scanner
        // directly. On newer ones, a granted camera permission also opens it at once. If the user
        // confirmed the reminder dialog within the last four days (4*24*60*60*1000 = 345,600,000
        // ms, which fits in an int), the system request is shown straight away. Otherwise the
        // reminder dialog is shown first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检查权限
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                //已经有权限
                TJScanProviderImplWrap.getInstance().launcScanHome(context);
            } else {
                //提示框
                long scanRemindCache = ConfigKeep.getScanRemindCache();
                //不等于0,说明已经弹出了权限提示框
                if (scanRemindCache != 0 && System.currentTimeMillis() - scanRemindCache <= 4 * 24 * 60 * 60 * 1000) {
                    //弹出权限
                    scanPermission(context);
                } else {
                    //弹出对话框
                    if (mDialogScanPermission == null || !mDialogScanPermission.isShowing()) {
                        // A new dialog is built only when none is on screen, so a repeat tap while
                        // one is showing reuses it. The context must be an Activity or this cast
                        // throws.
                        mDialogScanPermission = new DialogScanPermission((Activity) context, new DialogScanPermission.DialogLocationCallback() {
                            @Override
                            public void onConfirmClick() {
                                //同意提示框
                                ConfigKeep.setScanRemindCache();
                                // Saving the confirm time is what lets taps in the next four days
                                // skip this dialog and go straight to the permission request.
                                scanPermission(context);
                            }

                            // Cancelling stores no time, so the dialog appears again on the next
                            // scan tap.
                            @Override
                            public void onCancelClick() {
                            }
                        });
                    }

                    // Guards against calling showDialog on a dialog that is already visible.
                    if (!mDialogScanPermission.isShowing()) {
                        mDialogScanPermission.showDialog();
                    }
                }
            }
        }else{
            //小于M
            TJScanProviderImplWrap.getInstance().launcScanHome(context);
        }
    }

    //扫码 弹出权限
    private static void scanPermission(Context context) {
        // Asks for both storage permissions and the camera in one request. The context must be a
        // FragmentActivity for this cast, and the scanner opens only from onGranted.
        PermissionManager.getInstance().requestEachCombined((FragmentActivity) context, new PermissionCallBack() {
                    @Override
                    public void onGranted(String permission) {
                        //已经同意
                        TJScanProviderImplWrap.getInstance().launcScanHome(context);
                    }

                    // On denial the user stays on the current screen, and the stored reminder time
                    // is left as it was.
                    @Override
                    public void onDenied(String permission) {
                        //权限拒绝
                    }

                    // A "never ask again" denial is handled the same way, so later taps go through
                    // the same flow and the scanner is not opened.
                    @Override
                    public void onDeniedWithNeverAsk(String permission) {
                        //权限拒绝
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }
}
