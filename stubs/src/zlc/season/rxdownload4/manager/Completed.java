// Stand-in for RxDownload4 (zlc.season.rxdownload4, not served here): the whole file is saved.
package zlc.season.rxdownload4.manager;

public class Completed extends Status {
}
