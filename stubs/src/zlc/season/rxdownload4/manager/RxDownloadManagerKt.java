// Stand-in for RxDownload4 (zlc.season.rxdownload4, not served here): the manager functions. manager(...) builds a
// TaskManager for one task; maxConCurrency, rangeSize, dispatcher, storage, notification creator
// and recorder are accepted, and the file is fetched in one request.
package zlc.season.rxdownload4.manager;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import zlc.season.rxdownload4.downloader.DefaultDispatcher;
import zlc.season.rxdownload4.notification.SimpleNotificationCreator;
import zlc.season.rxdownload4.request.RequestImpl;
import zlc.season.rxdownload4.storage.MemoryStorage;
import zlc.season.rxdownload4.task.Task;
import zlc.season.rxdownload4.validator.SimpleValidator;
import zlc.season.rxdownload4.watcher.WatcherImpl;

public final class RxDownloadManagerKt {
    private RxDownloadManagerKt() { }

    public static TaskManager manager(Task task, Map<String, String> header, int maxConCurrency, long rangeSize,
                                      DefaultDispatcher dispatcher, SimpleValidator validator, MemoryStorage storage,
                                      RequestImpl request, WatcherImpl watcher, SimpleNotificationCreator notificationCreator,
                                      EmptyRecorder recorder, BasicTaskLimitation taskLimitation) {
        return new TaskManager(task, header, validator, request, watcher, taskLimitation);
    }

    /** Status changes reach the function on the main thread; the returned tag undoes this. */
    public static Object subscribe(TaskManager taskManager, Function1<Status, Unit> function) {
        return taskManager.addSubscriber(function);
    }

    public static void start(TaskManager taskManager) {
        taskManager.start();
    }

    public static void dispose(TaskManager taskManager, Object tag) {
        taskManager.removeSubscriber(tag);
    }
}
