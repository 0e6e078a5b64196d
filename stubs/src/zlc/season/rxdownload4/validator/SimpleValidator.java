// Stand-in for RxDownload4 (zlc.season.rxdownload4, not served here): checks a saved file against the length the
// server announced (a negative length means unknown).
package zlc.season.rxdownload4.validator;

import java.io.File;

public final class SimpleValidator {
    public static final SimpleValidator INSTANCE = new SimpleValidator();

    private SimpleValidator() { }

    public boolean validate(File file, long contentLength) {
        return file.isFile() && (contentLength < 0 || file.length() == contentLength);
    }
}
