// Stand-in for RxDownload4 (zlc.season.rxdownload4, not served here): a download's state as reported to subscribers.
package zlc.season.rxdownload4.manager;

public abstract class Status {
}
