/*
 * Static device queries: the Settings.Secure ANDROID_ID, and whether two specific apps are
 * installed. Each app is looked up by its package name in the package manager.
 */
package com.tj.tjbase.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

public class DeviceUtils {

    public static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isWeChatAppInstalled(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isAliPayInstalled(Context context) {
        return isInstalled(context, "com.eg.android.AlipayGphone");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // NameNotFoundException is the only signal that the app is absent. On Android 11 and
            // later, package visibility rules can also hide installed apps unless the manifest
            // declares them.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
