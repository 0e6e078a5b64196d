// Stand-in for RxDownload4 (zlc.season.rxdownload4, not served here): runs one task. start() fetches the URL over
// HTTP on a background thread into savePath/saveName (through a ".download" file that is renamed
// once the length checks out) and reports Started, then Completed or Failed.
package zlc.season.rxdownload4.manager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import zlc.season.rxdownload4.RxDownloadKt;
import zlc.season.rxdownload4.request.RequestImpl;
import zlc.season.rxdownload4.task.Task;
import zlc.season.rxdownload4.validator.SimpleValidator;
import zlc.season.rxdownload4.watcher.WatcherImpl;

public class TaskManager {
    private final Task task;
    private final Map<String, String> header;
    private final SimpleValidator validator;
    private final RequestImpl request;
    private final WatcherImpl watcher;
    private final BasicTaskLimitation taskLimitation;
    private final List<Function1<Status, Unit>> subscribers = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    TaskManager(Task task, Map<String, String> header, SimpleValidator validator, RequestImpl request,
                WatcherImpl watcher, BasicTaskLimitation taskLimitation) {
        this.task = task;
        this.header = header;
        this.validator = validator;
        this.request = request;
        this.watcher = watcher;
        this.taskLimitation = taskLimitation;
    }

    Object addSubscriber(Function1<Status, Unit> function) {
        synchronized (subscribers) {
            subscribers.add(function);
        }
        return function;
    }

    void removeSubscriber(Object tag) {
        synchronized (subscribers) {
            subscribers.remove(tag);
        }
    }

    void start() {
        if (!watcher.watch(task)) {
            return;
        }
        // Subscribers get only Started and then either Completed or Failed. This stub sends no
        // Downloading progress during the transfer, unlike RxDownload4, which reports progress as
        // bytes arrive.
        emit(new Started());
        taskLimitation.execute(() -> {
            try {
                download();
                emit(new Completed());
            } catch (Exception e) {
                emit(new Failed(e));
            } finally {
                watcher.unwatch(task);
            }
        });
    }

    private void download() throws IOException {
        File target = RxDownloadKt.file(task);
        File temp = new File(target.getPath() + ".download");
        File dir = target.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        HttpURLConnection connection = request.get(task.getUrl(), header);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + code + " for " + task.getUrl());
            }
            long contentLength = -1;
            String length = connection.getHeaderField("Content-Length");
            if (length != null && length.trim().matches("\\d+")) {
                contentLength = Long.parseLong(length.trim());
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            if (!validator.validate(temp, contentLength)) {
                throw new IOException("Incomplete download: " + temp.length() + " of " + contentLength + " bytes");
            }
            if (target.exists() && !target.delete() || !temp.renameTo(target)) {
                throw new IOException("Cannot save " + target);
            }
        } finally {
            connection.disconnect();
            // The partial file is deleted on every outcome, so a failed download starts over.
            // RxDownload4 can resume an interrupted download.
            temp.delete();
        }
    }

    private void emit(Status status) {
        mainHandler.post(() -> {
            List<Function1<Status, Unit>> current;
            synchronized (subscribers) {
                current = new ArrayList<>(subscribers);
            }
            for (Function1<Status, Unit> subscriber : current) {
                subscriber.invoke(status);
            }
        });
    }
}
