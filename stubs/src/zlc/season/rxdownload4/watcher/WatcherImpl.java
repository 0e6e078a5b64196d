// Stand-in for RxDownload4 (zlc.season.rxdownload4, not served here): makes sure one URL, or one save file, is
// fetched by one task at a time.
package zlc.season.rxdownload4.watcher;

import java.util.HashSet;
import java.util.Set;

import zlc.season.rxdownload4.RxDownloadKt;
import zlc.season.rxdownload4.task.Task;

public final class WatcherImpl {
    public static final WatcherImpl INSTANCE = new WatcherImpl();

    private final Set<String> urls = new HashSet<>();
    private final Set<String> files = new HashSet<>();

    private WatcherImpl() { }

    /** False when the task's URL or file is already being fetched. */
    public synchronized boolean watch(Task task) {
        String file = RxDownloadKt.file(task).getAbsolutePath();
        if (urls.contains(task.getUrl()) || files.contains(file)) {
            return false;
        }
        urls.add(task.getUrl());
        files.add(file);
        return true;
    }

    public synchronized void unwatch(Task task) {
        urls.remove(task.getUrl());
        files.remove(RxDownloadKt.file(task).getAbsolutePath());
    }
}
