/*
 * Asks the server whether a newer build exists and, if so, offers it in a dialog whose button
 * opens the download link. updateApp posts the node code and terminal type to getAppVersion. Its
 * callback parses the reply and compares versionCode with this build's VERSION_CODE, then either
 * calls showUpdateDialog or shows a toast for a user-started check. A bad suc flag, a parse
 * exception and a network error all go through onFailed, which stays silent for background checks.
 */
package com.ralralia.zaihezhou.apiupdate;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.ralralia.zaihezhou.BuildConfig;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.utils.ToastTools;
import com.tj.tjbase.TJBase;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 版本更新: 向服务器查询最新版本(getAppVersion), 版本号比当前高时弹框提示下载
 */
public class AppUpdateManager {
    /**
     * Created eagerly. It holds no state, so one instance serves every caller.
     */
    private static final AppUpdateManager instance = new AppUpdateManager();

    public static AppUpdateManager getInstance() {
        return instance;
    }

    private AppUpdateManager() {
    }

    /**
     * @param needUserCheck 用户主动检查: 已是最新或检查失败时也给出提示
     */
    public void updateApp(final Context context, final boolean needUserCheck) {
        RequestParams params = new RequestParams(TJBase.getInstance().getHost() + "getAppVersion");
        params.addBodyParameter("nodeCode", TJBase.getInstance().getNodeCode());
        // terminalType is fixed at "1" for every check made by this class.
        params.addBodyParameter("terminalType", "1");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // optInt gives 0 when suc is missing, so a reply without the flag is handled
                    // as a failure.
                    if (json.optInt("suc") != 1) {
                        onFailed(context, needUserCheck);
                        return;
                    }
                    JSONObject data = json.getJSONObject("data");
                    // Only a strictly higher server code opens the dialog. For example, a server
                    // code of 12 against build 12 falls through to the "latest" toast on a user
                    // check. getInt and getString throw if versionCode or downloadUrl is missing,
                    // which lands in the catch. versionName and updateContent fall back to empty
                    // strings.
                    if (data.getInt("versionCode") > BuildConfig.VERSION_CODE) {
                        showUpdateDialog(context, data.optString("versionName"),
                                data.optString("updateContent"), data.getString("downloadUrl"));
                    } else if (needUserCheck) {
                        ToastTools.showToast(context, context.getString(R.string.update_latest));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailed(context, needUserCheck);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onFailed(context, needUserCheck);
            }

            // A cancelled request gives no feedback, even when the user started the check.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void onFailed(Context context, boolean needUserCheck) {
        if (needUserCheck) {
            ToastTools.showToast(context, context.getString(R.string.update_failed));
        }
    }

    private void showUpdateDialog(final Context context, String versionName, String content, final String downloadUrl) {
        // Showing a dialog on a finishing Activity can fail, so the dialog is skipped in that
        // case. A non-Activity context is not checked.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.update_title, versionName))
                .setMessage(content)
                .setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
                        // NEW_TASK lets startActivity work when the stored context is not an
                        // Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.update_later, null)
                .show();
    }
}
