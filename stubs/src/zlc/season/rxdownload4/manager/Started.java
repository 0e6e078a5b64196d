// Stand-in for RxDownload4 (zlc.season.rxdownload4, not served here): the download has begun.
package zlc.season.rxdownload4.manager;

public class Started extends Status {
}
