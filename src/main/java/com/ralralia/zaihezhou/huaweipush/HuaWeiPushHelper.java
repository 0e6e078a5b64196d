package com.ralralia.zaihezhou.huaweipush;

import android.content.Context;
import android.util.Log;

/**
 * 华为推送. The HuaWei push service is not part of this build, so no token is requested.
 */
public class HuaWeiPushHelper {
    private static final String TAG = "HuaWeiPushHelper";
    private static final HuaWeiPushHelper instance = new HuaWeiPushHelper();

    public static HuaWeiPushHelper getInstance() {
        return instance;
    }

    private HuaWeiPushHelper() {
    }

    public void getToken(Context context) {
        Log.i(TAG, "HuaWei push is not available");
    }
}
