// Stand-in for JCore (cn.jiguang.api, not served here): records whether the user allowed the SDK
// to collect data.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    private static final String PREFS = "jcore_stand_in";

    public static void setAuth(Context context, boolean auth) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("collection_auth", auth).apply();
    }
}
