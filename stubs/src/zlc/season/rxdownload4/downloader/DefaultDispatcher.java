// Stand-in for RxDownload4 (zlc.season.rxdownload4, not served here): picks the downloader; this stand-in has one,
// which fetches the file in a single request.
package zlc.season.rxdownload4.downloader;

public final class DefaultDispatcher {
    public static final DefaultDispatcher INSTANCE = new DefaultDispatcher();

    private DefaultDispatcher() { }
}
