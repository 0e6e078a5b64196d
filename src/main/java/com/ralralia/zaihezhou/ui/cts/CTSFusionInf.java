/*
 * Answers the Fusion SDK's callbacks with the app's own services: toasts, image loading, the login
 * screen, the current user, the in-app web view and a share screen. Login and share hand their
 * result callbacks to CTSFusionInfoManager. The login screen and CTSShareActivity pick them up
 * there, so these callbacks outlive the call that delivered them.
 */
package com.ralralia.zaihezhou.ui.cts;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.com.zennotor.ct.sdk.fusion.model.IFusionInf;
import cn.com.zennotor.ct.sdk.fusion.model.ShareInfo;
import cn.com.zennotor.ct.sdk.fusion.model.UserProfile;

import com.ralralia.zaihezhou.base.App;
import com.ralralia.zaihezhou.ui.handler.OpenHandler;
import com.ralralia.zaihezhou.utils.GlideUtils;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CTSFusionInf implements IFusionInf {

    @Override
    public void onDownload(String s) {
        try {
            // Any exception, such as no app able to handle ACTION_VIEW, ends in the catch, which
            // only prints the stack trace.
            Uri uri = Uri.parse(s);
            Intent downloadIntent = new Intent(Intent.ACTION_VIEW, uri);
            // 从 Application 启动 Activity 需要新任务栈
            downloadIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getInstance().startActivity(downloadIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onToast(String s) {
        ToastTools.showToast(App.getInstance(), s);
    }

    @Override
    public void onImageLoad(ImageView imageView, String s, int i) {
        // The int argument is not used; loading uses the image view's own context.
        GlideUtils.loaderImage(imageView.getContext(), s, imageView);
    }


    @Override
    public void onLogin(Activity activity, Function1<? super Boolean, Unit> function1) {
        // The login callback is only stored, not invoked here: the login screen answers it when it
        // finishes (UserLoginSimActivity.finish). Only the latest callback is kept.
        OpenHandler.openUserLoginActivity(activity);
        CTSFusionInfoManager.getInstance().setLoginFunction(function1);
    }

    @Nullable
    @Override
    public UserProfile onGetUserProfile() {
        // Returning null tells the SDK no user is logged in; the numeric user id is turned into a
        // string by concatenation.
        if (User.getInstance().isLogined()) {
            return new UserProfile(
                    User.getInstance().getUserId() + "",
                    User.getInstance().getUsername(),
                    "", User.getInstance().getPhone()
            );
        }
        return null;
    }

    @Override
    public void onOpenUrl(Activity activity, String s, String s1) {
        // Only the second string is used as the address; the first is ignored.
        TJWebProviderImplWrap.getInstance().launchWeb(activity, s1);
    }

    @Override
    public void onShare(Activity activity, ShareInfo shareInfo, Function1<? super Integer, Unit> function1) {
        // Info and callback are stored before the activity starts, because CTSShareActivity reads
        // both in initEventAndData and ends at once if either is null.
        CTSFusionInfoManager.getInstance().setShareInfo(shareInfo);
        CTSFusionInfoManager.getInstance().setFunction(function1);
        CTSShareActivity.jumpTo(activity);
    }
}
