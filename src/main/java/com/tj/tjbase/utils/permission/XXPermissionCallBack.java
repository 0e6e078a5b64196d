/*
 * Narrows XXPermissions' OnPermissionCallback so implementers must handle grants, while denials
 * default to a no-op.
 */
package com.tj.tjbase.utils.permission;

import androidx.annotation.NonNull;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public interface XXPermissionCallBack extends OnPermissionCallback {

    @Override
    void onGranted(@NonNull List<String> permissions, boolean all);

    @Override
    default void onDenied(@NonNull List<String> permissions, boolean never){

    }

}
