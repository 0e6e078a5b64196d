// Stand-in for RxDownload4 (zlc.season.rxdownload4, not served here): the header that asks the server
// for the whole file as one range, and the file a task saves to.
package zlc.season.rxdownload4;

import java.io.File;
import java.util.Collections;
import java.util.Map;

import zlc.season.rxdownload4.task.Task;

public final class RxDownloadKt {
    private static final Map<String, String> RANGE_CHECK_HEADER = Collections.singletonMap("Range", "bytes=0-");

    private RxDownloadKt() { }

    public static Map<String, String> getRANGE_CHECK_HEADER() {
        return RANGE_CHECK_HEADER;
    }

    public static File file(Task task) {
        return new File(task.getSavePath(), task.getSaveName());
    }
}
