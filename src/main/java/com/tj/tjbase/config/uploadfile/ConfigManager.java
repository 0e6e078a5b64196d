/*
 * Keeps the server's extra config as one JSONObject. It saves the raw JSON through SPUtils and
 * parses it either on save or, if there was no save, on the first getString. parse never returns
 * null: empty or malformed JSON becomes an empty object, so getString then returns "" for every
 * key.
 */
package com.tj.tjbase.config.uploadfile;

import android.text.TextUtils;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.utils.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务端下发的扩展配置(extre)，保存在本地，启动时未下发则沿用上次的配置
 */
public class ConfigManager {
    private static final String KEY_CONFIG = "config_extre";
    private JSONObject config;

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return Holder.instance;
    }

    private static final class Holder {
        private static final ConfigManager instance = new ConfigManager();
    }

    public void savaConfig(String json) {
        SPUtils.put(TJBase.getInstance().getContext(), KEY_CONFIG, json);
        // Setting config here means later reads use this object without rereading storage.
        config = parse(json);
    }

    /**
     * 取配置项，不存在时返回空串
     */
    public String getString(String key) {
        // Once config is set, it is never reloaded from storage; even an empty object counts as
        // loaded.
        if (config == null) {
            config = parse(SPUtils.getString(TJBase.getInstance().getContext(), KEY_CONFIG, ""));
        }
        return config.optString(key, "");
    }

    private static JSONObject parse(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                return new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new JSONObject();
    }
}
