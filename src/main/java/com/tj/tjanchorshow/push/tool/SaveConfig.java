/*
 * Stores one LiveConfig per live id as Gson JSON in shared preferences and reads it back. A null
 * config is never saved. A missing or empty stored string returns a new default LiveConfig instead
 * of null.
 */
package com.tj.tjanchorshow.push.tool;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.tj.tjanchorshow.push.bean.LiveConfig;
import com.tj.tjbase.utils.SPUtils;

public class SaveConfig {
    private static final String TAG = SaveConfig.class.getSimpleName();

    // 存储直播配置
    public static void saveLiveSetting(Context context, LiveConfig liveConfig) {
        Log.e(TAG, "saveLiveSetting: " + liveConfig);
        if (liveConfig != null) {
            Gson gson = new Gson();
            String liveSettingStr = gson.toJson(liveConfig);
            // The key is the class simple name plus the id, e.g. id 12 gives "SaveConfig12";
            // saving again for that id overwrites it.
            SPUtils.put(context, TAG + liveConfig.getLiveId(), liveSettingStr);
        }
    }

    public static LiveConfig getLiveSetting(Context context, int liveId) {
        String liveSettingStr = SPUtils.getString(context, TAG + liveId, "");
        Log.e(TAG, "getLiveSetting: liveId=" + liveId);
        Log.e(TAG, "getLiveSetting: " + liveSettingStr);
        if (!TextUtils.isEmpty(liveSettingStr)) {
            Gson gson = new Gson();
            LiveConfig liveConfig = gson.fromJson(liveSettingStr, LiveConfig.class);
            return liveConfig;
        }
        return new LiveConfig();
    }
}
