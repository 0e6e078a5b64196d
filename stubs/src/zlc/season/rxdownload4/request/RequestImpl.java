// Stand-in for RxDownload4 (zlc.season.rxdownload4, not served here): opens a GET request with the given headers.
package zlc.season.rxdownload4.request;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public final class RequestImpl {
    public static final RequestImpl INSTANCE = new RequestImpl();

    private RequestImpl() { }

    /**
     * Returns a not-yet-connected HttpURLConnection with fixed timeouts, unlike RxDownload4, which
     * sends its request through Retrofit.
     */
    public HttpURLConnection get(String url, Map<String, String> headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(true);
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        return connection;
    }
}
