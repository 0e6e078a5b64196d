// Stand-in for XXPermissions (com.hjq.permissions, not served here): the result of a request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** permissions: those granted; all: whether every requested permission is. */
    void onGranted(List<String> permissions, boolean all);

    /** permissions: those not granted. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
