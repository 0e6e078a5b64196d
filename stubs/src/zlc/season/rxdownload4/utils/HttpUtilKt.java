// Stand-in for RxDownload4 (zlc.season.rxdownload4, not served here): the file name at the end of a URL's path.
package zlc.season.rxdownload4.utils;

import android.net.Uri;

public final class HttpUtilKt {
    private HttpUtilKt() { }

    public static String getFileNameFromUrl(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        return name == null ? "" : name;
    }
}
