// Stand-in for RxDownload4 (zlc.season.rxdownload4, not served here): the notification creator; this stand-in posts
// no notification.
package zlc.season.rxdownload4.notification;

public class SimpleNotificationCreator {
}
