/*
 * Pulls the query parameters out of a link and tells whether two links share a host. The query is
 * found by plain string scanning, and the host comes from android.net.Uri. Both methods are static
 * and share no state.
 */
package com.tj.tjweb;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 链接参数解析
 */
public class WebUrlUtil {

    /**
     * 取链接?后的参数，键为参数名，值保持原样（未解码）
     */
    public static Map<String, String> URLRequest(String url) {
        Map<String, String> params = new HashMap<>();
        if (url == null) {
            return params;
        }
        int index = url.indexOf('?');
        if (index < 0) {
            return params;
        }
        String query = url.substring(index + 1);
        // Anything after '#' is cut off first, so 'a?x=1#top' gives x=1 rather than '1#top'.
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            // eq > 0 skips pairs with no '=' or an empty name, such as 'flag' or '=v'. A repeated
            // name keeps its last value, and 'x=' maps x to an empty string.
            if (eq > 0) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return params;
    }

    /**
     * 两个链接是否同一主机（不分大小写）；任一为空或没有主机时为否
     */
    public static boolean isSameHost(String url, String other) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(other)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        // equalsIgnoreCase(null) is false, so a link with no host on either side gives false.
        return host != null && host.equalsIgnoreCase(Uri.parse(other).getHost());
    }
}
