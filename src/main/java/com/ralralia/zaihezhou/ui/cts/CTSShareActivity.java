/*
 * Runs one share for the Fusion SDK. It reads the ShareInfo and result callback left in
 * CTSFusionInfoManager, checks that the target app is installed, starts the share through
 * UMShareUtil and reports a code back through the callback. Codes here are 0 on success, 1 on
 * cancel, 2 when the target app is missing, and 4 for failure, a root view tap, back, missing data
 * or a timeout. finishShare invokes the callback, then drops it, so later finishShare calls only
 * close the screen.
 */
package com.ralralia.zaihezhou.ui.cts;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import cn.com.zennotor.ct.sdk.fusion.model.ShareInfo;

import com.ralralia.zaihezhou.R;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.basesharelibrary.UMShareUtil;
import com.tj.tjbase.base.JBaseActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CTSShareActivity extends JBaseActivity {

    private Function1<? super Integer, Unit> function1;
    private ShareInfo shareInfo;
    private FrameLayout rootView;
    /**
     * Lets onResume skip the first resume, which comes before any share app opens.
     */
    private boolean isFirstResume = true;
    private Handler mHandler = new Handler();
    /**
     * Timeout action: ends the share with code 4 unless something else finished it first.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            finishShare(4);
        }
    };

    public static void jumpTo(Activity activity) {
        Intent intent = new Intent(activity, CTSShareActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cts_share_layout;
    }

    @Override
    protected void initEventAndData() {
        rootView = findViewById(R.id.root_view);
        // A tap on the root view ends the share with code 4.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishShare(4);
            }
        });
        function1 = CTSFusionInfoManager.getInstance().getFunction();
        shareInfo = CTSFusionInfoManager.getInstance().getShareInfo();

        // With nothing to share, the activity ends at once with 4; if function1 is null,
        // finishShare only closes the screen.
        if (shareInfo == null || function1 == null) {
            finishShare(4);
            return;
        }
        ShareUtilCallBack shareUtilCallBack = new ShareUtilCallBack() {
            @Override
            public void shareSuccess(SHARE_MEDIA share_media) {
                finishShare(0);
            }

            @Override
            public void shareFailed() {
                finishShare(4);
            }

            @Override
            public void shareCancel() {
                finishShare(1);
            }
        };

        UMShareUtil shareUtil = new UMShareUtil(
                shareUtilCallBack,
                this,
                shareInfo.link,
                shareInfo.title,
                shareInfo.summary,
                shareInfo.pic
        );

        // shareType picks the target: 0 WEIXIN, 1 WEIXIN_CIRCLE, 2 SINA, 3 QQ, 4 QZONE, where 0
        // and 1 check the same installed app, as do 3 and 4. Any other value starts no share.
        switch (shareInfo.shareType) {
            case 0:
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    ToastTools.showToast(this, "未安装微信应用，无法使用该功能");
                    finishShare(2);
                    return;
                }
                shareUtil.startShare(SHARE_MEDIA.WEIXIN);
                break;
            case 1:
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    ToastTools.showToast(this, "未安装微信应用，无法使用该功能");
                    finishShare(2);
                    return;
                }
                shareUtil.startShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case 2:
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)) {
                    ToastTools.showToast(this, "未安装新浪微博,无法使用该功能");
                    finishShare(2);
                    return;
                }
                shareUtil.startShare(SHARE_MEDIA.SINA);
                break;
            case 3:
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                    ToastTools.showToast(this, "未安装QQ应用，无法使用该功能");
                    finishShare(2);
                    return;
                }
                shareUtil.startShare(SHARE_MEDIA.QQ);
                break;
            case 4:
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                    ToastTools.showToast(this, "未安装QQ应用，无法使用该功能");
                    finishShare(2);
                    return;
                }
                shareUtil.startShare(SHARE_MEDIA.QZONE);
                break;
        }
    }


    /**
     * The callback runs only if still held; it is then nulled, the timeout removed and the manager
     * cleared, while finish runs on every call.
     */
    private void finishShare(int code) {
        new Exception().printStackTrace();
        if (function1 != null) {
            Log.e("CTSShareActivity", "function1.invoke() code:" + code);
            function1.invoke(code);
            function1 = null;
            mHandler.removeCallbacks(runnable);
            CTSFusionInfoManager.getInstance().clearShareInfo();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back reports 4, cancels the pending timeout and clears the stored request before the
        // default back handling closes the screen.
        if (function1 != null) {
            function1.invoke(4);
            mHandler.removeCallbacks(runnable);
            CTSFusionInfoManager.getInstance().clearShareInfo();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // 移除未执行的超时回调，避免销毁后再触发
            mHandler.removeCallbacks(runnable);
            mHandler = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result from the share app cancels the timeout and is forwarded to UMShareAPI, so the
        // share library can handle it.
        mHandler.removeCallbacks(runnable);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从分享页返回后，超时未收到回调则按失败结束
        if (!isFirstResume) {
            // Returning from the share app schedules finishShare(4) 5000 ms (5 s) later, unless
            // onActivityResult or finishShare removes it first. Removing before posting keeps only
            // one timeout pending.
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable, 5000);
        }

        if (isFirstResume) {
            isFirstResume = false;
        }
    }
}
