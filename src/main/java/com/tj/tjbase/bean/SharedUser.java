/*
 * Saves the member as one Gson JSON string under a single key of a private preference file, reads
 * it back into a new User, and removes it. Writes use apply, so they are queued rather than
 * awaited. A missing, empty or unparsable entry reads as null.
 */
package com.tj.tjbase.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * Keeps the logged-in {@link User} in SharedPreferences.
 */
public class SharedUser {
    private static final String SP_NAME = "tj_user";
    private static final String KEY_USER = "user";

    private final SharedPreferences preferences;

    public SharedUser(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void writeUserInfo(User user) {
        preferences.edit().putString(KEY_USER, new Gson().toJson(user)).apply();
    }

    /**
     * The stored member, or null when none is stored.
     */
    public User readUserInfo() {
        String json = preferences.getString(KEY_USER, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, User.class);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void clearUserInfo() {
        preferences.edit().remove(KEY_USER).apply();
    }
}
