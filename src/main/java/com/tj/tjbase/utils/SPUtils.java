/*
 * Static wrapper over one private SharedPreferences file named by TJBase, always opened through
 * the application context. put picks the typed setter from the value's runtime class and saves
 * asynchronously. The getters read the same file and fall back to the caller's defaults.
 */
package com.tj.tjbase.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tj.tjbase.TJBase;

/**
 * SharedPreferences存取，文件名取TJBase配置的sp名称
 */
public class SPUtils {

    private static SharedPreferences getSp(Context context) {
        // The file name is fetched from TJBase on every call, so TJBase must be configured before
        // first use.
        return context.getApplicationContext()
                .getSharedPreferences(TJBase.getInstance().getSpFileName(), Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type is stored as its toString text; for example, a Double 1.5 becomes
            // "1.5". A null value removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background, and reads made right after still see the new
        // value.
        editor.apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return getSp(context).getInt(key, defValue);
    }

    public static long getLong(Context context, String key, long defValue) {
        return getSp(context).getLong(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }
}
