/*
 * Puts two runtime-permission libraries behind one lazily created instance. requestEach and
 * requestEachCombined ask through RxPermissions and sort each emitted result into granted, denied,
 * or denied with never-ask before calling PermissionCallBack. requestEachCombinedXX first checks
 * the list with XXPermissions. If something is missing and the list holds camera or coarse
 * location, it shows an explanation dialog and requests only after the user taps its confirm
 * button. Otherwise it requests at once through goPermissionsXX. On that path, results reach
 * XXPermissionCallBack only when every permission is granted, or on a denial.
 */
package com.tj.tjbase.utils.permission;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tj.tjbase.R;
import com.tj.tjbase.customview.dialog.BaseDialog;
import com.tj.tjbase.customview.dialog.JDialog;
import com.tj.tjbase.customview.dialog.ViewHandlerListener;
import com.tj.tjbase.customview.dialog.ViewHolder;
import com.tj.tjbase.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请管理类，负责权限申请
 */
public class PermissionManager {

    public static final String TAG = "PermissionManager";

    private PermissionManager() {
    }

    /**
     * Holder-class idiom: the JVM creates the instance once, thread-safely, the first time
     * SingletonHolder is touched.
     */
    public static PermissionManager getInstance() {
        return PermissionManager.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final PermissionManager instance = new PermissionManager();
    }

    /**
     * 请求权限
     * 每个权限的回调结果
     *
     * @param activity           当前Activity
     * @param permissionCallBack 权限回调
     * @param permissionNames    请求的权限
     */
    public void requestEach(FragmentActivity activity, final PermissionCallBack permissionCallBack, String... permissionNames) {
        // A null activity or a null permission array ends the call with no callback at all, so
        // callers waiting on PermissionCallBack hear nothing.
        if (activity == null) {
            return;
        }
        if (permissionNames == null) {
            Log.e(TAG,"permissionNames 不能为空!");
            return;
        }
        // RxPermissions emits one Permission per requested name, so the callback may fire several
        // times, once per name, with any mix of the three outcomes.
        new RxPermissions(activity)
                .requestEach(permissionNames).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                // The order of tests matters. Granted is checked first. A denial with
                // shouldShowRequestPermissionRationale true counts as a plain denial. A denial
                // with that flag false is treated as never-ask.
                if (permission.granted) {
                    // 用户已经同意该权限
                    if (permissionCallBack != null) {
                        permissionCallBack.onGranted(permission.name);
                    }
                } else if (permission.shouldShowRequestPermissionRationale) {
                    // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                    if (permissionCallBack != null) {
                        permissionCallBack.onDenied(permission.name);
                    }
                } else {
                    // 用户拒绝了该权限，并且选中『不再询问』
                    if (permissionCallBack != null) {
                        permissionCallBack.onDeniedWithNeverAsk(permission.name);
                    }
                }
            }
        });
    }


    /**
     * 请求组合权限
     * 所有请求的权限合并为一个回调结果。
     *
     * @param activity           当前Activity
     * @param permissionCallBack 权限回调
     * @param permissionNames    请求的权限
     */
    public void requestEachCombined(FragmentActivity activity, final PermissionCallBack permissionCallBack, String... permissionNames) {
        if (activity == null) {
            return;
        }
        if (permissionNames == null) {
            Log.e(TAG,"permissionNames 不能为空!");
            return;
        }
        // requestEachCombined merges all names into one Permission, so the callback fires once. It
        // reports granted only if every permission was granted, onDenied if any denied permission
        // still allows a rationale, and never-ask otherwise.
        new RxPermissions(activity)
                .requestEachCombined(permissionNames).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    // 用户已经同意该权限
                    if (permissionCallBack != null) {
                        permissionCallBack.onGranted(permission.name);
                    }
                } else if (permission.shouldShowRequestPermissionRationale) {
                    // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                    if (permissionCallBack != null) {
                        permissionCallBack.onDenied(permission.name);
                    }
                } else {
                    // 用户拒绝了该权限，并且选中『不再询问』
                    if (permissionCallBack != null) {
                        permissionCallBack.onDeniedWithNeverAsk(permission.name);
                    }
                }
            }
        });
    }

    /**
     * 请求多个权限，缺少权限时先弹框说明
     *
     * @param fragmentActivity   当前Activity
     * @param permissionList    请求的权限
     * @param permissionCallBack
     */
    public void requestEachCombinedXX(final FragmentActivity fragmentActivity, final List<String> permissionList, final XXPermissionCallBack permissionCallBack) {
        if (fragmentActivity == null) {
            return;
        }
        // A null list returns without a dialog, a request or a callback.
        if (permissionList == null) {
            return;
        }
        if ( !isGranted(fragmentActivity,permissionList)){ // 判断是否有权限，如果没有，弹框解释，还是没有 申请权限
            // The text depends on which permissions are in the list, not on which are missing. For
            // example, a list holding CAMERA and storage gets the camera text even when only
            // storage is missing.
            String msg = lacksPermissionsXX(permissionList);
            // Empty text means no listed permission has an explanation, so the request starts
            // without a dialog.
            if (!TextUtils.isEmpty(msg)){
                // Dialog
                showJDialoglacksPermissions(fragmentActivity, msg, new GoPermissionCallBack(){
                    @Override
                    public void onGranted() {
                        // Runs only from the dialog's confirm button. The other button just
                        // dismisses, so in that case no request is made and no callback fires.
                        goPermissionsXX(fragmentActivity,permissionCallBack,permissionList);
                    }
                });
            }else {
                goPermissionsXX(fragmentActivity,permissionCallBack,permissionList);
            }
            lacksPermissionsXX(permissionList);
        }else {
            // An already granted list skips the dialog and goes straight to XXPermissions.
            goPermissionsXX(fragmentActivity,permissionCallBack,permissionList);
        }

    }

    private void goPermissionsXX(final FragmentActivity fragmentActivity, final XXPermissionCallBack permissionCallBack, final List<String> permissionList) {
        XXPermissions.with(fragmentActivity)
                .permission(permissionList)
                .request(new OnPermissionCallback() {
                    // A partial grant is shown only as a toast and then dropped.
                    // permissionCallBack.onGranted is reached only when allGranted is true, so
                    // callers never receive a partial list.
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // 用户已经同意该权限
                        if (!allGranted) {
                            ToastUtils.showToast("获取部分权限成功，但部分权限未正常授予");
                            return;
                        }
                        if (permissionCallBack != null) {
                            permissionCallBack.onGranted(permissions, allGranted);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // Denials are forwarded with the library's doNotAskAgain flag.
                        // XXPermissionCallBack's default onDenied ignores them unless an
                        // implementer overrides it.
                        if (permissionCallBack != null) {
                            permissionCallBack.onDenied(permissions, doNotAskAgain);
                        }
                    }
                });
    }

    /**
     * 根据请求的权限获取说明文本
     * @param permissionList
     * @return
     */
    public String lacksPermissionsXX(List<String> permissionList) {
        // The loop keeps only the last match. For [CAMERA, ACCESS_COARSE_LOCATION] the location
        // text wins, and for [ACCESS_COARSE_LOCATION, CAMERA] the camera text wins.
        // ACCESS_FINE_LOCATION alone, or storage permissions alone, give an empty string.
        String msg = "";
        for (String permission : permissionList) {
            if (lacksPermissionCAMERA(permission)) { // 相机权限
                msg = "如果不允许，你将无法使用扫一扫、拍照等功能。";
            }else if (lacksPermissionLOCATION(permission)){
                msg = "开启后，您可使用基于地理位置的城市服务、社区发帖、诉求发布等功能在未经许可前，不会访问您的地理位置。";
            }
        }

        return msg;
    }

    /**
     * Check whether you have the specified permission, do not pass in the request result value
     */
    public static boolean isGranted(Context context, String... permission) {
        // Delegates to XXPermissions, which returns true only when every given permission is
        // granted.
        return XXPermissions.isGranted(context, permission);
    }

    /**
     * Check if you have the specified permission
     */
    public static boolean isGranted(Context context, List<String> permission) {
        return XXPermissions.isGranted(context, permission);
    }

    /**
     * @param fragmentActivity
     * @param text
     * @param goPermissionCallBack Dialog
     */
    private void showJDialoglacksPermissions(final FragmentActivity fragmentActivity, final String text, final GoPermissionCallBack goPermissionCallBack) {

        // Builds the dialog with top gravity, a 0.85 width scale and cancelable-all turned off.
        // convertView then fills in the text and wires both buttons.
        JDialog.Companion.init(fragmentActivity.getSupportFragmentManager())
                .setLayoutRes(R.layout.tjbasedialog_permission_show_text)
                .setGravity(Gravity.TOP)
                .setWidthScale(0.85f)
                .setCancelableAll(false)
                .setViewHandlerListener_2(new ViewHandlerListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseDialog<?> dialog) {
                        // The layout must contain tv_content, tv_think and tv_disagree, and the
                        // casts assume each of them is a TextView.
                        final TextView tv_content = (TextView) holder.getView(R.id.tv_content);
                        tv_content.setText(text);
                        final TextView tv_think = (TextView) holder.getView(R.id.tv_think);
                        final TextView tv_disagree = (TextView) holder.getView(R.id.tv_disagree);
                        tv_disagree.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        tv_think.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is dismissed before the callback, so it is already
                                // closed when the permission request starts.
                                dialog.dismiss();
                                if (goPermissionCallBack != null) {
                                    goPermissionCallBack.onGranted();
                                }
                            }
                        });
                    }
                }).show();

    }

    /**
     * Coarse plus fine location as an array, matching the String... parameters of requestEach and
     * requestEachCombined.
     */
    public String[] AndroidQLocation = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * 读取外部存储的权限
     *
     */
    private void getReadAndWriteExternalStorage() {
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 拍照权限
     *
     */
    private void getCameraExternalStorage() {
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.CAMERA);
    }

    /**
     * 判断是否为相机权限
     *
     * @param permission
     * @return
     */
    private boolean lacksPermissionCAMERA(String permission) {
        // Exact string match against the camera permission. A null name never matches.
        if (permission == null){
            return false;
        }
        if (permission.equals(Manifest.permission.CAMERA)){
            return true;
        }else {
            return false;
        }

    }

    /**
     * 判断是否为位置权限
     *
     * @param permission
     * @return
     */
    private boolean lacksPermissionLOCATION(String permission) {
        if (permission == null){
            return false;
        }
        // Only ACCESS_COARSE_LOCATION matches, so a list containing just ACCESS_FINE_LOCATION gets
        // no explanation text.
        if (permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION)){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Single-method hook that the explanation dialog calls when the user confirms.
     */
    public interface GoPermissionCallBack {

        //用户同意获取该权限
        void onGranted();

    }
}
