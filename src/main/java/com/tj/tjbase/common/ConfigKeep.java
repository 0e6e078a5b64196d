/*
 * Gives static access to settings saved through SPUtils under fixed keys; each read takes the
 * caller's default for when nothing is stored. The context and node code are fetched from TJBase
 * on every call rather than cached, so TJBase must be set up before any method here runs. Two keys
 * store the time, in epoch milliseconds, when a permission notice was last shown. The paper
 * address comes from ConfigManager's server-sent extra config rather than local settings.
 */
package com.tj.tjbase.common;

import android.content.Context;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Node;
import com.tj.tjbase.config.uploadfile.ConfigManager;
import com.tj.tjbase.utils.SPUtils;

/**
 * 本地保存的应用设置
 */
public class ConfigKeep {
    private static final String KEY_ALLOW_DOWNLOAD = "allow_download";
    private static final String KEY_ALLOW_PLAY = "allow_play";
    private static final String KEY_ALLOW_PUSH = "allow_push";
    private static final String KEY_TEXT_ZOOM = "text_zoom";
    private static final String KEY_ONE_LOGIN_PERMISSION = "one_login_permission_time";
    private static final String KEY_SCAN_REMIND = "scan_remind_time";
    /** 报纸地址在扩展配置中的键 */
    private static final String KEY_PAPER_ADDRESS = "paperAddress";

    private static Context context() {
        return TJBase.getInstance().getContext();
    }

    public static String getNodeCode() {
        return TJBase.getInstance().getNodeCode();
    }

    /**
     * 当前站点
     */
    public static Node getNode() {
        // Builds a new Node on each call, with only the node code set here, so callers get
        // separate objects.
        Node node = new Node();
        node.setNodeCode(getNodeCode());
        return node;
    }

    /** 移动网络下是否允许下载/播放时提示 */
    public static boolean isAllowDownload(boolean defValue) {
        return SPUtils.getBoolean(context(), KEY_ALLOW_DOWNLOAD, defValue);
    }

    public static void setAllowDownload(boolean allow) {
        SPUtils.put(context(), KEY_ALLOW_DOWNLOAD, allow);
    }

    /** 移动网络下是否允许直接播放 */
    public static boolean isAllowPlay(boolean defValue) {
        return SPUtils.getBoolean(context(), KEY_ALLOW_PLAY, defValue);
    }

    public static void setAllowPlay(boolean allow) {
        SPUtils.put(context(), KEY_ALLOW_PLAY, allow);
    }

    /** 是否接收推送 */
    public static boolean isAllowPush(boolean defValue) {
        return SPUtils.getBoolean(context(), KEY_ALLOW_PUSH, defValue);
    }

    public static void setAllowPush(boolean allow) {
        SPUtils.put(context(), KEY_ALLOW_PUSH, allow);
    }

    /** 正文字号缩放百分比 */
    public static int getTextZoom(int defValue) {
        return SPUtils.getInt(context(), KEY_TEXT_ZOOM, defValue);
    }

    public static void setTextZoom(int textZoom) {
        SPUtils.put(context(), KEY_TEXT_ZOOM, textZoom);
    }

    /**
     * The key is passed through unchanged, so a caller that reuses one of this class's key strings
     * reads or overwrites that setting.
     */
    public static long getLong(String key, long defValue) {
        return SPUtils.getLong(context(), key, defValue);
    }

    public static void putLong(String key, long value) {
        SPUtils.put(context(), key, value);
    }

    /** 一键登录权限说明弹出的时间 */
    public static long getOneLoginPermissionCache() {
        // 0 means no time was ever recorded. The setter stores System.currentTimeMillis(), so a
        // caller can compare the result with the current time to find how long ago the notice was
        // shown.
        return getLong(KEY_ONE_LOGIN_PERMISSION, 0);
    }

    public static void setOneLoginPermissionCache() {
        putLong(KEY_ONE_LOGIN_PERMISSION, System.currentTimeMillis());
    }

    /** 扫一扫权限说明弹出的时间 */
    public static long getScanRemindCache() {
        // Same scheme as the one-login notice, kept under its own key.
        return getLong(KEY_SCAN_REMIND, 0);
    }

    public static void setScanRemindCache() {
        putLong(KEY_SCAN_REMIND, System.currentTimeMillis());
    }

    /** 数字报地址，由服务端扩展配置下发 */
    public static String getPaperAddress() {
        // Returns "" rather than null when the extra config lacks the key, because
        // ConfigManager.getString falls back to "".
        return ConfigManager.getInstance().getString(KEY_PAPER_ADDRESS);
    }
}
