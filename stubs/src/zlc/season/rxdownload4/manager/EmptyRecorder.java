// Stand-in for RxDownload4 (zlc.season.rxdownload4, not served here): the task recorder that keeps no record.
package zlc.season.rxdownload4.manager;

public final class EmptyRecorder {
    public static final EmptyRecorder INSTANCE = new EmptyRecorder();

    private EmptyRecorder() { }
}
