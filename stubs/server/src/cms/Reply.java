package cms;

import java.nio.charset.StandardCharsets;

/** A reply sent as it is: status, content type and bytes. */
public final class Reply {
    public final int status;
    public final String contentType;
    public final byte[] bytes;

    public Reply(int status, String contentType, byte[] bytes) {
        this.status = status;
        this.contentType = contentType;
        this.bytes = bytes;
    }

    public static Reply of(String contentType, byte[] bytes) {
        return new Reply(200, contentType, bytes);
    }

    public static Reply html(String html) {
        return of("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply notFound() {
        return new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }
}
