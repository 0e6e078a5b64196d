// Stand-in for RxDownload4 (zlc.season.rxdownload4, not served here): task storage kept in memory only; this
// stand-in stores nothing between downloads.
package zlc.season.rxdownload4.storage;

public class MemoryStorage {
}
