/*
 * Uploads a list of files one after another and reports their combined progress. pushFileList sums
 * the length of every file. pushNext then posts the file at the current index, parses the JSON
 * reply and records an UpFileCallBean. It calls itself from the success callback for the next
 * index, so requests never overlap and the results keep the input order. A rejected reply, a parse
 * failure, an error or a cancellation reports onFail and stops the chain. onSucess fires after the
 * last file.
 */
package com.tj.tjbase.upfile;

import android.app.ProgressDialog;
import android.content.Context;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.upfile.ben.UpFileCallBean;
import com.tj.tjbase.upfile.callback.PushFilesCallback;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * 依次上传多个文件：每个文件以multipart方式POST到host + "uploadResourcePicFile"(字段file、fileType、nodeCode)，
 * 服务端返回data.pictureId(图片)或data.streamId(视频)及data.url
 */
public class PushFileManager {
    private static final String UPLOAD_PATH = "uploadResourcePicFile";
    private static volatile PushFileManager instance;

    private PushFileManager() {
    }

    /**
     * Double-checked locking on the volatile field makes concurrent first calls share one object.
     * The manager keeps no per-upload fields, so each batch carries its own state through the
     * pushNext arguments.
     */
    public static PushFileManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PushFileManager.class) {
                if (instance == null) {
                    instance = new PushFileManager();
                }
            }
        }
        return instance;
    }

    /**
     * 显示并返回上传进度框(0-100)
     */
    public ProgressDialog getProgressDialog(Context context) {
        // The dialog is shown before it is returned. The caller must update its progress and
        // dismiss it, because setCancelable(false) stops the back button from closing it.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage("正在上传...");
        dialog.setMax(100);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public void pushFileList(List<UpFile> files, Context context, PushFilesCallback callback) {
        // Total bytes across all files, the denominator for every onLoading report. For example,
        // files of 300 and 700 bytes give 1000. A file that does not exist counts as 0, since
        // File.length returns 0 for it.
        long total = 0;
        for (UpFile upFile : files) {
            total += upFile.getFile().length();
        }
        // Starts the chain at index 0 with 0 bytes done. An empty list reaches onSucess at once
        // with an empty result list.
        pushNext(files, 0, 0, total, new ArrayList<UpFileCallBean>(), callback);
    }

    private void pushNext(final List<UpFile> files, final int index, final long uploaded, final long total,
                          final List<UpFileCallBean> results, final PushFilesCallback callback) {
        // Reached once the last file has succeeded. The same results list, filled across all the
        // callbacks, is handed over.
        if (index >= files.size()) {
            callback.onSucess(results);
            return;
        }
        final UpFile upFile = files.get(index);
        RequestParams params = new RequestParams(TJBase.getInstance().getHost() + UPLOAD_PATH);
        params.setMultipart(true);
        params.addBodyParameter("file", upFile.getFile());
        params.addBodyParameter("fileType", String.valueOf(upFile.getFileType()));
        params.addBodyParameter("nodeCode", TJBase.getInstance().getNodeCode());
        x.http().post(params, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // Any suc value other than 1, including a missing field, ends the whole batch
                    // with the server's message or a default text. Later files are not sent.
                    if (json.optInt("suc") != 1) {
                        callback.onFail(json.optString("message", "上传失败"));
                        return;
                    }
                    JSONObject data = json.getJSONObject("data");
                    // optInt yields 0 when a key is absent, so a 0 pictureId selects streamId as
                    // the fallback.
                    int id = data.optInt("pictureId");
                    if (id == 0) {
                        id = data.optInt("streamId");
                    }
                    results.add(new UpFileCallBean(id, data.optString("url"), upFile.getFileType()));
                } catch (Exception e) {
                    callback.onFail("上传失败");
                    return;
                }
                // Progress advances by the full file length once the server confirms the upload.
                // For example, 300 + 700 = 1000 of 1000 after the second file.
                long done = uploaded + upFile.getFile().length();
                callback.onLoading(total, done);
                // The next request starts from inside this HTTP callback, so it begins only after
                // the previous upload has finished.
                pushNext(files, index + 1, done, total, results, callback);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network and HTTP errors stop the chain. The message may be null.
                callback.onFail(ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                callback.onFail("取消上传");
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long fileTotal, long current, boolean isDownloading) {
                if (!isDownloading) {
                    // Only upload-direction progress is reported. Clamping current to the file's
                    // length keeps per-file progress within that file even if the request body
                    // counts extra bytes. For example, 300 done plus min(750, 700) gives 1000.
                    callback.onLoading(total, uploaded + Math.min(current, upFile.getFile().length()));
                }
            }
        });
    }
}
