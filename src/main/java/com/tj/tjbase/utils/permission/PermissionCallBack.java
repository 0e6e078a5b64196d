package com.tj.tjbase.utils.permission;

/**
 * 权限申请结果回调
 */
public interface PermissionCallBack {
    /** 已授权 */
    void onGranted(String permission);

    /** 拒绝，可再次询问 */
    default void onDenied(String permission) {
    }

    /** 拒绝且不再询问 */
    default void onDeniedWithNeverAsk(String permission) {
    }
}
