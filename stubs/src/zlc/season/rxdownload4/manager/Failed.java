// Stand-in for RxDownload4 (zlc.season.rxdownload4, not served here): the download stopped with an error.
package zlc.season.rxdownload4.manager;

public class Failed extends Status {
    private final Throwable throwable;

    public Failed(Throwable throwable) {
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
