/*
 * Caches the server's app theme in memory and saves the raw JSON through SPUtils. savaAppTheme
 * writes and parses in one step. Each getter first calls load, which parses the stored JSON only
 * when nothing has been parsed yet, so storage is read at most once per process. parse reads the
 * gray flag with org.json and everything else with Gson into AppThemeBean.
 */
package com.tj.tjbase.config.apptheme;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.config.apptheme.ben.AppThemeBean;
import com.tj.tjbase.utils.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务端下发的应用主题(appTheme)：自定义底部tab、顶部图、下拉图及置灰
 */
public class AppThemeManager {
    private static final String KEY_APP_THEME = "app_theme";
    /** 置灰标记在主题中的键，1为置灰 */
    private static final String KEY_GRAY = "isGray";

    private AppThemeBean appTheme;
    private boolean grayTheme;
    /**
     * Turns true on the first parse, even an empty or failing one, so bad stored JSON is not
     * parsed again on every call.
     */
    private boolean loaded;

    private AppThemeManager() {
    }

    public static AppThemeManager getInstance() {
        return Holder.instance;
    }

    private static final class Holder {
        private static final AppThemeManager instance = new AppThemeManager();
    }

    public void savaAppTheme(String json) {
        SPUtils.put(TJBase.getInstance().getContext(), KEY_APP_THEME, json);
        parse(json);
    }

    public AppThemeBean getAppTheme() {
        load();
        return appTheme;
    }

    /**
     * 有下发主题且带底部tab配置时为自定义主题
     */
    public boolean isCustomTheme() {
        load();
        return appTheme != null && appTheme.getAppTabsArr() != null && !appTheme.getAppTabsArr().isEmpty();
    }

    public boolean isGrayTheme() {
        load();
        return grayTheme;
    }

    private void load() {
        if (!loaded) {
            parse(SPUtils.getString(TJBase.getInstance().getContext(), KEY_APP_THEME, ""));
        }
    }

    private void parse(String json) {
        loaded = true;
        // Clears the previous values first, so an empty or failed parse leaves nothing stale.
        appTheme = null;
        grayTheme = false;
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            // The gray flag is read before Gson runs; if Gson then throws, grayTheme keeps that
            // value while appTheme stays null. For example {"isGray":1} sets grayTheme and yields
            // a bean with no tabs, so isCustomTheme returns false.
            grayTheme = new JSONObject(json).optInt(KEY_GRAY) == 1;
            appTheme = new Gson().fromJson(json, AppThemeBean.class);
        } catch (JSONException | RuntimeException e) {
            e.printStackTrace();
        }
    }
}
